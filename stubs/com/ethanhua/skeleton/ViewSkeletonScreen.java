// Stand-in for the skeleton library (com.ethanhua.skeleton): not the real library; while shown,
// the bound view is replaced in its parent by the placeholder layout (same layout params), which
// pulses in the shimmer's duration; hide() puts the bound view back.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int layoutRes;
    private final int duration;
    private View skeletonView;
    private ObjectAnimator shimmer;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        duration = builder.duration;
    }

    @Override
    public void show() {
        if (skeletonView != null || !(actualView.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) actualView.getParent();
        int index = parent.indexOfChild(actualView);
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, parent, false);
        ViewGroup.LayoutParams params = actualView.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(skeletonView, index, params);
        shimmer = ObjectAnimator.ofFloat(skeletonView, View.ALPHA, 1f, 0.5f);
        shimmer.setDuration(duration);
        shimmer.setRepeatMode(ValueAnimator.REVERSE);
        shimmer.setRepeatCount(ValueAnimator.INFINITE);
        shimmer.start();
    }

    @Override
    public void hide() {
        if (skeletonView == null) return;
        if (shimmer != null) shimmer.cancel();
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            ViewGroup.LayoutParams params = skeletonView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(actualView, index, params);
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.layoutRes = skeletonLayoutResID;
            return this;
        }

        /** The shimmer's slant; this stand-in's shimmer is a plain pulse, so it has no slant. */
        public Builder angle(@IntRange(from = 0, to = 30) int angle) {
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** The shimmer's colour; the pulse fades the placeholder itself, so no colour is drawn. */
        public Builder color(@ColorRes int color) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
