/*
 * onMeasure swaps the parent's height constraint for AT_MOST maxHeight whenever a limit is set, so
 * the view follows its content's height up to that cap and scrolls beyond it.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to maxHeight pixels (0 = no limit) and scrolls past
 * it.
 */
public class CustomScrollView extends ScrollView {

    private int maxHeight;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Remeasures now so a changed cap takes effect without waiting for another layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Overrides whatever the parent offered, even an exact height; a cap of 500 gives at
            // most 500 px.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
