package com.bralalor.ridesync.module.vehicle

import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.vehicle.VehicleRoute.newVin
import com.bralalor.ridesync.module.vehicle.VehicleRoute.runUntil
import com.bralalor.ridesync.module.vehicle.VehicleRoute.shows
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the home tab's vehicle picture to the garage, paging between the rider's two vehicles. */
@RunWith(RobolectricTestRunner::class)
class GarageDashboardJobsTest {
    @Before
    fun setUp() = VehicleRoute.pointAtStandIn()

    @Test
    fun theGarageListsTheVehiclesAndSwitchesBetweenThem() {
        val tourer = newVin("LBRGAR")
        val scooter = newVin("LBRGAS")
        VehicleRoute.registerWithVehicles(
            """"vin":"$tourer","vehicleName":"Blue Tourer","energyType":"1","latitude":40.7,"longitude":-74.0""",
            """"vin":"$scooter","vehicleName":"Red Scooter","energyType":"2","bmsSoc":"64","latitude":40.8,"longitude":-73.9""")
        val main = VehicleRoute.startMain()
        runUntil("the home tab's vehicle") { shows(main, "Blue Tourer") }

        main.findViewById<android.view.View>(R.id.vehicleImg).performClick()
        val garage = VehicleRoute.opened(main, VehicleGarageActivity::class.java)
        val info = garage.viewBind.vehicleInfoView
        runUntil("the first vehicle in the garage") { info.nameItem.tvValue.text == "Blue Tourer" && info.vinItem.tvValue.text == tourer }

        // the rider pages the banner to the next vehicle: its rows and its now-info (battery) follow
        val banner = info.vehicleInfoTitle.banner
        banner.setCurrentItem(banner.currentItem + 1, false)
        runUntil("the second vehicle in the garage") { info.nameItem.tvValue.text == "Red Scooter" && info.vinItem.tvValue.text == scooter }
        runUntil("its battery level") { info.vehicleInfoTitle.oilCapacity.text == "64%" }
        assertEquals(garage.getString(R.string.remaining_electricity), info.vehicleInfoTitle.tv01.text.toString())
    }
}
