// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served: Maven Central has neither
// com.shuyu:gsyVideoPlayer-java nor io.github.carguo:gsyvideoplayer-java): not the real library; a view that plays one
// video URL with the platform MediaPlayer on a TextureView, with a back button and a title over it.
// The video is fitted or cropped by GSYVideoType's show type.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private final ImageView backButton;
    private final TextView titleTextView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private boolean looping;
    private boolean needOrientationUtils = true;
    private boolean playWanted;
    private int videoWidth, videoHeight;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // until a frame comes, the player's black shows through (also where nothing renders the texture)
        textureView.setOpaque(false);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Sets the video to play; returns whether it was taken. The cache flag has no effect here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        release();
        return true;
    }

    /** Whether the player follows the device's rotation; this stand-in never rotates. */
    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        this.needOrientationUtils = needOrientationUtils;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    /** Starts (or restarts) playing the URL set by setUp. */
    public void startPlayLogic() {
        playWanted = true;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            return;
        }
        if (url == null) return;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            // the picture goes to the texture once it is there; the sound and the clock run without it
            if (surface != null) player.setSurface(surface);
            player.setLooping(looping);
            player.setOnPreparedListener(mp -> {
                if (playWanted) mp.start();
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void onVideoPause() {
        playWanted = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /** Goes on from where onVideoPause stopped; nothing happens before the first startPlayLogic. */
    public void onVideoResume() {
        playWanted = true;
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left, h = bottom - top;
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) return;
        float scaleX = (float) w / videoWidth, scaleY = (float) h / videoHeight;
        float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        // The texture is stretched to the view; scale it back to the video's shape.
        textureView.setScaleX(videoWidth * scale / w);
        textureView.setScaleY(videoHeight * scale / h);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
