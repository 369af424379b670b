/*
 * Two tests start the app with vehicles created in BackendStandIn and move between screens with
 * VehicleRoute: opened() builds the activity from the intent the previous screen sent, and
 * runUntil pumps the main looper until a condition holds. The first binds two vehicles, pages the
 * garage banner from the first to the second, checks that name, VIN, battery and status follow,
 * and then fetches the model's manual and checks the served bytes are a PDF naming it. The second
 * posts a charging record and checks that the charging page shows current, voltage and power with
 * their units. Each test registers its own rider with fresh VINs, so neither depends on the
 * other's data.
 */
package com.bralalor.ridesync.module.vehicle

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.module.vehicle.VehicleRoute.newVin
import com.bralalor.ridesync.module.vehicle.VehicleRoute.runUntil
import com.bralalor.ridesync.module.vehicle.VehicleRoute.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** From the home tab's vehicle picture to the garage, paging between the rider's two vehicles and opening a manual; the charging page. */
@RunWith(RobolectricTestRunner::class)
class GarageDashboardJobsTest {
    /**
     * An expression body returning Unit; it has to run before any repository call so requests
     * reach BackendStandIn.
     */
    @Before
    fun setUp() = VehicleRoute.pointAtStandIn()

    @Test
    fun theGarageListsTheVehiclesAndSwitchesBetweenThem() {
        val tourer = newVin("LBRGAR")
        val scooter = newVin("LBRGAS")
        // Vehicles are bound in argument order, so the garage opens on Blue Tourer and one page on
        // is Red Scooter. The scooter's "RS 125" vehicleType ties it to the manual posted below.
        VehicleRoute.registerWithVehicles(
            """"vin":"$tourer","vehicleName":"Blue Tourer","energyType":"1","latitude":40.7,"longitude":-74.0""",
            """"vin":"$scooter","vehicleName":"Red Scooter","energyType":"2","bmsSoc":"64","vehicleType":"RS 125","latitude":40.8,"longitude":-73.9""")
        // The created manual's JSON is kept so its createTime and id can be compared with what the
        // screens show.
        val manual = BackendStandIn.post("standin/manuals", """{"fileName":"RS 125 owner's manual","vehicleType":"RS 125","content":"Check the tyres before each ride."}""")["data"].asJsonObject
        val main = VehicleRoute.startMain()
        runUntil("the home tab's vehicle") { shows(main, "Blue Tourer") }
        // on a 480x960 phone window the vehicle's name and the five bottom tabs are on screen, not squeezed to nothing
        val window = main.window.decorView
        // The decor view is measured and laid out at exactly 480x960 so positions are real. Each
        // view must be shown, have non-zero height and end at or above 960; a tab at y 900 with
        // height 70 ends at 970 and fails. The assertion message is the resource entry name, so a
        // failure names the view.
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(960, android.view.View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 480, 960)
        for (id in listOf(R.id.vehicleName, R.id.homeGrp, R.id.ridesGrp, R.id.hallGrp, R.id.consultGrp, R.id.mineGrp)) {
            val view = main.findViewById<android.view.View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(main.resources.getResourceEntryName(id), view.isShown && view.height > 0 && at[1] + view.height <= 960)
        }

        main.findViewById<android.view.View>(R.id.vehicleImg).performClick()
        val garage = VehicleRoute.opened(main, VehicleGarageActivity::class.java)
        val info = garage.viewBind.vehicleInfoView
        runUntil("the first vehicle in the garage") { info.nameItem.tvValue.text == "Blue Tourer" && info.vinItem.tvValue.text == tourer }

        // the rider pages the banner to the next vehicle: its rows and its now-info (battery) follow
        val banner = info.vehicleInfoTitle.banner
        // Passing false skips the smooth scroll, so the page change takes effect at once.
        banner.setCurrentItem(banner.currentItem + 1, false)
        runUntil("the second vehicle in the garage") { info.nameItem.tvValue.text == "Red Scooter" && info.vinItem.tvValue.text == scooter }
        // The scooter's bmsSoc "64" is expected back as "64%".
        runUntil("its battery level") { info.vehicleInfoTitle.oilCapacity.text == "64%" }
        // it reports its position, so it reads online
        assertEquals(garage.getString(R.string.vehicle_status_online), info.vehicleInfoTitle.battery.text.toString())
        assertEquals(garage.getString(R.string.remaining_electricity), info.vehicleInfoTitle.tv01.text.toString())

        // its manual, published for its model, is listed and opens as the PDF the stand-in serves
        info.instructionItem.root.performClick()
        val manuals = VehicleRoute.opened(garage, ElectronicInstructionActivity::class.java)
        // The upload-time label and the manual's createTime are expected run together with nothing
        // between them.
        runUntil("the manual in the list") { shows(manuals, "RS 125 owner's manual") && shows(manuals, manuals.getString(R.string.up_time_electronic_title) + manual["createTime"].asString) }
        // findViewHolderForAdapterPosition returns null when row 0 is not laid out, and the !!
        // then throws.
        manuals.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = VehicleRoute.opened(manuals, VehicleWebActivity::class.java)
        val address = page.intent.extras!!.getString(VehicleWebActivity.WEBVIEWURL)!!
        // The address is expected to be AppConfig.PDF_URL followed directly by the manual's id.
        assertEquals(AppConfig.PDF_URL + manual["id"].asString, address)
        // ISO-8859-1 maps every byte to one character, so the binary PDF becomes searchable text
        // without decoding errors; "%PDF" is the standard PDF header.
        val pdf = URL(address).readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "RS 125 owner's manual" in pdf)
    }

    @Test
    fun theChargingPageShowsCurrentVoltageAndPower() {
        val scooter = newVin("LBRCHG")
        VehicleRoute.registerWithVehicles(""""vin":"$scooter","vehicleName":"Red Scooter","energyType":"2","bmsSoc":"40"""")
        // The charging record supersedes the bmsSoc "40" set at registration, which is why the
        // home tab is expected to read "71%".
        BackendStandIn.post("standin/charging", """{"vin":"$scooter","bmsSoc":"71","bmsCurrent":"12.5","bmsVoltage":"72.4","power":"905","fullChargeTime":"5400"}""")
        val main = VehicleRoute.startMain()
        runUntil("the charging battery on the home tab") { main.findViewById<TextView>(R.id.oil_box_percent2)?.text == "71%" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        main.findViewById<View>(R.id.oil_box_percent2).performClick()
        val charging = VehicleRoute.opened(main, ChargingActivity::class.java)
        // Each value from the record is expected with its unit appended, so "12.5" shows as
        // "12.5A", "72.4" as "72.4V" and "905" as "905W".
        runUntil("the charging details") { shows(charging, "12.5A") && shows(charging, "72.4V") && shows(charging, "905W") }
        assertTrue(shows(charging, "71") && shows(charging, "1.5"))
    }
}
