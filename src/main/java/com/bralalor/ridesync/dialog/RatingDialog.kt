/*
 * Shows a rating prompt with three choices. Positive opens the app's store listing, negative opens
 * a feedback web page, and "next time" only closes. Each choice dismisses the dialog and reports
 * through onChoose whether the never-ask box is checked, plus a choice code of 1, 2 or 3. The
 * checkbox state lives in the container's view tag as a drawable id. showNeverAsk and setContent
 * look views up in the layout set in onCreate, so they need to be called after show().
 */
package com.bralalor.ridesync.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.ScreenUtil
import com.calnevio.lib.util.SizeUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.utils.visible

/**
 * type is sent as the channelId query parameter of the feedback URL.
 */
class RatingDialog (context: Context, val type: Int) : Dialog(context) {
    private val onPositiveClick = View.OnClickListener { v ->
        dismiss()
        openGooglePlay()
        // This is true only when the tag equals the checked drawable id. If showNeverAsk was never
        // called, the tag is unset and the result is false.
        onChoose?.invoke((neverAskAgain?.tag == R.drawable.ic_ck_never_ask_again_checked), 1)
    }
    private val onNegativeClick = View.OnClickListener { v ->
        dismiss()
        negative()
        onChoose?.invoke((neverAskAgain?.tag == R.drawable.ic_ck_never_ask_again_checked), 2)
    }

    var neverAskAgain: ConstraintLayout? = null

    private val onCancelClick = View.OnClickListener { v ->
        dismiss()
        onChoose?.invoke((neverAskAgain?.tag == R.drawable.ic_ck_never_ask_again_checked), 3)
    }

    /**
     * The second argument is 1 for positive, 2 for negative and 3 for "next time".
     */
    private var onChoose :((isCheckedNeverAsk: Boolean, type: Int) -> Unit)? = null

    fun setOnChoose(listener: (isCheckedNeverAsk: Boolean, type: Int) -> Unit) {
        onChoose = listener
    }

    companion object {
        const val type_setting = 1
        const val type_home = 2
        const val isCheckedNeverAsk = "isCheckedNeverAsk"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_rating)
        val window: Window? = window
        val wl: WindowManager.LayoutParams? = window?.attributes
        // Width is the screen width minus 100dp, and the height wraps the content.
        wl?.width = ScreenUtil.getScreenWidth(context) - SizeUtils.dp2px(100f)
        wl?.height = WindowManager.LayoutParams.WRAP_CONTENT

        findViewById<TextView>(R.id.tv_positive).setOnClickListener(onPositiveClick)
        findViewById<TextView>(R.id.tv_negative).setOnClickListener(onNegativeClick)
        findViewById<TextView>(R.id.tv_next_time).setOnClickListener(onCancelClick)
        neverAskAgain = findViewById(R.id.cl_never_ask_again)
        window?.attributes = wl
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Outside taps do not dismiss the dialog. The back key still cancels it by default, which
        // skips onChoose.
        setCanceledOnTouchOutside(false)
    }

    fun showNeverAsk() {
        val ivCheckState = findViewById<ImageView>(R.id.iv_ck_never_ask_again)
        ivCheckState.setImageResource(R.drawable.ic_ck_never_ask_again)
        neverAskAgain?.tag = R.drawable.ic_ck_never_ask_again
        visible(neverAskAgain)
        neverAskAgain?.setOnClickListener {
            // Each tap toggles the tag between the two drawable ids. The icon and the tag are
            // updated together so the state the click handlers read matches what is shown.
            if (neverAskAgain?.tag == R.drawable.ic_ck_never_ask_again) {
                ivCheckState.setImageResource(R.drawable.ic_ck_never_ask_again_checked)
                neverAskAgain?.tag = R.drawable.ic_ck_never_ask_again_checked
            } else {
                ivCheckState.setImageResource(R.drawable.ic_ck_never_ask_again)
                neverAskAgain?.tag = R.drawable.ic_ck_never_ask_again
            }
        }
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_content).text = content
    }

    private fun openGooglePlay() {
        try {
            // Targets the store app by package. If startActivity throws, for example when no app
            // handles the intent, the catch falls back to the https listing URL in any handler.
            context.packageName?.apply {
                val uri: Uri = Uri.parse("market://details?id=${context.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        dismiss()
    }

    private fun negative() {
        val userInfo = UserInfoManage.getUserInfo()
        val lang = LanguageUtils.getCurrentAppLocale().language
        val accessToken = userInfo?.tokenInfo?.accessToken
                // Builds the URL from the app language, the access token and type. A missing user
                // or token interpolates as the text "null".
                WebActivity.start(context, "${AppConfig.BASE_WEB_URL }/app/feedback-create?locale=$lang&token=$accessToken&channelId=$type", true)
        dismiss()
    }

}
