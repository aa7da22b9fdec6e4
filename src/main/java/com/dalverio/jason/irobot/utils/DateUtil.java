package com.dalverio.jason.irobot.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Now, formatted with the pattern (e.g. "yyyy-MM"). */
    public static String getFormatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String getFormatDate(String pattern) {
        return getFormatCurrentTime(pattern);
    }

    /** Months from one "yyyy-MM" to another: ("2015-06", "2018-03") gives 33, negative if from is later. */
    public static double getInterval(String from, String to) {
        return months(to) - months(from);
    }

    private static int months(String yyyyMm) {
        String[] p = yyyyMm.split("-");
        return Integer.parseInt(p[0].trim()) * 12 + Integer.parseInt(p[1].trim());
    }
}
