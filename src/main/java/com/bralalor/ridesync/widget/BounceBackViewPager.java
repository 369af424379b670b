/*
 * Tracks horizontal finger movement between events. On the first page dragged right, or on the
 * last page dragged left where the pager cannot scroll further, the move shifts the whole view by
 * a damped offset instead of paging. lastX and pull carry over from one event to the next within a
 * gesture. Releasing or cancelling animates the offset back to zero, and every other event goes on
 * to ViewPager.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that lets the first and last page be pulled past the edge a little and springs back
 * when released.
 */
public class BounceBackViewPager extends ViewPager {

    /**
     * Fraction of finger movement applied to the view: a 20 px drag adds 7 px of pull.
     */
    private static final float RESISTANCE = 0.35f;
    private float lastX;
    /**
     * Current overscroll offset in px: positive at the first page, negative at the last, zero when
     * not overscrolling.
     */
    private float pull;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                boolean atStart = getCurrentItem() == 0 && (dx > 0 || pull > 0);
                boolean atEnd = count > 0 && getCurrentItem() == count - 1 && (dx < 0 || pull < 0);
                // Once pull is non-zero, the scroll check is skipped so the finger can push back
                // toward the edge without ViewPager taking over; an empty adapter never
                // overscrolls.
                if (count > 0 && (atStart || atEnd) && (pull != 0f || !canScrollHorizontally(dx > 0 ? -1 : 1))) {
                    float next = pull + dx * RESISTANCE;
                    // A step that would carry pull across zero stops at zero: pull 5 with dx -20
                    // gives next -2, which becomes 0.
                    pull = pull != 0f && Math.signum(next) != Math.signum(pull) ? 0f : next;
                    setTranslationX(pull);
                    // Consuming the move keeps ViewPager from also paging with it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0f) {
                    pull = 0f;
                    // pull is reset before the 250 ms ease-back, so the next gesture starts from
                    // zero.
                    animate().translationX(0f).setDuration(250).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
