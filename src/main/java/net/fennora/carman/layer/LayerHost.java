package net.fennora.carman.layer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The owner side of a LayerManagerImpl: gives the context, the containers layers are put in, and
 * hears when a layer pauses, resumes or returns a result.
 */
public abstract class LayerHost {
    public abstract Context getContext();

    public abstract ViewGroup getContainer(int containerId) throws Exception;

    public abstract Resources getResources();

    public abstract LayerManagerImpl getLayerManager();

    public abstract Host getHost();

    public abstract void onPause(Layer layer);

    public abstract void onResume(Layer layer);

    public void onBackPressed() {
    }

    public void onLayerResult(int requestCode, int resultCode, Bundle data) {
    }
}
