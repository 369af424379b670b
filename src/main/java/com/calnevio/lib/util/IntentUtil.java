/*
 * Launches system screens and other apps from a caller's context: the dialer, a map view, a
 * browser, a file picker, this app's details page in settings, and Bluetooth settings. Each static
 * method builds one Intent, sets its URI or type, and starts it at once; nothing is shared between
 * calls. Only the map and file-picker methods catch a failed start and show a short toast instead.
 */
package com.calnevio.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // For example, phone "10086" gives "tel:10086"; the number is concatenated as given.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 打开地图
     */
    public static void openMap(Context context, String lat, String lon, String url) {
        try {
            // For example, lat "30.5", lon "114.3", url "park" gives "geo:30.5,114.3?q=park",
            // where q is the search text the map app shows.
            Uri mUri = Uri.parse("geo:" + lat + "," + lon + "?q=" + url);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        } catch (Exception e) {
            Toast.makeText(context, "未找到地图应用,请安装地图", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openQQ(Context mContext) {
    }

    /**
     * 打开浏览器
     */
    public static void openUrl(Context mContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mContext.startActivity(intent);
    }

    //用于打开文件管理器
    public static void openFileManager(Activity mContext, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The chosen file's URI comes back in this activity's onActivityResult under the same
            // requestCode.
            mContext.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(mContext, "未找到文件管理器,请安装", Toast.LENGTH_SHORT).show();
        }
    }



    public static void openAppSetting(Context context) {
        // A "package:" URI naming this app's own package makes the details screen open for this
        // app.
        Uri uri = Uri.parse("package:" + context.getApplicationContext()
                .getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        context.startActivity(intent);
    }

    /**
     * 打开蓝牙设置
     */
    public static void openBlueSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        context.startActivity(intent);
    }


}
