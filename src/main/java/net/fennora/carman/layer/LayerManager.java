/*
 * Process-wide facade over one LayerManagerImpl that the app installs with init. Every operation
 * checks the delegate first, so calls made before init or after onDestroy do nothing, and queries
 * return null, 0 or false. onDestroy also drops the singleton, so the next get() creates a fresh
 * instance that needs init again.
 */
package net.fennora.carman.layer;

import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;

public class LayerManager {
    private static LayerManager sInstance;
    private LayerManagerImpl mManagerImpl;

    public static LayerManager get() {
        if(sInstance == null) {
            synchronized (LayerManager.class) {
                if(sInstance == null) {
                    sInstance = new LayerManager();
                }
            }
        }
        return sInstance;
    }

    private LayerManager() {

    }

    /**
     * Plain adds go through the three-argument add with Integer.MAX_VALUE as the request code,
     * marking that no result is expected; for example, add(layer) becomes add(layer, null,
     * Integer.MAX_VALUE).
     */
    public void add(Layer layer) {
        add(layer, null);
    }

    public void add(Layer layer, Bundle args) {
        add(layer, args, Integer.MAX_VALUE);
    }

    public void startForResult(Layer layer, int requestCode) {
        startForResult(layer, null, requestCode);
    }

    /**
     * Same path as add but with the caller's request code; a request code of Integer.MAX_VALUE
     * would make it indistinguishable from a plain add.
     */
    public void startForResult(Layer layer, Bundle args, int requestCode) {
        add(layer, args, requestCode);
    }

    private void add(Layer layer, Bundle args, int requestCode) {
        if(mManagerImpl != null) {
            mManagerImpl.add(layer, args, requestCode);
        }
    }

    public void replace(Layer layer) {
        replace(layer, null);
    }

    public void replace(Layer layer, Bundle args) {
        if(mManagerImpl != null) {
            mManagerImpl.replace(layer, args);
        }
    }

    public void replaceAll(Layer layer) {
        replaceAll(layer, null);
    }

    public void replaceAll(Layer layer, Bundle args) {
        if(mManagerImpl != null) {
            mManagerImpl.replaceAll(layer, args);
        }
    }

    public void pop() {
        if(mManagerImpl != null) {
            mManagerImpl.pop();
        }
    }

    public void popTo(Layer layer) {
        if(mManagerImpl != null) {
            mManagerImpl.popTo(layer);
        }
    }

    public void popTo(String TAG) {
        if(mManagerImpl != null) {
            mManagerImpl.popTo(TAG);
        }
    }

    public void popAll() {
        if(mManagerImpl != null) {
            mManagerImpl.popAll();
        }
    }

    public Layer getTop() {
        return mManagerImpl != null ? mManagerImpl.getTop() : null;
    }

    public Layer getTopExcludeSpeech() {
        return mManagerImpl != null ? mManagerImpl.getTopExcludeSpeech() : null;
    }

    /**
     * Returns null, not an empty list, when no delegate is installed.
     */
    public List<Layer> getAllLayer() {
        return mManagerImpl != null ? mManagerImpl.getAllLayer() : null;
    }

    public int getLayerCount() {
        return mManagerImpl != null ? mManagerImpl.getLayerCount() : 0;
    }

    public Layer findLayerByTag(String TAG) {
        if(mManagerImpl != null) {
            return mManagerImpl.findLayerByTag(TAG);
        }
        return null;
    }

    public void removeBackground(String tag) {
        if(mManagerImpl != null) {
            mManagerImpl.removeBackground(tag);
        }
    }

    public void removeBackground(Layer layer) {
        if(mManagerImpl != null) {
            mManagerImpl.removeBackground(layer);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(mManagerImpl != null) {
            mManagerImpl.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Destroys and detaches the delegate, then clears the singleton so a later get() builds a new
     * manager instead of reusing this one.
     */
    public void onDestroy() {
        if(mManagerImpl != null) {
            mManagerImpl.onDestroy();
            mManagerImpl = null;
        }
        sInstance = null;
    }

    public void pressMirrorBack() {
        if(mManagerImpl != null) {
            mManagerImpl.pressMirrorBack();
        }
    }

    /**
     * False without a delegate, meaning the back press was not handled here.
     */
    public boolean onBackPressed() {
        return mManagerImpl != null && mManagerImpl.onBackPressed();
    }

    public LayerManagerImpl getImpl() {
        return mManagerImpl;
    }

    /**
     * Only the first delegate is kept; later calls are ignored until onDestroy clears it.
     */
    public void init(LayerManagerImpl layerManager) {
        if(mManagerImpl == null) {
            mManagerImpl = layerManager;
        }
    }
}
