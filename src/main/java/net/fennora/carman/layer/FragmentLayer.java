/*
 * A layer that hosts its own nested layer stack inside its view. The inner host resolves
 * containers by id within this layer's view and forwards context, resources and the outer manager.
 * The lifecycle overrides pass resume, pause and destroy on to the nested stack's top layer.
 */
package net.fennora.carman.layer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentLayer extends BaseLayer implements Host{
    private boolean create;
    /**
     * Declared before mFragmentLayerManager because field initializers run in textual order; if
     * the two were swapped, the manager would be built with a null host.
     */
    private final LayerHost mHost = new LayerHost() {
        @Override
        public Context getContext() {
            return FragmentLayer.this.getContext();
        }

        @Override
        public ViewGroup getContainer(int containerId) throws Exception {
            View view = FragmentLayer.this.getView().findViewById(containerId);
            if (view instanceof ViewGroup) {
                return (ViewGroup) view;
            } else if (view == null) {
                throw new NullPointerException("findViewById return is null id: " + containerId);
            }else {
                throw new IllegalArgumentException("findViewById return not ViewGroup view: " + view);
            }
        }

        @Override
        public Resources getResources() {
            return FragmentLayer.this.getResources();
        }

        @Override
        public LayerManagerImpl getLayerManager() {
            return FragmentLayer.this.getLayerManager();
        }

        @Override
        public FragmentLayer getHost() {
            return FragmentLayer.this;
        }

        @Override
        public void onResume(Layer layer) {

        }

        @Override
        public void onPause(Layer layer) {

        }
    };
    private final LayerManagerImpl mFragmentLayerManager = new LayerManagerImpl(mHost);

    @Override
    public void onCreate(View view) {
        super.onCreate(view);
        create = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate is not forwarded to the nested top layer; only later
        // resumes, such as returning after a pause, reach it.
        if(create) {
            create = false;
        }else {
            Layer layer = getFragmentLayerManager().getTop();
            if(layer != null) {
                layer.onResume();
            }
        }
    }

    @Override
    public void onResumeAttach() {
        super.onResumeAttach();
        Layer layer = getFragmentLayerManager().getTop();
        if(layer != null) {
            layer.onResumeAttach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike resume, every pause is forwarded to the nested top layer.
        Layer layer = getFragmentLayerManager().getTop();
        if(layer != null) {
            layer.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the nested stack after this layer's own teardown.
        mFragmentLayerManager.onDestroy();
    }

    @Override
    public final LayerManagerImpl getFragmentLayerManager() {
        return mFragmentLayerManager;
    }
}
