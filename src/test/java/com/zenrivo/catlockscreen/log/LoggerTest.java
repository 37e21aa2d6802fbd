/*
 * Logs two messages through Logger.debug and checks them in Robolectric's captured logcat. It then
 * checks them in today's log file, whose directory it reads from Logger's private static field.
 */
package com.zenrivo.catlockscreen.log;

import com.zenrivo.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;

/** Logger.debug goes to logcat and to a dated file under MyLog/. */
public class LoggerTest extends AppTest {

    @Test
    public void debugLogsToLogcatAndAppendsToTheDatedFile() throws Exception {
        Logger.debug("LoggerTest", "hello");
        // A null message is written as "msg_is_null" at DEBUG level instead of failing.
        Logger.debug("LoggerTest", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoggerTest");
        assertEquals("hello", logs.get(0).msg);
        assertEquals("msg_is_null", logs.get(1).msg);
        assertEquals(android.util.Log.DEBUG, logs.get(1).type);

        Field field = Logger.class.getDeclaredField("logDirectory");
        field.setAccessible(true);
        String dir = (String) field.get(null);
        assertTrue(dir.endsWith("/MyLog/"));
        // The file is named by the day as yyyy-MM-dd, followed by "Log.txt".
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        List<String> lines = Files.readAllLines(new File(dir, day + "Log.txt").toPath());
        // Each line holds a timestamp, the level letter d, the tag and the message, separated by
        // four spaces.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d    d    LoggerTest    ";
        // Only the last two lines are checked, because earlier lines from the same day may already
        // be in the file.
        assertTrue(lines.get(lines.size() - 2).matches(time + "hello"));
        assertTrue(lines.get(lines.size() - 1).matches(time + "msg_is_null"));
    }
}
