// Stand-in for ExoPlayer 2: not the real library; the data source for local files, app resources
// and http(s) addresses (all read by the platform media player).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
