package com.bralalor.ridesync.widget;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that opens fully expanded, so a tall content view is not cut at the peek height.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setSkipCollapsed(true);
    }
}
