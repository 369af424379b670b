/*
 * A two-button confirmation dialog. Callers set the message, button labels, button colors and
 * click callbacks through chained setters, and each setter returns this. The values are only
 * stored until onCreate runs, which inflates the layout, binds the three views, copies the stored
 * values onto them and then wires the clicks. Setters called after the dialog has been created do
 * not change what is on screen. Either button runs its callback, if one is set, and then dismisses
 * the dialog.
 */
package com.bralalor.ridesync.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralalor.ridesync.R;

public class TipDialog extends Dialog {
    private TextView no;
    private TextView yes;
    private TextView messageTv;

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String messageStr;
    private String yesStr, noStr;
    /**
     * Both buttons start with the same dark text color. setNoTextColor and setYesTextColor replace
     * it, but only if they are called before onCreate.
     */
    private int noTextColor = Color.parseColor("#151E21");
    private int yesTextColor = Color.parseColor("#151E21");

    public TipDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        // Taps outside the window do not close the dialog, so a button press is the intended way
        // out.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData and initEvent dereference the views it looks
        // up.
        initView();
        initData();
        initEvent();

        // When the dialog is shown, the dim amount is set to 0.5 so the content behind is half
        // shaded.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.dimAmount = 0.5f; // 部分透明化，可在此处设置透明动画
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss the dim amount drops to 0.0. The dim flag is kept and only its
                // strength changes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.dimAmount = 0.0f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional. The dialog dismisses after the click whether or not
                // one is set.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
                dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                dismiss();
            }
        });
    }

    private void initData() {
        // A null string leaves the text defined in the layout, so unset labels keep their layout
        // defaults.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        no.setTextColor(noTextColor);
        yes.setTextColor(yesTextColor);
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        messageTv = findViewById(R.id.message);
    }

    /**
     * This changes the view directly rather than a stored value, so it needs onCreate to have run
     * (for example after show()), while no is still null before that.
     */
    public void setNoGone(){
        no.setVisibility(View.GONE);
    }
    public TipDialog setMessage(String message) {
        this.messageStr = message;
        return this;
    }

    public TipDialog setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
        return this;
    }

    public TipDialog setNoString(String noStr) {
        this.noStr = noStr;
        return this;
    }

    public TipDialog setNoTextColor(int noTextColor) {
        this.noTextColor = noTextColor;
        return this;
    }

    public TipDialog setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
        return this;
    }

    public TipDialog setYesString(String yesStr) {
        this.yesStr = yesStr;
        return this;
    }

    public TipDialog setYesTextColor(int yesTextColor) {
        this.yesTextColor = yesTextColor;
        return this;
    }

    /**
     * Callers implement these to react to a click. The dismiss itself is handled by the dialog.
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
