/*
 * Shows a pre-login screen that loops a bundled video behind two choices: open the phone/email
 * login, or go straight to the main screen and close this one. The companion start methods launch
 * it as a fresh task. startWhen401 also sets an "is401" extra, which makes initData show a
 * login-expired toast. initData shows a single-button notice when the "is_login_by_other_user"
 * extra is true. The ExoPlayer built in initView is paused and resumed with the activity and
 * released in onDestroy.
 */
package com.bralalor.ridesync.module.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityPreLoginBinding
import com.bralalor.ridesync.dialog.TipDialogSingleButton
import com.bralalor.ridesync.event.LoginEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

class PreLoginActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PreLoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
            // pressing back here cannot return to earlier screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        fun startWhen401(context: Context) {
            val intent = Intent(context, PreLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Only this entry point sets "is401"; initData reads it to show the expired-login
            // toast.
            intent.putExtra("is401", true)
            context.startActivity(intent)
        }
    }


    override fun getLayout(): View = viewBinding.root

    /**
     * Lazy, so getLayout and the init methods all share one inflated binding.
     */
    val viewBinding by lazy {
        ActivityPreLoginBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val isLoginByOtherUser = intent.getBooleanExtra("is_login_by_other_user", false)
        if (intent.getBooleanExtra("is401", false)) {
            toast(Utils.getApp().getString(R.string.login_expired))
        }
        if (isLoginByOtherUser) {
            showLoginByOtherDialog()
        }
    }

    override fun initView() {
        UserInfoManage.doLogOut = false
        // Instantiate the player.
        player = SimpleExoPlayer.Builder(applicationContext).build()

        // Attach player to the view.
        player!!.repeatMode = Player.REPEAT_MODE_ALL
        viewBinding.exoplayer.player = player

        // ZOOM fills the whole view and crops the video instead of letterboxing it.
        viewBinding.exoplayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Set the media source to be played.
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.login_video)
        val videoSource: MediaItem = MediaItem.fromUri(uri)

        // The default data source handles the rawresource URI built above, so the video is read
        // from the app's resources.
        val myDataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            mContext, Util.getUserAgent(
                mContext, "myExoPlayer"
            )
        )
        val mediaSource = ProgressiveMediaSource.Factory(myDataSourceFactory)
            .createMediaSource(videoSource)
        player!!.setMediaSource(mediaSource)

        // Start the playback.
        player!!.playWhenReady = true

        // playWhenReady is already true, so playback starts as soon as prepare has buffered
        // enough, and REPEAT_MODE_ALL makes it loop.
        player!!.prepare()
    }

    override fun initListener() {
        viewBinding.loginClick.setOnClickListener {
            PhoneEmailLoginActivity.start(mContext)
        }
        viewBinding.virtualClick.setOnClickListener {
            MainActivity.actionActivity(mContext)
            // Finishing keeps this screen from staying under the main screen.
            finish()
        }
    }

    fun showLoginByOtherDialog() {
        val dialog = TipDialogSingleButton(this)
        dialog.setMessage(getString(R.string.login_by_others))
        dialog.setMessageTextColor(Color.parseColor("#101010"))
        dialog.setYesString(getString(R.string.sure))
        dialog.setBtTextColor(Color.parseColor("#101010"))
        dialog.show()
    }

    /**
     * Null until initView builds it. The lifecycle methods use safe calls, so they do nothing if
     * it was never created.
     */
    private var player: SimpleExoPlayer? = null

    override fun onPause() {
        super.onPause()
        viewBinding.exoplayer.onPause()
        // Playback stops while the screen is not in front; onResume restarts it.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        viewBinding.exoplayer.onResume()
        player?.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be used again.
        player?.release()
    }

    /**
     * Any LoginEvent delivered here closes this screen.
     */
    fun onEvent(e: LoginEvent) {
        finish()
    }

}
