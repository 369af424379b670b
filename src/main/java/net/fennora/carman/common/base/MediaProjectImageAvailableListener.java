/*
 * Turns each frame the car display renders into a bitmap and hands it to
 * MediaProjectService.sendFrame while true mirror is on. Also holds the one screen-capture grant
 * shared by the process.
 */
package net.fennora.carman.common.base;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;

import java.nio.ByteBuffer;

/**
 * Takes the frames the car display renders (true mirror) and passes them to the car.
 */
public class MediaProjectImageAvailableListener implements ImageReader.OnImageAvailableListener {
    private static MediaProjection sMediaProjection;
    private final MediaProjectService mService;

    MediaProjectImageAvailableListener(MediaProjectService service) {
        mService = service;
    }

    /** The screen-capture grant used for the standard mirror; null stops and drops it. */
    public static synchronized void setMediaProjection(MediaProjection projection) {
        // A replaced grant is stopped; passing the same grant again leaves it running.
        if (sMediaProjection != null && sMediaProjection != projection) {
            sMediaProjection.stop();
        }
        sMediaProjection = projection;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Only the newest frame is taken; older queued frames are dropped.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            if (!mService.isTrueMirror()) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // Row length in pixels, padding included. Example: width 800 with a row stride of 3328
            // bytes and 4 bytes per pixel gives 832, so the buffer copies in exactly, and the crop
            // below cuts each row back to 800.
            int rowPixels = plane.getRowStride() / plane.getPixelStride();
            Bitmap padded = Bitmap.createBitmap(rowPixels, image.getHeight(), Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            mService.sendFrame(Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight()));
        } finally {
            // Closing hands the buffer back to the reader, which holds only two images; without it
            // no later frame could be acquired.
            image.close();
        }
    }
}
