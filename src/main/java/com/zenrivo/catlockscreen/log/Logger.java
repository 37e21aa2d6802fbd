/*
 * Static logging helper that sends messages to Android's Log at a level filtered by the configured
 * logLevel. When file output is on, it also appends each message as a timestamped line to a
 * per-day text file on external storage. debug turns the message into a string and forwards it to
 * printLog, which picks the Log method and then calls appendToFile.
 */
package com.zenrivo.catlockscreen.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    private static Boolean enabled = true;// 控制是否输出log
    private static Boolean fileOutputEnabled = true;// 控制是否自动保存到文件中
    /**
     * The level letters checked in printLog are e, w, i, d and v; with v, every message level goes
     * to its own Log method.
     */
    private static char logLevel = 'v';// 输出log等级
    /**
     * Read once when the class loads, so the path reflects external storage at that moment.
     */
    private static String logDirectory = Environment.getExternalStorageDirectory()
            .getPath() + "/MyLog/"; // 默认log保存目录
    private static int retentionDays = 7;// log保存天数
    private static String logFileName = "Log.txt";// 日志文件名称

    /**
     * 做DEBUG日志输出
     *
     * @param tag 本次日志的TAG
     * @param msg 要输出的MSG
     */
    public static void debug(String tag, Object msg) {

        // A null message becomes an empty string, which printLog then replaces with msg_is_null.
        if (msg == null) {
            printLog(tag, "", 'd');
        } else {
            printLog(tag, msg.toString(), 'd');
        }
    }

    /**
     * 按等级输出日志，并可保存到文件
     * @param tag
     * @param msg
     * @param level
     */
    private static void printLog(String tag, String msg, char level) {
        if (msg == null || msg.length() <= 0) {
            msg = "msg_is_null";
        }
        if (enabled) {
            // A message whose branch does not match falls through to Log.v rather than being
            // dropped; for example, with logLevel 'e' a 'd' call is still printed through Log.v.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            // The file write runs whichever Log branch was taken, as long as logging is enabled.
            if (fileOutputEnabled) {
                appendToFile(String.valueOf(level), tag, msg);
            }
        }
    }

    /**
     * 将log打印到到文件中
     * @param level
     * @param tag
     * @param msg
     */
    private static void appendToFile(String level, String tag, String msg) {
        Date today = new Date();

        SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        SimpleDateFormat longFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        String shortDate = shortFormat.format(today);
        String longDate = longFormat.format(today);
        // Fields are joined by four spaces: the full timestamp, then the level letter such as d,
        // then the tag, then the message.
        final String dest = longDate + "    " + level + "    " + tag + "    " + msg;

        try {
            File dirs = new File(logDirectory);
            // There is one file per day: the yyyy-MM-dd stamp is prefixed to Log.txt, so each
            // day's lines go to a separate file.
            File file = new File(logDirectory, shortDate+logFileName);

            if (!dirs.exists()) {
                // mkdir creates only the last directory level, and its result is not checked; a
                // later failure to open the file surfaces as an IOException caught below.
                dirs.mkdir(); //创建文件夹
            }
            // createNewFile leaves an existing file alone, and FileWriter opened in append mode
            // keeps the earlier lines.
            file.createNewFile();
            FileWriter fw = new FileWriter(file, true); //获取FileWriter
            BufferedWriter bw = new BufferedWriter(fw); //获取BufferedWriter
            bw.write(dest);     //往该文件中写入字符串
            bw.newLine();       //换行
            bw.close();         //关闭BufferedWriter
            fw.close();         //关闭FileWriter

        } catch (IOException e) {
            // I/O failures are only printed here and are not passed to the caller.
            e.printStackTrace();
        }
    }
}
