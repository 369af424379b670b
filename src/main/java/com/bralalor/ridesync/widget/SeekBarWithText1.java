/*
 * The constructor prepares a 12 sp paint and raises the top padding to 1.6 times the text size,
 * making room above the track. onDraw draws the normal seek bar first and then the step value from
 * getRealProgress. The value is centred on the progress position, with its baseline one text
 * height below the top.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar whose steps are values 10, 20, 30 ... (progress 0 is 10); the value is drawn above the
 * thumb.
 */
public class SeekBarWithText1 extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekBarWithText1(Context context) {
        this(context, null);
    }

    public SeekBarWithText1(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public SeekBarWithText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#FF101010"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        int top = (int) (textPaint.getTextSize() * 1.6f);
        // A top padding that is already larger is kept.
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), top), getPaddingRight(), getPaddingBottom());
    }

    /** The value of the current step: (progress + 1) * 10. */
    public int getRealProgress() {
        return (getProgress() + 1) * 10;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = String.valueOf(getRealProgress());
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // x moves linearly across the content area: width 300, padding 20 on each side, max 10 and
        // progress 5 give 20 + 260 × 5 / 10 = 150. With max 0 the label stays at the left padding
        // and no division happens.
        float x = getPaddingLeft() + (getMax() == 0 ? 0 : available * getProgress() / (float) getMax());
        canvas.drawText(text, x - textPaint.measureText(text) / 2f, textPaint.getTextSize(), textPaint);
    }
}
