/*
 * Shows a split-screen root view on a given display as a dialog window that takes no input focus
 * and cannot be cancelled. The constructor sets the window flags and type, then swaps the dialog's
 * context by reflection. onCreate then builds views with the new context, so they use the target
 * display's metrics. Configuration changes pushed in from outside are merged with the current
 * resources' size and density values before they reach the root view. dismiss and release undo the
 * context swap and destroy the root view.
 */
package com.bralalor.motoplay.mirror;

import android.app.Dialog;
import android.app.Presentation;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import net.fennora.carman.utils.L;

public class SplitScreenPresentation extends Presentation {
    private static final String TAG = "SplitScreenPresentation";

    /**
     * Created in onCreate and null until then, so onActivityConfigurationChanged and release both
     * check it.
     */
    private SplitScreenRootView vRoot;
    /**
     * Kept exactly as passed in and not read from the display; getDisplayId returns it.
     */
    private int displayId;

    /**
     * Outer context kept so resetReflectContext can restore its resources; set to null after that,
     * so a second release skips the step.
     */
    private Context mOutContext;

    public SplitScreenPresentation(Context outerContext, Display display, int displayId, int theme) {
        this(outerContext, display, displayId, theme, 0);
    }

    private SplitScreenPresentation(
            Context outerContext,
            Display display,
            int displayId,
            int theme,
            int windowFlags) {
        super(outerContext, display, theme);
        this.displayId = displayId;
        L.d(TAG, "constructor new instance --> @" + Integer.toHexString(this.hashCode()));
        // With cancel disabled and onBackPressed empty, the window closes only through dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            window.addFlags(WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // With FLAG_ALT_FOCUSABLE_IM cleared, this non-focusable window does not interact with
            // an input method.
            window.setType(WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // Must run before onCreate, which creates its views from getContext().
        reflectContext(outerContext, display, theme);

        // After a successful swap, getContext() is the PresentationContext; the default display is
        // only logged.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            L.d(TAG, "display: " + defaultDisplay);
        }

        setOnShowListener(dialogInterface -> onShow());
    }

    // Replaces Dialog.mContext with a context whose resources use the outer context's assets and the target display's metrics
    private void reflectContext(Context outerContext, Display display, int theme) {
        mOutContext = outerContext;
        try {
            // Logging before and after shows whether the swap took effect; on any failure the
            // error is logged and the original context stays in place.
            L.d(TAG, "reflectContext before getContext() :" + getContext());
            PresentationContext presentationContext = new PresentationContext(getContext(), outerContext.getResources(), display, theme);
            Class<?> mDialog = Dialog.class;
            Field mContext = mDialog.getDeclaredField("mContext");
            mContext.setAccessible(true);
            mContext.set(this, presentationContext);
            L.d(TAG, "reflectContext after getContext() :" + getContext());

        } catch (Throwable e) {
            L.e(TAG, e);
        }
    }

    /**
     * Overwrites font scale, density and screen dp sizes in the caller's object with the current
     * values, so only the other fields, such as uiMode, come from the caller. The changed object
     * is then passed on to the root view.
     */
    private void updateConfiguration(Configuration configuration) {
        Resources resources = getResources();
        Configuration defConfig = resources.getConfiguration();
        configuration.fontScale = defConfig.fontScale;
        configuration.densityDpi = defConfig.densityDpi;
        configuration.screenWidthDp = defConfig.screenWidthDp;
        configuration.screenHeightDp = defConfig.screenHeightDp;
        configuration.smallestScreenWidthDp = defConfig.smallestScreenWidthDp;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Reapplies the outer resources' own configuration and metrics, then clears the dialog's
     * context field. Only the two reflection exceptions are caught here.
     */
    private void resetReflectContext() {
        if (mOutContext != null) {
            Resources resources = mOutContext.getResources();
            resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
            mOutContext = null;
        }
        Class<?> mDialog = Dialog.class;
        try {
            Field mContext = mDialog.getDeclaredField("mContext");
            mContext.setAccessible(true);
            mContext.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-size FrameLayout wraps the root view, and both use the swapped context.
        FrameLayout frameLayout = new FrameLayout(getContext());
        setContentView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vRoot = new SplitScreenRootView(getContext());
        frameLayout.addView(vRoot);
    }

    /**
     * Synchronized for callers outside the UI flow; before onCreate it updates only the resources.
     */
    public synchronized void onActivityConfigurationChanged(Configuration configuration) {
        updateConfiguration(configuration);
        if (vRoot != null) {
            vRoot.onConfigurationChanged(configuration);
        }
    }

    public void onShow() {
        L.d(TAG, "onShow() ->>>>>");
    }

    @Override
    public void onBackPressed() {
    }

    public void onHomePressed() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss; release is also public and can be called without dismissing.
        release();
    }

    public void release() {
        resetReflectContext();
        if (vRoot != null) {
            vRoot.onDestroy();
        }
    }

    public int getDisplayId() {
        return displayId;
    }

    public View getRoot() {
        return vRoot;
    }

    /**
     * Theme wrapper whose only change is the Resources it returns.
     */
    private static class PresentationContext extends ContextThemeWrapper {
        private final Resources mResources;

        public PresentationContext(Context base, Resources resources, Display display, int theme) {
            super(base, theme);
            // Metrics come from the target display, so dp-to-pixel conversions match that screen
            // rather than the outer context's.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            // Starts from a new Configuration, so no values are copied from the outer resources;
            // fields get values only through later updateConfiguration calls.
            Configuration configuration = new Configuration();
            mResources = new Resources(resources.getAssets(), displayMetrics, configuration);
        }

        public void onConfigurationChanged(Configuration configuration) {

        }

        @Override
        public Resources getResources() {
            return mResources;
        }
    }
}
