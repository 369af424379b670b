/*
 * Hosts a single toast view in a full-size frame and times its removal on the main looper. show
 * posts its work to the main thread, dismisses any current toast, detaches the new root from a
 * FrameLayout parent, adds it and queues the shared dismiss runnable after the toast's duration.
 * dismiss cancels that runnable before it removes the view and calls onDismiss.
 */
package net.fennora.carman.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import net.fennora.carman.utils.L;

/**
 * Shows one MirrorToast at a time over the car screen. A new toast replaces the one showing, and
 * each toast is removed after its duration. Touches pass through to the views beneath.
 */
public class MirrorToastLayer extends FrameLayout {
    private static final String TAG = "MirrorToastLayer";
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable instance is reused so that removeCallbacks in dismiss cancels the pending
     * timeout of whichever toast is showing.
     */
    private final Runnable mDismissRunnable = this::dismiss;
    private MirrorToast mCurrent;

    public MirrorToastLayer(Context context) {
        this(context, null);
    }

    public MirrorToastLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }

    public void show(MirrorToast toast) {
        mMainHandler.post(() -> {
            if (mCurrent != null) {
                dismiss();
            }
            View root = toast.getRoot();
            ViewParent parent = root.getParent();
            // A root still attached to another frame is detached first, since addView rejects a
            // view that already has a parent.
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(root);
            }
            mCurrent = toast;
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            toast.runShowAnimator();
            toast.onShow();
            L.d(TAG, "show " + toast);
            mMainHandler.postDelayed(mDismissRunnable, toast.getDuration());
        });
    }

    public void dismiss() {
        mMainHandler.removeCallbacks(mDismissRunnable);
        MirrorToast toast = mCurrent;
        if (toast == null) {
            return;
        }
        mCurrent = null;
        removeView(toast.getRoot());
        toast.onDismiss();
        L.d(TAG, "dismiss " + toast);
    }

    public MirrorToast getCurrent() {
        return mCurrent;
    }
}
