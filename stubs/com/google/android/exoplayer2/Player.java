// Stand-in for ExoPlayer 2: not the real library; the player calls the app and the player view use.
package com.google.android.exoplayer2;

import android.view.TextureView;

public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface Listener {
        default void onVideoSizeChanged(int width, int height) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    void setVideoTextureView(TextureView textureView);

    void prepare();

    void release();
}
