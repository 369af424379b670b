package net.fennora.carman.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The shape of the car screen: round screens get the simple layout. The screen type is the one the
 * head unit reported in its client info.
 */
public final class OrientationManager {
    public static final int SCREEN_TYPE_RECT = 0;
    public static final int SCREEN_TYPE_CIRCLE = 1;

    private static final OrientationManager INSTANCE = new OrientationManager();
    private static volatile int sScreenType = SCREEN_TYPE_RECT;

    private OrientationManager() {
    }

    public static OrientationManager get() {
        return INSTANCE;
    }

    public static void setScreenType(int screenType) {
        sScreenType = screenType;
    }

    public static boolean isSimpleLayout() {
        return sScreenType == SCREEN_TYPE_CIRCLE;
    }

    public boolean isLand(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation != Configuration.ORIENTATION_UNDEFINED) {
            return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels;
    }
}
