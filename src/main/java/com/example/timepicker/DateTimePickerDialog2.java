/*
 * A dialog fragment for choosing a start and an end date-time, each held in its own Calendar and
 * shown in its own DateTimeViewHolder row. Tapping the year, date, hour or minute of a row makes
 * that row active (chooseTimeType) and switches mAnimator to the year list, the month pager or the
 * radial time dial. Picks from those views come back through the controller and value callbacks,
 * are written into the active Calendar, and lead on to the next view: year to month, day to hour,
 * hour to minute. A factory sets the calendars before onCreate, onCreateView builds the views, and
 * onResume sizes the window. mListener hears each step, and the buttons report both calendars.
 */
package com.example.timepicker;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.timepicker.newView.CalendarDay;
import com.example.timepicker.newView.MonthViewPager;
import com.example.timepicker.viewHolder.DateTimeViewHolder;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * 常用的日期时间选择器
 */
public class DateTimePickerDialog2 extends DialogFragment implements DatePickerController, View.OnClickListener, RadialPickerLayout.OnValueSelectedListener {

    public static final String TAG = DateTimePickerDialog2.class.getName();
    public static final int TYPE_TIME_START = 1;
    public static final int TYPE_TIME_END = 2;
    public static final int HOUR_INDEX = 0;
    public static final int MINUTE_INDEX = 1;
    public static final int AMPM_INDEX = 2;
    public static final int ANIMATION_DELAY = 500;
    /**
     * 年月日view的角标
     */
    private static final int MONTH_AND_DAY_VIEW = 0;
    /**
     * Values 1 and 2, with MONTH_AND_DAY_VIEW's 0, are child positions in mAnimator and must match
     * the addView order in onCreateView. MINUTE_VIEW (3) has no child of its own, since the minute
     * dial lives in the time picker at position 2, so it is only passed to the view holders to
     * mark the selected field.
     */
    private static final int YEAR_VIEW = 1;
    private static final int HOUR_VIEW = 2;
    private static final int MINUTE_VIEW = 3;
    private static final int UNINITIALIZED = -1;
    private static final int MIN_YEAR = 2014;
    /**
     * Static and not final: every constructor call overwrites it with the current year, so the
     * deprecated initialize checks years against this year for all instances.
     */
    private static int MAX_YEAR = 2018;
    private DateFormatSymbols mDateFormatSymbols = new DateFormatSymbols();

    /**
     * 保存选择好年月日之后的dateTime
     */
    private Calendar mCalendarStart = Calendar.getInstance();
    /**
     * Stays at the moment of construction unless the three-argument factory or setmCalendarEnd
     * sets it.
     */
    private Calendar mCalendarEnd = Calendar.getInstance();
    /**
     * Taken from the start calendar in initData, so it follows the default locale's first day of
     * the week.
     */
    private int mWeekStart;
    private int mMinYear;
    private int mMaxYear;
    private int mCurrentView;
    private boolean mDelayAnimation;
    private MonthViewPager mDayPickerView;
    private TextView picker_text_notice;
    private View startDateTimeView;
    private View endDateTimeView;
    private DateTimeViewHolder startTimeViewHolder;
    private DateTimeViewHolder endTimeViewHolder;
    private Button picker_btn_cancel;
    private Button picker_btn_done;
    private OnDatetimeSetListener mListener;

