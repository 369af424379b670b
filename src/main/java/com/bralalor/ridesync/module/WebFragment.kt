/*
 * Hosts a web page in a WebView and links it to native features. The page calls methods of
 * JSInterface, registered as "android", and passes JSON option strings that name its own
 * JavaScript callback functions; the native side answers by running evaluateJavascript with those
 * names and a JSON payload. newInstance stores the address, and initView applies the settings,
 * attaches both clients and loads it. The WebViewClient sends special schemes to other apps and
 * records load failures in isWebViewloadError, which is checked before the loading view is hidden.
 * File-input requests from the page keep their callback in uploadMessageAboveL until a picker
 * result or cancel delivers URIs.
 */
package com.bralalor.ridesync.module

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.GsonUtils
import com.calnevio.lib.util.IntentUtil
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.PermissionUtils
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.ThreadUtils
import com.calnevio.lib.util.VersionUtils
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.aws.AWSApi
import com.bralalor.ridesync.aws.ProgressRequestBody
import com.bralalor.ridesync.databinding.FragmentWebBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.dialog.showApplyDialog
import com.bralalor.ridesync.entity.resp.CurrrntPositionBean
import com.bralalor.ridesync.entity.resp.WebStateBean
import com.bralalor.ridesync.entity.resp.WebTypeBean
import com.bralalor.ridesync.entity.resp.WebURLBean
import com.bralalor.ridesync.event.PayPalResultEvent
import com.bralalor.ridesync.module.setting.BindDeviceActivity
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.GlideEngine
import com.bralalor.ridesync.utils.LocationUtil
import com.bralalor.ridesync.utils.PermissionPageManagement
import com.bralalor.ridesync.utils.SaveFileUtil
import com.bralalor.ridesync.widget.ScrollListenerWebView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import com.mapbox.geojson.Point
import com.sahooz.library.countrypicker.Country
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class WebFragment : BaseStatePageFragment() {
    /**
     * Set by newInstance. initWebView and refreshData load it, and onPermissionRequest compares
     * its host with the requesting origin.
     */
    private var url = ""
    /**
     * Holds the JSON position string most recently built by makeResult.
     */
    var addRessStr: String? = null
    var webView: ScrollListenerWebView? = null
    /**
     * Cleared in onPageStarted and set by an SSL error or a main-frame error. While it is true,
     * onProgressChanged and onPageFinished skip hideLoadView, so the error view stays visible.
     */
    private var isWebViewloadError = false
    /**
     * Filled in onShowFileChooser. The picker callbacks and onActivityResult read it with !!, so
     * they must only run after it has been stored.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Lazy, so the first value is kept. It is null if the fragment has no activity when this is
     * first read.
     */
    val permission by lazy { activity?.let { RxPermissions(it) } }
    /**
     * Inflated once on first use. getLayout hands its root to the base class, and initView takes
     * the WebView from it.
     */
    val viewBinding by lazy { FragmentWebBinding.inflate(layoutInflater) }


    override fun getLayout(): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    /**
     * webView must be assigned before initWebView, because every setup step there goes through
     * webView?.
     */
    override fun initView() {
        webView = viewBinding.webview
        // Remote debugging of the page is switched on only when the app's FLAG_DEBUGGABLE bit is
        // set.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        initWebView()
        showLoadingView()
    }

    inner class JSInterface {
        @JavascriptInterface
        fun hideNavigationBar() {

        }

        @JavascriptInterface
        fun statusBarHeight(): Float {
            // Converts the status bar height from pixels to density-independent units for the
            // page. For example, 72 px at density 3.0 returns 24. density!! throws if the fragment
            // has no activity.
            val density = activity?.resources?.displayMetrics?.density
            return StatusBarUtil.getStatusBarHeight(mContext) / density!!
        }

        @JavascriptInterface
        fun navigateBack(str: String) {
            // When the host is a WebActivity opened with isJpush set, MainActivity is started
            // before finishing, so closing this screen lands on the main screen. The argument is
            // not read.
            if (activity is WebActivity)
                if ((activity as WebActivity).isJpush) MainActivity.actionActivity(mContext!!)
            activity?.finish()

        }


        @JavascriptInterface
        fun navigateTo(options: String) {
            // Only a url value of "BindNoTBoxDevice" opens BindDeviceActivity; any other value
            // does nothing. Malformed JSON, or JSON without "url", is caught and only printed.
            LogUtils.d("ada,返回数据：$options")
            try {
                val obj = JSONObject(options)
                val http = obj.getString("url")
                if ("BindNoTBoxDevice" == http) activity?.apply {
                    BindDeviceActivity.start(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JavascriptInterface
        fun switchTab(options: String) {
            // The activity is finished and MainActivity started before the JSON is parsed. The url
            // value is then posted on EventBus as a plain String event. If "url" is missing,
            // getString throws and nothing is posted.
            activity?.finish()
            MainActivity.actionActivity(mContext!!)
            try {
                val obj = JSONObject(options)
                val http = obj.getString("url")
                EventBus.getDefault().post(http)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        @JavascriptInterface
        fun hideLoadingToast(options: String?) {
            // options is not read. Hiding is moved to the UI thread because bridge calls arrive
            // off it.
            ThreadUtils.runOnUiThread {
                try {
                    hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun showLoadingToast(options: String?) {
            ThreadUtils.runOnUiThread {
                // Both "forbidClick" and "message" must be present, or getString throws and the
                // exception is caught. A dialog appears only when forbidClick reads as "true",
                // ignoring case. For example, {"forbidClick":true,"message":"Wait"} calls
                // showProgressDialog("Wait", false). With forbidClick false, nothing is shown.
                if (options == null) return@runOnUiThread

                try {
                    val obj = JSONObject(options)
                    val err = obj.getString("forbidClick")
                    val message = obj.getString("message")
                    if (!err.isNullOrBlank() && err.toBoolean() == true) {
                        // The check above means the second argument here is always false.
                        showProgressDialog(message, !err.toBoolean())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun showNavigationBar() {

        }
        @JavascriptInterface
        fun getCurrentPosition(options: String) {
            ThreadUtils.runOnUiThread {
                permission?.request(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )?.subscribe({
                    activity?.apply {
                        showLoading()
                        // The current location is observed with the activity as lifecycle owner. A
                        // null location is skipped by it?.apply, and in that case no callback
                        // reaches the page.
                        LocationUtil.getCurrentLocation().observe(this) {
                            it?.apply {
                                val geocoder = Geocoder(requireActivity())
                                try {
                                    val location1 = Point.fromLngLat(it.longitude, it.latitude)
                                    // On API 33 and above, the listener form of getFromLocation
                                    // returns asynchronously. Older versions use the blocking form
                                    // on a new thread. Both paths move their result back to the UI
                                    // thread before calling listReturn.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        geocoder.getFromLocation(it.latitude, it.longitude, 1,
                                            object : Geocoder.GeocodeListener {
                                                override fun onGeocode(addresses: MutableList<Address>) {
                                                    ThreadUtils.runOnUiThread {
                                                        listReturn(addresses, location1, options)
                                                    }
                                                }

                                                // A geocoding error still reports the coordinates,
                                                // but without country fields, because listReturn
                                                // gets an empty list.
                                                override fun onError(errorMessage: String?) {
                                                    ThreadUtils.runOnUiThread {
                                                        listReturn(mutableListOf(), location1, options)
                                                    }
                                                }
                                            })
                                    } else {

                                        Thread {
                                            val addresses: MutableList<Address>?
                                            addresses = try { geocoder.getFromLocation(it.latitude, it.longitude, 1) } catch (e: Exception) { null }
                                            if (addresses!=null) {
                                                ThreadUtils.runOnUiThread { listReturn(addresses, location1, options) }
                                            } else {
                                                ThreadUtils.runOnUiThread { hideLoading() }
                                                // Called from the worker thread. This is possible
                                                // because addRessfail moves its own work onto the UI
                                                // thread.
                                                addRessfail(GsonUtil.fromJson(options, WebTypeBean::class.java).fail)
                                            }
                                        }.start()
                                    }

                                } catch (e: Exception) {
                                    hideLoading()
                                    e.printStackTrace()
                                    // If building the point or starting the lookup throws, the map
                                    // controller's last known position is reported with null
                                    // country fields. If that position is also null, the page's
                                    // fail callback is called.
                                    TeamRideMapController.currentPosition?.let {
                                        makeResult(it, null, null, options)
                                    } ?: let {
                                        hideLoading()
                                        addRessfail(GsonUtil.fromJson(options, WebTypeBean::class.java).fail)
                                    }

                                }
                            }
                        }
                    }
                }, {
                    hideLoading()
                    // On a stream error the same fallback applies: the last known map position if
                    // there is one, otherwise the fail callback.
                    TeamRideMapController.currentPosition?.let {
                        makeResult(it, null, null, options)
                    } ?: let {
                        addRessfail(GsonUtil.fromJson(options, WebTypeBean::class.java).fail)
                    }
                    LogUtils.d("ada,addRessStr.......")
                    it.printStackTrace()
                })
            }

        }

        /**
         * Takes the first address's country code and loads the picker's country list in the app's
         * preferred language. It then uses the code of the first entry whose locale equals that
         * country code. For example, if countryCode is "DE" and the entry with locale "DE" has
         * code 49, status becomes "49"; if no entry matches, status stays "noCode". An empty list
         * reports the coordinates with null code and country.
         */
        fun listReturn(addList: MutableList<Address>, location1: Point, options: String) {
            if (addList.isNullOrEmpty().not()) {
                val locality = addList[0].countryCode
                Country.load(requireActivity(),LanguageUtils.getPrefAppLocale().language)
                var status = "noCode"
                for (country in Country.getAll()) {
                    if (country.locale == locality) {
                        status = "${country.code}"
                        break
                    }
                }
                ThreadUtils.runOnUiThread {
                }
                // The loading view is hidden only after makeResult has queued the JavaScript
                // answer.
                makeResult(location1, status, locality, options)
                hideLoading()
            } else {
                makeResult(location1, null, null, options)
                hideLoading()
            }
        }

        /**
         * Calls the page function named by url with an object whose errCode is 500.
         * evaluateJavascript is posted to the UI thread because WebView methods must be called
         * there.
         */
        fun addRessfail(url: String?) {
            ThreadUtils.runOnUiThread {
                webView?.also {
                    it.evaluateJavascript("javascript:$url({\"errCode\": 500, \"errMsg\": \"状态码对应的说明信息\"})") { null }
                }
            }
        }

        /**
         * str is placed into the call without quotes, so the page receives a JavaScript object.
         * The log, permission and picker answers elsewhere wrap their JSON in single quotes, so
         * those arrive as strings.
         */
        fun addRessSuccess(str: String, url: String) {
            ThreadUtils.runOnUiThread {
                webView?.also {
                    it.evaluateJavascript("javascript:$url($str)") { null }
                }
            }
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun readLogFile(options: String) {
            // Expects "success", "fail" and "timestamp" in the options. The timestamp is read as
            // epoch milliseconds and formatted as yyyy_MM_dd, giving a file name of the form
            // log_yyyy_MM_dd.log. A missing key throws JSONException, and a non-numeric timestamp
            // throws NumberFormatException; neither is caught in this method.
            if (options.isEmpty()) return

            val obj = JSONObject(options)
            val success = obj.getString("success")
            val fail = obj.getString("fail")
            val timestamp = obj.getString("timestamp")
            val format_time = SimpleDateFormat("yyyy_MM_dd")
            val logFileName = "log_" + format_time.format(java.lang.Long.valueOf(timestamp)) + ".log"

            val newDir =
                "sdcard/Android/data/" + (activity?.packageName)
            val path = newDir + "/files/log/app/" + logFileName

            val logFile = File(path)
            // A missing or empty log file produces a toast and no JavaScript callback.
            if (!logFile.exists() || logFile.length() == 0L) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.no_log)
                )
                return
            }

            val fileSize = logFile.length()
            // 50 * 1024 * 1024 is 52,428,800 bytes. A larger file on a non-Wi-Fi connection needs
            // confirmation first, and choosing no only dismisses the dialog without calling fail.
            // Smaller files, or any file on Wi-Fi, upload at once.
            if (fileSize > 50 * 1024 * 1024 && NetUtil.isWifi().not()) {
                ThreadUtils.runOnUiThread {
                    val dialog = TipDialog(requireContext())
                    dialog.setMessage(getString(R.string.log_size_exceeds_50m))
                    dialog.setYesOnclickListener { uploadLog(path, logFileName, success, fail) }
                    dialog.setNoOnclickListener { dialog.dismiss() }
                    dialog.setYesString(getString(R.string.yes))
                    dialog.setNoString(getString(R.string.no))
                    dialog.show()
                }
            } else {
                uploadLog(path, logFileName, success, fail)
            }
        }

        /**
         * The object key is "androidAppLog/" plus the file name with ".log" replaced by ".txt", so
         * log_X.log becomes androidAppLog/log_X.txt. An upload error calls fail with
         * WebURLBean(500, null). A finished upload calls success with WebURLBean(200, url) when
         * the URL is non-blank, and fail otherwise. Progress updates are not passed to the page.
         */
        private fun uploadLog(logPath: String, logFileName: String, success: String, fail: String) {
            ThreadUtils.runOnUiThread {
                showLoading()
            }
            val filename = logFileName.replace(".log", ".txt")
            AWSApi.uploadFileToAWS(
                requireContext(), logPath, "androidAppLog/$filename",
                false, object : ProgressRequestBody.UploadCallbacks {
                    override fun onProgressUpdate(percentage: Int) {
                    }

                    override fun onError(code: Int, message: String) {
                        ThreadUtils.runOnUiThread {
                            hideLoading()
                            val json = GsonUtils.toJson(
                                WebURLBean(
                                    500,
                                    null
                                )
                            )
                            viewBinding.webview.evaluateJavascript("$fail('${json}')") {}
                        }
                    }

                    override fun onFinish(url: String) {
                        ThreadUtils.runOnUiThread {
                            hideLoading()
                            if (!url.isNullOrBlank()) {
                                viewBinding.webview.evaluateJavascript("$success('${GsonUtils.toJson(WebURLBean(200, url))}')") {}
                            } else {
                                viewBinding.webview.evaluateJavascript(
                                    "$fail('${
                                        GsonUtils.toJson(
                                            WebURLBean(
                                                500,
                                                null
                                            )
                                        )
                                    }')"
                                ) {}
                            }
                        }
                    }
                })
        }

        /**
         * "success", "maxCount", "accept" and "capture" are all required; a missing one throws and
         * the exception is caught, so no picker opens. A maxCount of 0 is treated as 99. When
         * capture is true, accept is not read.
         */
        @JavascriptInterface
        fun chooseFile(options: String) {
            if (options.isEmpty())
                return
            try {
                val obj = JSONObject(options)
                val success = obj.getString("success")
                var maxCount = obj.getInt("maxCount")
                if (maxCount == 0)
                    maxCount = 99
                val accept = obj.getString("accept")
                val capture = obj.getBoolean("capture")


                //capture =true 调用拍照  capture =false 调用相册
                if (capture)// photograph
                    openCameraForPage(success)
                else {
                    val chooseModeUserPhoto =
                        if (accept.contains("image")) SelectMimeType.ofImage() else if (accept.contains("video")) SelectMimeType.ofVideo() else SelectMimeType.ofAll()
                    //photo album  图片图片的后缀是“image"
                    openGallery(chooseModeUserPhoto, maxCount, success)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        @JavascriptInterface
        fun openAppAuthorizeSetting(options: String) {
            if (options.isEmpty())
                return
            try {
                val obj = JSONObject(options)
                val name = obj.getString("name")
                val success = obj.getString("success")
                val fail = obj.getString("fail")
                ThreadUtils.runOnUiThread {
                    // For "camera", and for names that match no branch, no callback is made to the
                    // page.
                    when (name) {
                        "writePhotosAlbum" -> getWrite(success, fail)
                        "camera" -> {}
                        "camera,writePhotoAlbum" -> getWriteAndCamera(success, fail)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        @JavascriptInterface
        fun ccc() {

        }

        @JavascriptInterface
        fun saveVideoToPhotosAlbum(options: String?) {
            if (options.isNullOrEmpty())
                return
            webView?.also {
                // The whole options string and the WebView are passed to SaveFileUtil. Null or
                // empty options, or a null webView, do nothing.
                SaveFileUtil.saveVedioWebUtils(requireActivity(), it, options)
            }


        }

        @JavascriptInterface
        fun saveImageToPhotosAlbum(options: String?) {
            if (options.isNullOrEmpty())
                return
            webView?.also {
                SaveFileUtil.saveWebImage(requireActivity(), it, options)
            }
        }

        /**
         * Longitude and latitude are sent as strings, together with the country-list code and the
         * ISO country code. For example, a point at (13.4, 52.5) gives "13.4" and "52.5". The fail
         * branch runs only if toJson returns null. options must parse into WebTypeBean to supply
         * the callback names.
         */
        fun makeResult(location1: Point, code: String?, countryCode: String?, options: String?) {
            addRessStr = GsonUtil.toJson(
                CurrrntPositionBean(location1.longitude().toString(), location1.latitude().toString(), code, countryCode)
            )
            val bean = GsonUtil.fromJson(options, WebTypeBean::class.java)
            if (null != addRessStr)
                addRessSuccess(addRessStr!!, bean.success)
            else
                addRessfail(bean.fail)
        }


    }


    private val webChromeClient =
        object : WebChromeClient() {

            // The permission set depends on the API level. API 34 and above asks for camera,
            // images and partial visual access; API 33 asks for camera and images; older versions
            // ask for camera and storage read. RxPermissions emits a single true only when every
            // permission in the set is granted. Returning true tells the WebView that
            // filePathCallback will be answered later, by a picker callback or by the denial
            // branch below.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The accept types are only logged here. The exact-match choice between pickers
                // happens after permission is granted.
                for (i in fileChooserParams!!.acceptTypes.indices) {
                    LogUtils.d("ada,当前传入的类型：" + fileChooserParams.acceptTypes[i])
                }
                val permissions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        arrayOf<String>(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_MEDIA_IMAGES,
                            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        )
                    else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU)
                        arrayOf<String>(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        )
                    else
                        arrayOf<String>(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                permission?.request(*permissions)?.subscribe { isGranted: Boolean ->
                    if (isGranted) {
                        // Only the first accept type is compared, and it must match exactly. For
                        // example, "image/png" with capture enabled opens the gallery, not the
                        // camera.
                        if (fileChooserParams.isCaptureEnabled && fileChooserParams.acceptTypes.get(0) == "image/*") {
                            openCamera()
                        } else if (fileChooserParams.isCaptureEnabled && fileChooserParams.acceptTypes.get(0) == "video/*") {
                            openVidicon()
                        } else {
                            openImageChooserActivity()
                        }

                        // Stored right after the picker is launched. The picker delivers its
                        // result through a later callback that reads this field.
                        uploadMessageAboveL = filePathCallback
                    } else {
                        showApplyDialog(
                            activity,
                            getString(R.string.allowing_bralalor_ride_to_access_the_camera),
                            getString(R.string.used_take_and_upload_pictures),
                            getString(R.string.not_yet),
                            getString(R.string.to_setting),
                            true,
                            1,
                            0,
                            customCallBack = { boolean ->
                                if (boolean == 3) {
                                    // A dialog result of 3 opens the app's system settings. Any
                                    // other result only closes the dialog.
                                    PermissionPageManagement.goToSetting(activity)
                                }
                            })
                        // The empty array answers the pending chooser request, so the page's file
                        // input can be used again.
                        filePathCallback?.onReceiveValue(emptyArray())
                    }
                }
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                // Only the camera, only for the site this screen opened, and only once the rider allows it
                if (request == null || request.origin?.host != Uri.parse(url).host || PermissionRequest.RESOURCE_VIDEO_CAPTURE !in request.resources) {
                    // Requests that also ask for other resources are not refused outright, but
                    // only video capture is granted. A camera-plus-microphone request therefore
                    // gets the camera alone.
                    request?.deny()
                    return
                }
                permission?.request(android.Manifest.permission.CAMERA)?.subscribe { isGranted: Boolean ->
                    if (isGranted) request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) else request.deny()
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 percent, the page is measured after a one-second delay. If content height
                // times scale fits in the screen height minus 70 dp, the scroll-to-bottom listener
                // is fired, because such a page cannot be scrolled to reach it. For example, 600 ×
                // 2.0 = 1200 px against 2400 − 210 px = 2190 px at density 3 fires it.
                if (newProgress == 100) {
                    webView!!.postDelayed({
                        try {
                            if (webView!!.getContentHeight() * webView!!.getScale() <= ScreenUtil.getScreenHeight(
                                    requireContext()
                                ) - SizeUtils.dp2px(70f)
                            ) {
                                webView!!.onScrollToBottomListener?.invoke()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 1000)
                    if (!isWebViewloadError) hideLoadView()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title != null) Log.e("tom", title)
                // Blank titles are ignored.
                if (title.isNullOrBlank())
                    return
                // A title that appears inside the current URL, such as the bare host name, is not
                // copied to the WebActivity title bar.
                if (!webView?.url?.contains(title)!! && activity is WebActivity)
                    (activity as WebActivity).setTitleStr(title)
            }
        }

    private val webViewClient =
        object : WebViewClient() {
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any SSL error switches to the error view with an empty message.
                isWebViewloadError = true
                showErrView("")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request != null) {
                    // Failed sub-resources such as images or scripts are ignored. Only a failure
                    // of the main document replaces the page with the error view, and only
                    // timeout, host-lookup and connect errors show the network message.
                    if (request.isForMainFrame) {
                        isWebViewloadError = true
                        when (error!!.errorCode) {
                            ERROR_TIMEOUT, ERROR_HOST_LOOKUP, ERROR_CONNECT ->
                                showErrView(
                                    activity?.getString(R.string.load_fail_check_net)
                                )

                            else ->
                                showErrView("")
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                LogUtils.e("url:$url")
                val extraHeaders = HashMap<String, String>()
                try {
                    // The checks run in order, and the first match wins. Returning false for an
                    // empty URL, or a null view, lets the WebView handle the load itself. An
                    // exception in any branch, such as no app to receive an intent or a bad intent
                    // URI, returns true, so nothing is loaded.
                    if (url.isNullOrEmpty()) return false

                    if (url.startsWith("tel:")) {
                        // Everything after "tel:" is passed as the number, so "tel:12345" dials
                        // "12345".
                        val phone: String = url.substring(4)
                        IntentUtil.callPhone(mContext, phone)
                        return true
                    }
                    if (url.startsWith("weixin://wap/pay")) {
                        //如果是微信支付的请求
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    }
                    if (url.startsWith("alipays://") && url.contains("platformapi/startapp")) {
                        //调用支付宝
                        val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // Clearing the component makes the system pick the target from the
                        // intent's action, data and categories, rather than from a class named in
                        // the link.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        startActivity(intent)
                        return true
                    }
                    if (url.contains("paypal/return_url")) {
                        // Parameters are taken by position, not by name. The first value after "?"
                        // is the token and the second is the payer id, so
                        // "...return_url?token=AB&PayerID=CD" gives "AB" and "CD". With no "?", no
                        // event is posted, but the activity still finishes.
                        val uri_result = url.split("?")
                        if (uri_result.size > 1) {
                            val paras = uri_result[1].split("&")
                            val paramtToken =
                                if (paras[0].contains("=")) paras[0].split("=")[1] else ""
                            val paramtPayerId =
                                if (paras.size > 1 && paras[1].contains("=")) paras[1].split("=")[1] else ""
                            EventBus.getDefault()
                                .post(PayPalResultEvent(paramtToken, paramtPayerId))
                        }
                        activity?.finish()
                        return true
                    }

                    if (view == null) return false

                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }

                // All other links are loaded in this same WebView with an empty header map, so
                // navigation stays inside the fragment.
                view!!.loadUrl(url!!, extraHeaders)
                return true
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // Each new load starts without an error, so a reload after a failure can hide the
                // loading view again.
                isWebViewloadError = false
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                if (!isWebViewloadError) hideLoadView()
            }
        }

    private fun initWebView() {
        val webSettings = webView?.settings
        webSettings?.run {
            // 自适应屏幕
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            domStorageEnabled = true
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            allowContentAccess = true
            allowFileAccess = true
            // Appends an app token with the device brand, model and OS release to the WebView's
            // default user agent string.
            val userAgentAppend =
                " bralalor/1.0.7 (${Build.BRAND} ${Build.MODEL} Build/${Build.VERSION.RELEASE})"
            userAgentString += userAgentAppend

            // 允许 https 页面加载 http 资源
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // 允许播放视频
            mediaPlaybackRequiresUserGesture = false
            allowUniversalAccessFromFileURLs = false
            allowFileAccess = true
            allowFileAccessFromFileURLs = false

        }

        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webChromeClient
        // Registered before loadUrl, because an injected object only becomes visible to the page
        // on its next load.
        webView?.addJavascriptInterface(JSInterface(), "android")
        webView?.setBackgroundColor(0) // Make WebView background transparent!

        webView?.loadUrl(url)

    }

    /**
     * Picks the storage-related permission set for the API level: images, video and partial visual
     * access on 34 and above; images and video on 33; read and write external storage below. The
     * same texts are used for every level.
     */
    fun getWrite(success: String,fail: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            jurisdiction(success,fail, getString(R.string.allow_bralalor_ride_to_use_your_phone_storage_space), getString(R.string.used_for_functions_that_require_caching_uploading_or_saving_images_and_videos), getString(R.string.allow_bralalor_ride_to_use_your_phone_storage_space), getString(R.string.to_allow_this_setting_click_settings_below_then_enable_the_permission_under_the_permissions_menu_storage), android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            jurisdiction(success,fail, getString(R.string.allow_bralalor_ride_to_use_your_phone_storage_space), getString(R.string.used_for_functions_that_require_caching_uploading_or_saving_images_and_videos), getString(R.string.allow_bralalor_ride_to_use_your_phone_storage_space), getString(R.string.to_allow_this_setting_click_settings_below_then_enable_the_permission_under_the_permissions_menu_storage), android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        else
            jurisdiction(success,fail, getString(R.string.allow_bralalor_ride_to_use_your_phone_storage_space), getString(R.string.used_for_functions_that_require_caching_uploading_or_saving_images_and_videos), getString(R.string.allow_bralalor_ride_to_use_your_phone_storage_space), getString(R.string.to_allow_this_setting_click_settings_below_then_enable_the_permission_under_the_permissions_menu_storage), android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    fun getWriteAndCamera(success: String,fail: String) {
    }

    /**
     * If every permission is already held, success is called at once with WebStateBean(200, null)
     * as a quoted JSON string. Otherwise a first dialog is shown. Result 2 calls fail with code
     * 500. Result 3 runs the system request, where a grant calls success and a refusal opens the
     * settings dialog.
     */
    fun jurisdiction(
        success:String,
        fail:String,
        title: String,
        content: String,
        twoTitle: String,
        twoContent: String,
        vararg permissons: String
    ) {
        if (PermissionUtils.checkPermission(*permissons))
            webView?.evaluateJavascript("$success('${GsonUtils.toJson(WebStateBean(200,null))}')") {}
        else
            showApplyDialog(
                requireActivity(),
                title,
                content,
                getString(R.string.ju_jue),
                getString(R.string.allow),
                true,
                1,
                1,
                customCallBack = {
                    if (it == 2)
                        webView?.evaluateJavascript("$fail('${GsonUtils.toJson(WebStateBean(500,null))}')") {}
                    else if (it == 3)
                        permission?.request(
                            *permissons
                        )?.subscribe { isGranted: Boolean ->
                            if (isGranted)
                                webView?.evaluateJavascript("$success('${GsonUtils.toJson(WebStateBean(200,null))}')") {}
                            else jurisdictionTwoDialog(success,fail,twoTitle, twoContent)
                        }

                })

    }

    /**
     * Result 2 calls fail with WebStateBean(500, null). Result 3 opens system settings and makes
     * no JavaScript callback, so the page learns nothing more from this flow.
     */
    fun jurisdictionTwoDialog(success:String,fail:String,title: String, content: String) {
        showApplyDialog(
            requireActivity(),
            title,
            content,
            getString(R.string.not_yet),
            getString(R.string.to_setting),
            true,
            1,
            1,
            customCallBack = {
                if (it == 2) {
                    webView?.evaluateJavascript("$fail('${GsonUtils.toJson(WebStateBean(500,null))}')") {}
                } else if (it == 3) {
                    PermissionPageManagement.goToSetting(activity)
                }
            }
        )
    }

    fun openGallery(chooseMode: Int, maxCount: Int,funName: String) {
        // Allows up to maxCount items, with at most one video and a size limit of 10240 in the
        // library's unit. The chosen media is encoded by toH5ResultByBase64 and passed, quoted, to
        // the page function funName. Cancelling sends nothing to the page.
        PictureSelector.create(mContext)
            .openGallery(chooseMode)
            .setCompressEngine(ImageCompressEngine())
            .setSelectMaxFileSize(10240)
            .setMaxVideoSelectNum(1)
            .setMaxSelectNum(maxCount)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                   webView?.evaluateJavascript("$funName('${toH5ResultByBase64(result)}')") {}
                }

                override fun onCancel() {

                }
            })
    }


    //视频
    private fun openVidicon() {
        // Serves the capture path of onShowFileChooser for video. A result becomes file URIs
        // through uploadFiles, and a cancel sends an empty array, so the chooser request is always
        // answered.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    uploadMessageAboveL!!.onReceiveValue(uploadFiles(result))
                }

                override fun onCancel() {
                    uploadMessageAboveL!!.onReceiveValue(emptyArray<Uri>())
                }
            })
    }

    //选择图片
    private fun openImageChooserActivity() {
        // Serves the gallery path of onShowFileChooser for any media type. Like the camera
        // pickers, it answers uploadMessageAboveL on both result and cancel.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    uploadMessageAboveL!!.onReceiveValue(uploadFiles(result))
                }

                override fun onCancel() {
                    uploadMessageAboveL!!.onReceiveValue(emptyArray<Uri>())
                }
            })
    }

    override fun refreshData() {
        // Reloads the address given to newInstance, not the page the user has navigated to.
        webView?.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri?>? = null
        // Any result other than RESULT_OK answers the pending chooser with null, before
        // requestCode is checked.
        if (resultCode != Activity.RESULT_OK) {
            uploadMessageAboveL!!.onReceiveValue(null)
            return
        }
        // 101: file chooser request
        if (requestCode == 101 && uploadMessageAboveL != null) {
            var dataString: String? = null
            var clipData: ClipData? = null
            if (data != null) {
                dataString = data.dataString
            }
            if (data != null) {
                clipData = data.clipData
            }
            // Multiple selections come from clipData. When dataString is also present it replaces
            // them with a single URI; for example, three clip items and a null dataString give
            // three URIs.
            if (clipData != null) {
                results = arrayOfNulls(clipData.itemCount)
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    results[i] = item.uri
                }
            }
            if (dataString != null) results = arrayOf(Uri.parse(dataString))
            if (results != null && results.isNotEmpty()) {
                uploadMessageAboveL!!.onReceiveValue(results as Array<Uri>)
            }
        }
    }

    /**
     * Each picked file's realPath becomes a URI. On Android N and above it goes through
     * FileProvider with the authority "<package>.fileProvider", which has to match a provider
     * declared for the app. Older versions use a plain file URI. result must be non-null.
     */
    private fun uploadFiles(result: ArrayList<LocalMedia>?): Array<Uri> {
        val mUris = arrayOfNulls<Uri>(result!!.size)
        for (i in result.indices) {
            var fileUri: Uri? = null
            val toFile = File(result[i]?.realPath)
            // 兼容androidN及以上版本
            fileUri =
                if (VersionUtils.isAndroidN()) {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName.toString() + ".fileProvider",
                        toFile
                    )
                } else {
                    Uri.fromFile(toFile)
                }
            mUris[i] = fileUri
        }
        return mUris as Array<Uri>
    }

    fun openCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    uploadMessageAboveL!!.onReceiveValue(uploadFiles(result))
                }

                override fun onCancel() {
                    uploadMessageAboveL!!.onReceiveValue(emptyArray<Uri>())
                }
            })
    }

    private fun openCameraForPage(funName: String) {
        // Takes a photo for the chooseFile bridge method rather than for a file input. The result
        // goes, quoted, to the page function funName, and cancelling sends nothing.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    webView?.evaluateJavascript("$funName('${toH5ResultByBase64(result)}')") {}
                }

                override fun onCancel() {
                }
            })
    }

    private fun syncCookies() {

    }


    fun addRess(options: String) {
    }


    companion object {
        /**
         * Sets url on the new instance before its view exists, so initView loads it when the view
         * is created.
         */
        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            fragment.url = url
            return fragment
        }
    }
}
