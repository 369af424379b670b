/*
 * A one-button notice dialog built the same way as the two-button version. Chained setters store
 * the message, button text, two text colors and the click callback. onCreate inflates the
 * single-button layout and binds the views, then copies those values onto them and wires the
 * click. Values set after onCreate are not shown, because initData reads them only once. Clicking
 * the button runs the optional callback and then dismisses. The background is dimmed to 0.5 while
 * the dialog is shown and set back to 0.0 when it is dismissed.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bralalor.ridesync.R;

/**
 * 单个按钮的tip
 */
public class TipDialogSingleButton extends Dialog {
    private TextView yes;
    private TextView messageTv;

    private onYesOnclickListener yesOnclickListener;
    private String messageStr;
    private String yesStr;

    /**
     * Both the button text and the message text default to white. Each can be overridden before
     * the dialog is created.
     */
    private int btTextColor = Color.WHITE;
    private int contentTextColor = Color.WHITE;

    public TipDialogSingleButton(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_button_dialog_tip);
        // Outside taps are ignored, so the single button is the on-screen way to close the dialog.
        setCanceledOnTouchOutside(false);
        // initView comes first because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Half dimming behind the dialog while it is visible.
                lp.dimAmount = 0.5f; // 部分透明化，可在此处设置透明动画
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The dim is set back to zero on dismiss, while the flag stays set.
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
                // A null listener is allowed. The dialog still closes.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
                dismiss();
            }
        });
    }

    private void initData() {
        // Null strings keep whatever text the layout defines.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        yes.setTextColor(btTextColor);
        // The message color is applied here, so setMessageTextColor only takes effect before
        // onCreate.
        messageTv.setTextColor(contentTextColor);
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        messageTv = findViewById(R.id.message);
    }

    /**
     * purpose:设置按钮字体颜色
     *
     * @param btTextColor 颜色
     */
    public TipDialogSingleButton setBtTextColor(@ColorInt int btTextColor) {
        this.btTextColor = btTextColor;
        return this;
    }

    /**
     * purpose:设置文本内容
     *
     * @param message 信息
     */
    public TipDialogSingleButton setMessage(@Nullable String message) {
        this.messageStr = message;
        return this;
    }

    /**
     * purpose:设置文本内容字体颜色
     *
     * @param contentTextColor 字体颜色
     */
    public TipDialogSingleButton setMessageTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    /**
     * purpose:设置确定点击事件
     *
     * @param yesOnclickListener 确定事件监听
     */
    public TipDialogSingleButton setYesOnclickListener(@Nullable onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
        return this;
    }

    /**
     * purpose:按钮显示内容设置
     *
     * @param yesStr 确定按钮显示内容
     */
    public TipDialogSingleButton setYesString(@Nullable String yesStr) {
        this.yesStr = yesStr;
        return this;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
