// Stand-in for AndroidPicker (cn.qqtheme.framework): not the real library; a bottom dialog with a
// top bar (cancel / submit) over one or more platform NumberPicker wheels. Subclasses make the
// wheels and say what a submit hands to the app.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    protected boolean cycleDisable = false;
    private int gravity = Gravity.BOTTOM;
    private int backgroundColor = Color.WHITE;
    private int topBackgroundColor = Color.WHITE;
    private int topLineColor = 0xFFDDDDDD;
    private int topHeightDp = 40;
    private int topPaddingDp = 15;
    private CharSequence cancelText = "Cancel";
    private CharSequence submitText = "OK";
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextSizeSp = 0;
    private int submitTextSizeSp = 0;
    private int textColorFocus = Color.BLACK;
    private int textSizePx = 0;
    protected final List<NumberPicker> wheels = new ArrayList<>();
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** true stops the wheel from wrapping round from the last item to the first. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopHeight(int dp) {
        topHeightDp = dp;
    }

    public void setTopPadding(int dp) {
        topPaddingDp = dp;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSizeSp = sp;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSizeSp = sp;
    }

    /** Colour of the selected item; the platform wheel draws all items in one colour. */
    public void setTextColor(int focusColor, int normalColor) {
        textColorFocus = focusColor;
    }

    /** Text size in sp; the platform wheel draws all items in one size, the selected one's. */
    public void setTextSize(int normalSp, int focusSp) {
        textSizePx = dp(Math.max(normalSp, focusSp));
    }

    /** Number of items shown above and below the selection; the platform wheel always shows one. */
    public void setOffset(int offset) {
    }

    /** Spacing between items; the platform wheel keeps its own. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    /** Colour of the selection lines; the platform wheel keeps its theme's. */
    public void setDividerColor(int color) {
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorFocus);
            if (textSizePx > 0) wheel.setTextSize(textSizePx);
        }
        wheels.add(wheel);
        return wheel;
    }

    /** Adds this picker's wheels to the row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Hands the wheels' values to the app's listener. */
    protected abstract void onSubmit();

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        wheels.clear();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(dp(topPaddingDp), 0, dp(topPaddingDp), 0);
        TextView cancel = button(cancelText, cancelTextColor, cancelTextSizeSp);
        TextView submit = button(submitText, submitTextColor, submitTextSizeSp);
        View space = new View(activity);
        top.addView(cancel);
        top.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeightDp)));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        makeWheels(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        dialog.show();
    }

    private TextView button(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sizeSp > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), 0, dp(8), 0);
        return view;
    }
}
