/*
 * The flag set through setmIsIntercept decides where touches go. While it is true,
 * onInterceptTouchEvent claims every gesture so children receive nothing, and onTouchEvent
 * consumes every event, calling the listener on each finger lift. While it is false, both methods
 * defer to ConstraintLayout and the listener is not called.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * While intercepting, touches never reach the children: a tap calls the intercept listener
 * instead (used to refuse a setting, e.g. while a service has expired).
 */
public class InterceptEventConstraintLayout extends ConstraintLayout {

    public interface OnInterceptEvent {
        void onIntercept();
    }

    private boolean mIsIntercept;
    private OnInterceptEvent onInterceptEvent;

    public InterceptEventConstraintLayout(Context context) {
        super(context);
    }

    public InterceptEventConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmIsIntercept(boolean intercept) {
        mIsIntercept = intercept;
    }

    public void setOnInterceptEvent(OnInterceptEvent listener) {
        onInterceptEvent = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the down event routes the rest of the gesture to this view's onTouchEvent.
        return mIsIntercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIntercept) {
            // Only ACTION_UP triggers it, so a drag that ends here counts the same as a tap.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && onInterceptEvent != null) {
                onInterceptEvent.onIntercept();
            }
            // Returning true for the down event too keeps the rest of the gesture, including its
            // UP, coming here.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
