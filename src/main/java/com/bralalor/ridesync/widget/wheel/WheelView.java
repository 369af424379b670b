package com.bralalor.ridesync.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel under its second package name, as the dialog layouts name it.
 */
public class WheelView extends com.bralalor.ridesync.widget.wheelView.view.WheelView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
