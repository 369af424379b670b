/*
 * onMeasure caps the height the parent offers. An unbounded offer, or one larger than maxHeight,
 * becomes AT_MOST maxHeight, and a smaller offer passes unchanged. The default cap is taken once
 * at construction from the display height. setMaxHeight changes it and relayouts, and 0 or less
 * turns the cap off.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout never taller than maxHeight pixels (by default 70% of the screen height).
 */
public class MaxHeightLinearLayout extends LinearLayout {

    private int maxHeight;

    public MaxHeightLinearLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2000 px tall display gives a 1400 px cap.
        maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        // An exact height above the cap also becomes AT_MOST: an offer of 1800 with a 1400 cap
        // gives at most 1400, while an offer of 900 stays 900.
        if (maxHeight > 0 && (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight)) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
