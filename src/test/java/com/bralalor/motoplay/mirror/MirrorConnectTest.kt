package com.bralalor.motoplay.mirror

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralalor.motoplay.MotoPlayRoute
import com.bralalor.motoplay.R
import com.bralalor.motoplay.layer.LandscapeLayer
import com.bralalor.motoplay.routes.MotoPlayMapActivity
import com.bralalor.ridesync.module.vehicle.motoplay.MotoPlayConnectActivity
import com.google.android.libraries.navigation.NavigationView
import net.fennora.carman.common.base.MediaProjectService
import net.fennora.carman.layer.LayerManager
import net.fennora.carman.utils.ClientVerify
import net.fennora.standin.HeadUnitStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

/**
 * The rider links the phone to the head-unit stand-in from the vehicle controls, allows the unit,
 * sees the map on the car's screen, then disconnects from the map screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MirrorConnectTest {
    @After
    fun leave() = MotoPlayRoute.leaveAll()

    private fun connectedIcon(map: MotoPlayMapActivity) =
        shadowOf(map.findViewById<ImageView>(R.id.iv_connection_status).drawable).createdFromResId

    @Test
    fun allowedUnitShowsTheMapLayerOnTheCarScreenUntilTheRiderDisconnects() {
        val screen: File = Files.createTempDirectory("head-unit").toFile()
        HeadUnitStandIn(0, screen, "HU-STANDIN-0001", 1280, 480).use { unit ->
            MotoPlayRoute.riderAt()
            val qr = "http://localhost:${unit.port}/pxc?name=StandIn&mac=02:00:00:00:00:01"
            val connect = MotoPlayRoute.open(MotoPlayConnectActivity::class.java, MotoPlayRoute.tapMotoPlayInVehicleControls(qr))

            // The unit is unknown: the rider is asked whether it may show the phone's screen, and allows it.
            var ask: AlertDialog? = null
            MotoPlayRoute.idleUntil("the question about the unit") { ask = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }; ask != null }
            assertEquals("StandIn HU", shadowOf(ask).title.toString())
            ask!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // The unit asks again, is accepted and starts the mirror; the connect screen then opens the map.
            // (Other screens it asks for on the way, such as turning Bluetooth on, are passed by.)
            var opened: android.content.Intent? = null
            MotoPlayRoute.idleUntil("the map screen", 20_000) {
                opened = generateSequence { shadowOf(connect).nextStartedActivity }.firstOrNull { it.component != null }; opened != null
            }
            val map = MotoPlayRoute.openMap(opened!!)
            assertEquals(R.drawable.ic_motoplay_connected, connectedIcon(map))

            // The car's display holds the split-screen root with the landscape map layer; the unit shows its frames.
            val root = SplitScreenUtil.getDisplayRootView(MediaProjectService.getInstance().displayId) as ViewGroup
            val top = LayerManager.get().top
            assertTrue(top is LandscapeLayer)
            assertSame(top.view, root.findViewById<ViewGroup>(R.id.mirror_container).getChildAt(0))
            assertTrue(top.view.findViewById<View>(R.id.map_nav) is NavigationView)
            // covered and uncovered again on the car's screen, the layer's map resumes with it
            (top as LandscapeLayer).onPause()
            top.onResume()
            assertEquals("resumed", top.view.findViewById<NavigationView>(R.id.map_nav).lifecycleState)
            MotoPlayRoute.idleUntil("a whole frame on the car's screen", 20_000) { unit.frameCount > 0 }
            val frame = ImageIO.read(File(screen, "frame.jpg"))
            assertEquals(1280 to 480, frame.width to frame.height)
            val ground = frame.getRGB(640, 150) // the map view's ground (232, 234, 237)
            assertTrue(Integer.toHexString(ground), listOf(16 to 232, 8 to 234, 0 to 237).all { (shift, c) -> Math.abs((ground shr shift and 0xFF) - c) <= 8 })

            // Disconnect from the map screen, confirming the question.
            map.findViewById<View>(R.id.iv_connection_status).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
            MotoPlayRoute.idleUntil("the unlinked state") { connectedIcon(map) == R.drawable.ic_motoplay_unconnect }
            assertNull(SplitScreenUtil.getDisplayRootView(MediaProjectService.getInstance().displayId))
            MotoPlayRoute.idleUntil("the unit refused") {
                ClientVerify.checkHUID(map, "HU-STANDIN-0001", null, null) == ClientVerify.REFUSED
            }
        }
    }
}
