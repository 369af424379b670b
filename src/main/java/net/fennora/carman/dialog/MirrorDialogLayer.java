/*
 * Hosts a stack of MirrorDialog views inside one FrameLayout, so several dialogs can overlay each
 * other with the newest on top. The public show, dismiss and dismissAll only post messages. The
 * private Handler delivers them to showOnMainUI, dismissOnMainUI and dismissAllOnMainUI, which
 * change the stack and the child views in the order the messages arrive. The layer is made
 * clickable and focusable when a dialog is shown and released when the last one is dismissed, so
 * it swallows touches beneath open dialogs and lets them through otherwise. An EventListener hears
 * of shows, dismissals and the dialog that becomes top again.
 */
package net.fennora.carman.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Stack;

import net.fennora.carman.utils.L;
import net.fennora.carman.utils.WeakReferenceHandler;

/**
 * 用于支持多窗口弹窗叠加
 * <br></br>
 * <br></br>
 *
 * @see MirrorLayerFactory
 * @see MirrorDialogLayer
 * @see MirrorDialog
 */
public class MirrorDialogLayer extends FrameLayout {
    private static final String TAG = "MirrorDialogLayer";

    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;
    private static final int MSG_DISMISS_ALL = 2;

    /**
     * The top of the stack is the most recently shown dialog; each entry's root is also a child
     * view of this layer.
     */
    private final Stack<MirrorDialog> mDialogStack;
    private final Handler mMainHandler;
    /**
     * A template message: dismissAll sends a copy made with Message.obtain, because the same
     * Message instance cannot be enqueued again while it is in use.
     */
    private final Message mDismissAllMessage;
    private EventListener mEventListener;

    /**
     * Holds the layer only weakly, so a message still queued after the layer is gone is dropped at
     * the null check.
     */
    private static class Handler extends WeakReferenceHandler<MirrorDialogLayer> {
        Handler(MirrorDialogLayer instance) {
            super(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MirrorDialogLayer target = mWeakReferenceInstance.get();
            if (target == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW:
                    target.showOnMainUI((MirrorDialog) msg.obj);
                    break;
                case MSG_DISMISS:
                    target.dismissOnMainUI((MirrorDialog) msg.obj, msg.arg1);
                    break;
                case MSG_DISMISS_ALL:
                    target.dismissAllOnMainUI();
                    break;
                default:
                    break;
            }
        }
    }

    public MirrorDialogLayer(Context context) {
        this(context, null);
    }

    public MirrorDialogLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorDialogLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        L.d(TAG, "init context:" + context);
        setClickable(false);
        setFocusable(false);
        mDialogStack = new Stack<>();
        mMainHandler = new Handler(this);
        mDismissAllMessage = mMainHandler.obtainMessage(MSG_DISMISS_ALL);
    }
    /**
     * The longer side of the layer in pixels: for a 1920 by 720 layout, getMax gives 1920 and
     * getMin gives 720. Both are 0 before the first layout.
     */
    public int getMax() {
        return Math.max(getWidth(), getHeight());
    }

    public int getMin() {
        return Math.min(getWidth(), getHeight());
    }
    /**
     * Only enqueues the request; the dialog is attached later in showOnMainUI, so
     * isShowing(dialog) stays false until the message is handled.
     */
    public synchronized void show(MirrorDialog dialog) {
        Message msg = mMainHandler.obtainMessage();
        msg.what = MSG_SHOW;
        msg.obj = dialog;
        mMainHandler.sendMessage(msg);
    }

    public synchronized void dismiss(MirrorDialog dialog, @MirrorDialog.DismissType int dismissType) {
        Message msg = mMainHandler.obtainMessage();
        msg.what = MSG_DISMISS;
        msg.obj = dialog;
        // arg1 carries the dismiss type through the message to dismissOnMainUI.
        msg.arg1 = dismissType;
        mMainHandler.sendMessage(msg);
    }


    public void dismissAll() {
        Message.obtain(mDismissAllMessage).sendToTarget();
    }

