/*
 * Shows one video guide: the Jzvd player plays it through the app's proxy URL, text views show its
 * title, intro and date, and a WebView loads a page whose address comes from the Video's JSON
 * detail field. Favourite clicks go to VehicleViewModel, and the observer of its result sets the
 * icons and posts a VideoFavouriteEvent. Download clicks go through FileUtils, with the
 * companion's currentDownloading shared by every instance of this screen. latestScreen lets
 * cancelDownloadAnim reset a second open screen for the same video. initData must run before any
 * click handler, because they all read the lateinit data.
 */
package com.bralalor.ridesync.module.setting

import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.airbnb.lottie.LottieAnimationView
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.StatusBarUtil
import com.calnevio.lib.util.TimeUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toastError
import com.calnevio.lib.util.toastSuccess
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityVideoGuideDetailBinding
import com.bralalor.ridesync.entity.Video
import com.bralalor.ridesync.entity.VideoFavouriteEvent
import com.bralalor.ridesync.entity.VideoFavouriteReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.utils.FileUtils
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.invisible
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.viewmodel.VehicleViewModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

class VideoGuideDetailActivity : BaseActivity() {
    companion object {
        /**
         * URL of the video being downloaded, shared by all instances of this screen; it is set in
         * onDownloadStart and cleared on download failure or on either gallery-save result, and
         * while it is non-null download() refuses to start another.
         */
        var currentDownloading: String? = null

        /** The most recently opened detail screen, so download results reach its views too. */
        private var latestScreen: WeakReference<VideoGuideDetailActivity>? = null
    }

