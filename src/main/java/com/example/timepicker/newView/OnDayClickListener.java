package com.example.timepicker.newView;

import com.example.timepicker.SimpleMonthView;

/**
 * Receiving click events on buttons in Gregorian month panels.<br>
 * The instance object that can be added to an or add to the event listener
 * <p>
 *
 */
public interface OnDayClickListener {

    /**
     * Triggers the Gregorian month panel when the days are clicked
     *
     * @param view
     */
    void onDayClick(SimpleMonthView view, CalendarDay calendarDay);

}
