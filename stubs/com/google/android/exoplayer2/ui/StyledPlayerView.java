// Stand-in for ExoPlayer 2's StyledPlayerView: not the real library; shows its player's video in a
// TextureView inside an AspectRatioFrameLayout, centred and clipped to this view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final TextureView textureView;
    private final Player.Listener sizeListener;
    private Player player;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        contentFrame = new AspectRatioFrameLayout(context);
        textureView = new TextureView(context);
        contentFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        sizeListener = new Player.Listener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (height > 0) contentFrame.setAspectRatio((float) width / height);
            }
        };
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) {
            this.player.removeListener(sizeListener);
            this.player.setVideoTextureView(null);
        }
        this.player = player;
        if (player != null) {
            player.addListener(sizeListener);
            player.setVideoTextureView(textureView);
        }
    }

    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    /** For GL surfaces in the real view; a TextureView needs nothing when the activity pauses. */
    public void onPause() {
    }

    /** For GL surfaces in the real view; a TextureView needs nothing when the activity resumes. */
    public void onResume() {
    }
}
