package net.fennora.carman.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bralalor.ridesync.R;

import net.fennora.carman.ActivityStackManager;
import net.fennora.carman.common.base.WifiDirectService;

/**
 * Which head units may link. A unit the user has allowed is remembered by its HUID; a unit the user
 * refused or disconnected is refused until the user connects again on purpose; any other unit must
 * be allowed by the user first.
 */
public final class ClientVerify {
    /** checkHUID results. */
    public static final int REFUSED = -1;
    public static final int UNKNOWN = 0;
    public static final int ALLOWED = 1;

    static final String KEY_AGREED_HUIDS = "sp_agreed_huids";
    static final String KEY_PXC_VERSION = "sp_pxc_version";
    static final String KEY_WIFI_DIRECT_ADDRESS = "sp_wifi_direct_address";
    private static final Set<String> sRefuseList = Collections.synchronizedSet(new HashSet<>());

    private ClientVerify() {
    }

    public static int checkHUID(Context context, String huid, String uuid, String huName) {
        if (TextUtils.isEmpty(huid) || sRefuseList.contains(huid)) {
            L.d("ClientVerify", "refused huid: " + huid);
            return REFUSED;
        }
        Set<String> agreed = SpUtil.getStringSet(context, KEY_AGREED_HUIDS, Collections.emptySet());
        return agreed.contains(huid) ? ALLOWED : UNKNOWN;
    }

    public static void savePXCVersion(Context context, String version) {
        SpUtil.put(context, KEY_PXC_VERSION, version);
    }

    /** Remembers the unit as allowed. */
    public static void saveHUID(Context context, String huid) {
        Set<String> agreed = new HashSet<>(SpUtil.getStringSet(context, KEY_AGREED_HUIDS, Collections.emptySet()));
        agreed.add(huid);
        SpUtil.put(context, KEY_AGREED_HUIDS, agreed);
        sRefuseList.remove(huid);
    }

    /**
     * Asks the user whether the unit may link. Allowing remembers it, so its next client info is
     * accepted; refusing puts it on the refuse list. Without a foreground activity nothing is asked.
     */
    public static void agree(Context context, String huName, String huid) {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(huid)) {
            L.e("ClientVerify", "no activity to ask about " + huName);
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(huName)
                .setMessage(activity.getString(R.string.allow_head_unit_to_show_screen, huName))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> saveHUID(context, huid))
                .setNegativeButton(android.R.string.cancel, (d, w) -> addRefuseList(huid))
                .show());
    }

    public static void saveWifiDirectAddress(Context context) {
        SpUtil.put(context, KEY_WIFI_DIRECT_ADDRESS, WifiDirectService.getConnectedAddress());
    }

    public static void addRefuseList(String huid) {
        if (huid != null) sRefuseList.add(huid);
    }

    /** A connection the user starts clears the refusal of that unit. */
    public static void removeRefuseList(String huid) {
        sRefuseList.remove(huid);
    }
}
