/*
 * Static entry point that holds the single dialog layer and toast layer and builds dialogs and
 * toasts for them. initDialogLayer and initToastLayer must be called first. The create methods
 * then check for the main thread and a set layer, and construct the requested class by reflection
 * with its layer as the only argument. Any failure is logged and yields null. dismissAll and
 * destroy forward to the held layers, and destroy also forgets them.
 */
package net.fennora.carman.dialog;

import android.os.Looper;

import java.lang.reflect.Constructor;

import net.fennora.carman.utils.L;

public class MirrorLayerFactory {
    private static final String TAG = "MirrorLayerFactory";

    /**
     * Null until initDialogLayer is called; every dialog created here shares this one layer.
     */
    private static MirrorDialogLayer sDialogLayer;
    private static MirrorToastLayer sToastLayer;

    private MirrorLayerFactory() {
        throw new RuntimeException("can not create instance");
    }

    /**
     * 非主线程调用返回为 null
     *
     * @param dialogClass 继承 {@link MirrorDialog} 的对象 class
     * @return 若出现异常，则返回 null
     */
    public static <T extends MirrorDialog> T createDialog(Class<T> dialogClass) {
        L.ps(TAG, "create MirrorDialog dialogClass:" + dialogClass);
        try {
            // Both failure checks log an exception instead of throwing it, so callers see only a
            // null result.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                VirtualShowNoMainThreadException exception = new VirtualShowNoMainThreadException("create must on thread main");
                L.e(TAG, exception);
                return null;
            }
            if (sDialogLayer == null) {
                NullPointerException exception = new NullPointerException("sDialogLayer null");
                L.e(TAG, exception);
                return null;
            }
            // The subclass needs a constructor taking exactly a MirrorDialogLayer;
            // getDeclaredConstructor with setAccessible also finds non-public ones. A missing
            // constructor, or an exception inside it, lands in the catch and returns null.
            Constructor<T> constructor = dialogClass.getDeclaredConstructor(MirrorDialogLayer.class);
            constructor.setAccessible(true);
            return constructor.newInstance(sDialogLayer);
        } catch (Throwable e) {
            L.e(TAG, e);
        }
        return null;
    }

    /**
     * Same checks and construction as createDialog, differing only in the log line, and using the
     * same shared dialog layer.
     */
    public static <T extends MirrorDialog> T createMapDialog(Class<T> dialogClass) {
        L.ps(TAG, "create mapMode MirrorDialog dialogClass:" + dialogClass);
        try {
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                VirtualShowNoMainThreadException exception = new VirtualShowNoMainThreadException("create must on thread main");
                L.e(TAG, exception);
                return null;
            }
            if(sDialogLayer==null){
                NullPointerException exception = new NullPointerException("sDialogLayer null");
                L.e(TAG, exception);
                return null;
            }
            Constructor<T> constructor = dialogClass.getDeclaredConstructor(MirrorDialogLayer.class);
            constructor.setAccessible(true);
            return constructor.newInstance(sDialogLayer);
        } catch (Throwable e) {
            L.e(TAG, e);
        }
        return null;
    }

    public static <T extends MirrorToast> T createToast(Class<T> toastClass) {
        L.p(TAG, "create MirrorToast toastClass:" + toastClass);
        try {
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                VirtualShowNoMainThreadException exception = new VirtualShowNoMainThreadException("create must on thread main");
                L.e(TAG, exception);
                return null;
            }
            if (sToastLayer == null) {
                NullPointerException exception = new NullPointerException("sToastLayer null");
                L.e(TAG, exception);
                return null;
            }
            // getConstructor finds only a public constructor taking a MirrorToastLayer, so toast
            // subclasses need one.
            Constructor<T> constructor = toastClass.getConstructor(MirrorToastLayer.class);
            constructor.setAccessible(true);
            return constructor.newInstance(sToastLayer);
        } catch (Throwable e) {
            L.e(TAG, e);
        }
        return null;
    }

    public static void dismissAll() {
        if (sDialogLayer != null) {
            sDialogLayer.dismissAll();
        }
    }

    public static void destroy() {
        if (sDialogLayer != null) {
            // dismissAll only posts a message, so the layer closes its dialogs later, even though
            // the reference is cleared right after.
            sDialogLayer.dismissAll();
        }
        sDialogLayer = null;
        if (sToastLayer != null) {
            sToastLayer.dismiss();
        }
        sToastLayer = null;
    }

    /**
     * Replaces any earlier layer; dialogs already built keep the layer they were created with.
     */
    public static void initDialogLayer(MirrorDialogLayer dialogLayer) {
        sDialogLayer = dialogLayer;
    }

    public static void initToastLayer(MirrorToastLayer toastLayer) {
        sToastLayer = toastLayer;
    }
    public static class VirtualShowNoMainThreadException extends RuntimeException {
        public VirtualShowNoMainThreadException(String msg) {
            super(msg);
        }
    }
}
