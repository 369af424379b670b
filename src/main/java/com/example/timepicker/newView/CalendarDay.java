package com.example.timepicker.newView;

import java.util.Calendar;

/**
 * A day: year, month (0-based, as Calendar.MONTH) and day of month.
 */
public class CalendarDay {
    public int year;
    public int month;
    public int day;

    public CalendarDay(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
