/*
 * Keeps an ordered list of layers whose last entry is the top and drives each layer's lifecycle
 * calls in a fixed order. add wires the layer to the host and container, pauses the layer below,
 * creates and attaches the view, and then resumes the new layer. destroy pauses a former top,
 * calls onDestroy and removes the view once any exit animation ends. pop and back handling resume
 * the layer below and pass on a result when the popped layer was added with a request code other
 * than Integer.MAX_VALUE.
 */
package net.fennora.carman.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.fennora.carman.layer.anim.Anim;

/**
 * A stack of layers in the host's containers. The top layer is resumed and shown; adding a layer
 * pauses the one below it (and hides it when it says goneTop()), popping destroys the top and
 * resumes the one below, which also receives the popped layer's result.
 */
public class LayerManagerImpl {
    private final LayerHost mHost;
    private final List<Layer> mStack = new ArrayList<>();

    public LayerManagerImpl(LayerHost host) {
        mHost = host;
    }

    public void add(Layer layer, Bundle args, int requestCode) {
        add(layer, args, requestCode, true);
    }

    private void add(Layer layer, Bundle args, int requestCode, boolean pauseBelow) {
        ViewGroup container;
        try {
            // A layer whose containerId the host can't resolve fails here, before any field is set
            // or the layer below is paused, so the stack stays unchanged.
            container = mHost.getContainer(layer.containerId());
        } catch (Exception e) {
            throw new IllegalStateException("no container for layer " + layer.TAG(), e);
        }
        layer.mHost = mHost;
        layer.arguments = args;
        layer.requestCode = requestCode;
        layer.mContainer = container;
        // replace passes false because it has already destroyed the old top, and the layer beneath
        // that was paused when the old top was added.
        Layer below = pauseBelow ? getTop() : null;
        if (below != null) {
            below.onPause();
            mHost.onPause(below);
        }
        View view = layer.onCreateView(LayoutInflater.from(mHost.getContext()), container);
        layer.mView = view;
        layer.onViewCreate(view);
        container.addView(view);
        layer.onAttach();
        layer.onPostCreate();
        // The layer joins the stack only after its view is in the container, so getTop during its
        // onCreate and onAttach calls still returns the layer below.
        mStack.add(layer);
        runAnim(layer.getEnterAnim(), view, null);
        // The layer below is hidden only after the new view is added and its enter animation has
        // started; pop makes it visible again.
        if (below != null && below.goneTop()) {
            below.gone();
        }
        layer.onResume();
        layer.onResumeAttach();
        mHost.onResume(layer);
    }

    public void replace(Layer layer, Bundle args) {
        Layer top = getTop();
        if (top != null) {
            mStack.remove(top);
            destroy(top, true);
        }
        add(layer, args, Integer.MAX_VALUE, false);
    }

    public void replaceAll(Layer layer, Bundle args) {
        boolean top = true;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            // Only the first removed layer, the top, gets the pause calls in destroy; the others
            // were paused when something was added over them.
            destroy(mStack.remove(i), top);
            top = false;
        }
        add(layer, args, Integer.MAX_VALUE);
    }

    public void pop() {
        Layer top = getTop();
        if (top == null) {
            return;
        }
        mStack.remove(top);
        destroy(top, true);
        Layer next = getTop();
        if (next != null) {
            next.visible();
            next.onResume();
            mHost.onResume(next);
            // A popped layer with requestCode Integer.MAX_VALUE, as replace and replaceAll use,
            // delivers no result; otherwise the new top and then the host receive requestCode,
            // resultCode and result.
            if (top.requestCode != Integer.MAX_VALUE) {
                next.onLayerResult(top.requestCode, top.resultCode, top.result);
                mHost.onLayerResult(top.requestCode, top.resultCode, top.result);
            }
        }
    }

    /** Pops until the given layer is on top; nothing happens if it is not in the stack. */
    public void popTo(Layer layer) {
        if (!mStack.contains(layer)) {
            return;
        }
        // Each pop shrinks the stack, and the contains check ensures the layer is reached, so the
        // loop ends.
        while (getTop() != layer) {
            pop();
        }
    }

    public void popTo(String tag) {
        Layer layer = findLayerByTag(tag);
        if (layer != null) {
            popTo(layer);
        }
    }

    public void popAll() {
        while (!mStack.isEmpty()) {
            Layer top = mStack.remove(mStack.size() - 1);
            destroy(top, true);
        }
    }

    public Layer getTop() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** The top layer that is not a speech (voice assistant) overlay. */
    public Layer getTopExcludeSpeech() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Layer layer = mStack.get(i);
            // A layer with a null TAG counts as not speech, and any TAG containing "Speech" is
            // skipped, so a stack of only speech layers gives null.
            if (layer.TAG() == null || !layer.TAG().contains("Speech")) {
                return layer;
            }
        }
        return null;
    }

    public List<Layer> getAllLayer() {
        return new ArrayList<>(mStack);
    }

    public int getLayerCount() {
        return mStack.size();
    }

    public Layer findLayerByTag(String tag) {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (mStack.get(i).TAG().equals(tag)) {
                return mStack.get(i);
            }
        }
        return null;
    }

    /** Removes a layer lying below the top; the top layer itself is left to pop(). */
    public void removeBackground(String tag) {
        Layer layer = findLayerByTag(tag);
        if (layer != null) {
            removeBackground(layer);
        }
    }

    public void removeBackground(Layer layer) {
        // The top check comes first, so the top layer is never removed here; destroy gets wasTop
        // false because a background layer is already paused.
        if (layer != getTop() && mStack.remove(layer)) {
            destroy(layer, false);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (Layer layer : new ArrayList<>(mStack)) {
            layer.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        popAll();
    }

    /** Back from the car: the top layer may handle it, else it is popped, else the host hears it. */
    public void pressMirrorBack() {
        if (!onBackPressed()) {
            mHost.onBackPressed();
        }
    }

    public boolean onBackPressed() {
        Layer top = getTop();
        if (top == null) {
            return false;
        }
        if (top.onBackPressed()) {
            return true;
        }
        // Back never pops the bottom layer: with one layer left the method returns false, and
        // pressMirrorBack then hands the press to the host.
        if (mStack.size() > 1) {
            pop();
            return true;
        }
        return false;
    }

    private void destroy(Layer layer, boolean wasTop) {
        if (wasTop) {
            layer.onPause();
            mHost.onPause(layer);
        }
        View view = layer.mView;
        ViewGroup container = layer.mContainer;
        layer.onDestroy();
        if (view != null && container != null) {
            // View removal waits for the exit animation to end, or happens at once when the layer
            // has none.
            runAnim(layer.getExitAnim(), view, () -> container.removeView(view));
        }
    }

    private static void runAnim(Anim anim, View view, Runnable end) {
        if (anim == null) {
            if (end != null) {
                end.run();
            }
            return;
        }
        Animator animator = anim.create(view);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }
}