    private AccessibleDateAnimator mAnimator;
    private RadialPickerLayout mTimePickerView;
    /**
     * Defaults to 24-hour mode; only the factories that take a boolean change it, and it is read
     * once when the time dial is initialised.
     */
    private boolean mIs24HourMode = true;
    private YearPickerView mYearPickerView;
    /**
     * Combined with the dial's own autoAdvance flag in onValueSelected to decide whether an hour
     * pick moves straight to the minute dial.
     */
    private boolean mAllowAutoAdvance;
    /**
     * 当前点击的 type
     */
    private int chooseTimeType = UNINITIALIZED;
    /**
     * Each handler notifies mListener first with both calendars, then calls setViewClicked, which
     * must run before the view switch because refreshTimeView and showMonthView read the
     * chooseTimeType it sets.
     */
    private DateTimeViewHolder.OnDateTimeViewClickListener onDateTimeViewClickListener = new DateTimeViewHolder.OnDateTimeViewClickListener() {
        @Override
        public void onYearClick(int type) {
            if (mListener != null) {
                mListener.onYearClick(type, mCalendarStart, mCalendarEnd);
            }
            DateTimePickerDialog2.this.setViewClicked(type, YEAR_VIEW);
            mAnimator.setDisplayedChild(YEAR_VIEW);
            mYearPickerView.onDateChanged();
        }

        @Override
        public void onDateClick(int type) {
            if (mListener != null) {
                mListener.onDateClick(type, mCalendarStart, mCalendarEnd);
            }
            DateTimePickerDialog2.this.setViewClicked(type, MONTH_AND_DAY_VIEW);
            DateTimePickerDialog2.this.showMonthView(type);
        }

        @Override
        public void onHourClick(int type) {
            if (mListener != null) {
                mListener.onHourClick(type, mCalendarStart, mCalendarEnd);
            }
            setViewClicked(type, HOUR_VIEW);
            // Skipping the call when the dial is already showing keeps the 300 ms fade from
            // replaying when moving between the hour and minute fields.
            if (mAnimator.getDisplayedChild() != HOUR_VIEW) {
                mAnimator.setDisplayedChild(HOUR_VIEW);
            }
            // Loads the active row's hour and minute into the dial. The hour hand is animated only
            // when coming from the minute dial.
            refreshTimeView();
            setCurrentItemShowing(HOUR_INDEX, (mTimePickerView.getCurrentItemShowing() == MINUTE_INDEX));
        }

        @Override
        public void onMinuteClick(int type) {
            if (mListener != null) {
                mListener.onMinuteClick(type, mCalendarStart, mCalendarEnd);
            }
            setViewClicked(type, MINUTE_VIEW);
            if (mAnimator.getDisplayedChild() != HOUR_VIEW) {
                mAnimator.setDisplayedChild(HOUR_VIEW);
            }
            refreshTimeView();
            // Mirrors onHourClick and animates only when switching away from the hour dial.
            setCurrentItemShowing(MINUTE_INDEX, (mTimePickerView.getCurrentItemShowing() == HOUR_INDEX));
        }
    };

    /**
     * Both calendars start at the current time, in 24-hour mode.
     */
    public static DateTimePickerDialog2 newInstance() {
        return new DateTimePickerDialog2();
    }

    /**
     * Sets only the start time, in 24-hour mode; the end calendar keeps the construction time.
     */
    public static DateTimePickerDialog2 newInstance(long timeInMillis) {
        DateTimePickerDialog2 fragment = new DateTimePickerDialog2();
        fragment.initialize(timeInMillis, true);
        return fragment;

    }

    /**
     * 构造方法
     *
     * @param timeInMillis 开始时间
     * @param endMillis    结束时间
     * @param is24HourMode 是否24小时
     */
    public static DateTimePickerDialog2 newInstance(long timeInMillis, long endMillis, boolean is24HourMode) {
        DateTimePickerDialog2 fragment = new DateTimePickerDialog2();
        fragment.initialize(timeInMillis, endMillis, is24HourMode);
        return fragment;

    }

    /**
     * 定制日期时间选择的起点
     * 和
     * 是否24小时 or 12小时
     * 谨慎使用
     */
    public static DateTimePickerDialog2 newInstance(long timeInMillis, boolean is24HourMode) {
        DateTimePickerDialog2 fragment = new DateTimePickerDialog2();
        fragment.initialize(timeInMillis, is24HourMode);
        return fragment;

    }

    /**
     * 弃用，不再指定
     */
    @Deprecated
    public static DateTimePickerDialog2 newInstance(int year, int month, int day, int hour, int minute) {
        // Throws IllegalArgumentException when year lies outside MIN_YEAR through the current
        // year.
        DateTimePickerDialog2 fragment = new DateTimePickerDialog2();
        fragment.initialize(year, month, day, hour, minute);
        return fragment;

    }

    /**
     * mMaxYear becomes the current year, so the year list offered through getMaxYear ends at this
     * year. For example, a fragment built in 2024 offers 2014 to 2024.
     */
    public DateTimePickerDialog2() {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(System.currentTimeMillis());
        mMinYear = MIN_YEAR;
        mMaxYear = MAX_YEAR = current.get(Calendar.YEAR);
        //当前激活的位置
        //current view
        mCurrentView = UNINITIALIZED;
        //是否延迟window动画
        mDelayAnimation = true;
        mAllowAutoAdvance = true;
        //choose time type
        chooseTimeType = UNINITIALIZED;
    }


