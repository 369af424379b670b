/*
 * Draws a pill-shaped two-segment toggle by hand. onMeasure makes both halves wide enough for the
 * wider label. onDraw paints the track, then a highlight over the selected half, then both labels
 * centred in their halves. A tap goes through the view's own click listener, which flips checked,
 * redraws and only then passes the new value to the registered listener. The label setters request
 * a new layout because the width depends on the text.
 */
package com.bralalor.ridesync.widget.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Two-sided toggle ("KM | MILE"): unchecked selects the left text, checked the right one. A tap
 * flips the state and reports the new one to the click listener; setChecked does not report.
 */
public class SwitchView extends View {

    public interface onClickCheckedListener {
        void onClick(boolean checked);
    }

    private boolean checked;
    private String textLeft = "";
    private String textRight = "";
    private onClickCheckedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        setClickable(true);
        // This internal handler is what flips the state; a later outside call to
        // setOnClickListener would replace it, and taps would no longer toggle.
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            if (listener != null) listener.onClick(checked);
        });
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTextLeft(String text) {
        // Null becomes an empty string, so measureText and drawText never receive null.
        textLeft = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextRight(String text) {
        textRight = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Each half is the wider label plus 24 dp of padding, so both halves are equal; for
        // example, labels of 40 px and 60 px at density 2 give a 108 px half and 216 px wanted
        // width.
        float half = Math.max(paint.measureText(textLeft), paint.measureText(textRight)) + 24 * density;
        // resolveSize lets an exact or at-most parent spec override the wanted width and the 28 dp
        // height.
        setMeasuredDimension(resolveSize((int) (half * 2), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(Color.parseColor("#FFEEEEEE"));
        canvas.drawRoundRect(rect, r, r, paint);
        // The highlight covers the right half when checked and the left half otherwise, with the
        // same end radius as the track.
        rect.set(checked ? w / 2f : 0, 0, checked ? w : w / 2f, h);
        paint.setColor(Color.parseColor("#FF357B8C"));
        canvas.drawRoundRect(rect, r, r, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifting by the midpoint of ascent and descent centres the text vertically on h/2.
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f;
        paint.setColor(checked ? Color.parseColor("#FF666666") : Color.WHITE);
        // Each label is centred at the middle of its half (w/4 or 3w/4); the selected side's label
        // is white on the highlight.
        canvas.drawText(textLeft, w / 4f - paint.measureText(textLeft) / 2f, baseline, paint);
        paint.setColor(checked ? Color.WHITE : Color.parseColor("#FF666666"));
        canvas.drawText(textRight, w * 3 / 4f - paint.measureText(textRight) / 2f, baseline, paint);
    }
}
