package net.fennora.carman.layer;

import android.content.Context;

/**
 * What owns a layer stack: the split-screen root view, or a FragmentLayer for its child stack.
 */
public interface Host {
    Context getContext();

    boolean onBackPressed();
}
