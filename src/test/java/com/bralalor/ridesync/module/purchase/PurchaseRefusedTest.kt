package com.bralalor.ridesync.module.purchase

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.vehicle.VehicleGarageActivity
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.module.vehicle.VehicleRoute.runUntil
import com.bralalor.ridesync.module.vehicle.VehicleRoute.shows
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Buying the map function or a SIM top-up: the payment stand-ins answer unpaid, so both are refused. */
@RunWith(RobolectricTestRunner::class)
class PurchaseRefusedTest {
    @Before
    fun setUp() = VehicleRoute.pointAtStandIn()

    /**
     * Every tap in these tests goes through here, so each click comes after a second of
     * main-looper time.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        view.performClick()
    }

    /** Submits the plan shown selected (or taps plan [pick] first) and waits for the refusal. */
    private fun payAndSeeItRefused(pay: SimPayActivity, pick: Int?) {
        val plans = pay.findViewById<RecyclerView>(R.id.sim_charge_select_recycler)
        // Both the adapter's count and laid-out children are needed, since the optional pick below
        // reads a row with getChildAt.
        runUntil("the plans") { (plans.adapter?.itemCount ?: 0) > 0 && plans.childCount > 0 }
        // With null the plan the screen already marks as selected is submitted; otherwise the row
        // at that child index is tapped first.
        pick?.let { tap(plans.getChildAt(it).findViewById(R.id.itemClick)) }
        tap(pay.findViewById(R.id.submit))
        // Only the latest toast is compared, so an earlier toast does not end the wait.
        runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == pay.getString(R.string.pay_failed) }
    }

    @Test
    fun buyingTheMapFunctionIsRefusedAndTheOrderStaysUnpaid() {
        // Extra JSON fields for the registered vehicle; newVin with a per-test prefix keeps the
        // two tests' vehicles apart.
        VehicleRoute.registerWithVehicles(""""vin":"${VehicleRoute.newVin("LBRMAP")}","vehicleName":"Blue Tourer"""")
        val main = VehicleRoute.startMain()
        tap(main.findViewById(R.id.mineGrp))
        runUntil("the map purchase entry") { main.findViewById<View>(R.id.map_purchase)?.isShown == true }
        tap(main.findViewById(R.id.map_purchase))
        val pay = VehicleRoute.opened(main, SimPayActivity::class.java)
        runUntil("the map function screen") { shows(pay, pay.getString(R.string.map_function)) }

        // The map screen arrives with a plan already selected, so no row is tapped.
        payAndSeeItRefused(pay, null)
        // the order record lists the order, waiting for payment
        tap(pay.getRightImage()!!)
        val records = VehicleRoute.opened(pay, MapOrderRecordActivity::class.java)
        // Both the order name and its unpaid state must show on the record screen.
        runUntil("the unpaid order") { shows(records, "Map service M12") && shows(records, "Waiting for payment") }
    }

    @Test
    fun aSimTopUpIsRefusedAndTheSimStaysExpired() {
        VehicleRoute.registerWithVehicles(""""vin":"${VehicleRoute.newVin("LBRSIM")}","vehicleName":"Blue Tourer"""")
        val main = VehicleRoute.startMain()
        runUntil("the home tab's vehicle") { shows(main, "Blue Tourer") }
        tap(main.findViewById(R.id.vehicleImg))
        val garage = VehicleRoute.opened(main, VehicleGarageActivity::class.java)
        // The SIM row is reached through the garage's view binding.
        val simRow = garage.viewBind.vehicleInfoView.vehicleSim.root
        runUntil("the SIM row") { simRow.isShown }
        tap(simRow)
        val pay = VehicleRoute.opened(garage, SimPayActivity::class.java)
        // a new rider's SIM service has expired (the stand-in's default)
        val expired = pay.getString(R.string.expired)
        // The SIM arrears label and the expired status must both be on screen before paying.
        runUntil("the SIM status") { shows(pay, pay.getString(R.string.sim_arrearage)) && shows(pay, expired) }

        // Row 0 is tapped to pick the first plan before submitting.
        payAndSeeItRefused(pay, 0)
        // The refusal leaves the status unchanged.
        assertEquals(true, shows(pay, expired))
        tap(pay.getRightImage()!!)
        val records = VehicleRoute.opened(pay, FLowChargeRecordActivity::class.java)
        // The refused top-up still appears as a record.
        runUntil("the unpaid top-up in the records") { shows(records, "SIM top-up 1 x 3") }
    }
}
