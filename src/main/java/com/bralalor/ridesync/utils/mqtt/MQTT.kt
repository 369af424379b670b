/*
 * Keeps one MQTT connection per logged-in user. It fetches an encrypted account for the device's
 * Android id, decrypts and parses it, and stores it in MMKV under per-user keys. It then builds a
 * single MqttManager and hands incoming messages to per-topic callbacks. The order is init, then
 * initMQTTManagement, then initCallback, and only after that is connect allowed to use mCallBack;
 * connect runs init first when no manager exists yet. topicList and callBacks outlive reconnects,
 * because every connect success subscribes again to each stored topic. A message on the
 * login-by-others topic logs the user out and opens PreLoginActivity.
 */
package com.bralalor.ridesync.utils.mqtt

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.util.AESEncryptUtil
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.SystemTool
import com.bralalor.mqtt.ActionType
import com.bralalor.mqtt.IMqttActionCallback
import com.bralalor.mqtt.MqttManager
import com.bralalor.mqtt.MqttOption
import com.bralalor.ridesync.App
import com.bralalor.ridesync.entity.resp.MQTTAccount
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.HashMap
import java.util.LinkedList

/**
 * Singleton, so every field below is shared by all callers in the process.
 */
object MQTT {

    /**
     * MMKV key prefixes; init appends the userId, so key_mqtt_username with userId 42 becomes
     * key_mqtt_username42, keeping each user's account separate.
     */
    const val key_mqtt_username = "key_mqtt_username"

    const val key_mqtt_password = "key_mqtt_password"

    const val key_mqtt_iot_id = "key_mqtt_iot_id"

    const val key_mqtt_domain = "key_mqtt_domain"


    val TAG = "BRALALOR_RIDE_MQTT"

    /**
     * Null until initMQTTManagement runs. While it is set, init skips the account fetch, and
     * release sets it back to null.
     */
    private var mMQTTManager: MqttManager? = null

    /**
     * Built in initCallback; connect dereferences it with !!, so initCallback must run before
     * connect reaches the manager.
     */
    private var mCallBack : MqttCallback? = null

    private val REMOTE_ADDRESS = "ssl://mqtts-test.example:8883"

    /**
     * USERNAME, PASSWORD and CLIENT_ID are filled by init before initMQTTManagement copies them
     * into MqttOption.
     */
    private var USERNAME = ""

    private var PASSWORD = ""

    var iotId = ""

    private var CLIENT_ID = ""

    /**
     * 是否已经连接
     */
    var mIsConnected = false

    /**
     * 订阅的topic
     */
    val topicList = LinkedList<String>()

    /**
     * 收到消息时回调
     */
    val callBacks = HashMap<String, (jsonStr:String)->Unit>()


    /**
     * 连接状态变化监听
     */
    interface OnConnectStateChangedListener {
        fun onConnectSuccess()
        fun onDisconnect()
    }

    /**
     * Listeners are notified in the order they were added; release clears them all.
     */
    val onConnectStateChangedListeners = LinkedList<OnConnectStateChangedListener>()

