package net.fennora.carman.common.base;

import android.content.Intent;

/**
 * Answer to IMediaProjectionListener.requestMediaProjection: whether the user granted screen
 * capture, with the grant's data.
 */
public interface OnRequestMediaProjectionCallback {
    void onResult(boolean granted, int resultCode, Intent data);
}
