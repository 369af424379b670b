/*
 * Tracks whether captured screen content is visible and watches for projection data that never
 * arrives. checkMirrorImage posts a delayed main-thread message. If removeCheckState does not
 * cancel it first, the handler clears the check flag. While content is flagged visible, it also
 * turns off true mirroring on MediaProjectService and clears the media projection. It then tells
 * the service's out listener that no data came. setCapturedContentVisible records visibility and
 * notifies registered listeners on a pool thread, and tryRecoverVisibleCapture forces visibility
 * back on after repeated calls while invisible.
 */
package net.fennora.carman.common.base;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fennora.carman.CBThreadPoolExecutor;
import net.fennora.carman.utils.L;

public class MirrorImageChecker {

    /**
     * True from the moment checkMirrorImage posts the timeout until the timeout fires or
     * removeCheckState cancels it, so removeCheckState does nothing when no timeout is pending.
     */
    private static final AtomicBoolean mCheckState = new AtomicBoolean(false);
    /**
     * Guarded by synchronizing on the list itself in register, unregister and notify.
     */
    private static final List<MirrorImageListener> mListeners = new ArrayList<>();
    private static final Handler mCheckHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            L.d("MirrorImageChecker", "mCheckHandler handleMessage: " + msg.what);
            switch (msg.what) {
                case MSG_TIMEOUT_PROJECT_FAILED:
                    mCheckState.set(false);
                    removeMessages(MSG_TIMEOUT_PROJECT_FAILED);
                    // The projection teardown runs only while content is flagged visible; when it
                    // is already invisible, only the out listener is told.
                    if(getChecker().isCapturedContentVisible) {
                        MediaProjectService.getInstance().setTrueMirror(false);
                        MediaProjectImageAvailableListener.setMediaProjection(null);
                    }
                    if(MediaProjectService.getInstance().mOutListener != null) {
                        MediaProjectService.getInstance().mOutListener.onSystemProjectionNoData();
                    }
                    break;
            }
        }
    };

    /**
     * Volatile so the double-checked locking in getChecker never hands out a partly built
     * instance.
     */
    private static volatile MirrorImageChecker checker;

    public static MirrorImageChecker getChecker() {
        if(checker == null) {
            synchronized (MirrorImageChecker.class) {
                if(checker == null) {
                    checker = new MirrorImageChecker();
                }
            }
        }
        return checker;
    }

    public interface MirrorImageListener {
        void onImageVisibleStateChanged(boolean visible);
    }

    /**
     * Null is ignored; a listener added twice is stored twice and is notified once per
     * registration.
     */
    public void registerListener(MirrorImageListener listener) {
        if(listener != null) {
           synchronized (mListeners) {
               mListeners.add(listener);
           }
        }
    }


    /**
     * Removes one occurrence, so a listener registered twice needs two calls.
     */
    public void unregisterListener(MirrorImageListener listener) {
        if(listener != null) {
            synchronized (mListeners) {
                mListeners.remove(listener);
            }
        }
    }

    private MirrorImageChecker() {
    }

    private void notifyListeners(boolean visible) {
        synchronized (mListeners) {
            // Callbacks run while the list lock is held, so register or unregister calls from
            // other threads wait until every listener has been called.
            for(MirrorImageListener listener : mListeners) {
                if(listener != null) {
                    listener.onImageVisibleStateChanged(visible);
                }
            }
        }
    }

    private boolean isCapturedContentVisible = true;
    private int recoverVisibleCaptureCount = 0;
    public void setCapturedContentVisible(boolean capturedContentVisible, String from) {
        L.d("MirrorImageChecker", "setCapturedContentVisible: " + capturedContentVisible + " from: " + from);
        if(isCapturedContentVisible != capturedContentVisible) {
            isCapturedContentVisible = capturedContentVisible;
        }

        // Going invisible restarts the count, so recovery needs a fresh run of calls.
        if(!isCapturedContentVisible) {
            recoverVisibleCaptureCount = 0;
        }
        // Listeners are notified on every call, even when the value did not change; the lambda
        // reads the field when it runs, so it may pass a later value than the one set here.
        CBThreadPoolExecutor.getThreadPoolExecutor().execute(() -> {
            notifyListeners(isCapturedContentVisible);
        });

    }

    private static final int MSG_TIMEOUT_PROJECT_FAILED = 10301;

    public void tryRecoverVisibleCapture() {
        if(!isCapturedContentVisible) {
            recoverVisibleCaptureCount ++;
            // Recovery happens on the sixth call while invisible: calls one to five raise the
            // count to 5 with no effect, the sixth makes it 6, resets it to 0 and marks content
            // visible, so the log line then prints 0.
            if(recoverVisibleCaptureCount > 5) {
                recoverVisibleCaptureCount = 0;
                setCapturedContentVisible(true, "tryRecoverVisibleCapture");
            }
            L.d("MirrorImageChecker", "tryRecoverVisibleCapture recoverVisibleCaptureCount: " + recoverVisibleCaptureCount);
        }
    }

    public void removeCheckState() {
        if (mCheckState.get()) {
            L.d("MirrorImageChecker", "remove MSG_TIMEOUT_PROJECT_FAILED");
            mCheckHandler.removeMessages(MSG_TIMEOUT_PROJECT_FAILED);
            mCheckState.set(false);
        }
    }

    // Starts a timeout that reports missing projection data unless removeCheckState() cancels it.
    void checkMirrorImage() {
        L.d("MirrorImageChecker", "send MSG_TIMEOUT_PROJECT_FAILED");
        mCheckHandler.removeMessages(MSG_TIMEOUT_PROJECT_FAILED);
        // 5 * 1000 = 5000 ms; the earlier removeMessages means repeated calls restart the timer
        // rather than stacking timeouts.
        mCheckHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_PROJECT_FAILED, 5*1000);
        mCheckState.set(true);
    }

    /**
     * Below API level 35 this always reports visible, whatever the field holds.
     */
    public boolean isCapturedContentVisible() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return true;
        }
        return isCapturedContentVisible;
    }
}
