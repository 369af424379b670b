package com.bralalor.ridesync.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Background video of a model page: GSYVideoPlayer's standard player (stubs/com/shuyu stands in for
 * it, GSYVideoPlayer is not served). setUp names the video, startPlayLogic plays it, onVideoPause
 * pauses it.
 */
public class CustomStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CustomStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
