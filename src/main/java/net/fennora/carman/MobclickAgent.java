package net.fennora.carman;

import java.util.Map;

import net.fennora.carman.utils.L;

/**
 * The SDK's event counter: events are logged with their parameters and counted per key.
 */
public final class MobclickAgent {
    private static final Map<String, Integer> sCounts = new java.util.concurrent.ConcurrentHashMap<>();

    private MobclickAgent() {
    }

    public static void onAction(String key, Map<String, String> params) {
        sCounts.merge(key, 1, Integer::sum);
        L.d("MobclickAgent", key + " " + params);
    }

    public static int getCount(String key) {
        Integer count = sCounts.get(key);
        return count == null ? 0 : count;
    }
}
