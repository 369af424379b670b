package net.fennora.carman;

import java.util.Map;

import net.fennora.carman.utils.L;

/**
 * The SDK's event counter: events are logged with their parameters.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onAction(String key, Map<String, String> params) {
        L.d("MobclickAgent", key + " " + params);
    }
}
