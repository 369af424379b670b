/*
 * Turns a TextureView into a target where callers draw into a separate input SurfaceTexture taken
 * from a render object, not into the view's own surface. Each constructor installs a private
 * listener. When the view's surface first becomes available, that listener creates the render
 * object once, passes it the stored mosaic radius, and reports the input texture, sized to the
 * view, to any external listener. Size changes, whether from the view or from callers, update the
 * shared width and height and resize the input texture.
 */
package com.calnevio.lib.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.lang.ref.WeakReference;

public class HZTextureView extends TextureView {

    private SurfaceTexture mInputSurfaceTexture = null; // 渲染输入的SurfaceTexture
    private int mInputSurfaceWidth = 0; // surface的宽度
    private int mInputSurfaceHeight = 0; // surface的高度
    private HZTextureRender mTextureRender = null;
    private InternalSurfaceTextureLis mInternalSurfaceTextureLis = null;
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = null;

    public HZTextureView(Context context) {
        super(context);
        initView();
    }

    public HZTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HZTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Kept here so a radius set before the surface exists is applied when the render object is
     * created in onSurfaceTextureAvailable.
     */
    private int mosaicRadius = 0;

    public void setMosaicRadius(int mosaicRadius) {
        this.mosaicRadius = mosaicRadius;
        if (mTextureRender != null)
            mTextureRender.setMosaicRadius(mosaicRadius);
    }

    public int getMosaicRadius() {
        return mosaicRadius;
    }

    private void initView() {
        mInternalSurfaceTextureLis = new InternalSurfaceTextureLis(this);
        // Calls super because this class's override only records an external listener and would
        // not attach the internal one to the view.
        super.setSurfaceTextureListener(mInternalSurfaceTextureLis);
    }

    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        // A listener registered after the input texture exists gets an immediate availability
        // callback with the stored size, so late registration still receives the texture.
        mSurfaceTextureListener = listener;
        if (null != mInputSurfaceTexture && listener != null)
            listener.onSurfaceTextureAvailable(mInputSurfaceTexture, mInputSurfaceWidth, mInputSurfaceHeight);
    }


    // 停止一些渲染处理引用。
    public void destroy() {
        // Does nothing until the view's surface has first become available, since the render
        // object is only created then.
        if (mTextureRender != null) {
            mTextureRender.destroy();
        }
    }

    // 当外部改变宽度和高度大小时。
    public void surfaceTextureSizeChanged(int width, int height) {
        // The size is stored even without a listener or texture, so a later
        // setSurfaceTextureListener call reports it.
        mInputSurfaceWidth = width;
        mInputSurfaceHeight = height;
        if (mSurfaceTextureListener != null && null != mInputSurfaceTexture) {
            mInputSurfaceTexture.setDefaultBufferSize(width, height);
            mSurfaceTextureListener.onSurfaceTextureSizeChanged(mInputSurfaceTexture, mInputSurfaceWidth, mInputSurfaceHeight);
        }
    }

    // 内部类
    private final class InternalSurfaceTextureLis implements
            TextureView.SurfaceTextureListener {

        /**
         * Holds the view's first SurfaceTexture; once it is non-null, a later availability event
         * is treated as a re-creation.
         */
        private SurfaceTexture mSurfaceTexture = null;
        private WeakReference<HZTextureView> mWeakRenderView;

        public InternalSurfaceTextureLis(HZTextureView textureView) {
            mWeakRenderView = new WeakReference<>(textureView);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Created only once per view, so a re-created surface keeps reusing the same input
            // texture.
            if (null == mTextureRender) {
                //创建渲染
                mTextureRender = new HZTextureRender(mWeakRenderView);
                mTextureRender.setMosaicRadius(mosaicRadius);
                mInputSurfaceTexture = mTextureRender.getInputSurfaceTexture();
            }

            // 判断保存的SurfaceTexture是否为空（surfaceTexture中断后重新创建时才不为空）
            if (null == this.mSurfaceTexture) {
                // 更新最初的surfaceTexture
                this.mSurfaceTexture = surface;
                mInputSurfaceWidth = width;
                mInputSurfaceHeight = height;
                if (mSurfaceTextureListener != null) {
                    // The buffer is resized before the callback, so a 1080x1920 view hands the
                    // listener an input texture that is also 1080x1920.
                    mInputSurfaceTexture.setDefaultBufferSize(width, height);
                    mSurfaceTextureListener.onSurfaceTextureAvailable(mInputSurfaceTexture, mInputSurfaceWidth, mInputSurfaceHeight);
                }
            } else {
                //重新创建时把之前保存的SurfaceTexture绑定回视图
                if (mWeakRenderView.get() != null) {
                    // Reattaches the saved SurfaceTexture so the view shows the same content
                    // again.
                    mWeakRenderView.get().setSurfaceTexture(mSurfaceTexture);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                int width, int height) {
            mInputSurfaceWidth = width;
            mInputSurfaceHeight = height;
            if (mSurfaceTextureListener != null) {
                mInputSurfaceTexture.setDefaultBufferSize(mInputSurfaceWidth, mInputSurfaceHeight);
                mSurfaceTextureListener.onSurfaceTextureSizeChanged(mInputSurfaceTexture, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false stops TextureView from releasing the SurfaceTexture, which the
            // reattachment above relies on.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
