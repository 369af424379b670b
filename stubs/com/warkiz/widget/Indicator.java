// Stand-in for IndicatorSeekBar (com.warkiz.widget): not the real library; the bubble shown above
// the seek bar while it is dragged, holding the app's content view.
package com.warkiz.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class Indicator {
    private final IndicatorSeekBar seekBar;
    private View contentView;
    private PopupWindow popup;

    Indicator(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setContentView(View view) {
        this.contentView = view;
        if (popup != null) popup.dismiss();
        popup = null;
    }

    void show() {
        if (contentView == null || seekBar.getWindowToken() == null) return;
        if (popup == null) {
            popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = seekBar.getThumbCenterX() - contentView.getMeasuredWidth() / 2;
        int y = -seekBar.getHeight() - contentView.getMeasuredHeight();
        if (popup.isShowing()) popup.update(seekBar, x, y, -1, -1);
        else popup.showAsDropDown(seekBar, x, y);
    }

    void hide() {
        if (popup != null) popup.dismiss();
    }
}
