/*
 * Runs the car projection on the main thread. start builds an ImageReader and a display of the
 * car's size on its surface, and stop tears them down; both are posts to the main handler, so
 * mRunning, the reader and the display change only there. While the projection runs, frames reach
 * sendFrame from two sources: the reader's listener while true mirror is on, and the mDrawFrame
 * loop every 500 ms once it is off. sendFrame encodes each frame on the shared pool and writes it
 * to the car's media stream.
 */
package net.fennora.carman.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import java.io.ByteArrayOutputStream;

import net.fennora.carman.CBThreadPoolExecutor;
import net.fennora.carman.sdk_communication.PXCService;
import net.fennora.carman.sdk_communication.mcu.MirrorCmdBase;
import net.fennora.carman.utils.L;

/**
 * The projection to the car: a display of the car's size whose content goes to the car as JPEG
 * frames on the media connection. Frames come from the display's surface (true mirror); when the
 * surface gives nothing, MirrorImageChecker turns true mirror off and the app's car view is drawn
 * into the frames instead.
 */
public class MediaProjectService {
    private static final String TAG = "MediaProjectService";
    /**
     * The video type passed to onAttachedDisplayToWindow.
     */
    public static final int VIDEO_TYPE_JPEG = 1;
    private static final long FRAME_INTERVAL_MS = 500;
    private static final MediaProjectService INSTANCE = new MediaProjectService();

    /** Told when the system projection gives no frames. */
    public interface OutListener {
        void onSystemProjectionNoData();
    }

    public OutListener mOutListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each start resets this to true, so a new projection first tries the display's surface.
     */
    private volatile boolean mTrueMirror = true;
    private volatile boolean mRunning;
    private int mDisplayId;
    private int mWidth;
    private int mHeight;
    private ImageReader mImageReader;
    private VirtualDisplay mVirtualDisplay;

    /**
     * Reposts itself every 500 ms for as long as mRunning holds. It draws only when true mirror is
     * off; with true mirror on, it just keeps the loop going.
     */
    private final Runnable mDrawFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            IMediaProjectionListener listener = PXCService.getInstance(MainApplication.getInstance()).getProjectionListener();
            View root = listener == null ? null : listener.getDisplayRootView(mDisplayId);
            if (!mTrueMirror && root != null) {
                // The view is measured and laid out at exactly the car's size only when its size
                // differs; a view already 800×480 for an 800×480 car is drawn as it is.
                if (root.getWidth() != mWidth || root.getHeight() != mHeight) {
                    root.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, mWidth, mHeight);
                }
                // A new bitmap each tick, because sendFrame compresses it later on a pool thread.
                Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                sendFrame(bitmap);
            }
            mMainHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public static MediaProjectService getInstance() {
        return INSTANCE;
    }

    public void setTrueMirror(boolean trueMirror) {
        mTrueMirror = trueMirror;
    }

    public boolean isTrueMirror() {
        return mTrueMirror;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public int getDisplayId() {
        return mDisplayId;
    }

    /** Creates the car display and starts sending frames (on the main thread). */
    public void start(int width, int height, int densityDpi) {
        // A start while already running, or with no listener set, is ignored.
        mMainHandler.post(() -> {
            IMediaProjectionListener listener = PXCService.getInstance(MainApplication.getInstance()).getProjectionListener();
            if (listener == null || mRunning) {
                return;
            }
            // A new id for each projection: the first start uses 1 and the next 2; stop reports
            // the same id.
            mDisplayId++;
            mWidth = width;
            mHeight = height;
            mTrueMirror = true;
            // Two buffers; the image listener is called on the main handler.
            mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            mImageReader.setOnImageAvailableListener(new MediaProjectImageAvailableListener(this), mMainHandler);
            Surface surface = mImageReader.getSurface();
            Display display = listener.onCreateSystemDisplay(mDisplayId, width, height, densityDpi, surface);
            // The app created no display, so a presentation virtual display is made on the
            // reader's surface instead.
            if (display == null) {
                DisplayManager manager = (DisplayManager) MainApplication.getInstance().getSystemService(Context.DISPLAY_SERVICE);
                mVirtualDisplay = manager.createVirtualDisplay("carman-" + mDisplayId, width, height, densityDpi, surface,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
                display = mVirtualDisplay == null ? null : mVirtualDisplay.getDisplay();
            }
            // With no display at all, the reader and any virtual display are released and mRunning
            // stays false, so a later start can try again.
            if (display == null) {
                L.e(TAG, "no display for the car");
                if (mVirtualDisplay != null) {
                    mVirtualDisplay.release();
                    mVirtualDisplay = null;
                }
                mImageReader.close();
                mImageReader = null;
                return;
            }
            mRunning = true;
            listener.onAttachedDisplayToWindow(display, mDisplayId, VIDEO_TYPE_JPEG);
            listener.onProjectionConnectStatusChange(true);
            MirrorImageChecker.getChecker().checkMirrorImage();
            // The draw loop first runs 500 ms after start.
            mMainHandler.postDelayed(mDrawFrame, FRAME_INTERVAL_MS);
        });
    }

    public void stop() {
        mMainHandler.post(() -> {
            if (!mRunning) {
                return;
            }
            // Cleared first, so a draw tick that still runs returns without drawing;
            // removeCallbacks also drops the one already scheduled.
            mRunning = false;
            mMainHandler.removeCallbacks(mDrawFrame);
            MirrorImageChecker.getChecker().removeCheckState();
            IMediaProjectionListener listener = PXCService.getInstance(MainApplication.getInstance()).getProjectionListener();
            if (listener != null) {
                // Teardown order: the app detaches its view, then the virtual display and reader
                // are released, then the app releases its own display and hears of the disconnect,
                // and the media connection is closed last.
                listener.onDetachedDisplayFromWindow(mDisplayId);
            }
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            if (listener != null) {
                listener.onReleaseSystemDisplay(mDisplayId);
                listener.onProjectionConnectStatusChange(false);
            }
            PXCService.getInstance(MainApplication.getInstance()).getPxcForCar().closeMedia();
        });
    }

    /** Sends one frame to the car as JPEG on the media connection. */
    void sendFrame(Bitmap bitmap) {
        // A frame from either source clears the checker's state.
        MirrorImageChecker.getChecker().removeCheckState();
        CBThreadPoolExecutor.getThreadPoolExecutor().execute(() -> {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // JPEG at quality 80, compressed on the pool so the main thread is not held up.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            try {
                MirrorCmdBase cmd = new MirrorCmdBase();
                cmd.setCmdType(MirrorCmdBase.MCU_MIRROR_DATA_TYPE_VIDEO);
                cmd.setByteData(jpeg.toByteArray());
                // Locked on the service (the lambda's this), so frames compressed on different
                // pool threads never interleave their bytes on the one media stream.
                synchronized (this) {
                    cmd.setOutputStream(PXCService.getInstance(MainApplication.getInstance()).getPxcForCar().getMediaOutputStream());
                    cmd.write();
                }
            } catch (Exception e) {
                // A failed write is logged and its frame dropped; later frames still try.
                L.e(TAG, e);
            }
        });
    }
}