    /**
     * month is the zero-based Calendar.MONTH value. Bounds are inclusive, so 2013 throws and 2014
     * passes. Seconds and milliseconds keep the values from construction time.
     */
    private void initialize(int year, int month, int day, int hour, int minute) {
        if (year > MAX_YEAR) {
            throw new IllegalArgumentException("year end must < " + MAX_YEAR);
        }
        if (year < MIN_YEAR) {
            throw new IllegalArgumentException("year end must > " + MIN_YEAR);
        }
        mCalendarStart.set(Calendar.YEAR, year);
        mCalendarStart.set(Calendar.MONTH, month);
        mCalendarStart.set(Calendar.DAY_OF_MONTH, day);

        mCalendarStart.set(Calendar.HOUR_OF_DAY, hour);
        mCalendarStart.set(Calendar.MINUTE, minute);
    }

    /**
     * The end calendar is left at construction time.
     */
    private void initialize(long timeInMillis, boolean is24HourMode) {
        mCalendarStart.setTimeInMillis(timeInMillis);
        mIs24HourMode = is24HourMode;
    }

    private void initialize(long timeInMillisStart, long timeInMillisEnd, boolean is24HourMode) {
        mCalendarStart.setTimeInMillis(timeInMillisStart);
        mCalendarEnd.setTimeInMillis(timeInMillisEnd);
        mIs24HourMode = is24HourMode;
    }

    /********************************lifecircle of fragment start************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the soft keyboard on the host activity's window while the dialog is in use.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initData makes the start row the active one, so picks go to mCalendarStart until the
        // user taps the end row.
        initData();
    }

    private void initData() {
        mWeekStart = mCalendarStart.getFirstDayOfWeek();
        chooseTimeType = TYPE_TIME_START;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is attached, which DialogFragment does after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.date_time_picker_dialog2, container, false);
        // Runs before the animator is set up; it builds both view holders on the shared calendars
        // and wires the buttons.
        assignViews(v);
        mAnimator = (AccessibleDateAnimator) v.findViewById(R.id.animator);
        mAnimator.setDateMillis(mCalendarStart.getTimeInMillis());
        // The fade-in and fade-out of 300 ms each give a cross-fade whenever setDisplayedChild
        // changes the shown view.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        mAnimator.setInAnimation(animation);
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300L);
        mAnimator.setOutAnimation(animation1);
        // The pager and the year list get this fragment as their controller, so their picks come
        // back as onDayOfMonthSelected and onYearSelected. The dial reports through
        // onValueSelected.
        mDayPickerView = new MonthViewPager(getActivity(), getChildFragmentManager(), mCalendarStart.getTimeInMillis(), this);
        mYearPickerView = new YearPickerView(getActivity(), this);
        mTimePickerView = new RadialPickerLayout(getActivity());
        mTimePickerView.setOnValueSelectedListener(this);
        mTimePickerView.initialize(getActivity(), mCalendarStart.get(Calendar.HOUR_OF_DAY), mCalendarStart.get(Calendar.MINUTE), mIs24HourMode);
        // The order of addView fixes the child indexes: pager 0, year list 1, time dial 2.
        mAnimator.addView(mDayPickerView);
        mAnimator.addView(mYearPickerView);
        mAnimator.addView(mTimePickerView);
        return v;
    }

    private void assignViews(View v) {
        picker_text_notice = (TextView) v.findViewById(R.id.picker_text_notice);
        // Hides the notice until setNotice is called with text. INVISIBLE keeps its layout space.
        setNotice(null);
        startDateTimeView = v.findViewById(R.id.picker_layout_date_time_start);
        startTimeViewHolder = new DateTimeViewHolder(getActivity(), startDateTimeView, TYPE_TIME_START, mCalendarStart);
        startTimeViewHolder.setOnDateTimeViewClickListener(onDateTimeViewClickListener);
        // Only the start row is highlighted at first, matching the start type that initData
        // selects.
        startTimeViewHolder.setCurrentView(MONTH_AND_DAY_VIEW);
        endDateTimeView = v.findViewById(R.id.picker_layout_date_time_end);
        endTimeViewHolder = new DateTimeViewHolder(getActivity(), endDateTimeView, TYPE_TIME_END, mCalendarEnd);
        endTimeViewHolder.setOnDateTimeViewClickListener(onDateTimeViewClickListener);
        picker_btn_cancel = (Button) v.findViewById(R.id.picker_btn_cancel);
        picker_btn_done = (Button) v.findViewById(R.id.picker_btn_done);
        picker_btn_cancel.setOnClickListener(this);
        picker_btn_done.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        //修改宽度，使ViewPage适应屏幕
        super.onResume();
        // The dialog window exists by now, so its width can be set to fit the month ViewPager.
        setWindowSize();
    }

    /********************************lifecircle of fragment end  ************************************/

