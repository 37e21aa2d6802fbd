/*
 * Builds a new SimpleDateFormat in Locale.CHINA on each call, giving 24-hour times such as
 * "09:07", dates such as "3月5日" and the full Chinese weekday name.
 */
package com.zenrivo.catlockscreen.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 锁屏界面的时间、日期和星期文字
 */
public class DateFormatter {

    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    public static String currentDate() {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
    }

    public static String currentWeekday() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
