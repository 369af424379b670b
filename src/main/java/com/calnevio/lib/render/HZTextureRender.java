package com.calnevio.lib.render;

import android.graphics.SurfaceTexture;

import java.lang.ref.WeakReference;

/**
 * Renderer behind HZTextureView: producers draw into the input SurfaceTexture it hands out, and
 * it draws that into the view with a mosaic of the given radius. Plain stand-in for the GL
 * renderer: it keeps the input texture and the settings but draws nothing.
 */
public class HZTextureRender {

    private final WeakReference<HZTextureView> mRenderView;
    private SurfaceTexture mInputSurfaceTexture;
    private int mMosaicRadius = 0;

    public HZTextureRender(WeakReference<HZTextureView> renderView) {
        mRenderView = renderView;
        mInputSurfaceTexture = new SurfaceTexture(0);
    }

    public void setMosaicRadius(int mosaicRadius) {
        mMosaicRadius = Math.max(0, mosaicRadius);
    }

    public int getMosaicRadius() {
        return mMosaicRadius;
    }

    public SurfaceTexture getInputSurfaceTexture() {
        return mInputSurfaceTexture;
    }

    public void destroy() {
        if (mInputSurfaceTexture != null) {
            mInputSurfaceTexture.release();
            mInputSurfaceTexture = null;
        }
        mRenderView.clear();
    }
}
