/*
 * Renders one month on a seven-column, six-row grid under a header of weekday initials, and maps
 * taps back to days. computeMonth derives the day count and the number of blank cells before the
 * 1st; it runs whenever year, month or week start change. onDraw and getDayFromLocation both place
 * day d at cell index mDayOfWeekStart + d - 1, which keeps them in step.
 */
package com.example.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.timepicker.newView.CalendarDay;
import com.example.timepicker.newView.OnDayClickListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * One month as a grid of days under a row of weekday initials. Set it up with setMonthParams
 * (keys "year", "month" (0-based), "selected_day" (-1 for none) and "week_start"); the selected
 * day is drawn in a circle and a tap on a day reports it.
 */
public class SimpleMonthView extends View {
    /**
     * Six rows fit any month: at most 6 blank cells plus 31 days is 37 cells, under 42.
     */
    private static final int ROWS = 6;

    private int mYear;
    private int mMonth;
    private int mSelectedDay = -1;
    private int mWeekStart = Calendar.SUNDAY;
    private int mNumDays;
    private int mDayOfWeekStart;
    private OnDayClickListener mOnDayClickListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHeaderHeight;

    public SimpleMonthView(Context context) {
        this(context, null);
    }

    public SimpleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mSelectedPaint.setColor(Color.parseColor("#2F6BFF"));
        mHeaderHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
        computeMonth();
    }

    /** Clears the selection before the view shows another month. */
    public void reuse() {
        mSelectedDay = -1;
        requestLayout();
    }

    public void setMonthParams(HashMap<String, Integer> params) {
        // Missing keys keep their earlier value, so a caller may pass only the selected day.
        if (params.containsKey("year")) mYear = params.get("year");
        if (params.containsKey("month")) mMonth = params.get("month");
        if (params.containsKey("selected_day")) mSelectedDay = params.get("selected_day");
        if (params.containsKey("week_start")) mWeekStart = params.get("week_start");
        computeMonth();
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    private void computeMonth() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the date set next decides the result.
        c.clear();
        c.set(mYear, mMonth, 1);
        mNumDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Counts the blank cells before the 1st. With a Sunday (1) week start and a Wednesday (4)
        // 1st, (4 - 1 + 7) % 7 = 3; the + 7 keeps it non-negative when the week starts later.
        mDayOfWeekStart = (c.get(Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
    }

    private float rowHeight() {
        return (getHeight() - mHeaderHeight) / ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        mTextPaint.setColor(Color.GRAY);
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            // Maps column i to a Calendar weekday 1-7 starting at mWeekStart, the indexing
            // getShortWeekdays uses. For example, a Monday (2) start with i = 6 gives (2 + 6 - 1)
            // % 7 + 1 = 1, Sunday.
            int dayOfWeek = (mWeekStart + i - 1) % 7 + 1;
            String name = weekdays[dayOfWeek];
            canvas.drawText(name.isEmpty() ? "" : name.substring(0, 1), cellWidth * (i + 0.5f), mHeaderHeight / 2 - textOffset, mTextPaint);
        }
        for (int day = 1; day <= mNumDays; day++) {
            int index = mDayOfWeekStart + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = mHeaderHeight + rowHeight * (index / 7 + 0.5f);
            if (day == mSelectedDay) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.42f, mSelectedPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
        }
    }

    /** The day under (x, y), or null outside the days. */
    public CalendarDay getDayFromLocation(float x, float y) {
        // Touches on the header row or left of the grid are rejected before the cell arithmetic.
        if (y < mHeaderHeight || x < 0 || x > getWidth()) return null;
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - mHeaderHeight) / rowHeight());
        // Reverses the layout index. With 3 leading blanks, row 1, column 2 gives 7 + 2 - 3 + 1 =
        // 7.
        int day = row * 7 + column - mDayOfWeekStart + 1;
        if (day < 1 || day > mNumDays) return null;
        return new CalendarDay(mYear, mMonth, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarDay day = getDayFromLocation(event.getX(), event.getY());
            if (day != null) {
                mSelectedDay = day.day;
                invalidate();
                if (mOnDayClickListener != null) mOnDayClickListener.onDayClick(this, day);
            }
        }
        // Returning true for every action keeps later events, including the up, coming to this
        // view.
        return true;
    }
}
