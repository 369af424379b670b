/*
 * The builder only collects a context and a content view. create() hands them to the private
 * constructor, which wraps the view in a focusable PopupWindow sized to its content. The resulting
 * object is shown with showAsDropDown, queried with isShowing and closed with dissmiss, each
 * passing straight to the wrapped window.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding one content view, built with PopupWindowBuilder; touching outside closes it.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(Context context, View contentView) {
        // The final true makes the window focusable, so it receives key events such as Back while
        // open.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older Android versions a background drawable, even a transparent one, is needed for
        // outside touches to dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        // Returns this so creating and showing can be chained.
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        /**
         * Null until setView; create() passes on whatever is held, null included.
         */
        private View contentView;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(context, contentView);
        }
    }
}
