/*
 * Sends tracking events to the server through UserViewModel, and filters some event ids according
 * to the current user's isVip flag. A successful reply that carries a uuid is stored in stayMap
 * under its event id. The next event with that id in the 3xxxx range removes the stored uuid and
 * sends it along. Only the shared instance is used, so every caller sees the same stayMap.
 */
package com.bralalor.ridesync.utils

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.util.Utils
import com.bralalor.ridesync.entity.req.TrackReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.viewmodel.UserViewModel
import kotlin.LazyThreadSafetyMode

class TrackEventUtils {

    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
                .create(UserViewModel::class.java)
    }

    /**
     * Maps an event id to the uuid the server returned for it, and holds at most one uuid per id.
     */
    private val stayMap = mutableMapOf<Int, String>()

    private fun findUUID(eventID: Int): String? {
        // The entry is removed on lookup, so each stored uuid is attached to at most one later
        // event.
        return stayMap.remove(eventID)
    }

    fun onEvent(eventID: Int) {
        onEvent(eventID, null)
    }

    fun onEvent(eventID: Int, param: String?) {
        // The uuid is looked up only when the id's ten-thousands digit is 3. For example, 30012 /
        // 10000 = 3, so the uuid for 30012 is used, while 10050 / 10000 = 1, so no uuid is looked
        // up.
        onEvent(eventID, param, if (eventID / 10000 == 3) findUUID(eventID) else null)
    }

    private fun onEvent(eventID: Int, param: String?, uuid: String?) {
        val req = TrackReq(eventID)
        if (param != null) req.param = param
        uuid?.let { req.uuid = it }

        // With no user info the elvis branch sends every event without filtering.
        UserInfoManage.getUserInfo()?.run {
            //按会员状态过滤事件
            if (isVip == 0) {
                // For a non-VIP user (isVip 0), ids in these ranges are dropped. For example,
                // 10050 is in 10049..10087 and is not sent.
                if (!(eventID in 10049..10087 || eventID in 10138..10148 || eventID in 10170..10185))
                    trackEvent(req)
            } else if (!(eventID in 10031..10048 || eventID == 10137 || eventID in 10163..10169))
                trackEvent(req)
        } ?: trackEvent(req)
    }

    private fun trackEvent(req: TrackReq) {
        Log.d("TrackEventUtils", req.eventId.toString())
        mUserViewModel.trackEvent(req).subscribe(
                { baseResp ->
                    if (baseResp.success == true) {
                        val uuid = baseResp.apiData.toString()
                        // A uuid is stored only when the request went out without one. The reply
                        // to an event that used up a uuid therefore does not put a new entry back.
                        if (TextUtils.isEmpty(req.uuid) && !TextUtils.isEmpty(uuid)) {
                            stayMap[req.eventId] = uuid
                        }
                    }
                },
                { throwable -> throwable.printStackTrace() }
        )
    }

    companion object {
        @get:JvmName("instance")
        val instance: TrackEventUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrackEventUtils() }

        @JvmStatic
        fun getInstance() = instance
    }

}
