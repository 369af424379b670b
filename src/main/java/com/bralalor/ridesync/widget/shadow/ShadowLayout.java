/*
 * Gives a FrameLayout a default white card with 8 dp rounded corners, only when no background was
 * set, and always a 4 dp elevation that the platform renders as a shadow.
 */
package com.bralalor.ridesync.widget.shadow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout on a white rounded card with an elevation shadow, as the map's floating buttons use.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns the dp sizes below into pixels; for example, at density 2.0 the corners get a 16
        // px radius and the elevation 8 px.
        float density = getResources().getDisplayMetrics().density;
        // A background from the layout or style is already applied by the FrameLayout constructor
        // and is kept; the card is only a fallback.
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * density);
            setBackground(card);
        }
        // Elevation is set whether or not the card was used, so a custom background still gets the
        // shadow.
        setElevation(4 * density);
    }
}
