/*
 * Root view for the split-screen presentation: it inflates a layout that holds a dialog layer, a
 * toast layer and layer containers. A shared LayerManager then adds one main layer chosen by
 * screen shape. The anonymous LayerHost links the manager to this view, finding containers by view
 * id and reporting this view as the host. The view forwards configuration changes to the manager
 * and the dialog layer, and onDestroy tears all three down.
 */
package com.bralalor.motoplay.mirror;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralalor.motoplay.R;
import com.bralalor.motoplay.layer.CircleLayer;
import com.bralalor.motoplay.layer.LandscapeLayer;
import com.bralalor.motoplay.layer.LayerMapExtKt;
import com.bralalor.motoplay.layer.VerticalLayer;
import com.bralalor.motoplay.utils.LoggerUtil;
import com.bralalor.motoplay.utils.ScreenCastManager;

import net.fennora.carman.dialog.MirrorDialog;
import net.fennora.carman.dialog.MirrorDialogLayer;
import net.fennora.carman.dialog.MirrorLayerFactory;
import net.fennora.carman.layer.Host;
import net.fennora.carman.layer.Layer;
import net.fennora.carman.layer.LayerHost;
import net.fennora.carman.layer.LayerManager;
import net.fennora.carman.layer.LayerManagerImpl;
import net.fennora.carman.utils.L;

public class SplitScreenRootView extends ConstraintLayout implements Host {
    private static final String TAG = "SplitScreenRootView";

    /**
     * Dialog last shown or resumed in the dialog layer; the listener sets it to null on dismiss.
     */
    private MirrorDialog mDialog;
    private MirrorDialogLayer mDialogLayer;
    /**
     * Shared instance from LayerManager.get(), linked to this view by init in the constructor.
     */
    private LayerManager mLayerManager;

    private final LayerHost mHost = new LayerHost() {
        @Override
        public Context getContext() {
            return SplitScreenRootView.this.getContext();
        }

        @Override
        public void onBackPressed() {
            SplitScreenRootView.this.onBackPressed();
        }

        @Override
        public ViewGroup getContainer(int layerId) {
            // layerId is a view id inside this view's tree; a ViewGroup is returned, a missing id
            // throws NullPointerException and any other view type throws IllegalArgumentException.
            View container = SplitScreenRootView.this.findViewById(layerId);
            if (container instanceof ViewGroup) {
                return (ViewGroup) container;

            } else if (container == null) {
                throw new NullPointerException("findViewById return is null id: " + layerId);

            } else {
                throw new IllegalArgumentException("findViewById return not ViewGroup view: " + container);
            }
        }

        @Override
        public Resources getResources() {
            // Uses the view's context, which is the PresentationContext when
            // SplitScreenPresentation creates this view.
            return getContext().getResources();
        }

        @Override
        public LayerManagerImpl getLayerManager() {
            // Read on each call, so it still works even though the field is declared below.
            return mLayerManagerImpl;
        }

        @Override
        public Host getHost() {
            return SplitScreenRootView.this;
        }

        @Override
        public void onPause(Layer layer) {
        }

        @Override
        public void onResume(Layer layer) {
        }

        @Override
        public void onLayerResult(int requestCode, int resultCode, Bundle data) {
            super.onLayerResult(requestCode, resultCode, data);
        }

    };

    /**
     * Initialized after mHost, which appears above it, so the impl gets a non-null host.
     */
    private LayerManagerImpl mLayerManagerImpl = new LayerManagerImpl(mHost);

    public SplitScreenRootView(Context context) {
        this(context, null);
    }

    public SplitScreenRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitScreenRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        L.d(TAG, "SplitScreenRootView new instance");
        // Attaches the layout's children to this view; every findViewById below depends on it.
        inflate(context, R.layout.split_screen_root, this);
        mDialogLayer = findViewById(R.id.layer_dialog);
        // Keeps mDialog pointing at the active dialog; onDismiss clears it whatever layerSize is.
        mDialogLayer.setEventListener(new MirrorDialogLayer.EventListener() {
            @Override
            public void onShow(MirrorDialog mirrorDialog) {
                mDialog = mirrorDialog;
            }

            @Override
            public void onResume(MirrorDialog mirrorDialog) {
                mDialog = mirrorDialog;
            }

            @Override
            public void onDismiss(int layerSize) {
                mDialog = null;
            }
        });
        MirrorLayerFactory.initDialogLayer(mDialogLayer);
        MirrorLayerFactory.initToastLayer(findViewById(R.id.layer_toast));

        mLayerManager = LayerManager.get();
        // init must come before add, so the added layer goes through this view's impl.
        mLayerManager.init(mLayerManagerImpl);
        boolean isScreenCircle = ScreenCastManager.INSTANCE.isCircleScreenType();
        LoggerUtil.INSTANCE.info("ScreenCastManager", "SplitScreenRootView,isScreenCircle="+isScreenCircle);
        int width = LayerMapExtKt.getCurrentScreenWidthPx();
        int height = LayerMapExtKt.getCurrentScreenHeightPx();
        Log.e("zac","当前屏幕宽高W="+width+"H"+height);
        // Circular screens always get CircleLayer. Otherwise width > height picks landscape, so
        // 1920x720 gives LandscapeLayer, while equal sides such as 800x800 give VerticalLayer.
        if (isScreenCircle) {
            mLayerManager.add(new CircleLayer());
        } else {
            //横屏
            if (width > height) {
                mLayerManager.add(new LandscapeLayer());
                //竖屏
            }else {
                mLayerManager.add(new VerticalLayer());
            }
        }
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The color is read again on each change, so a value tied to uiMode in resources can
        // differ after a theme switch.
        Configuration configuration = getResources().getConfiguration();
        int uiMode = configuration.uiMode;
        int color = getResources().getColor(R.color.white);
        L.d(TAG, "onConfigurationChanged() ->>>> " +
                "configuration.uiMode: " + uiMode + " color: " + color);
        setBackgroundColor(color);
        // Forwards newConfig, not the resources' configuration.
        mLayerManager.onConfigurationChanged(newConfig);
        mDialogLayer.onConfigurationChanged(newConfig);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        // The layer manager is destroyed first. Then the dialog listener is detached, all dialogs
        // are dismissed, and the layer field is cleared before the factory is destroyed.
        mLayerManager.onDestroy();
        if (mDialogLayer != null) {
            mDialogLayer.setEventListener(null);
            mDialogLayer.dismissAll();
            mDialogLayer = null;
        }
        MirrorLayerFactory.destroy();
    }

    public void onHomePressed() {
        // Only a showing, cancelable dialog is dismissed. The back event is then offered to the
        // layer manager, and if no layer handles it, the host's onResume is called with no layer.
        if (mDialog != null && mDialog.isShowing() && mDialog.cancelable()) {
            mDialog.dismiss();
        }
        if (!mLayerManager.onBackPressed()) {
            mHost.onResume(null);
        }
    }
}
