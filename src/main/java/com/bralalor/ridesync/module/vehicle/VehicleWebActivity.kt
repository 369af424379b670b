/*
 * Shows a web page inside a title-bar screen in one of three modes picked by an integer extra:
 * load a URL, render an HTML fragment wrapped in a page, or ask UserViewModel for a help URL by
 * type and code and load it once the LiveData emits. startHelp in the companion writes the extras
 * under the same keys that onCreate reads back. The chrome client drives the progress bar, and
 * initWebView configures the WebView before any content is loaded.
 */
package com.bralalor.ridesync.module.vehicle

import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.ActivityUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.WebUtils
import com.calnevio.lib.util.showViewFix
import com.bralalor.ridesync.databinding.ActivityRemainderMileageBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.viewmodel.UserViewModel

class VehicleWebActivity : BaseTitleBarActivity() {
    /**
     * Filled from intent extras in onCreate; with no extras the type stays 0, which equals
     * WEB_URL.
     */
    var webViewType: Int = 0
    var webViewUrl: String? = null
    var title: String? = null
    /**
     * Inflated on first access; getLayout hands its root to the base activity.
     */
    private val binding by lazy { ActivityRemainderMileageBinding.inflate(layoutInflater) }
    /**
     * Built directly by the factory's create rather than fetched from a ViewModelStore.
     */
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != intent.extras) {
            webViewType = intent.extras!!.getInt(WEBVIEWTYPE, 0)
            webViewUrl = intent.extras!!.getString(WEBVIEWURL)
            title = intent.extras!!.getString(BARTITLE)
        }
        WebUtils.webSetting(binding.webView, this)
        LogUtils.e("webViewUrl", webViewUrl)
        binding.titleBar.rightTv.showViewFix(View.GONE)
        setMainTitle(title ?: "")
        initWebView()
        // A null URL skips both the URL and content modes; WEB_RULE below does not use the URL at
        // all.
        webViewUrl?.let {
            if (webViewType == WEB_URL){
                binding.webView.loadUrl(it)
                // Only the URL and rule modes install this client, so content mode gets no
                // progress updates.
                binding.webView.webChromeClient = CusWebChromeClient()
            }
            if (webViewType == WEB_CONTENT){
                // The extra holds an HTML fragment here, not an address, and it is loaded with no
                // base URL.
                binding.webView.loadDataWithBaseURL(null, setWebVIewImage(webViewUrl!!), "text/html", "utf-8", null )
            }
        }

        if(webViewType == WEB_RULE){
            // Subscribed before help() is called so the response is observed; a null response or a
            // null codeValueUrl loads an empty string.
            subscribe(mUserViewModel.commonCodeRspLD) {
                binding.webView.loadUrl(it?.codeValueUrl?: "")
                binding.webView.webChromeClient = CusWebChromeClient()
            }

            // A missing key gives "", but missing extras give null, and that null is passed on to
            // help.
            val webLoadType = intent.extras?.getString(WEB_LOAD_TYPE,"")
            val webLoadCode = intent.extras?.getString(WEB_LOAD_CODE,"")
            mUserViewModel.help(webLoadType, webLoadCode)
        }

    }

    override fun getLayout(): View = binding.root

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}

    private inner class CusWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress 30 makes the bar visible and sets it to 30; progress 100 hides it.
            if (newProgress >= 100) {  //当进度条==100时
                binding.progress.visibility = View.GONE  //关闭进度条

            } else {
                if (binding.progress.getVisibility() == View.GONE) {
                    binding.progress.setVisibility(View.VISIBLE)
                }

                binding.progress.setProgress(newProgress)
            }

            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }

    private fun initWebView() {
        // Remote debugging is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val settings: WebSettings = binding.webView.getSettings()
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //其他细节操作
        settings.cacheMode = -1
        settings.javaScriptEnabled = true //支持js
        settings.domStorageEnabled = true

        settings.pluginState = WebSettings.PluginState.ON; //支持插件
        settings.allowFileAccess = true; //设置可以访问文件
        settings.allowFileAccessFromFileURLs = false;
        settings.allowUniversalAccessFromFileURLs = false;
        settings.allowContentAccess = true; // 是否可访问Content Provider的资源，默认值 true
        settings.allowFileAccess = true; // 是否可访问本地文件，默认值 true
        // A suffix with the brand, model and Android release is appended to the WebView's default
        // agent string.
        val userAgent = " bralalor/1.0.7 ("+Build.BRAND+" "+Build.MODEL+" Build/"+Build.VERSION.RELEASE+")"

        settings.userAgentString = settings.userAgentString+userAgent
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.mediaPlaybackRequiresUserGesture = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true; // 是否可访问本地文件，默认值 true
        settings.allowFileAccessFromFileURLs = false

    }

    /**
     * Wraps the fragment in a device-width viewport with zoom disabled, and limits images to the
     * page width. For example, "<p>x</p>" ends up inside the body.
     */
    private fun setWebVIewImage(content: String) = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style><body>$content</body></html>"



    companion object{
        /**
         * These are vars rather than consts, yet onCreate compares the type extra against them.
         */
        var WEB_URL = 0
        var WEB_CONTENT = 1
        var WEB_RULE = 2

        /**
         * These keys are shared by startHelp, which writes them, and onCreate, which reads them.
         */
        const val WEBVIEWTYPE = "webView_type"
        const val WEBVIEWURL = "webView_url"
        const val BARTITLE = "bar_title"

        const val WEB_LOAD_TYPE = "web_load_type"
        const val WEB_LOAD_CODE = "web_load_code"

        @Synchronized
        fun startHelp(webViewUrl: String? = "", webViewType: Int = 0, title: String = "",loadType: String = "", loadCode: String = "") {
            val bundle = Bundle()
            bundle.putInt(WEBVIEWTYPE, webViewType)
            bundle.putString(WEBVIEWURL, webViewUrl)
            bundle.putString(BARTITLE, title)

            bundle.putString(WEB_LOAD_TYPE, loadType)
            bundle.putString(WEB_LOAD_CODE, loadCode)
            ActivityUtils.startActivity(bundle, VehicleWebActivity::class.java)
        }

        /** Named form: a help page (webRule) by function type and product type. */
        fun startHelp(helpTitle: String, type: String, productType: String, webRule: Int) =
            startHelp("", webRule, helpTitle, type, productType)
    }
}