    /**
     * Runs onInitFinished right away if a manager exists, or later once one is built. It is never
     * run when the user is logged out, the Android id is empty, the account is blank or has no
     * domain, or the request or parsing fails.
     */
    fun init(context: Context, onInitFinished:()->Unit = {}) {
        if(!UserInfoManage.isLogin()){
            return
        }
        if (mMQTTManager == null) {
            val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(App.INSTANCE)
                .create(UserViewModel::class.java)
            CLIENT_ID = SystemTool.getAndroidId2(context)
            Log.e(TAG, "clientId = $CLIENT_ID")
            // The Android id doubles as the MQTT client id, so without it no connection is tried.
            if(CLIENT_ID.isEmpty()){
                Log.e(TAG, "获取安卓id失败,无法连接mqtt!")
                return
            }

            val userId = UserInfoManage.getUserInfo()?.userId
            // Asynchronous: the code below runs when the request completes, after init has already
            // returned.
            viewModel.loadMQTTUserAccount(CLIENT_ID).subscribe({
                try {
                    // apiData is cast to String, decrypted, and the JSON inside is parsed into
                    // MQTTAccount.
                    val data = AESEncryptUtil.decryptData(it.apiData as String)
                    val mqttAccount = GsonUtil.fromJson(data, MQTTAccount::class.java)
                    // A missing username or password ends the attempt quietly; nothing is saved
                    // and onInitFinished is not called.
                    if(mqttAccount.username.isNullOrEmpty() || mqttAccount.password.isNullOrEmpty()){
                        return@subscribe
                    }
                    USERNAME = mqttAccount.username
                    PASSWORD = mqttAccount.password
                    iotId = mqttAccount.iotId
                    val domain = mqttAccount.domain

                    //保存
                    MMKV.defaultMMKV().encode("$key_mqtt_username$userId", USERNAME)
                    MMKV.defaultMMKV().encode("$key_mqtt_password$userId", PASSWORD)
                    MMKV.defaultMMKV().encode("$key_mqtt_iot_id$userId", iotId)
                    MMKV.defaultMMKV().encode("$key_mqtt_domain$userId", domain)

                    // Without a domain the credentials are still saved, but no manager is created.
                    if (domain != null) {
                        initMQTTManagement(context, domain,onInitFinished)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }) {
                it.printStackTrace()
            }
        }else{
            // Manager already built, so only the finish callback is needed.
            onInitFinished()
        }
    }


    /**
     * Needs mMQTTManager to be set; initMQTTManagement calls this right after it creates the
     * manager.
     */
    private fun initCallback(context: Context){
        mMQTTManager?.let {
            it.setMqttActionCallback(object : IMqttActionCallback {
                override fun onFailure(
                    topic: String,
                    type: ActionType,
                    asyncActionToken: IMqttToken?,
                    exception: Throwable?
                ) {
                    if (exception is MqttException) {
                        Log.e(
                            TAG,
                            "reasonCode=${exception.reasonCode} \ncause=${exception.cause} \nmessage=${exception.message}"
                        )
                        // When the reason code is 32100, the retry interval is set to 0.
                        if(exception.reasonCode == 32100){
                            mMQTTManager?.setRetryIntervalTime(0)
                        }
                    } else {
                        Log.e(TAG, "connect to server failed!" + exception?.message)
                    }
                    exception?.printStackTrace()
                }

                override fun onSuccess(
                    topic: String,
                    type: ActionType,
                    asyncActionToken: IMqttToken?
                ) {
                    Log.i(TAG, "onSuccess ->  action : $type ; topic : $topic")
                    when (type) {
                        // Listeners hear of the connection first, then the login-by-others topic
                        // and every stored topic are subscribed. This is how topics added while
                        // offline get subscribed.
                        ActionType.ACTION_CONNECT -> {
                            onConnectStateChangedListeners.forEach {
                                it.onConnectSuccess()
                            }
                            Log.i(TAG, "start subscribe")
                            mMQTTManager?.subscribe(loginByOthersTopic())
                            mIsConnected = true
                            topicList.forEach {
                                mMQTTManager?.subscribe(it)
                            }
                        }
                        ActionType.ACTION_SUBSCRIBE -> {

                        }
                        ActionType.ACTION_UNSUBSCRIBE -> {

                        }
                        // Only this path clears the flag and notifies listeners of a disconnect.
                        ActionType.ACTION_DISCONNECT -> {
                            mIsConnected = false
                            Log.d(TAG, "收到mqtt断连回调")
                            onConnectStateChangedListeners.forEach {
                                it.onDisconnect()
                            }
                        }
                        ActionType.ACTION_PUBLISH -> {

                        }
                    }
                }

            })
        }


        mCallBack =  object : MqttCallback {
            // Clears mIsConnected unless the cause is an MqttException with reason code 32100.
            // Listeners are not notified here.
            override fun connectionLost(cause: Throwable?) {
                Log.i(TAG, "connectionLost : " + cause?.message)
                if (cause is MqttException) {
                    Log.e(TAG, "reasonCode : " + cause.reasonCode)
                    if(cause.reasonCode == 32100){
                        return
                    }
                }
                mIsConnected = false
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {

                Log.i(TAG, "messageArrived:$message")
                Log.i(TAG, "topic : $topic")
                // Callbacks are looked up by exact topic and receive the payload as text.
                callBacks[topic]?.invoke(message.toString())

                // Runs after any registered callback for the same topic.
                if(topic == loginByOthersTopic()){
                    //退出登录
                    UserInfoManage.logout(context)
                    UserInfoManage.doLogOut = true
                    val intent = Intent(context, PreLoginActivity::class.java)
                    // context may be App.INSTANCE (connect passes it), and starting an Activity
                    // from a non-Activity context requires NEW_TASK; CLEAR_TASK removes the
                    // existing screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("is_login_by_other_user",true)
                    context.startActivity(intent)
                    Log.e(TAG,"execute log out immediately")
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Log.i(TAG, "delived message success")
            }
        }
    }


    private fun initMQTTManagement(context: Context, domain:String, onInitFinished:()->Unit) {
        // Guards against building a second manager.
        if (mMQTTManager != null) {
            return
        }
        // The setting ridesync.mqttUrl points the app at another broker (e.g. tcp://127.0.0.1:1883 on this machine).
        val remoteAddress = System.getProperty("ridesync.mqttUrl") ?: "ssl://$domain:8883"

        //配置参数
        val mqttOption = MqttOption.Builder().setServerUrl(remoteAddress).setUsername(USERNAME)
            .setPassWord(PASSWORD).setClientId(CLIENT_ID).setRetryIntervalTime(5)
            .setConnectionTimeout(30).setKeepAliveInterval(30).build()
        mMQTTManager = MqttManager(context, mqttOption)

        // Must come before onInitFinished, since the finish callback passed by connect uses
        // mCallBack!!.
        initCallback(context)
        onInitFinished()
    }

    /**
     * Does not clear mIsConnected itself; that happens in the ACTION_DISCONNECT success callback.
     */
    fun disconnect() {
        mMQTTManager?.disconnect()
    }

    /**
     * 重新订阅topic
     */
    fun reSubscriptTopics(){
        // Does nothing when offline, because connect success subscribes to the whole list anyway.
        if(mMQTTManager?.isConnected()==true){
            topicList.forEach {
                mMQTTManager?.subscribe(it)
            }
        }
    }

    fun connect() {
        // mIsConnected becomes true only in the connect-success callback, so a connect still in
        // progress does not block a repeat call.
        if (mIsConnected) {
            Log.i(TAG,"already connected")
            return
        }

        if(!UserInfoManage.isLogin()){
            Log.i(TAG,"user is not logged in, connect not Launch")
            return
        }
        try {
            if (mMQTTManager == null) {
                // init fetches the account over the network, so the actual connect happens later
                // inside this lambda.
                init(App.INSTANCE) {
                    if (mMQTTManager?.isConnected() != true){
                        Log.i(TAG,"init and start connect")
                        mMQTTManager?.connect(mCallBack!!)
                    }
                }
            } else if (mMQTTManager == null || !mMQTTManager!!.isConnected()) {
                Log.i(TAG,"start connect")
                mMQTTManager?.connect(mCallBack!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e.message != null) {
                Log.e(TAG, e.message!!)
            }
        }
    }

    /**
     * Blank topics are ignored. The topic is subscribed now if connected, otherwise on the next
     * connect success. A repeat topic is not listed twice, but its callback replaces the old one.
     */
    fun addSubscribeTopic(topic: String?,jsonCallBack:(jsonStr:String)->Unit){
        if(topic.isNullOrBlank()) return
        if(mMQTTManager?.isConnected() == true){
            mMQTTManager?.subscribe(topic)
        }
        if(!topicList.contains(topic)){
            topicList.add(topic)
        }

        callBacks[topic] = jsonCallBack
    }

    fun removeSubscribeTopic(topic: String?){
        if(topic.isNullOrBlank()) return
        // The unsubscribe is sent even when offline; the topic and its callback are removed
        // locally either way.
        mMQTTManager?.unSubscribe(topic)
        topicList.remove(topic)
        callBacks.remove(topic)
    }

    /**
     * Blank topic or payload, or no manager, means nothing is sent.
     */
    fun publish(topic: String?,info: String?){
        if(topic.isNullOrBlank()) return
        if(info.isNullOrBlank()) return
        mMQTTManager?.publish(topic,info)
    }

    /**
     * The same listener can be added more than once and would then be notified more than once.
     */
    fun addOnConnectStateChangedListener(listener: OnConnectStateChangedListener?){
        if (listener == null) {
            return
        }
        onConnectStateChangedListeners.add(listener)
    }

    fun removeConnectStateChangedListener(listener: OnConnectStateChangedListener?):Boolean{
        Log.d(TAG,"onConnectStateChangedListeners remove")
        // Returns true only if the listener was registered.
        return onConnectStateChangedListeners.remove(listener)
    }

    /**
     * With the manager set to null, the next connect runs init again and fetches the account
     * afresh. topicList and callBacks are kept.
     */
    fun release() {
        disconnect()
        mMQTTManager = null
        onConnectStateChangedListeners.clear()
        Log.d(TAG,"onConnectStateChangedListeners clear")
    }
}
