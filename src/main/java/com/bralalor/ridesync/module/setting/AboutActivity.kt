/*
 * Shows an about screen whose rows open the rating dialog, the privacy policy, the user agreement,
 * the third-party SDK page and the company website, each tap first logging a tracking event. The
 * privacy and third-party rows depend on mProtocolBean, which initData fills from
 * UserViewModel.getProtocol. While mProtocolBean is still null, a tap on either row only starts
 * the request again instead of navigating. Rating works in two steps: the goScore row asks for
 * rating content, and the subscription set up in initListener shows RatingDialog when that content
 * arrives and submits the user's choice.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.Status
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityAboutBinding
import com.bralalor.ridesync.dialog.RatingDialog
import com.bralalor.ridesync.entity.resp.CountryProtocolBean
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.module.ProtocolActivity
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel

class AboutActivity : BaseTitleBarActivity() {
    /**
     * create() builds a new UserViewModel that is not stored in this activity's ViewModelStore.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(UserViewModel::class.java)
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.titleBar.titleV.text = getString(R.string.about_app)

        viewBinding.goScore.name.text = getString(R.string.goScore)
        viewBinding.privacy.name.text = getString(R.string.privacy_policy)
        viewBinding.userAgree.name.text = getString(R.string.user_agreement)
        viewBinding.thirdSdk.name.text = getString(R.string.third_sdks)
        viewBinding.website.name.text = getString(R.string.visit_the_website_about)

        viewBinding.version.text = "V1.0.7"
    }

    override fun initListener() {
        // Runs on every successful emission of mRatingContent; null or empty copyWriting means
        // there is nothing to show, and that early return is what lets the !! calls below hold.
        subscribe(mUserViewModel.mRatingContent, onSuccess = { ratingContent ->
            if (ratingContent?.copyWriting.isNullOrEmpty()) return@subscribe
            val ratingDialog = RatingDialog(this, 1)
            ratingDialog.show()
            ratingDialog.setContent(ratingContent!!.copyWriting!!)
            ratingDialog.setOnChoose { _, choose ->
                TrackEventUtils.getInstance().onEvent(10533, ratingContent.toString())
                // Sends the chosen value along with the current vehicle id, which is null when
                // App.currentVehicle is unset.
                mUserViewModel.submitRating(choose, 0, null, App.currentVehicle?.vehicleId)
            }
        })

        viewBinding.goScore.root.setClick {
            // Only requests the content; the dialog is shown by the mRatingContent subscription
            // above.
            mUserViewModel.getRatingContent(0)
        }

        viewBinding.userAgree.root.setClick {
            TrackEventUtils.getInstance().onEvent(10119)
            val intent = Intent(this@AboutActivity, ProtocolActivity::class.java)
            // Uses the same extra keys as the privacy row, which passes type "1" instead of "2".
            intent.putExtra("not_show_agree_btns", true)
            intent.putExtra("type_key", "2")
            startActivity(intent)
        }

        viewBinding.thirdSdk.root.setClick {
            TrackEventUtils.getInstance().onEvent(10121)
            // If the protocol has not loaded, this tap only restarts the request, and the user
            // must tap again after it succeeds.
            if (mProtocolBean == null) {
                initData()
            } else {
                WebActivity.start(mContext, mProtocolBean!!.tripartiteProtocolUrl!!)
            }
        }

        viewBinding.website.root.setClick {
            TrackEventUtils.getInstance().onEvent(10101)
            // The "zh" comparison ignores case, so a locale language of "ZH" also takes the first
            // branch.
            val language: String = LanguageUtils.getCurrentAppLocale().language
            if (language.equals("zh", true)) {
                WebActivity.start(
                    mContext,
                    "https://www.vendor.example"
                )
            } else {
                WebActivity.start(
                    mContext,
                    "https://www.vendor.example"
                )
            }
        }

        viewBinding.privacy.root.setClick {
            TrackEventUtils.getInstance().onEvent(10102)
            // This row navigates to ProtocolActivity rather than to a URL, but it is still gated
            // on the bean having loaded.
            if (mProtocolBean == null) {
                initData()
            } else {
                val intent = Intent(this@AboutActivity, ProtocolActivity::class.java)
                intent.putExtra("not_show_agree_btns", true)
                intent.putExtra("type_key", "1")
                startActivity(intent)
            }
        }

    }

    override fun initData() {
        // The country code is fixed to "USA", and each call observes a new request tied to this
        // activity's lifecycle.
        mUserViewModel.getProtocol("USA").observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Only retCode "0" stores the bean; any other code leaves it null, so the rows
                    // keep retrying on tap.
                    if (it.data?.retCode == "0") {
                        mProtocolBean = it.data?.apiData
                    }
                }

                Status.ERROR -> {
                    // Shows the error message as a toast only when one is present; the loading
                    // state shows nothing.
                    it.message?.let { it1 -> toast(it1) }
                }

                Status.LOADING -> {

                }
            }
        }
    }

    private val viewBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until initData succeeds.
     */
    private var mProtocolBean: CountryProtocolBean? = null


    /**
     * Tries the Play Store app through a market URI restricted to com.android.vending; if starting
     * it throws, it opens the https store page in any handler instead. FLAG_ACTIVITY_NEW_TASK
     * allows a non-activity context to start either intent.
     */
    fun openGooglePlay(context: Context) {
        try {
            if (context.packageName != null) {
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val uri: Uri =
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