    private void showOnMainUI(MirrorDialog dialog) {
        L.d(TAG, "show() " + dialog);
        // A dialog already on the stack is not pushed twice, so repeated show calls are ignored.
        if (mDialogStack.contains(dialog)) {
            L.d(TAG, "return repeat show()->>> top: " + dialog);
            return;
        }
        View viewRoot = dialog.getRoot();
        ViewParent oldParent = viewRoot.getParent();
        // A root still attached elsewhere must be detached first, because addView throws when the
        // child already has a parent.
        if (oldParent instanceof ViewGroup) {  /*仍挂在旧父布局上时先移除*/
            L.e(TAG, "repeat show need dismiss and remove stack ->>> top: " + dialog);
            ((ViewGroup) oldParent).removeView(viewRoot);
        }
        pushStackTop(dialog);
        // The layer starts catching touches and key focus as soon as any dialog is on it.
        setClickable(true);
        setFocusable(true);
        // Later children are drawn on top, so the new dialog covers those below it.
        addView(viewRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        dialog.runShowAnimator();
        dialog.onShow();
        L.e(TAG, "real show()->>> " + dialog.toString());
        if (mEventListener != null) {
            mEventListener.onShow(dialog);
        }
    }

    private void dismissOnMainUI(MirrorDialog dialog, @MirrorDialog.DismissType int dismissType) {
        int index;
        try {
            // indexOf compares with equals. A result of -1 means the dialog is not on the stack,
            // for example on a second dismiss of the same dialog, and then nothing happens.
            index = mDialogStack.indexOf(dialog);
        } catch (Exception exception) {
            L.e(TAG, exception);
            L.e(TAG, "dismiss() dialog: " + dialog + " mDialogStack.size: " + mDialogStack.size());
            index = -1;
        }
        try {
            L.d(TAG, "dismiss() " + dialog + " index: " + index);
            if (index != -1) {
                removeStack(index);
                final View mRoot = dialog.getRoot();
                // startViewTransition keeps the root drawn after removeView until
                // endViewTransition, so a subclass's runDismissAnimator can animate before calling
                // back. With the base MirrorDialog the callback runs synchronously, so all of it
                // happens before removeView below.
                startViewTransition(mRoot);
                dialog.runDismissAnimator(() -> {
                    endViewTransition(mRoot);
                    dialog.onDismiss(dismissType);
                    L.e(TAG, "real dismiss()->>> "  + dialog.toString());
                    if (mEventListener != null) {
                        mEventListener.onDismiss(dismissType);
                    }
                    // The dialog now on top decides the layer state. If there is none, the layer
                    // stops intercepting touches; otherwise the listener gets onResume for the
                    // revealed dialog.
                    MirrorDialog topDialog = getStackTop();
                    if (topDialog == null) {
                        setClickable(false);
                        setFocusable(false);
                        L.e(TAG, "reset()->>>");
                    } else {
                        setClickable(true);
                        setFocusable(true);
                        L.e(TAG, "resume()->>> " + topDialog.toString());
                        if (mEventListener != null) {
                            mEventListener.onResume(topDialog);
                        }
                    }
                });
                removeView(mRoot);
            }
        } catch (Exception exception) {
            L.e(TAG, exception);
        }
    }

    private void dismissAllOnMainUI() {
        // With an empty stack nothing happens, so the listener is not told of a dismissal that did
        // not occur.
        if (isShowing()) {
            setClickable(false);
            setFocusable(false);
            L.e(TAG, "dismissAll()->>> ");
            // All dialog roots are removed at once, with no dismiss animation.
            removeAllViews();
            synchronized (mDialogStack) {
                for (MirrorDialog dialog : mDialogStack) {
                    // Each dialog gets only the no-argument onDismiss, which notifies its status
                    // listener. onDismiss(int), with its clearing of the layer reference, is not
                    // called on this path.
                    dialog.onDismiss();
                    L.d(TAG, dialog.toString() + " dismiss()->>>");
                }
                clearStack();
            }
            if (mEventListener != null) {
                // A single onDismiss with TYPE_NORMAL reports the whole batch, however many
                // dialogs were closed.
                mEventListener.onDismiss(MirrorDialog.TYPE_NORMAL);
            }
        }
    }

    private synchronized boolean isShowing() {
        return mDialogStack.size() > 0;
    }

    public synchronized boolean isShowing(MirrorDialog dialog) {
        return mDialogStack.size() > 0 && mDialogStack.contains(dialog);
    }

    private MirrorDialog getStackTop() {
        if (mDialogStack.size() > 0) {
            return mDialogStack.peek();
        }
        return null;
    }

    private MirrorDialog removeStack(int index) {
        synchronized (mDialogStack) {
            // Guards only against an empty stack; an index out of range still makes remove throw,
            // and dismissOnMainUI catches it.
            if (mDialogStack.size() > 0) {
                return mDialogStack.remove(index);
            }
            return null;
        }
    }

    private void clearStack() {
        synchronized (mDialogStack) {
            mDialogStack.clear();
        }
    }

    private MirrorDialog pushStackTop(MirrorDialog dialog) {
        synchronized (mDialogStack) {
            return mDialogStack.push(dialog);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded to every stacked dialog, oldest first, since Stack iterates in insertion
        // order.
        for (MirrorDialog dialog : mDialogStack) {
            dialog.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 若点击返回键则强制拦截，起到返回键禁用作用 */
        L.d(TAG, "onKeyDown  keyCode == " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // All keys other than Back go to the default FrameLayout handling.
        return super.onKeyDown(keyCode, event);
    }

    public void setEventListener(EventListener data) {
        mEventListener = data;
    }

    public interface EventListener {
        void onShow(MirrorDialog dialog);

        void onResume(MirrorDialog dialog);

        void onDismiss(@MirrorDialog.DismissType int dismissType);
    }
}
