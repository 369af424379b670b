/*
 * Displays the slogan layout in a CommDialog-style dialog. show dismisses any current display,
 * applies the cancelable flag to back-press and outside touches, and shows the dialog again.
 */
package com.calnevio.lib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calnevio.lib.R;

public class CustomSloganDialog extends Dialog {

    public CustomSloganDialog(Context context) {
        super(context, R.style.CommDialog);
        init();
    }

    public void close() {
        // An IllegalArgumentException from dismiss is swallowed, so close can run at any time.
        try {
            dismiss();
        } catch (IllegalArgumentException e) {
        }
    }

    private void init() {
        setContentView(R.layout.layout_dialog_slogan);
    }

    public void show(boolean cancelable, String text) {
        close();
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        show();
    }

}
