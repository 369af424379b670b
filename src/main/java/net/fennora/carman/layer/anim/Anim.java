package net.fennora.carman.layer.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * How a layer's view enters or leaves its container.
 */
public abstract class Anim {
    public abstract Animator create(View view);

    /** Fades from alpha 0 to 1 (enter) or from 1 to 0 (exit) over the given time. */
    public static Anim fade(boolean enter, long durationMs) {
        return new Anim() {
            @Override
            public Animator create(View view) {
                return ObjectAnimator.ofFloat(view, View.ALPHA, enter ? 0f : 1f, enter ? 1f : 0f).setDuration(durationMs);
            }
        };
    }
}
