/*
 * Draws a vertical column of index strings in equal-height cells and turns the finger's vertical
 * position into one of them. It starts with A to Z, and addIndex inserts more at a given position.
 * A down or move highlights and reports the entry under the finger only when it differs from the
 * last one. Lifting or cancelling clears the highlight and calls onReset.
 */
package com.sahooz.library.countrypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A column of index letters (A to Z, plus any added); touching one reports it, lifting the
 * finger reports a reset.
 */
public class SideBar extends View {
    /**
     * Public and mutable. Drawing and touch handling read it directly, so changes made without
     * addIndex show only at the next redraw.
     */
    public final ArrayList<String> indexes = new ArrayList<>();
    private OnLetterChangeListener onLetterChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted cell, or -1 when none.
     */
    private int touched = -1;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) indexes.add(String.valueOf(c));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void addIndex(String index, int position) {
        indexes.add(position, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        onLetterChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) return;
        float cell = (float) getHeight() / indexes.size();
        float offset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == touched ? Color.parseColor("#2F6BFF") : Color.GRAY);
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * (i + 0.5f) - offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales y by the entry count. For example, y = 150 in a 520-pixel view with 26
                // entries gives (int) (150 / 520 * 26) = 7, the eighth entry; the clamp covers
                // drags above or below the view.
                int index = (int) (event.getY() / getHeight() * indexes.size());
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                // Moves within the same cell report nothing, so the listener hears each entry once
                // as the finger enters it.
                if (index != touched) {
                    touched = index;
                    invalidate();
                    if (onLetterChangeListener != null) onLetterChangeListener.onLetterChange(indexes.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                invalidate();
                if (onLetterChangeListener != null) onLetterChangeListener.onReset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
