/*
 * Base contract for a screen layer placed into a container by a layer manager. It holds
 * package-private state that is filled in from outside: host, container, view, arguments, and
 * request and result codes. Context, resources and manager lookups are routed through the host,
 * and overridable hooks handle back presses, results and configuration changes.
 */
package net.fennora.carman.layer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.fennora.carman.layer.anim.Anim;

public abstract class Layer {
    /**
     * Integer.MAX_VALUE marks an unset code: it is the default here and the request code used by a
     * plain LayerManager.add, and setResult rejects it.
     */
    int requestCode = Integer.MAX_VALUE;
    int resultCode = Integer.MAX_VALUE;
    Bundle result;
    Bundle arguments;
    ViewGroup mContainer;
    LayerHost mHost;
    View mView;

    public abstract int containerId();
    public abstract int getLayoutId();
    public abstract Anim getEnterAnim();
    public abstract Anim getExitAnim();

    abstract View onCreateView(LayoutInflater inflater, ViewGroup container);
    abstract void onPostCreate();
    abstract void onViewCreate(View view);
    abstract void onAttach();
    abstract void onDestroy();
    abstract void onPause();
    abstract void onResume();
    public abstract void onResumeAttach();
    /**
     * Delegates to the host, so this method and the other host lookups below throw
     * NullPointerException until mHost is assigned.
     */
    public Host getHost() {
        return mHost.getHost();
    }

    public abstract String TAG();

    public Resources getResources() {
        return mHost.getResources();
    }

    public Context getContext() {
        return mHost.getContext();
    }

    public View getView() {
        return mView;
    }

    public void onLayerResult(int requestCode, int resultCode, Bundle data) {

    }

    public boolean goneTop() {
        return true;
    }

    /**
     * Needs mView to be set; only the view's visibility changes.
     */
    public void gone() {
        mView.setVisibility(View.GONE);
    }

    public void visible() {
        mView.setVisibility(View.VISIBLE);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public final LayerManagerImpl getLayerManager() {
        return mHost.getLayerManager();
    }

    public void finish() {
        getLayerManager().pop();
    }

    public final void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    /**
     * Stores the code and data for the requesting side; a later call overwrites both. Passing
     * Integer.MAX_VALUE throws, because that value means no result.
     */
    public final void setResult(int resultCode, Bundle result) {
        if(resultCode == Integer.MAX_VALUE) {
            throw new RuntimeException("not use Integer.MAX_VAULE to requestCode");
        }
        this.resultCode = resultCode;
        this.result = result;
    }

    /**
     * Fills in the container's locally visible area, so a partly hidden container yields only its
     * visible part.
     */
    public Rect getContainerSize() {
        Rect rect = new Rect();
        mContainer.getLocalVisibleRect(rect);
        return rect;
    }

    /**
     * Handles a back press.
     * @return
     * true: back press handled
     * false: back press not handled
     */
    public boolean onBackPressed() {
        return false;
    }

    public abstract void onActivityResume();

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Null by default; FragmentLayer overrides it to return its nested manager.
     */
    public LayerManagerImpl getFragmentLayerManager() {
        return null;
    }
}
