package net.fennora.carman.layer.anim;

import android.animation.Animator;
import android.view.View;

/**
 * How a layer's view enters or leaves its container.
 */
public abstract class Anim {
    public abstract Animator create(View view);
}
