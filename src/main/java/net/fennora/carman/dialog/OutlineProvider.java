/*
 * Clips a view to a rounded rectangle through an outline provider, capping the corner radius at
 * half the view's shorter side so that opposite corners never overlap.
 */
package net.fennora.carman.dialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import net.fennora.carman.utils.L;

public class OutlineProvider {
    private static final String TAG = "OutlineProvider";

    /**
     * 要求容器大小必须大于 radius，否则取自身半径
     *
     * @param view View
     * @param radius 圆角半径
     */
    public static void clipRoundRect(View view, float radius) {
        // A zero or negative radius leaves the view's current outline provider and clipping
        // untouched.
        if (radius <= 0) {
            L.d(TAG, "clipRoundRect() return because radius: " + radius);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view == null) {
                    return;
                }
                float radiusTemp = radius;
                int width = view.getWidth();
                int height = view.getHeight();
                // Before layout the size is 0 and the outline is left empty; the provider is asked
                // again when the outline is rebuilt later.
                if (width <= 0 || height <= 0) {
                    return;
                }
                // Example: a 100 by 40 view with radius 30 gets radius 20, which gives fully
                // rounded ends.
                float maxRadius = Math.min(width, height) / 2f;
                radiusTemp = radiusTemp > maxRadius ? maxRadius : radiusTemp;
                if (outline != null) {
                    outline.setRoundRect(0, 0, width, height, radiusTemp);
                }
            }
        });
        view.setClipToOutline(true);
    }
}
