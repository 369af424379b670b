package net.fennora.carman.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.fennora.carman.layer.anim.Anim;

/**
 * Implements Layer's package-private steps so that layers in other packages can be written: the
 * view is inflated from getLayoutId() unless onCreateView is overridden, and onCreate(View) is the
 * first call with the view.
 */
public abstract class BaseLayer extends Layer {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    void onViewCreate(View view) {
        onCreate(view);
    }

    public void onCreate(View view) {
    }

    @Override
    void onPostCreate() {
    }

    @Override
    void onAttach() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onResumeAttach() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public Anim getEnterAnim() {
        return null;
    }

    @Override
    public Anim getExitAnim() {
        return null;
    }
}