    /********************************DatePickerController method start ******************************/
    @Override
    public void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener onDateChangedListener) {
    }

    @Override
    public int getMinYear() {
        // Lower bound of the year list, always MIN_YEAR.
        return mMinYear;
    }

    @Override
    public int getMaxYear() {
        return mMaxYear;
    }

    /**
     * <pre>
     *     当前选择的那一天
     * </pre>
     */
    @Override
    public CalendarDay getSelectedDay() {
        Calendar calendar = null;
        // Any type other than start or end, such as UNINITIALIZED before onCreate, falls back to
        // the start calendar.
        switch (chooseTimeType) {
            case TYPE_TIME_START:
                calendar = mCalendarStart;
                break;
            case TYPE_TIME_END:
                calendar = mCalendarEnd;
                break;
            default:
                calendar = mCalendarStart;
                break;
        }
        return new CalendarDay(calendar);
    }

    @Override
    public int getFirstDayOfWeek() {
        return mWeekStart;
    }

    /**
     * 当天点击之后触发的位置
     */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // For an unknown type the date is written into a throwaway calendar, so neither row
        // changes.
        if (chooseTimeType != TYPE_TIME_START) {
            calendar = ((chooseTimeType == TYPE_TIME_END) ? mCalendarEnd : calendar);
        } else {
            calendar = mCalendarStart;
        }
        if (calendar != null) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            Calendar currentCalendar=Calendar.getInstance();
            currentCalendar.set(Calendar.SECOND,0);
            currentCalendar.set(Calendar.MILLISECOND,0);
            // Compares whole minutes since the epoch. If the pick is later than the current
            // minute, the whole calendar is reset to now with seconds zeroed. For example, at
            // 10:30:45, picking tomorrow with 09:00 gives a positive difference, so the calendar
            // becomes today 10:30:00. Picking today in the current minute gives 0 and is kept.
            long minius = (calendar.getTime().getTime() / 60000) - (currentCalendar.getTime().getTime() / 60000);
            if (minius > 0) {
                calendar.setTime(currentCalendar.getTime());
            }
            if (mListener != null) {
                // Notified after the clamp, so the listener sees the values that are stored.
                mListener.onDateSelected(chooseTimeType, mCalendarStart, mCalendarEnd);
            }
            // Highlights the hour field of the edited row, then shows the hour dial without
            // animation, moving the user from date to time.
            switch (chooseTimeType) {
                case TYPE_TIME_START:
                    startTimeViewHolder.setCalendar(mCalendarStart, HOUR_VIEW);
                    break;
                case TYPE_TIME_END:
                    endTimeViewHolder.setCalendar(mCalendarEnd, HOUR_VIEW);
                    break;
            }
            mAnimator.setDisplayedChild(HOUR_VIEW);
            setCurrentItemShowing(HOUR_INDEX, false);
        }
    }

    /********************************DatePickerController method end ********************************/
    /********************************OnClickListener method start ***********************************/

    /**
     * <pre>
     *     日期选择上的点击事件
     *
     * </pre>
     */
    @Override
    public void onClick(View view) {
        // Both the cancel and the done buttons land here. The listener must tell them apart by the
        // view it receives; the dialog is not dismissed here.
        if (mListener != null) {
            mListener.onDatetimeSet(this, view, mCalendarStart, mCalendarEnd);
        }
    }

    /********************************OnClickListener method end ***************************************/
    /********************************onValueSelectedListener method start *********************************/
    @Override
    public void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance) {
        if (pickerIndex == HOUR_INDEX) {
            // Recorded after any hour pick, whether or not the dial advances.
            mCurrentView = MINUTE_VIEW;
            switch (chooseTimeType) {
                case TYPE_TIME_START:
                    startTimeViewHolder.setHour(newValue);
                    break;
                case TYPE_TIME_END:
                    endTimeViewHolder.setHour(newValue);
                    break;
                default:
                    break;
            }
            // Advances only when auto-advance is allowed and the dial reports it. The minute dial
            // is then animated in and the row highlights its minute field.
            if (mAllowAutoAdvance && autoAdvance) {
                setCurrentItemShowing(MINUTE_INDEX, true);
                switch (chooseTimeType) {
                    case TYPE_TIME_START:
                        startTimeViewHolder.setCurrentView(MINUTE_VIEW);
                        break;
                    case TYPE_TIME_END:
                        endTimeViewHolder.setCurrentView(MINUTE_VIEW);
                        break;
                }
            }
            // Reloads the dial from the active calendar so the hands match the stored time.
            refreshTimeView();
        } else if (pickerIndex == MINUTE_INDEX) {
            switch (chooseTimeType) {
                case TYPE_TIME_START:
                    startTimeViewHolder.setMinute(newValue);
                    break;
                case TYPE_TIME_END:
                    endTimeViewHolder.setMinute(newValue);
                    break;
                default:
                    break;
            }
            refreshTimeView();
        } else if (pickerIndex == AMPM_INDEX) {
            updateAmPmDisplay(newValue);
            // Logs the raw AM/PM index, 0 or 1, chosen on the dial.
            Log.i("info", newValue + "");
        }

    }

    @Override
    public void onYearSelected(int year) {
        // With no active start or end type, calendar stays null and the pick is ignored.
        Calendar calendar = null;
        switch (chooseTimeType) {
            case TYPE_TIME_START:
                calendar = mCalendarStart;
                break;
            case TYPE_TIME_END:
                calendar = mCalendarEnd;
                break;
        }
        if (calendar != null) {
            // The day is clamped to the month's length in the new year before the year is set, so
            // the lenient Calendar does not roll into the next month. For example, 29 February
            // 2016 moved to 2015 becomes 28 February 2015 instead of 1 March.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int maxDayOfMonth = Utils.getDaysInMonth(calendar.get(Calendar.MONTH), year);
            if (dayOfMonth > maxDayOfMonth) {
                calendar.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
            }
            calendar.set(Calendar.YEAR, year);

            Calendar currentCalendar=Calendar.getInstance();
            currentCalendar.set(Calendar.SECOND,0);
            currentCalendar.set(Calendar.MILLISECOND,0);
            // Same minute-level clamp as onDayOfMonthSelected: a later date-time is replaced by
            // the current minute.
            long minius = (calendar.getTime().getTime() / 60000) - (currentCalendar.getTime().getTime() / 60000);
            if (minius > 0) {
                calendar.setTime(currentCalendar.getTime());
            }
            if (mListener != null) {
                mListener.onYearSelected(chooseTimeType, mCalendarStart, mCalendarEnd);
            }
            // Highlights the month-and-day field, and showMonthView then opens the pager at the
            // updated date so the user picks a day next.
            switch (chooseTimeType) {
                case TYPE_TIME_START:
                    startTimeViewHolder.setCalendar(mCalendarStart, MONTH_AND_DAY_VIEW);
                    break;
                case TYPE_TIME_END:
                    endTimeViewHolder.setCalendar(mCalendarEnd, MONTH_AND_DAY_VIEW);
                    break;
            }
            showMonthView(chooseTimeType);
        }
    }

    /********************************onValueSelectedListener method end ********************************/

    private void refreshTimeView() {
        // Does nothing when no row is active, which leaves the dial unchanged.
        switch (chooseTimeType) {
            case TYPE_TIME_START:
                mTimePickerView.updateTime(mCalendarStart.get(Calendar.HOUR_OF_DAY), mCalendarStart.get(Calendar.MINUTE), true);
                break;
            case TYPE_TIME_END:
                mTimePickerView.updateTime(mCalendarEnd.get(Calendar.HOUR_OF_DAY), mCalendarEnd.get(Calendar.MINUTE), true);
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. A type other than start or end passes 0 to
     * the pager.
     */
    private void showMonthView(int chooseTimeType) {
        mAnimator.setDisplayedChild(MONTH_AND_DAY_VIEW);
        long time = 0;
        switch (chooseTimeType) {
            case TYPE_TIME_START:
                time = mCalendarStart.getTimeInMillis();
                break;
            case TYPE_TIME_END:
                time = mCalendarEnd.getTimeInMillis();
        }
        mDayPickerView.onDateChanged(time);
    }

    private void setCurrentItemShowing(int index, boolean animate) {
        mTimePickerView.setCurrentItemShowing(index, animate);
    }

    /**
     * Clears the highlight on both rows, then marks clickedView on the chosen row and points
     * mAnimator's date at that row's calendar.
     */
    private void setViewClicked(int type, int clickedView) {
        startTimeViewHolder.resetAllSelected();
        endTimeViewHolder.resetAllSelected();
        chooseTimeType = type;
        switch (type) {
            case TYPE_TIME_START:
                startTimeViewHolder.setCalendar(mCalendarStart, clickedView);
                mAnimator.setDateMillis(mCalendarStart.getTimeInMillis());
                break;
            case TYPE_TIME_END:
                endTimeViewHolder.setCalendar(mCalendarEnd, clickedView);
                mAnimator.setDateMillis(mCalendarEnd.getTimeInMillis());
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty text hides the notice while keeping its space. It needs picker_text_notice, so
     * it works only after onCreateView has run; earlier calls hit a null field.
     */
    public void setNotice(String text) {
        Boolean emptyStr = Utils.isNullOrEmpty(text);
        if (emptyStr) {
            picker_text_notice.setVisibility(View.INVISIBLE);
        } else {
            picker_text_notice.setVisibility(View.VISIBLE);
            picker_text_notice.setText(text);
        }
    }


    @Deprecated
    private void setNoticeVisible() {

    }

    @Deprecated
    private void updateAmPmDisplay(int index) {
        String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
        String newText = amPmStrings[0];
        if (index == 1) {
            newText = amPmStrings[1];
        }

    }

    /**
     * The width is 95 percent of the screen width, so 1080 px gives 1026. The height wraps the
     * content. With no dialog, for example when the fragment is embedded, the method logs and
     * leaves.
     */
    private void setWindowSize() {
        if (getDialog() == null) {
            Log.e(TAG, "setWindowSize ", new Exception("getDailog() 为空"));
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.95);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Each callback receives the live start and end Calendar objects, which later picks keep
     * changing.
     */
    public interface OnDatetimeSetListener {
        void onDatetimeSet(DateTimePickerDialog2 dialog, View view, Calendar datetimeStart, Calendar datetimeEnd);

        void onYearSelected(int chooseTimeType, Calendar datetimeStart, Calendar datetimeEnd);

        void onDateSelected(int chooseTimeType, Calendar datetimeStart, Calendar datetimeEnd);

        void onYearClick(int chooseTimeType, Calendar datetimeStart, Calendar datetimeEnd);

        void onDateClick(int chooseTimeType, Calendar datetimeStart, Calendar datetimeEnd);

        void onHourClick(int chooseTimeType, Calendar datetimeStart, Calendar datetimeEnd);

        void onMinuteClick(int chooseTimeType, Calendar datetimeStart, Calendar datetimeEnd);
    }

    /**
     * May be null; every call site checks mListener before use.
     */
    public void setOnDatetimeSetListener(OnDatetimeSetListener datetimeSetListener) {
        mListener = datetimeSetListener;
    }

    /**
     * Returns the live calendar that the dialog edits, not a snapshot.
     */
    public Calendar getmCalendarStart() {
        return mCalendarStart;
    }

    /**
     * Call before the dialog is shown. The pager, dial and view holders built in onCreateView took
     * their values from the previous calendar.
     */
    public void setmCalendarStart(Calendar mCalendarStart) {
        this.mCalendarStart = mCalendarStart;
    }

    public Calendar getmCalendarEnd() {
        return mCalendarEnd;
    }

    public void setmCalendarEnd(Calendar mCalendarEnd) {
        this.mCalendarEnd = mCalendarEnd;
    }
}