    /**
     * Set from the intent extra in initData; every method that reads it relies on that having run
     * first.
     */
    lateinit var data: Video
    /**
     * The value (1 or 0) of the last favourite request, kept so the result observer knows which
     * state to apply.
     */
    private var requestedFavourite = 0
    /**
     * Built straight from the factory, so this instance is not kept in the activity's
     * ViewModelStore.
     */
    private val mVehicleViewModel: VehicleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(VehicleViewModel::class.java)
    }

    private val viewBinding: ActivityVideoGuideDetailBinding by lazy {
        ActivityVideoGuideDetailBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // Sets the player's top margin to the status bar height, so the video sits below the
        // status bar.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        (viewBinding.videoView.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = statusBarHeight
        }
    }

    override fun initData() {
        // The screen needs a serializable Video under the key "data"; a missing extra makes this
        // cast throw.
        data = intent.getSerializableExtra("data") as Video
        // Registers this screen as the latest one, so cancelDownloadAnim running on another
        // instance can reset this one too.
        latestScreen = WeakReference(this)
        val url = App.getProxy(this).getProxyUrl(data.videoUrl)
        // If some download is already running, startDownloadViews shows the animation when it is
        // this video and the plain download icons otherwise.
        if (currentDownloading != null) {
            startDownloadViews()
        }
        // Runs on every initData, so each opening of the screen submits once.
        mVehicleViewModel.submitWatchVideo(data.videoGuideId)
        viewBinding.videoView.setUp(url, "", 0)
        viewBinding.videoView.setFavourite(data.collectStatus != null && data.collectStatus == 1)
        // Stores a progress of 0 for the proxied URL, so playback starts from the beginning.
        JZUtils.saveProgress(this, url, 0)
        viewBinding.videoView.posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtils.load(data.coverUrl, viewBinding.videoView.posterImageView)
        viewBinding.tv.text = data.title
        viewBinding.tvIntroduce.text = data.profile
        viewBinding.videoView.setTitle(data.title)
        try {
            // createTime must be epoch milliseconds as text; null or non-numeric input throws, the
            // exception is caught and tvTime keeps its layout text.
            viewBinding.tvTime.text = TimeUtils.millis2String(data.createTime!!.toLong(), SimpleDateFormat("dd/MM/yyyy HH:mm"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //========收藏============
        mVehicleViewModel.mFavouriteVideo.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    // The new state is the one last requested, not read from the response.
                    if (requestedFavourite == 1) {
                        data.collectStatus = 1
                        viewBinding.ivFavourite.setImageResource(R.drawable.ic_video_guide_favourite)
                        viewBinding.videoView.maskView.findViewById<ImageView>(R.id.iv_favourite).setImageResource(R.drawable.ic_video_guide_favourite_white)
                    } else {
                        data.collectStatus = 0
                        viewBinding.ivFavourite.setImageResource(R.drawable.ic_video_guide_favourite_un_black)
                        viewBinding.videoView.maskView.findViewById<ImageView>(R.id.iv_favourite).setImageResource(R.drawable.ic_video_guide_favourite_un)
                    }
                    // Sends the new status with the video id, so subscribers elsewhere can update
                    // their copy of this video.
                    EventBus.getDefault().post(VideoFavouriteEvent(data.collectStatus, data.videoGuideId))
                }

                else -> {

                }
            }
        }

        // The player overlay and ivFavourite both call favourite, and the four download triggers
        // below all call download, so each pair shows the same state.
        viewBinding.videoView.setOnFavouriteClickListener {
            favourite(data)
        }
        viewBinding.videoView.setOnDownloadClickListener {
            download()
        }

        //========下载视频================

        viewBinding.animView.setClick {
            download()
        }
        viewBinding.ivDownload.setClick {
            download()
        }
        viewBinding.videoView.maskView.findViewById<View>(R.id.anim_view).setClick {
            download()
        }


        // A null status, or any value other than 1, counts as not favourited.
        viewBinding.ivFavourite.setImageResource(if (data.collectStatus == null || data.collectStatus != 1) R.drawable.ic_video_guide_favourite_un_black else R.drawable.ic_video_guide_favourite)

        viewBinding.ivFavourite.setClick {
            favourite(data)
        }
        viewBinding.ivBack.setClick {
            finish()
        }

        val settings = viewBinding.webview.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        //默认缓存模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        //启用js
        settings.javaScriptEnabled = true
        //支持存储
        settings.domStorageEnabled = true
        settings.pluginState = WebSettings.PluginState.ON;
        val userAgent =
            " bralalor/1.0.7 (${Build.BRAND} ${Build.MODEL} Build/${Build.VERSION.RELEASE})"
        // The app tag and device details are appended to the WebView's default user agent rather
        // than replacing it.
        settings.userAgentString = settings.userAgentString + userAgent
        // detail is parsed as JSON with a string "url"; bad JSON, a missing key or a non-string
        // value throws, the exception is caught and no page loads.
        if (data.detail != null) {
            try {
                val jsonObject = JSONObject(data.detail!!)
                val url = jsonObject.get("url") as String
                viewBinding.webview.loadUrl(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        viewBinding.webview.webChromeClient = WebChromeClient()
        viewBinding.webview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Once the page finishes, the WebView's height is switched to wrap content so it
                // can grow with the page.
                viewBinding.webview.
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a lost connection shows a toast. A main-frame error hides the view, and
                // invisible still keeps its space.
                if ("net::ERR_INTERNET_DISCONNECTED" == error?.description) {
                    toastError(getString(R.string.network_error_check_status_try_again))
                }
                if (request?.isForMainFrame == true) {
                    viewBinding.webview.invisible()
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initData, so playback restarts after
        // onPause has released the players.
        viewBinding.videoView.startVideo()
    }


    private fun favourite(data: Video) {
        // Toggles the status: a null or 0 status requests 1, and 1 requests 0.
        val favourite = if (data.collectStatus == null || data.collectStatus != 1) 1 else 0
        // Without a logged-in user id the click does nothing, and no request is sent.
        if (UserInfoManage.getUserInfo()?.userId == null) {
            return
        }
        requestedFavourite = favourite
        mVehicleViewModel.favourite(
            VideoFavouriteReq(
                favourite,
                UserInfoManage.getUserInfo()?.userId,
                data.videoGuideId
            )
        )
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, so the activity only
        // closes when it did not.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun initListener() {

    }

    private fun download() {
        // A second download is refused with a toast while any screen still holds
        // currentDownloading.
        if (currentDownloading != null) {
            toastError(
                getString(R.string.another_video_downloading)
            )
            return
        }
        // A video without a URL gives no download and no message.
        if (data.videoUrl == null) {
            return
        }
        FileUtils.downloadVideoToGallery(
            this,
            data.videoUrl!!,
            object : FileUtils.OnFileDownLoaderListener {
                override fun onDownloadStart() {
                    currentDownloading = data.videoUrl
                    startDownloadViews()
                }

                // Nothing changes here: the download still counts as running until the gallery
                // save reports success or failure.
                override fun onDownloadSuccess(path: String?) {

                }

                override fun onDownloadFailed(throwable: Throwable?) {
                    toastError(getString(R.string.download_failed))
                    cancelDownloadAnim()
                    currentDownloading = null
                }

                override fun onSaveToGallerySuccess() {
                    toastSuccess(getString(R.string.download_success))
                    cancelDownloadAnim()
                    currentDownloading = null
                }

                override fun onSaveToGalleryFailed(throwable: Throwable?) {
                    toastError(getString(R.string.download_failed))
                    cancelDownloadAnim()
                    currentDownloading = null
                }
            }
        )
    }

    private fun startDownloadViews() {
        // The animation shows only when the running download is this screen's video; for example,
        // with A downloading, a screen for B shows the plain download icons.
        if (currentDownloading == data.videoUrl) {
            viewBinding.animView.visible()
            viewBinding.animView.playAnimation()
            viewBinding.ivDownload.invisible()
            viewBinding.videoView.maskView.findViewById<View>(R.id.iv_download).invisible()
            viewBinding.videoView.maskView.findViewById<View>(R.id.anim_view).visible()
            viewBinding.videoView.maskView.findViewById<LottieAnimationView>(R.id.anim_view).playAnimation()
        } else {
            viewBinding.ivDownload.visible()
            viewBinding.animView.invisible()
            viewBinding.videoView.maskView.findViewById<View>(R.id.iv_download).visible()
            viewBinding.videoView.maskView.findViewById<View>(R.id.anim_view).invisible()
        }
    }

    private fun cancelDownloadAnim() {
        viewBinding.animView.cancelAnimation()
        viewBinding.animView.gone()
        viewBinding.ivDownload.visible()
        viewBinding.videoView.maskView.findViewById<View>(R.id.iv_download).visible()
        viewBinding.videoView.maskView.findViewById<View>(R.id.anim_view).gone()
        viewBinding.videoView.maskView.findViewById<LottieAnimationView>(R.id.anim_view).cancelAnimation()
        // Also resets the latest screen if it is another instance showing the same video; when
        // that instance runs this method, latestScreen points to itself, so the takeIf check stops
        // the chain there.
        latestScreen?.get()?.takeIf { it !== this && it.data.videoUrl == data.videoUrl }?.cancelDownloadAnim()
    }


    override fun onPause() {
        super.onPause()
        // Releases every Jzvd player when the screen leaves the foreground; onResume starts this
        // one again.
        Jzvd.releaseAllVideos()
    }


}
