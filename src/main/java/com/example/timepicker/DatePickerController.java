package com.example.timepicker;

import com.example.timepicker.newView.CalendarDay;

/**
 * What the month, year and time views ask of the dialog that hosts them.
 */
public interface DatePickerController {

    void onYearSelected(int year);

    void onDayOfMonthSelected(int year, int month, int day);

    void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

    CalendarDay getSelectedDay();

    int getFirstDayOfWeek();

    int getMinYear();

    int getMaxYear();
}
