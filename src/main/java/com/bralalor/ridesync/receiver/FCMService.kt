/*
 * Receives Firebase push traffic: each new registration token is reported to the server through
 * UserViewModel, and each data message that carries both a title and a body becomes a local
 * notification. The jumpTo field of the message's JSON body decides which activities the
 * notification opens; they are collected into an ordered Intent array, with MainActivity ahead of
 * the target when one is added. Any other message is only logged. Errors while building or showing
 * a notification are caught and printed, so a malformed payload does not stop the service.
 */
package com.bralalor.ridesync.receiver

import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.ActivityManagerUtil
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.LanguageUtils
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.entity.req.DeviceId
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.home.NoticeActivity
import com.bralalor.ridesync.utils.NotificationsUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.functions.Consumer

class FCMService : FirebaseMessagingService() {
    companion object {
        /**
                 * 输出日志tag
         */
        const val TAG = "FCMService"
    }

    /**
     * userViewModel
     */
    private val mUserViewModel: UserViewModel by lazy {
        // A service is not a ViewModelStoreOwner, so the view model is built directly from the
        // application factory and is referenced only by this service instance.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "token received")
        // Runs every time Firebase issues a token, so the server is told again after each token
        // rotation.
        postMachineCode(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "From: " + remoteMessage.from)
        // 检查收到的消息是否包含数据有效负载
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            // Any of these keys may be missing, which gives null.
            val jsonBody = remoteMessage.data["pinpoint.jsonBody"]
            val title = remoteMessage.data["pinpoint.notification.title"]
            val body = remoteMessage.data["pinpoint.notification.body"]
            // Both strings must be non-null and non-empty; for example a title of "A" with an
            // empty body skips the notification and falls through to the logging below.
            if (title?.isNotEmpty() == true && body?.isNotEmpty() == true) {
                try {
                    makeNotification(title, body, jsonBody)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Returning here keeps a message that has already been shown from also being
                // logged by the notification block below.
                return
            }
        }
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    /**
     * 接收消息，制作通知弹窗
     */
    private fun makeNotification(title:String, content:String, jsonBody:String?){
        // A parse failure gives null, and a null fcmData or a null jumpTo falls through to the
        // else branch.
        val fcmData = try {
            GsonUtils.fromJson(jsonBody, FCMData::class.java)
        } catch (e: java.lang.Exception) {
            null
        }
        val array = ArrayList<Intent>()
        when(fcmData?.jumpTo) {
            "MESSAGE_UNREAD_FEEDBACK"-> { // 跳转客户反馈页面
                val loginBean = UserInfoManage.userInfo
                if (loginBean != null) {
                    // A user who is logged in but has no access token gets no notification at all,
                    // because this returns from makeNotification.
                    val accessToken = loginBean.tokenInfo?.accessToken ?:return
                    val intent = Intent(this, MainActivity::class.java)
                    val feedbackIntent = Intent(this, WebActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val lang = LanguageUtils.getCurrentAppLocale().language
                    // The feedback page receives the app's current language code and the user's
                    // access token as query parameters.
                    feedbackIntent.putExtra(
                        "url",
                        AppConfig.BASE_WEB_URL +
                                "/app/feedback?locale=" + lang + "&token="
                                + accessToken
                    )
                    feedbackIntent.putExtra("isHideTitle", true)
                    feedbackIntent.putExtra("isJpush", true)
                    feedbackIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    array.add(intent)
                    array.add(feedbackIntent)
                } else {
                    // 未登录时打开通知页
                    val intent = Intent(this, MainActivity::class.java)
                    val noticeIt = Intent(this, NoticeActivity::class.java)
                    noticeIt.putExtra("index", 1)
                    noticeIt.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    array.add(intent)
                    array.add(noticeIt)
                }
            }
            "MESSAGE_LIST_PAGE"->{ // 跳转消息列表
                // Only the notice page is added here, with no MainActivity before it and no flags
                // or index extra.
                val intent = Intent(this, NoticeActivity::class.java)
                array.add(intent)
            }
            else -> {// 默认跳转通知
                // When the tracked activity stack is empty, MainActivity is placed before the
                // notice page; otherwise only the notice page is added.
                if(ActivityManagerUtil.getInstance().mActivityStack.size<=0) {
                    val intent = Intent(this, MainActivity::class.java)
                    val noticeIt = Intent(this, NoticeActivity::class.java)
                    noticeIt.putExtra("index", 0)
                    noticeIt.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    array.add(intent)
                    array.add(noticeIt)
                }else{
                    val noticeIt = Intent(this, NoticeActivity::class.java)
                    noticeIt.putExtra("index", 0)
                    noticeIt.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    array.add(noticeIt)
                }
            }
        }

        val array2 = array.toTypedArray()
        try {
            // Failures in building or posting the notification are printed and do not propagate
            // out of the service.
            NotificationsUtils.showNotificationWithIntent2(
                this,
                title,
                content,
                2,
                array2
            )
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * 上报token到服务器
     */
    private fun postMachineCode(token: String) {
        // Sends the token with a fixed version string; the success result is ignored and errors
        // are only printed.
        mUserViewModel.setDeviceId(DeviceId("1.0.7", token)).subscribe(Consumer {

        }) { throwable: Throwable -> throwable.printStackTrace() }
    }
}
