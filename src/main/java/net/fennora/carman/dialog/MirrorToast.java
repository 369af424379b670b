/*
 * Base class for a toast drawn as a view inside a MirrorToastLayer. The constructor builds a root
 * FrameLayout with a transparent shade and, for a positive layout id, inflated content placed at
 * the bottom centre. A hierarchy listener tracks that content view for the show animation. show
 * hands the toast to the layer; the root and the display time are exposed only to this package
 * through package-private getters.
 */
package net.fennora.carman.dialog;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class MirrorToast {
    /**
     * Display times in milliseconds; a new toast uses LENGTH_SHORT until setDuration is called.
     */
    public static final int LENGTH_SHORT = 1000;
    public static final int LENGTH_STANDARD = 2000;
    public static final int LENGTH_LONG = 3000;

    private static final int DURATION_SHOW_ANIMATOR = 120;

    private static final int COLOR_BACKGROUND_SHADER = Color.TRANSPARENT;

    private int mDuration = LENGTH_SHORT;

    private MirrorToastLayer mToastLayer;
    private FrameLayout vRoot;
    private View vShade;
    private View mContentView;
    private Context mContext;

    public MirrorToast(MirrorToastLayer toastLayer) {
        mToastLayer = toastLayer;
        mContext = mToastLayer.getContext();
        vRoot = new FrameLayout(mContext);
        // Unlike the dialog's content, the root takes neither clicks nor focus.
        vRoot.setClickable(false);
        vRoot.setFocusable(false);
        vRoot.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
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
        // getToastLayoutId, getToastWidth, getToastHeight and initView run from this constructor,
        // before the subclass's field initializers. A result of 0 or less leaves only the shade.
        int layoutId = getToastLayoutId();
        if (layoutId > 0) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext)
                    .inflate(layoutId, null);
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                    getToastWidth(),
                    getToastHeight());
            rootParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // 20 dp converted with the screen density, for example 40 px at density 2.0.
            rootParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
            vRoot.addView(view, rootParams);
            initView(view);
        }
    }

    protected Resources getResources() {
        return mContext.getResources();
    }

    /**
     * The toast layer's width in pixels, which is 0 before the layer has been laid out.
     */
    protected int getContainerWidth() {
        return mToastLayer.getWidth();
    }

    public abstract int getToastLayoutId();

    public int getToastWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getToastHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        mToastLayer.show(this);
    }

    public void runShowAnimator() {
        vShade.setBackgroundColor(getShadeColor());
        // Content scales from 0.9 to 1 over getShowAnimatorDuration, 120 ms by default. This is a
        // milder and shorter entrance than the dialog's 0.8 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), 0.9f, 1f);
        animator.setDuration(getShowAnimatorDuration());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (null != mContentView) {
                mContentView.setScaleX(value);
                mContentView.setScaleY(value);
            }
        });
        animator.start();
    }

    public int getShadeColor(){
        return COLOR_BACKGROUND_SHADER;
    }

    public int getShowAnimatorDuration() {
        return DURATION_SHOW_ANIMATOR;
    }

    /**
     * 与 dismiss 相对应
     */
    public void onShow() {

    }

    /**
     * Package-private and empty, so subclasses in other packages cannot override it.
     */
    void onDismiss() {

    }

    View getRoot() {
        return vRoot;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * @param duration {@link #LENGTH_SHORT} or {@link #LENGTH_STANDARD} or {@link #LENGTH_LONG}
     */
    public void setDuration(@Duration int duration) {
        // The value is stored as given; nothing limits it to the three constants.
        mDuration = duration;
    }

    int getDuration() {
        return mDuration;
    }

    protected void initView(View view) {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {

    }
}
