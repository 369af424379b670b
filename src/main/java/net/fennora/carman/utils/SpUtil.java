package net.fennora.carman.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import net.fennora.carman.common.base.MainApplication;

/**
 * The SDK's saved settings.
 */
public final class SpUtil {
    private static final String NAME = "carman_sdk";
    public static final String KEY_CAR_HUID = "sp_car_huid";
    public static final String KEY_SUPPORT_FUNCTION = "sp_support_function";

    private SpUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> def) {
        return sp(context).getStringSet(key, def);
    }

    /** Stores an Integer, Long, Boolean, String or Set of String; null removes the key. */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) editor.remove(key);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public static void setCarHuid(Context context, String huid) {
        put(context, KEY_CAR_HUID, huid);
    }

    public static void putSupportFunction(int supportFunction) {
        put(MainApplication.getInstance(), KEY_SUPPORT_FUNCTION, supportFunction);
    }
}
