package net.fennora.carman.utils;

import android.content.Context;

/**
 * The link channel of the head unit last linked.
 */
public final class ChannelUtil {
    public static final String KEY_LINK_CHANNEL = "sp_link_channel";

    private ChannelUtil() {
    }

    public static void initLinkChannel(Context context, String channel) {
        SpUtil.put(context, KEY_LINK_CHANNEL, channel);
    }
}
