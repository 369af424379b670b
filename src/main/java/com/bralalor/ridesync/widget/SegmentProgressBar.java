/*
 * Holds max and progress, both clamped to zero or more by setters that also trigger a redraw.
 * onDraw splits the width into 10 rounded segments with 2 dp gaps and paints the first lit ones in
 * the progress colour and the rest in grey. Progress above max counts as max.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of equal segments (e.g. a fuel gauge): progress out of max fills that share of the
 * segments in the progress colour, the rest stay grey.
 */
public class SegmentProgressBar extends View {

    /**
     * The segment count is fixed; neither setter changes it.
     */
    private static final int SEGMENTS = 10;
    private int max = 100;
    private int progress = 0;
    private int progressColor = Color.parseColor("#FF357B8C");
    private final int backgroundColor = Color.parseColor("#FFE5E5E5");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentProgressBar(Context context) {
        this(context, null);
    }

    public SegmentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A negative max becomes 0, and with max 0 no segment is lit.
        this.max = Math.max(0, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        invalidate();
    }

    public void setDefaultProgressBarColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 2 * getResources().getDisplayMetrics().density;
        // A 300 px wide bar at density 2 has 4 px gaps; nine gaps take 36 px, leaving 26.4 px per
        // segment.
        float segmentWidth = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        // Rounded to whole segments; any progress above zero lights at least one.
        int lit = max <= 0 ? 0 : Math.round(Math.min(progress, max) * SEGMENTS / (float) max);
        // max 100 with progress 4 gives 0.4, which rounds to 0 and is raised here to 1; progress
        // 45 gives 4.5, which rounds to 5.
        if (lit == 0 && progress > 0 && max > 0) lit = 1;
        // Half the height as corner radius makes each segment's ends fully round when it is wider
        // than tall.
        float r = getHeight() / 2f;
        for (int i = 0; i < SEGMENTS; i++) {
            float left = i * (segmentWidth + gap);
            rect.set(left, 0, left + segmentWidth, getHeight());
            paint.setColor(i < lit ? progressColor : backgroundColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
