/*
 * Scrolls adapter items through a window of rows, with offset as the single scroll position in
 * pixels: item i is drawn at centerY + i*itemHeight - offset. A drag changes offset directly. A
 * release picks a target row and passes it to settleTo, which starts an OverScroller animation and
 * reports the selection at once. computeScroll then copies the scroller's position into offset on
 * each frame. Row height comes from the centre paint's font metrics times the spacing multiplier,
 * so the text size and spacing setters recompute offset from selectedItem to keep the same row
 * centred.
 */
package com.bralalor.ridesync.widget.wheelView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.bralalor.ridesync.widget.wheel.WheelAdapter;

/**
 * Vertical wheel picker: the item on the centre line is the selected one. Drag or fling to
 * scroll; it always settles on an item. Cyclic wheels wrap around, others stop at both ends.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    /**
     * The measured height is this many rows; for example, 5 rows of 90 px ask for 450 px.
     */
    private int itemsVisible = 5;
    private float lineSpacingMultiplier = 1.8f;
    private int textColorOut = Color.parseColor("#FFA8A8A8");
    private int textColorCenter = Color.parseColor("#FF2A2A2A");
    private int dividerColor = Color.parseColor("#FFD5D5D5");
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll offset in pixels from item 0 at the centre line. */
    private float offset = 0f;
    /**
     * The value getCurrentItem returns. settleTo sets it before its animation ends, and in a
     * cyclic wheel it is the target row taken modulo the count.
     */
    private int selectedItem = 0;
    /**
     * Y of the previous touch event, so each move adds only the distance since then.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    /**
     * Animates offset toward a row; its y coordinate stands for offset and x stays zero.
     */
    private final OverScroller scroller;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        // Setting the default 18 sp text size also gives itemHeight its first value.
        setTextSize(18);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Going back to row 0 re-clamps against the new adapter's count and realigns offset.
        setCurrentItem(0);
        requestLayout();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final boolean isCyclic() {
        return cyclic;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        // Stops any running settle, so computeScroll cannot overwrite the offset set here.
        scroller.forceFinished(true);
        int count = getItemsCount();
        // Clamps to 0..count-1; for example, 12 with 10 items selects 9, and an empty adapter
        // selects 0. Unlike a touch, this does not call the selection listener.
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        offset = selectedItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public void setItemsVisibleCount(int visibleCount) {
        // Always odd, so one row sits on the centre line.
        itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // A non-positive multiplier is ignored, but offset is still recomputed.
        if (multiplier > 0f) lineSpacingMultiplier = multiplier;
        offset = selectedItem * itemHeight();
        requestLayout();
    }

    /** Size in sp. */
    public final void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        // itemHeight reads the centre paint, so offset is recomputed after the size change to keep
        // the selected row on the centre line.
        offset = selectedItem * itemHeight();
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    protected String getContentText(Object item) {
        return item == null ? "" : item.toString();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // For example, ascent -40 and descent 10 give 50 px of text, which becomes a 90 px row at
        // 1.8.
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for exactly itemsVisible rows; width asks only for the minimum width unless
        // the parent gives a size.
        int wanted = (int) (itemHeight() * itemsVisible);
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paintDivider.setColor(dividerColor);
        // The two dividers frame the centre row, one row height apart, and are drawn even when
        // there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        if (count == 0 || itemHeight <= 0) return;
        paintOuter.setColor(textColorOut);
        paintCenter.setColor(textColorCenter);
        // Finds the row numbers that can reach the view, one extra at each end for rows that are
        // partly visible; for example, offset 180, centerY 225 and row height 90 give rows -2 to
        // 6.
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + centerY) / itemHeight) + 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                // The double modulo also maps negative rows; for example, -1 with 10 items becomes
                // 9, so a cyclic wheel repeats without end.
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                // A non-cyclic wheel leaves rows before item 0 and after the last item blank.
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the row within half a row of the centre line uses the centre paint, so a row
            // changes colour as it crosses a divider.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? paintCenter : paintOuter;
            String text = getContentText(adapter.getItem(index));
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // Both paints share one text size, so the centre paint's metrics centre every row's
            // text on its y.
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the wheel does not claim the gesture, and default handling runs.
        if (getItemsCount() == 0) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (smaller y) increases offset, which brings later items
                // toward the centre.
                offset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second and is positive when the finger moves down; a
                // cancel settles the same way as a release.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // The tracker is released after each gesture, so the next gesture obtains a fresh
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                // Where a fling would end, rounded to the nearest item.
                float target = offset - velocity * 0.3f;
                // For example, offset 200, velocity -1000 and a 90 px row give a target of 500,
                // and 500/90 rounds to row 6.
                settleTo(Math.round(target / itemHeight()));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clampOffset() {
        // Cyclic wheels have no ends: offset may grow or go negative, and computeScroll folds it
        // back later.
        if (cyclic) return;
        // For example, 10 items of 90 px allow an offset from 0 to 810.
        float max = (getItemsCount() - 1) * itemHeight();
        offset = Math.max(0f, Math.min(offset, max));
    }

    private void settleTo(int position) {
        int count = getItemsCount();
        // A cyclic position is left unbounded, so the animation runs on past the wrap point
        // instead of back across the list.
        if (!cyclic) position = Math.max(0, Math.min(position, count - 1));
        // Offsets are truncated to int because OverScroller works in whole pixels.
        int from = (int) offset;
        int to = (int) (position * itemHeight());
        // Animates over 250 ms; computeScroll applies each position.
        scroller.startScroll(0, from, 0, to - from, 250);
        postInvalidateOnAnimation();
        // The reported index wraps the row into 0..count-1, so row -3 with 10 items reports 7. The
        // listener hears at the start of the animation, not when it ends.
        int index = ((position % count) + count) % count;
        selectedItem = index;
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame replaces offset with the animated position and asks for the next frame
            // until the scroller finishes.
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (cyclic && getItemsCount() > 0 && itemHeight() > 0) {
            // Keeps the offset within one turn while no settle animation is running.
            float turn = getItemsCount() * itemHeight();
            // For example, 10 rows of 90 px make a 900 px turn, so offset -90 becomes 810 and
            // shows the same row, item 9.
            offset = ((offset % turn) + turn) % turn;
        }
    }
}
