/*
 * Shows one month in a SimpleMonthView, with the month taken from the Date that newInstance stores
 * in the arguments. onCreate turns that date into currentCalendar, and onCreateView binds the view
 * and routes day taps to the shared DatePickerController. refreshViews puts the year, month, week
 * start and selected day into drawingParams, then pushes them to the view if it exists. It does
 * nothing at all until setDatePickerController has been called. The adapter sets the controller
 * right after newInstance, so the first refresh in onCreate only fills the params and the one in
 * assignViews draws them.
 */
package com.example.timepicker.newView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.timepicker.DatePickerController;
import com.example.timepicker.R;
import com.example.timepicker.SimpleMonthView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MonthViewFragment extends Fragment {

    public static final String TAG = MonthViewFragment.class.getSimpleName();

    public static final String EXTRA_DATE = "EXTRA_DATE";

    private DatePickerController datePickerController;

    private SimpleMonthView simpleMonthView;

    private Calendar currentCalendar;

    private HashMap<String, Integer> drawingParams =null;

    public static MonthViewFragment newInstance(Date date) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATE, date);
        MonthViewFragment mf = new MonthViewFragment();
        mf.setArguments(bundle);
        return mf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private CalendarDay mSelectedDay;

    /**
     * 初始化数据
     */
    private void initData() {
        // Arguments must come from newInstance; the date under EXTRA_DATE fixes which month this
        // page shows.
        Date date = (Date) getArguments().getSerializable(EXTRA_DATE);
        drawingParams = new HashMap<String, Integer>();
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(date);
        // This starting selection is replaced by the controller's selected day on the first
        // refresh that has a controller.
        mSelectedDay = new CalendarDay(currentCalendar);
        // No view exists yet during onCreate, so this call can only fill drawingParams.
        refreshViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_month, container, false);
        assignViews(rootView);
        return rootView;
    }

    private void assignViews(View rootView) {
        simpleMonthView = (SimpleMonthView) rootView.findViewById(R.id.month_view);
        simpleMonthView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(SimpleMonthView monthView, CalendarDay calendarDay) {
                // Taps that give no CalendarDay are ignored.
                if (calendarDay == null) {
                    return;
                } else {
                    onDayTapped(calendarDay);
                }
            }
        });
        // Refreshed again now that simpleMonthView exists, so the params gathered earlier reach
        // the view.
        refreshViews();
    }

    private void refreshViews() {
        if (null == datePickerController) {
            return;
        }

        // The controller owns the selection shared by all month pages; this copy is refreshed on
        // every redraw.
        mSelectedDay = datePickerController.getSelectedDay();

        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH);

        // The value -1 tells the view that no day in this month is selected, which happens
        // whenever the controller's selection lies in another month or year.
        int selectedDay = -1;
        if (isSelectedDayInMonth(year, month)) {
            selectedDay = this.mSelectedDay.day;
        }
        drawingParams.put("selected_day", selectedDay);
        drawingParams.put("year", year);
        drawingParams.put("month", month);
        // The week start comes from the default-locale Calendar, so the grid layout follows the
        // device locale.
        drawingParams.put("week_start", currentCalendar.getFirstDayOfWeek());

        if (null != simpleMonthView) {
            simpleMonthView.reuse();
            simpleMonthView.setMonthParams(drawingParams);
            // invalidate requests a redraw using the newly set params.
            simpleMonthView.invalidate();
        }
    }

    private boolean isSelectedDayInMonth(int year, int month) {
        // Needs mSelectedDay to be non-null; both fields must count months the same way as
        // Calendar.MONTH.
        return mSelectedDay.year == year && mSelectedDay.month == month;
    }

    private void onDayTapped(CalendarDay calendarDay) {
        // The controller is told first; only the local copy changes here, and the view picks it up
        // on the next refreshViews.
        datePickerController.onDayOfMonthSelected(calendarDay.year, calendarDay.month, calendarDay.day);

        setSelectedDay(calendarDay);
    }

    public void setDatePickerController(DatePickerController datePickerController) {
        this.datePickerController = datePickerController;
    }

    /**
     * Set the selected day
     *
     * @param day The selected day
     */
    public void setSelectedDay(CalendarDay day) {
        mSelectedDay = day;
    }

}
