package com.example.timepicker;

/**
 * Holder of the date-change callback the picker views register with their controller.
 */
public final class DatePickerDialog {

    private DatePickerDialog() {
    }

    public interface OnDateChangedListener {
        void onDateChanged();
    }
}
