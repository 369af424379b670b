// Stand-in for ExoPlayer 2: not the real library; reading is done by the platform media player, so
// a data source here only names where media comes from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
