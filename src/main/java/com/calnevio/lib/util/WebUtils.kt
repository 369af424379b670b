/*
 * Configures a WebView for script-enabled pages and ties an optional progress dialog to page
 * loading. webSetting applies the settings and installs the two client classes, which share the
 * same dialog. The chrome client shows it while progress is under 30 and dismisses it at 100, and
 * the view client dismisses it again when a page finishes. Network images start blocked and are
 * unblocked only in onPageFinished, so they load after the page body.
 */
package com.calnevio.lib.util

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.dialog.CustomProgressDialog

@SuppressLint("SetJavaScriptEnabled")
object WebUtils {
    /**
     * A null webView returns before any change; the app language is applied only when an activity
     * is passed.
     */
    fun webSetting(webView: WebView?, webActivity: BaseActivity?=null,lodingDialog: CustomProgressDialog?=null) {
        if (webView == null) return
        val webSetting = webView.settings
        webSetting.javaScriptEnabled = true//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript。

        webSetting.useWideViewPort = true
        webSetting.domStorageEnabled = true;
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = false
        webSetting.blockNetworkImage = true // 把图片加载放在最后来加载渲染
        webSetting.saveFormData = false
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //优先使用单列显示
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //设置显示样式
        //禁止file scheme页面中的Javascript访问其他file URL
        webSetting.allowFileAccessFromFileURLs = false
        //禁止file scheme页面中的Javascript访问任意来源的资源
        webSetting.allowUniversalAccessFromFileURLs = false
        //允许通过content url访问ContentProvider中的资源
        webSetting.allowContentAccess = true
        //允许访问文件
        webSetting.allowFileAccess = true
        // 禁用缓存
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        //https和http混合模式采用兼容模式（允许图片等被动内容，不加载http脚本）
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = CusWebViewClient(lodingDialog)
        webView.webChromeClient = CusWebChromeClient(lodingDialog)
        if (webActivity != null) {
            LanguageUtils.applyAppLanguage(webActivity)
        }
    }

    class CusWebViewClient(var lodingDialog: CustomProgressDialog?) : WebViewClient() {
        /**
         * Every non-null URL is loaded into this same WebView, and returning true keeps the
         * navigation from being handed elsewhere; a null URL is consumed with no load.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url ?:return true
            view?.loadUrl(url)
            return true
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Undoes the image blocking set in webSetting once the page itself has finished.
            view?.settings?.blockNetworkImage = false
            lodingDialog?.dismiss()
        }
    }

    class CusWebChromeClient(var lodingDialog: CustomProgressDialog?) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The isShowing check avoids calling show on a dialog already visible; with a null
            // dialog both calls are no-ops.
            if (newProgress < 30 && lodingDialog?.isShowing != true) lodingDialog?.show()
            if (newProgress == 100) lodingDialog?.dismiss()
        }
    }
}
