/*
 * Launches the app the way the launcher does and walks the first start: the privacy screen,
 * agreeing to it, and the welcome screen with its video. The launch intent is read from the
 * package manager and its class is started through Robolectric, so the test follows whatever
 * activity the manifest names. Screenshots of the splash and welcome screens are written under
 * target/.
 */
package com.bralalor.ridesync

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.calnevio.lib.base.CacheKey
import com.calnevio.lib.util.SPUtil
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Starts the app as a phone would: the manifest's launcher activity, and saves what it shows in target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun firstStartShowsThePrivacyScreenAndAgreeingOpensPreLogin() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, launch).setup().get()
        assertTrue(splash is SplashActivity)
        val agree = splash.findViewById<View>(R.id.tongYi)
        assertEquals(View.VISIBLE, agree.visibility)
        screenshot(splash, File("target/start.png"))

        agree.performClick()
        // 100 ms of looper time lets the click's work run before the saved preference and the
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(true, SPUtil.get(app, CacheKey.INIT_PRIVCY, false))
        val welcome = shadowOf(splash).nextStartedActivity
        assertEquals(PreLoginActivity::class.java.name, welcome.component!!.className)

        // the welcome screen plays its video (res/raw/login_video) through ExoPlayer
        val preLogin = Robolectric.buildActivity(PreLoginActivity::class.java, welcome).setup().get()
        val player = preLogin.viewBinding.exoplayer.player!!
        // Playback starts asynchronously, so the test waits for isPlaying before checking that the
        // player is ready.
        idleUntil("the welcome video playing") { player.isPlaying }
        assertEquals(Player.STATE_READY, player.playbackState)
        screenshot(preLogin, File("target/welcome.png"))
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // Renders at a fixed 480×960, so every screenshot has the same size whatever display
        // Robolectric emulates.
        val bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888)
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 960)
        view.draw(Canvas(bitmap))
        // Creates target/ if it is missing. For a path with no parent directory, nothing is
        // created.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
