// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served here): not the real library.
// It caches nothing and hands the player the original address.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
