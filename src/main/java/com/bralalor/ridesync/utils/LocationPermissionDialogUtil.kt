/*
 * Drives the location permission flow through a chain of dialogs. LocationPermissionShow shows an
 * explanation dialog first; only result 3 requests coarse and fine location through RxPermissions.
 * A denial reports false and offers a second dialog that can open the permission settings page.
 * isGpsPermissionShow checks whether location services are enabled and, if not, reports false at
 * once and offers the system location settings.
 */
package com.bralalor.ridesync.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings

import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.toast
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.dialog.showApplyDialog
import com.tbruyelle.rxpermissions2.RxPermissions

fun LocationPermissionShow (activity: Activity,permission: RxPermissions,lambda: (Boolean) -> Unit) {
    val title = activity.getString(R.string.request_location_permission_title)
    val content = activity.getString(R.string.request_location_permission_content)
    val cancel =  activity.getString(R.string.ju_jue)
    val confirm = activity.getString(R.string.allow)
    showApplyDialog(
        activity,
        title,
        content,cancel,confirm,true, 1) { i->
        when(i){
            // RxPermissions emits true only when both permissions are granted.
            3->{
                permission.request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe {
                    if(!it){
                        // The caller gets false before the settings dialog appears and is not
                        // notified again after the user returns from settings.
                        lambda.invoke(false)
                        showApplyDialog(
                            activity,
                            activity.getString(R.string.allowed_access_location),
                            activity.getString(R.string.used_for_positioning_navigation_functions)+activity.getString(
                                    R.string.location_setting_content),
                            activity.getString(R.string.not_yet),
                            activity.getString(R.string.to_setting),
                            true,
                            1) {
                            when(it){
                                2->{
                                    toast(activity.getString(R.string.failed_to_get_location_please_try_again))
                                }
                                3->{
                                    PermissionPageManagement.goToSetting(activity)
                                }
                                else -> { }
                            }
                        }
                    }else{//同意
                        lambda.invoke(true)
                    }
                }
            }
            // Result 2 shows a toast without calling lambda, so the caller hears nothing in this
            // case.
            2->{
                toast(activity.getString(R.string.failed_to_get_location_please_try_again))
            }
            else -> { }
        }
    }
}
fun isGpsPermissionShow(activity: Activity,lambda: (Boolean) -> Unit){
    if(PermissionUtils.isLocServiceEnable(activity)){
        lambda.invoke(true)
    }else{
        // Reported before the dialog is shown; enabling location from settings later does not call
        // lambda again.
        lambda.invoke(false)
       showNoTitleDialog(activity,activity.getString(R.string.location_services_determine_the_location),activity.getString(R.string.cancel_cf),
       0, activity.getString(R.string.to_setting), 0, true, true){
            // Result 1 opens the system location source settings; any other result shows the
            // failure toast.
            if (1 == it){
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).let {i->
                    activity.startActivity(i)
                }
            }else{
                toast(activity.getString(R.string.failed_to_get_location_please_try_again))
            }
        }
    }
}
