// Stand-in for ExoPlayer 2: not the real library; where a player reads its media from.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
