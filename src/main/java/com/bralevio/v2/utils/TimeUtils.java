/*
 * Formats a second count as a zero-padded minutes:seconds string; it also holds an email pattern
 * and per-thread date formats.
 */
package com.bralevio.v2.utils;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class TimeUtils {

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * ThreadLocal gives each thread its own SimpleDateFormat, since one instance is not safe to
     * share between threads.
     */
    private static ThreadLocal<SimpleDateFormat> sdfFull = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
    };
    private static ThreadLocal<SimpleDateFormat> sdfDay = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static ThreadLocal<SimpleDateFormat> sdfMonth = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM");
        }
    };
    private static ThreadLocal<SimpleDateFormat> sdfDay2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    public static String formatDuration(int second) {
        int minute = second / 60;
        int sed = second % 60;
        return "" + (minute >= 10 ? "" : "0") + minute + ":" + (sed >= 10 ? "" : "0") + sed;
    }
}
