/*
 * Converts between epoch milliseconds and text with SimpleDateFormat in the China locale, and
 * builds the countdown and message-time labels. Each call builds a new formatter, so the methods
 * share no formatter state.
 */
package com.zenmemex.base_module.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Text that does not match the pattern gives 0. */
    public static long stringToLong(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A countdown label: 90 gives 00:01:30, 90061 gives 1天01:01:01. */
    public static String secToTime(int seconds) {
        // Hours come from the remainder after whole days, so they stay below 24 while the day
        // count goes in front.
        int days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    /** Today's messages show the time only, older ones the date as well. */
    public static String formatMessageTime(long createTime) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(createTime);
        // Both the year and the day of the year must match, so the same calendar day in an earlier
        // year still shows the full date.
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return longToString(createTime, "HH:mm");
        }
        return longToString(createTime, "yyyy-MM-dd HH:mm");
    }
}
