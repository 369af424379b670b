/*
 * Shows one model's showcase media as a full-screen background, choosing an image or a looping
 * video by the URL's extension, and offers two links that open the external browser. The bean and
 * position arrive through the arguments Bundle built by newInstance, and initView reads them back
 * under the same keys. A "learn more" link appears only when the bean has a jump URL. Video
 * playback follows the fragment lifecycle through onPause and onResume.
 */
package com.bralalor.ridesync.module.models.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.MediaUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.setClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralalor.ridesync.databinding.FragmentModelsItemBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseStatePageFragment
import com.bralalor.ridesync.module.models.ModelsSecondTabBean
import com.bralalor.ridesync.utils.TrackEventUtils
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class ModelsItemFragment : BaseStatePageFragment() {
    val viewBinding by lazy { FragmentModelsItemBinding.inflate(layoutInflater) }
    var modelsTabTitleBean: ModelsSecondTabBean? = null
    val key_is_first_time_browser = "key_is_first_time_browser${UserInfoManage.getUserInfo()?.userId}"
    /**
     * Stays -1 only until initView runs; after that it holds the Bundle value, and getInt gives 0
     * if the key is absent.
     */
    var position: Int = -1

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        arguments?.let {
            modelsTabTitleBean = it.getParcelable("modelsTabTitleBean")
            position = it.getInt("position")
            modelsTabTitleBean?.let { e ->

                // The file extension decides whether the background is an image or a video
                val suffix = e.exhibitionSeriasPicUrl?.substringAfterLast(".")
                // substringAfterLast returns the whole string when there is no dot, and the match
                // is case-sensitive. So "a/b.mp4" gives "mp4", while "a/b.JPG" or "a/b.jpg?v=1"
                // fall to the else branch, as does a null URL.
                when (suffix) {
                    "png", "jpg", "jpeg", "bmp", "gif" -> {
                        // errorImage is not hidden here, because loadPic shows it first and hides
                        // it only once a load succeeds.
                        viewBinding.bgVideo.visibility = View.GONE
                        viewBinding.bgImage.visibility = View.VISIBLE
                        loadPic(e.exhibitionSeriasPicUrl)
                    }

                    "mp4", "avi", "mov", "mpeg", "mpg", "ogg", "wmv" -> {
                        viewBinding.errorImage.visibility = View.GONE
                        viewBinding.bgVideo.visibility = View.VISIBLE
                        viewBinding.bgImage.visibility = View.GONE
                        viewBinding.bgVideo.apply {
                            keepScreenOn = true
                            setUp(e.exhibitionSeriasPicUrl, true, "")
                            this.backButton.visibility = View.GONE
                            this.titleTextView.visibility = View.GONE
                            this.setNeedOrientationUtils(false)
                            this.setLooping(true)
                            startPlayLogic()
                        }
                        // This is a static call on GSYVideoType, so it is not tied to this
                        // fragment's player view.
                        GSYVideoType.setShowType(4)

                    }

                    else -> {
                        viewBinding.errorImage.visibility = View.VISIBLE
                    }
                }
                // Uses the same blank check as viewModelClick, so the link is shown exactly when a
                // click would open something.
                viewBinding.learnMoreLayout.visibility =
                    if (e.exhibitionSeriasJumpUrl.isNullOrBlank()) View.GONE else View.VISIBLE

            }
        }
        // Writes the "modelsBoolean" flag only if the fragment is visible to the user when
        // initView runs.
        if (userVisibleHint) {
            SPUtil.put(requireActivity(), "modelsBoolean", "1")
        }
        viewBinding.allModelsLay.setClick {
            TrackEventUtils.getInstance().onEvent(10251)
            jumpExternalBrowser("https://www.brand.example/")
        }
        viewBinding.learnMoreLayout.setClick {
            viewModelClick()
        }
    }

    private fun viewModelClick() {
        modelsTabTitleBean?.let { bean ->
            if (!bean.exhibitionSeriasJumpUrl.isNullOrBlank()) {
                val url = if (!bean.exhibitionSeriasJumpUrl.startsWith("http") && !bean.exhibitionSeriasJumpUrl.startsWith("https")) {
                    "https://${bean.exhibitionSeriasJumpUrl}"
                } else {
                    bean.exhibitionSeriasJumpUrl
                }
                // The tracked value is the raw jump URL, not the normalized url that is opened.
                TrackEventUtils.getInstance().onEvent(10250, bean.exhibitionSeriasJumpUrl)
                jumpExternalBrowser(url)
            }
        }
    }

    /**
     * Does nothing if the fragment has no context. If no activity can handle the intent, the
     * exception is caught and only logged. NEW_TASK is added so the browser starts in its own
     * task.
     */
    private fun jumpExternalBrowser(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.i("no browser installed")
        }
    }

    override fun onPause() {
        super.onPause()
        // Called whatever the background type is, while onResume resumes only a visible video.
        viewBinding.bgVideo.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the paused video only when the background is a video.
        if (viewBinding.bgVideo.visibility == View.VISIBLE) {
            viewBinding.bgVideo.onVideoResume()
        }
    }

    /**
     * The error image stays up as a fallback and is hidden only by onResourceReady. Both listeners
     * return false, so Glide still sets the loaded drawable into bgImage and keeps its usual
     * failure handling, which leaves the error image showing.
     */
    private fun loadPic(url: String) {
        context?.let { ctx ->
            viewBinding.errorImage.visibility = View.VISIBLE
            if (MediaUtils.isGif(url)) {
                // The GIF branch decodes to a GifDrawable so bgImage can animate it. Both branches
                // cache in every disk cache form.
                Glide.with(ctx).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        viewBinding.errorImage.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).into(viewBinding.bgImage)
            } else {
                // dontAnimate turns off Glide's transition when a still image is set.
                Glide.with(ctx).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        viewBinding.errorImage.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                }).into(viewBinding.bgImage)
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun refreshData() {

    }

    companion object {
        /**
         * The Bundle keys must match those read in initView, or the bean stays null and nothing is
         * shown.
         */
        fun newInstance(modelsTabTitleBean: ModelsSecondTabBean, position: Int): ModelsItemFragment {
            val args = Bundle()
            args.putParcelable("modelsTabTitleBean", modelsTabTitleBean)
            args.putInt("position", position)
            val fragment = ModelsItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
