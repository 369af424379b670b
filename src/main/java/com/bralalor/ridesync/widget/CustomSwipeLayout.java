/*
 * Builds its content in code: a white, rounded, elevated pill holding a help icon and the
 * help_and_feedback label in a row. The collapsed flag makes collapse() and expand() idempotent,
 * so a repeated call in the same state starts no new animation. Both animate translationX over 250
 * ms, and expand returns it to zero. Callers reach the two children through the getters to change
 * icon, text or listeners.
 */
package com.bralalor.ridesync.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating "help and feedback" tab at the screen edge: an icon and a label. collapse() slides it
 * mostly out of sight (e.g. while the page scrolls), expand() brings it back.
 */
public class CustomSwipeLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private boolean collapsed;

    public CustomSwipeLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes below are dp times density: at density 3 the padding is 24 px at the sides and 12
        // px top and bottom.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(20 * density);
        setBackground(bg);
        setElevation(3 * density);
        imageView = new ImageView(context);
        imageView.setImageResource(android.R.drawable.ic_menu_help);
        addView(imageView, new LayoutParams((int) (24 * density), (int) (24 * density)));
        textView = new TextView(context);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#FF101010"));
        textView.setPadding(pad / 2, 0, 0, 0);
        textView.setText(com.bralalor.ridesync.R.string.help_and_feedback);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void collapse() {
        if (collapsed) return;
        // At density 1 with a 120 px wide tab, the icon's right edge sits at 32 and its width is
        // 24, so the shift is 120 - 32 + 12 = 100, leaving the 8 px padding and half the icon
        // visible. Before layout all sizes are 0, so the shift is 0 while the flag is still set.
        collapsed = true;
        // Leaves the icon in view at the right edge.
        animate().translationX(getWidth() - imageView.getRight() + imageView.getWidth() / 2f).setDuration(250).start();
    }

    public void expand() {
        if (!collapsed) return;
        collapsed = false;
        animate().translationX(0f).setDuration(250).start();
    }
}
