// Stand-in for ExoPlayer 2's SimpleExoPlayer: not the real library; plays its media source with the
// platform MediaPlayer onto the TextureView a player view gives it, repeating when the repeat mode
// is not OFF and starting once prepared when playWhenReady is set. Errors stop playback quietly,
// as ExoPlayer reports them to listeners rather than throwing.
package com.google.android.exoplayer2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private MediaSource mediaSource;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private TextureView textureView;

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || !prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public void setVideoTextureView(TextureView view) {
        textureView = view;
        if (view == null) {
            setSurface(null);
            return;
        }
        if (view.isAvailable()) setSurface(new Surface(view.getSurfaceTexture()));
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                if (textureView == view) setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (textureView == view) setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    private void setSurface(Surface newSurface) {
        if (surface != null) surface.release();
        surface = newSurface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    private Uri playableUri(Uri uri) {
        if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        return uri;
    }

    @Override
    public void prepare() {
        if (mediaSource == null || mediaSource.getMediaItem() == null) return;
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(context, playableUri(mediaSource.getMediaItem().uri));
            if (surface != null) player.setSurface(surface);
            player.setLooping(repeatMode != REPEAT_MODE_OFF);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (playWhenReady) mp.start();
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                for (Listener listener : new ArrayList<>(listeners)) listener.onVideoSizeChanged(width, height);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                releasePlayer();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void release() {
        releasePlayer();
        setSurface(null);
        listeners.clear();
    }
}
