/*
 * Shows a loading dialog in the CommDialog style with an optional message line. Each show call
 * first dismisses any current display, then applies the cancelable flag to both back-press and
 * outside-touch cancelling, and shows the dialog again.
 */
package com.calnevio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnevio.lib.R;

public class CustomProgressDialog extends Dialog {
    private TextView mMessageTv;

    public CustomProgressDialog(Context context) {
        super(context, R.style.CommDialog);
        init();
    }

    public void close() {
        // dismiss can throw IllegalArgumentException; swallowing it lets close be called whether
        // or not the dialog is showing.
        try {
            dismiss();
        } catch (IllegalArgumentException e) {
        }
    }

    private void init() {
        setContentView(R.layout.base_dialog_loading);
        mMessageTv = findViewById(R.id.tv_desc);
    }

    public void show(boolean cancelable) {
        show(cancelable, "");
    }

    public void show(boolean cancelable, String message) {
        close();
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // A null or empty message hides the text view, so show(cancelable) renders the layout
        // without its message.
        if (TextUtils.isEmpty(message)) {
            mMessageTv.setVisibility(View.GONE);
        } else {
            mMessageTv.setText(message);
            mMessageTv.setVisibility(View.VISIBLE);
        }
        show();
    }

}
