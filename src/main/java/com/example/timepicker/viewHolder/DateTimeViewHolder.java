/*
 * Binds a header of year, month/day, hour and minute fields to a shared Calendar. Clicks on each
 * group are forwarded to an OnDateTimeViewClickListener along with the type given at construction.
 * Both constructors run the same order: create formatters, find the views, then fill them through
 * refreshViews. setCalendar swaps the calendar and then highlights and pulses the group chosen by
 * a view index. setHour and setMinute write into the calendar and pull it back to the current
 * minute whenever the result lies in the future, so the time shown never passes now. Only the
 * four-argument constructor creates the click handler.
 */
package com.example.timepicker.viewHolder;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.timepicker.R;
import com.example.timepicker.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeViewHolder {

    public static final String TAG = DateTimeViewHolder.class.getSimpleName();

    private static final int UNINITIALIZED = -1;
    private static final int MONTH_AND_DAY_VIEW = 0;
    private static final int YEAR_VIEW = 1;
    private static final int HOUR_VIEW = 2;
    private static final int MINUTE_VIEW = 3;


    /**
     * An opaque value that is never read here, only passed back to every listener callback.
     */
    private int type;

    /**
     * 日期格式化类
     */
    private SimpleDateFormat YEAR_FORMAT;
    private SimpleDateFormat MONTH_FORMAT;
    private SimpleDateFormat DAY_FORMAT;

    /**
     * Only the first pulse of this holder is delayed; getViewAnimator clears the flag once it has
     * been used.
     */
    private boolean mDelayAnimation = true;

    /* picker that will choose the years */
    private LinearLayout picker_linear_year;
    private TextView picker_text_year;

    /* picker that will choose the date */
    private LinearLayout picker_linear_date;
    private TextView picker_text_month;
    private TextView picker_text_day;

    /* picker that will choose hour */
    private LinearLayout picker_linear_hour;
    private TextView picker_text_hour;

    /* picker that will choose minute */
    private LinearLayout picker_linear_minute;
    private TextView picker_text_minute;

    /* 外层视图 */
    private View view;

    private Activity activity;

    private Calendar calendar;

    private static final int ANIMATION_DELAY = 500;

    private OnDateTimeViewClickListener onDateTimeViewClickListener;

    private android.view.View.OnClickListener onClickListener;

    public DateTimeViewHolder(Activity activity, View view, int type) {
        this.activity = activity;
        this.view = view;
        this.type = type;
        initData();
        assignViews();
        refreshViews();
    }

    public DateTimeViewHolder(Activity activity, View view, int type, Calendar calendar) {
        // Dispatches by view id. Each branch checks the listener, so clicks that arrive before
        // setOnDateTimeViewClickListener are ignored.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.picker_linear_year) {
                    if (onDateTimeViewClickListener != null) {
                        onDateTimeViewClickListener.onYearClick(DateTimeViewHolder.this.type);
                    }
                } else if (viewId == R.id.picker_linear_date) {
                    if (onDateTimeViewClickListener != null) {
                        onDateTimeViewClickListener.onDateClick(DateTimeViewHolder.this.type);
                    }
                } else if (viewId == R.id.picker_linear_hour) {
                    if (onDateTimeViewClickListener != null) {
                        onDateTimeViewClickListener.onHourClick(DateTimeViewHolder.this.type);
                    }
                } else if (viewId == R.id.picker_linear_minute) {
                    if (onDateTimeViewClickListener != null) {
                        onDateTimeViewClickListener.onMinuteClick(DateTimeViewHolder.this.type);
                    }
                }
            }
        };
        this.activity = activity;
        this.view = view;
        this.type = type;
        this.calendar = calendar;
        initData();
        assignViews();
        refreshViews();
    }

    private void initData() {
        // "MM" and "dd" give zero-padded two-digit values in the default locale, for example "03"
        // and "07".
        YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
        MONTH_FORMAT = new SimpleDateFormat("MM", Locale.getDefault());
        DAY_FORMAT = new SimpleDateFormat("dd", Locale.getDefault());
    }

    public void refreshViews() {
        // With a null calendar nothing is filled in, which covers the three-argument constructor.
        if (null != calendar) {
            picker_text_year.setText(YEAR_FORMAT.format(calendar.getTime()));
            picker_text_month.setText(MONTH_FORMAT.format(calendar.getTime()));
            picker_text_day.setText(DAY_FORMAT.format(calendar.getTime()));
            // Minute is applied before hour, and either call may reset the whole calendar to now,
            // date included.
            setMinute(calendar.get(Calendar.MINUTE));
            setHour(calendar.get(Calendar.HOUR_OF_DAY));
        }
    }

    public void setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        Calendar current = Calendar.getInstance();
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        // Both times are cut to whole minutes since the epoch. For example, at 10:30 now,
        // setHour(11) gives 11:30, which is 60 minutes ahead, so the calendar becomes 10:30 and
        // "10" is shown.
        long chosenMinutes = calendar.getTime().getTime() / 1000 / 60;
        long currentMinutes = current.getTime().getTime() / 1000 / 60;
        long minutesAhead = chosenMinutes - currentMinutes;
        if (minutesAhead > 0) {
            calendar.setTime(current.getTime());
        }

        picker_text_hour.setText(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)));
    }

    public void setMinute(int minute) {
        // The value 60 wraps to 0 within the same hour, so hour 14 with minute 60 gives 14:00, not
        // 15:00. The same future check as setHour then applies.
        int minutes = minute == 60 ? 0 : minute;
        calendar.set(Calendar.MINUTE, minutes);
        Calendar current = Calendar.getInstance();
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        long chosenMinutes = calendar.getTime().getTime() / 1000 / 60;
        long currentMinutes = current.getTime().getTime() / 1000 / 60;
        long minutesAhead = chosenMinutes - currentMinutes;
        if (minutesAhead > 0) {
            calendar.setTime(current.getTime());
        }
        picker_text_minute.setText(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)));
    }

    /**
     * 初始化view视图
     */
    private void assignViews() {
        picker_linear_year = (LinearLayout) view.findViewById(R.id.picker_linear_year);
        picker_text_year = (TextView) view.findViewById(R.id.picker_text_year);

        picker_linear_date = (LinearLayout) view.findViewById(R.id.picker_linear_date);
        picker_text_month = (TextView) view.findViewById(R.id.picker_text_month);
        picker_text_day = (TextView) view.findViewById(R.id.picker_text_day);

        picker_linear_hour = (LinearLayout) view.findViewById(R.id.picker_linear_hour);
        picker_text_hour = (TextView) view.findViewById(R.id.picker_text_hour);

        picker_linear_minute = (LinearLayout) view.findViewById(R.id.picker_linear_minute);
        picker_text_minute = (TextView) view.findViewById(R.id.picker_text_minute);

        // All four groups share one listener, which tells them apart by view id.
        picker_linear_year.setOnClickListener(onClickListener);
        picker_linear_date.setOnClickListener(onClickListener);
        picker_linear_hour.setOnClickListener(onClickListener);
        picker_linear_minute.setOnClickListener(onClickListener);
    }

    public void resetAllSelected() {
        picker_linear_year.setSelected(false);
        picker_linear_date.setSelected(false);
        picker_linear_hour.setSelected(false);
        picker_linear_minute.setSelected(false);
    }

    /**
     * Indices outside the four known views, including UNINITIALIZED, do nothing and leave the
     * current highlight as it is.
     */
    public void setCurrentView(int viewIndex) {
        switch (viewIndex) {
            case MONTH_AND_DAY_VIEW:
                setViewAnimator(picker_linear_date);
                break;
            case YEAR_VIEW:
                setViewAnimator(picker_linear_year);
                break;
            case HOUR_VIEW:
                setViewAnimator(picker_linear_hour);
                break;
            case MINUTE_VIEW:
                setViewAnimator(picker_linear_minute);
                break;
            default:
                break;
        }
    }

    /**
     * 设置效果
     *
     * @param view
     */
    private void setViewAnimator(View view) {
        // Clearing all groups first keeps exactly one group selected.
        resetAllSelected();
        view.setSelected(true);
        ObjectAnimator pulseAnimator = getViewAnimator(view);
        if (pulseAnimator != null)
            pulseAnimator.start();
    }

    /**
     * 设置效果
     *
     * @param view
     */
    private ObjectAnimator getViewAnimator(View view) {
        // The pulse animator is created with scale bounds 0.9 and 1.1 on each call; only the first
        // one gets the ANIMATION_DELAY start delay of 500 ms.
        ObjectAnimator pulseAnimator = Utils.getPulseAnimator(view, 0.9f, 1.1f);
        if (mDelayAnimation) {
            pulseAnimator.setStartDelay(ANIMATION_DELAY);
            mDelayAnimation = false;
        }
        return pulseAnimator;
    }

    /**
     * Texts are refreshed before the highlight moves, so the pulsing group already shows the new
     * values.
     */
    public void setCalendar(Calendar calendar, int viewIndex) {
        this.calendar = calendar;
        refreshViews();
        setCurrentView(viewIndex);
    }

    /**
     * Returns the held instance itself, so setHour and setMinute changes are visible to the
     * caller.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Each callback receives the holder's type, so one listener can serve several holders.
     */
    public interface OnDateTimeViewClickListener {
        void onYearClick(int type);

        void onDateClick(int type);

        void onHourClick(int type);

        void onMinuteClick(int type);
    }

    public void setOnDateTimeViewClickListener(OnDateTimeViewClickListener onDateTimeViewClickListener) {
        this.onDateTimeViewClickListener = onDateTimeViewClickListener;
    }

}
