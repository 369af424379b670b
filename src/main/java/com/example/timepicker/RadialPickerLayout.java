/*
 * Draws a clock face for either the hour or the minute, whichever mCurrentItemShowing selects, and
 * turns touches into values. initialize and updateTime set the held hour and minute, folded into
 * range. onDraw lays twelve labels per ring at 30-degree steps from the top. valueAt maps a touch
 * angle, and for 24-hour hours its distance from the centre, back to a value. onTouchEvent stores
 * that value on every down, move and up, but reports it only on up.
 */
package com.example.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A clock dial for the hour (0 to 23: 0-11 on the outer ring, 12-23 on the inner one, or 1-12
 * in 12-hour mode) and the minute (0 to 59, labelled every 5). Dragging or tapping picks the value
 * under the finger; lifting reports it, with autoAdvance set for the hour.
 */
public class RadialPickerLayout extends View {
    public static final int HOUR_INDEX = 0;
    public static final int MINUTE_INDEX = 1;
    public static final int AMPM_INDEX = 2;

    public interface OnValueSelectedListener {
        void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance);
    }

    private OnValueSelectedListener mListener;
    private int mHour;
    private int mMinute;
    private boolean mIs24HourMode = true;
    private int mCurrentItemShowing = HOUR_INDEX;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadialPickerLayout(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mSelectorPaint.setColor(Color.parseColor("#2F6BFF"));
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        mListener = listener;
    }

    public void initialize(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        mIs24HourMode = is24HourMode;
        updateTime(hourOfDay, minute, false);
    }

    public void updateTime(int hourOfDay, int minute, boolean invalidate) {
        // The double modulo folds any input into range, including negatives: -1 becomes ((-1 % 24)
        // + 24) % 24 = 23, and 25 becomes 1.
        mHour = ((hourOfDay % 24) + 24) % 24;
        mMinute = ((minute % 60) + 60) % 60;
        if (invalidate) invalidate();
    }

    public int getCurrentItemShowing() {
        return mCurrentItemShowing;
    }

    public void setCurrentItemShowing(int index, boolean animate) {
        // Any other index, AMPM_INDEX included, is ignored and the showing item stays as it was.
        if (index != HOUR_INDEX && index != MINUTE_INDEX) return;
        mCurrentItemShowing = index;
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
        invalidate();
    }

    public int getHours() {
        return mHour;
    }

    public int getMinutes() {
        return mMinute;
    }

    private float radius() {
        // Ninety percent of half the shorter side, so labels and selector circles stay inside the
        // view.
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        // Half of descent plus ascent (ascent is negative), so drawing at y - textOffset centres
        // each label vertically on its point.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        boolean hours = mCurrentItemShowing == HOUR_INDEX;
        int selected = hours ? mHour : mMinute;
        int rings = hours && mIs24HourMode ? 2 : 1;
        for (int ring = 0; ring < rings; ring++) {
            float ringRadius = ring == 0 ? r * 0.82f : r * 0.55f;
            for (int i = 0; i < 12; i++) {
                int value;
                if (hours) {
                    value = mIs24HourMode ? (ring == 0 ? i : i + 12) : (i == 0 ? 12 : i);
                } else {
                    value = i * 5;
                }
                // Position i sits i*30 degrees clockwise from 12 o'clock. Subtracting 90 moves
                // screen angle 0, which points right, to the top; for example, i = 3 gives 0
                // degrees, at the right.
                double angle = Math.toRadians(i * 30 - 90);
                float x = cx + (float) (ringRadius * Math.cos(angle));
                float y = cy + (float) (ringRadius * Math.sin(angle));
                // In 12-hour mode only the hour mod 12 is compared, so a held hour of 13 marks
                // label 1, and 0 marks label 12.
                boolean isSelected = hours ? (mIs24HourMode ? value == selected : value % 12 == selected % 12) : value == selected;
                if (isSelected) canvas.drawCircle(x, y, mPaint.getTextSize(), mSelectorPaint);
                mPaint.setColor(isSelected ? Color.WHITE : Color.BLACK);
                String text = hours ? String.valueOf(value) : String.format(Locale.US, "%02d", value);
                canvas.drawText(text, x, y - textOffset, mPaint);
            }
        }
        // A minute between the five-minute labels gets a small dot on the outer ring at 6 degrees
        // per minute. For example, 7 minutes sits 42 degrees past the top.
        if (!hours && mMinute % 5 != 0) {
            double angle = Math.toRadians(mMinute * 6 - 90);
            canvas.drawCircle(cx + (float) (r * 0.82f * Math.cos(angle)), cy + (float) (r * 0.82f * Math.sin(angle)), mPaint.getTextSize() / 3, mSelectorPaint);
        }
    }

    /** The value of the dial under (x, y). */
    private int valueAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // atan2 gives -180 to 180 with 0 to the right. Adding 90 puts 0 at the top, and adding 360
        // before the modulo keeps it non-negative; a touch straight left gives (180 + 90 + 360) %
        // 360 = 270.
        double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        if (mCurrentItemShowing == MINUTE_INDEX) {
            // Rounding to the nearest 6 degrees gives 60 just left of the top; the modulo folds
            // that to 0.
            return (int) Math.round(degrees / 6) % 60;
        }
        int position = (int) Math.round(degrees / 30) % 12;
        if (!mIs24HourMode) {
            // Touches keep the half of the day already held, so a tap on 3 with mHour 15 gives 15.
            // The 12 label, at position 0, gives 0 or 12.
            return (mHour >= 12 ? 12 : 0) + position;
        }
        // The 0.68 boundary falls between the outer labels at 0.82 of the radius and the inner
        // ones at 0.55.
        boolean inner = Math.hypot(dx, dy) < radius() * 0.68f;
        return inner ? position + 12 : position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int value = valueAt(event.getX(), event.getY());
                if (mCurrentItemShowing == HOUR_INDEX) mHour = value;
                else mMinute = value;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                    // autoAdvance is true only while the hour is showing.
                    mListener.onValueSelected(mCurrentItemShowing, value, mCurrentItemShowing == HOUR_INDEX);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
