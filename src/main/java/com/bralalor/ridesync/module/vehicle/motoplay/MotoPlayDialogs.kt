/*
 * Maps a MotoPlay connection error code from onConnectError to a dialog or toast. Code 100002
 * offers QR scanning or feedback, 100007 shows a confirm-only message, 100013 offers the location
 * settings screen, and any other code gets a generic failure toast. The 100002 choices cast the
 * activity to MotoPlayConnectActivity and clear its jumpToMap before leaving, so the caller must
 * be that activity, and a scan result comes back through its onActivityResult.
 */
package com.bralalor.ridesync.module.vehicle.motoplay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.dialog.showApplyDialog
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.mine.scan.ScanActivity
import com.tbruyelle.rxpermissions2.RxPermissions

fun showMotoplayConnFailedDialog(activity: Activity, code: Int) {
    // No dialog is shown for an activity that is already finishing.
    if (activity.isFinishing) return

    when (code) {
        100002 -> {
            showApplyDialog(
                activity,
                "",
                activity.getString(R.string.motoplay_conn_fail_1),
                activity.getString(R.string.motoplay_scan_wifi),
                activity.getString(R.string.feedback),
                true, 2
            ) { index ->
                when (index) {
                    // Index 2 is the scan button; a user who is not logged in goes to login
                    // instead, and only camera permission is requested here, unlike the scan link
                    // on the connect screen.
                    2 -> { // 扫二维码
                        if (!UserInfoManage.isLogin) {
                            PhoneEmailLoginActivity.start(activity)
                            return@showApplyDialog
                        }
                        RxPermissions(activity)
                            .request(Manifest.permission.CAMERA)
                            ?.subscribe { granted ->
                                if (granted) {//授权成功
                                    // Clearing jumpToMap stops the poll from navigating while the
                                    // scanner is open; the result returns to onActivityResult
                                    // under QR_REQUEST_CODE_MOTOPLAY.
                                    activity as MotoPlayConnectActivity
                                    activity.jumpToMap = false
                                    activity.startActivityForResult(
                                        Intent(
                                            activity,
                                            ScanActivity::class.java
                                        ).apply { putExtra("type", 1) },
                                        activity.QR_REQUEST_CODE_MOTOPLAY
                                    )
                                } else {//授权失败
                                    toast(activity.getString(R.string.camera_permissions_are_not_enabled))
                                }
                            }
                    }

                    // Index 3 opens the feedback web page with the app language and the access
                    // token, which appears as null in the URL when no user info is stored.
                    3 -> {//反馈
                        activity as MotoPlayConnectActivity
                        activity.jumpToMap = false
                        val url = "${AppConfig.BASE_WEB_URL}/app/feedback-create?" +
                            "locale=${LanguageUtils.getCurrentAppLocale().language}" +
                            "&token=${UserInfoManage.getUserInfo()?.tokenInfo?.accessToken}"
                        WebActivity.start(activity, url, true)
                    }

                    else -> {
                    }
                }
            }
        }

        100007 -> {
            showNoTitleDialog(
                activity,
                activity.getString(R.string.motoplay_conn_fail_5),
                activity.getString(R.string.confirm), true
            )
        }

        100013 -> {
            showNoTitleDialog(
                activity,
                activity.getString(R.string.motoplay_conn_fail_7),
                activity.getString(R.string.bralalor_cancel),
                0,
                activity.getString(R.string.bralalor_to_setting),
                0, true, true
            ) {
                // Only a callback value of 1 opens the system location settings; other values do
                // nothing here.
                if (1 == it) {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }

        else -> {
            //其他错误码统一提示
            toast(activity.getString(R.string.motoplay_conn_fail_3))
        }
    }
}
