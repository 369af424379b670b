// Stand-in for GSYVideoPlayer: not the real library; the global picture-fit setting the players
// read when they lay out their video.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Keeps the video's aspect ratio inside the view (may leave bars). */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Fills the whole view, cropping the video's edges. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
