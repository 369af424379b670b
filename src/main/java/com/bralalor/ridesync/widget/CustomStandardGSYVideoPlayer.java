package com.bralalor.ridesync.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Background video of a model page, played with the platform VideoView (the GSY player is not
 * available). setUp names the video, startPlayLogic plays it, onVideoPause pauses it.
 */
public class CustomStandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView backButton;
    private final TextView titleTextView;
    private boolean looping;
    private String url;

    public CustomStandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public CustomStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        videoView.setOnPreparedListener(mp -> mp.setLooping(looping));
    }

    /** cacheWithPlay is accepted for the callers; the platform player streams without a cache. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        if (url == null || url.isEmpty()) return false;
        videoView.setVideoURI(Uri.parse(url));
        return true;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Rotation follows the activity here; nothing to switch. */
    public void setNeedOrientationUtils(boolean need) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void startPlayLogic() {
        if (url != null) videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) videoView.pause();
    }
}
