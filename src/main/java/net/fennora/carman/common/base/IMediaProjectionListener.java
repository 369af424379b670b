package net.fennora.carman.common.base;

import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

/**
 * What the app does for a projection to the car: ask the user, create and fill the car display,
 * and take the car's input.
 */
public interface IMediaProjectionListener {
    void showAuthDialog(String huName, String huid);

    boolean isOnForeground();

    void switchForegroundIfOnBackground();

    void onCarBackPressed(int displayId);

    boolean isSplitScreenType();

    boolean isStandardType();

    boolean isVirtualMapType();

    void onProjectionTypeChanged(ProjectionType type, int displayId);

    void onProjectionConnectStatusChange(boolean connect);

    /** True when the app sends the mirror state to the car itself. */
    boolean isSendCurrentMirrorStateBySelf();

    void requestMediaProjection(OnRequestMediaProjectionCallback callback);

    /** The app may create the car display itself; null lets the SDK create it on the surface. */
    Display onCreateSystemDisplay(int displayId, int width, int height, int densityDpi, Surface surface);

    void onCarOrientationChanged(int displayId);

    void onAttachedDisplayToWindow(Display display, int displayId, int videoType);

    boolean isDisplayAttached(int displayId);

    /** The view shown on the car display, drawn into the frames sent to the car. */
    View getDisplayRootView(int displayId);

    void onDetachedDisplayFromWindow(int displayId);

    void onReleaseSystemDisplay(int displayId);

    void dispatchTouchEventFromCar(MotionEvent event, int displayId);
}
