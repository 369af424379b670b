/*
 * Month-level date helpers on the default-zone Calendar: comparing two dates' year and month,
 * parsing "yyyy-MM-dd" text, signing a date's month against today's, and shifting a date by whole
 * months.
 */
package com.example.timepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static boolean isSameMonth(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    /** "yyyy-MM-dd" to a Date; null when it does not parse. */
    public static Date short2date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Negative when date's month is before the current month, 0 for the same month, positive after. */
    public static int compare2CurrentMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar now = Calendar.getInstance();
        // Counts whole months between the two and ignores days. For example, March 2024 against
        // November 2023 gives 1*12 + 2 - 10 = 4, so signum returns 1.
        int months = (c.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        return Integer.signum(months);
    }

    public static Date addMouth(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add clamps the day to the target month's length, so January 31 plus one month
        // lands on the last day of February.
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }
}
