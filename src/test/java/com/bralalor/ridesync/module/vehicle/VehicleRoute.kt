/*
 * Shared steps for the vehicle screen tests: point the app's network layer at BackendStandIn,
 * register a rider and bind vehicles, start the app through the splash, build each screen from the
 * intent that opened it, search visible text, save screenshots, and pump the main looper until a
 * condition holds. pointAtStandIn has to run before registerWithVehicles and startMain, since both
 * go through the services it rebuilds. The object holds no fields of its own; the state it sets
 * lives in a system property and the app's network singletons. opened() consumes the oldest unread
 * start recorded on the given activity, so it must follow the click that sent the intent.
 */
package com.bralalor.ridesync.module.vehicle

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.entity.req.RegisteReq
import com.bralalor.ridesync.manage.ApiManager
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.SplashActivity
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.UserRepository
import com.bralalor.ridesync.repository.VehicleRepository
import com.calnevio.lib.net.NetWorkManager
import com.calnevio.lib.util.MD5Util
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** A rider with a stored login and bound vehicles starts the app: the route the screen jobs share. */
object VehicleRoute {
    /**
     * The base URL property is set first so that remakeAllService builds the services against it;
     * NetWorkManager is handed UserInfoManage as its token source.
     */
    fun pointAtStandIn() {
        System.setProperty("ridesync.baseUrl", BackendStandIn.baseUrl)
        ApiManager.getInstance().remakeAllService()
        NetWorkManager.getInstance().setToken(UserInfoManage)
    }

    /**
     * The prefix is filled with the last digits of nanoTime up to 17 characters: "LBRGAR" (6) gets
     * 11 digits. A nanoTime string shorter than that would give a shorter VIN.
     */
    fun newVin(prefix: String) = prefix + System.nanoTime().toString().takeLast(17 - prefix.length)

    /** Registers a rider and binds one factory-registered vehicle per JSON field list (each with its "vin"). */
    fun registerWithVehicles(vararg vehicles: String) {
        // A nanoTime-based address makes each call a new rider.
        val email = "garage${System.nanoTime()}@test.example"
        // The code is sent before registering so that BackendStandIn.lastCode has one to put in
        // the request.
        BackendStandIn.await(UserRepository.sendSmsCode(BaseAccountReq().apply { idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL }))
        BackendStandIn.await(UserRepository.registe(RegisteReq().apply {
            idcard = email; idcardType = BaseAccountReq.TYPE_EMAIL; password = MD5Util.getMD5("secret-123")
            verifyCode = BackendStandIn.lastCode(email)
        }))
        for (fields in vehicles) {
            // The field list is wrapped in braces to form the JSON object, and the VIN bound is
            // the one BackendStandIn returns; a bind whose retCode is not "0" fails the assert and
            // leaves later vehicles unbound.
            val vin = BackendStandIn.post("standin/vehicles", "{$fields}")["data"].asJsonObject["vin"].asString
            assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        }
    }

    /** The launcher with the stored login opens Main. */
    fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advancing the main looper's clock by 2.3 s lets timed work posted by the splash run, and
        // the intent the splash has started by then is used to build Main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** The screen the last click opened, built from the intent the app sent. */
    fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // A wrong screen fails here with both class names; the !! throws for an intent without a
        // component.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Depth-first; a TextView counts only while shown, so hidden or gone views add nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A substring match: "64" is found in a view reading "64%".
     */
    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { text in it }

    /** A 480x960 PNG of the screen, with the toast on show drawn in its middle when [withToast]: target/[name].png. */
    fun screenshot(activity: Activity, name: String, withToast: Boolean = false) {
        // The bitmap and the exact 480x960 measure match, so the whole decor view is drawn at that
        // size.
        val bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        activity.window.decorView.run { measure(exactly(480), exactly(960)); layout(0, 0, 480, 960); draw(canvas) }
        // Skipped when withToast is false or no toast exists. Otherwise the toast is measured up
        // to 440 px wide and centred: a 200x80 toast is translated by (140, 440).
        ShadowToast.getLatestToast()?.view?.takeIf { withToast }?.run {
            measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST))
            layout(0, 0, measuredWidth, measuredHeight)
            canvas.translate((480 - measuredWidth) / 2f, (960 - measuredHeight) / 2f)
            draw(canvas)
        }
        // The path is relative to the working directory; outputStream throws if target does not
        // exist.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Runs the main looper (timers included) until done() holds, at most 20 s of real time. */
    fun runUntil(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time, while each round advances the looper's virtual clock by
        // 100 ms and sleeps 20 ms so background threads can deliver results; done() is checked
        // first, so a condition that already holds returns at once, and a timeout throws
        // IllegalStateException naming what.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
