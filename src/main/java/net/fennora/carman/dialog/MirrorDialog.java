/*
 * Base class for a dialog drawn as a view inside a MirrorDialogLayer, not in a window of its own.
 * The constructor builds a full-size root FrameLayout that holds a shade view and, when a subclass
 * supplies a layout id, a centered content view; a hierarchy listener tracks which child is the
 * content. show and dismiss only forward to the layer. The layer later calls back runShowAnimator
 * and onShow, or runDismissAnimator and onDismiss(int). onDismiss(int) clears the layer reference,
 * so the instance cannot be shown again.
 */
package net.fennora.carman.dialog;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.fennora.carman.utils.OrientationManager;

public abstract class MirrorDialog {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_PHONE_BACK = 2;
    public static final int TYPE_OUT_SIDE = 3;
    protected static final long DURATION_SHOW = 200;
    protected static final long DURATION_DISMISS = 60;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DismissType {

    }

    protected MirrorDialogLayer mDialogLayer;
    /**
     * Read by onShow when it wires the shade's click handler, so a change made after the dialog is
     * shown takes effect from the next show.
     */
    protected boolean mCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;
    private final View vShade;
    private final FrameLayout vRoot;
    /**
     * Kept in sync by the hierarchy listener: it is set to any non-shade child added to vRoot and
     * cleared when that child is removed. It stays null when no layout id is given.
     */
    private View mContentView;
    private final Context mContext;
    private MirrorDialogStatusListener statusListener;

    public MirrorDialog(MirrorDialogLayer dialogLayer) {
        mDialogLayer = dialogLayer;
        mContext = mDialogLayer.getContext();
        vRoot = new FrameLayout(mContext);
        // The listener is installed before any child is added, so it also sees the shade and the
        // inflated view being added below.
        vRoot.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // vShade is assigned just before it is added, so the shade is recognized here and
                // never taken as content.
                if (!child.equals(vShade)) {
                    mContentView = child;
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child == mContentView) {
                    mContentView = null;
                }
            }
        });
        vShade = new FrameLayout(mContext);
        vRoot.addView(vShade, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // getDialogLayoutId, getDialogWidth, getDialogHeight and initView run from this
        // constructor, so subclass overrides execute before the subclass's own field initializers.
        // A result of 0 or less skips inflation and leaves the dialog with only the shade.
        int id = getDialogLayoutId();
        if (id > 0) {
            @SuppressLint("InflateParams") View
                    view = LayoutInflater.from(mContext)
                    .inflate(id, null);
            // Making the content clickable lets it consume taps itself, so taps on the dialog body
            // do not fall through to the shade, which dismisses on click.
            view.setClickable(true);
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                    getDialogWidth(),
                    getDialogHeight());
            rootParams.gravity = Gravity.CENTER;
            vRoot.addView(view, rootParams);
            initView(view);
        }
    }
    protected Resources getResources() {
        return mContext.getResources();
    }

    public void setStatusListener(MirrorDialogStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Width is a fraction of the screen width: half in landscape, 70 percent otherwise. For
     * example, 1920 px in landscape gives 960, and 1080 px in portrait gives 756. On null
     * resources or any exception it falls back to MATCH_PARENT.
     */
    public int getDialogWidth() {
        try {
            Resources res = getResources();
            if (res != null) {
                int wid = res.getDisplayMetrics().widthPixels;
                return (int) (wid * (OrientationManager.get().isLand(getContext()) ? 0.5f : 0.7f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogLayoutId() {
        return 0;
    }

    /**
     * 与 dismiss 相对应
     */
    public void show() {
        // show and dismiss are ignored once onDismiss(int) has cleared the layer.
        if (mDialogLayer != null) {
            mDialogLayer.show(this);
        }
    }

    /**
     * 对 {@link #dismiss(int)} 的一个封装，传入默认 {@link DismissType}
     */
    public void dismiss() {
        dismiss(TYPE_NORMAL);
    }

    public void dismiss(@DismissType int dismissType) {
        if (mDialogLayer != null) {
            mDialogLayer.dismiss(this, dismissType);
        }
    }

    public void runShowAnimator() {
        // The content view is looked up on each frame, so a dialog without content only gets the
        // shade colour and no scaling.
        vShade.setBackgroundColor(getShadeColor());
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), 0.8f, 1f);
        animator.setDuration(DURATION_SHOW);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            View content = contentView();
            if (content != null) {
                content.setScaleX(value);
                content.setScaleY(value);
            }
        });
        animator.start();
    }

    /**
     * Clears the shade and runs the callback at once, with no animation. The layer finishes the
     * dismissal inside the callback, so overrides must call it.
     */
    public void runDismissAnimator(Runnable callback) {
        vShade.setBackgroundColor(Color.TRANSPARENT);
        callback.run();
    }

    public boolean isShowing() {
        return mDialogLayer != null && mDialogLayer.isShowing(this);
    }

    public int getShadeColor() {
        return Color.DKGRAY;
    }

    /**
     * {@link #show()} 流程完成后调用。可覆写以 Override 点击事件等处理
     */
    public void onShow() {
        // Installed at each show, so outside taps dismiss with TYPE_OUT_SIDE through the layer.
        // setOnClickListener marks the shade clickable in either branch, so outside taps are
        // consumed rather than passed to views under the layer.
        if (mCanceledOnTouchOutside) {
            vShade.setOnClickListener(v -> dismiss(TYPE_OUT_SIDE));
        } else {
            vShade.setOnClickListener(null);
        }
    }

    /**
     * 在窗口移除所有弹窗逻辑后执行，时机可表现此 Dialog 已完全消亡
     * <br></br>
     * 执行后 Dialog 已与窗口解绑，不可再用
     */
    public void onDismiss(int type) {
        // Clearing the layer detaches this instance: afterwards show and dismiss do nothing,
        // isShowing returns false, and the shade stops taking clicks.
        mDialogLayer = null;
        vShade.setOnClickListener(null);
        vShade.setClickable(false);
        vShade.setFocusable(false);
        // Subclasses overriding this method must call super to keep the layer cleared and the
        // status listener notified.
        onDismiss();
    }

    /**
     * 通知 Dismiss，可自行覆写 {@link #onDismiss(int)} 去实现 type 相关的逻辑
     */
    public void onDismiss() {
        if (statusListener != null) {
            statusListener.onDismiss();
        }
    }


    /**
     * 如下：
     *
     * @see android.app.Dialog#setCancelable
     */
    public boolean cancelable() {
        return mCancelable;
    }

    /**
     * 如下：
     *
     * @see android.app.Dialog#setCancelable
     */
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    /**
     * 如下：
     *
     * @see android.app.Dialog#setCanceledOnTouchOutside
     */
    public boolean canceledOnTouchOutside() {
        return mCanceledOnTouchOutside;
    }

    /**
     * 如下：
     *
     * @see android.app.Dialog#setCanceledOnTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Returns null until a content view is added to the root, and again after it is removed.
     */
    public View contentView() {
        return mContentView;
    }

    public void initView(View view) {
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Package-private, so only the layer attaches the root. The layer adds it at full size and
     * removes it on dismissal.
     */
    View getRoot() {
        return vRoot;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // overwrite
    }

    public interface MirrorDialogStatusListener {
        void onDismiss();
    }
}
