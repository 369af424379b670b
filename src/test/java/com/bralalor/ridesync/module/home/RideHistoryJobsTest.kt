/*
 * Checks the ride records reached from the home tab's record card: the month's history list, a
 * trip's track on the map and its playback, and the month chart. startWithRides registers a rider,
 * binds a vehicle and posts three rides through BackendStandIn. Two rides are from today and one
 * from 40 days back, so only the recent two fall in this month's tab and in today's bar. Distances
 * are compared with formatMileage output rather than literal text, so the tests follow its unit
 * and rounding.
 */
package com.bralalor.ridesync.module.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.map_module.MapBoxView
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.module.home.adapter.GoViewPagerAdapter
import com.bralalor.ridesync.module.home.myride.MyRideActivity
import com.bralalor.ridesync.module.home.myride.MyRideFragment
import com.bralalor.ridesync.module.home.myride.TravelChartItem
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.VehicleRepository
import com.calnevio.lib.util.formatMileage
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Ride history, a trip's track and the month chart, from the home tab's record card, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RideHistoryJobsTest {
    /**
     * The three lng/lat points posted as the first ride's trajectory. The map's line and the
     * playback marker's end point are compared with them.
     */
    private val track = listOf(Point.fromLngLat(11.5755, 48.1374), Point.fromLngLat(11.5860, 48.1500), Point.fromLngLat(11.6010, 48.1642))

    @Before
    fun setUp() = AccountRoute.pointAtStandIn()

    /** A rider whose T-box reported two rides today (25 and 15 minutes) and one 40 days ago starts the app into the home tab. */
    private fun startWithRides(): MainActivity {
        AccountRoute.register(AccountRoute.newEmail())
        // Seven letters plus the clock's last 10 digits give a 17-character vin that is unique per
        // test.
        val vin = "LBRRIDE" + System.nanoTime().toString().takeLast(10)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Silver Sport","tBoxState":0}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        val now = System.currentTimeMillis()
        BackendStandIn.post("standin/rides", """{"vin":"$vin","startAddr":"Marienplatz","endAddr":"English Garden","rideMileage":7200,
            "ridingTimeSeconds":1500,"endTime":$now,"trajectory":"${track.joinToString("&") { "${it.longitude()},${it.latitude()}" }}"}""")
        // 1_800_000 ms is 30 minutes earlier. 40 × 86,400,000 = 3,456,000,000 is beyond
        // Int.MAX_VALUE, hence 40L.
        BackendStandIn.post("standin/rides", """{"vin":"$vin","startAddr":"Karlsplatz","endAddr":"Marienplatz","rideMileage":3000,"ridingTimeSeconds":900,"endTime":${now - 1_800_000}}""")
        BackendStandIn.post("standin/rides", """{"vin":"$vin","startAddr":"Old Ride","endAddr":"Elsewhere","rideMileage":1000,"endTime":${now - 40L * 86_400_000}}""")
        val main = AccountRoute.startMain()
        // The record card fills in asynchronously, so its button is waited for before any click.
        idleUntil("the record card") { main.findViewById<View>(R.id.record)?.findViewById<View>(R.id.historicalRoute) != null }
        return main
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        // Children without an itemClick view are dropped, so the count covers rides only.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.itemClick) != null }
    }

    @Test
    fun historyOfThisMonthOpensATripWithItsTrack() {
        val main = startWithRides()
        main.findViewById<View>(R.id.record).findViewById<View>(R.id.historicalRoute).performClick()
        val history = follow(main, HistoricalRouteActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // this month's tab holds today's two rides, each with its riding time, under the day's total distance
        idleUntil("this month's rides") { rows(list).size == 2 }
        // 1500 and 900 riding seconds read as 25min and 15min, newest first.
        assertEquals(listOf("25min", "15min"), rows(list).map { it.findViewById<TextView>(R.id.tv_travel_time).text.toString() })
        // 10200 is 7200 + 3000, today's two rides. The 40-day-old ride is left out of this month's
        // total.
        val total = formatMileage(10200.0)
        assertEquals(history.getString(R.string.total_distance) + total.mileage + total.unit,
            rows(list)[0].findViewById<TextView>(R.id.tv_summary_mileage).text.toString())
        VehicleRoute.screenshot(history, "ride-history")
        rows(list)[0].findViewById<View>(R.id.itemClick).performClick()
        val trip = follow(history, TrajectoryDetailActivity::class.java)

        idleUntil("the trip's details") { trip.findViewById<TextView>(R.id.startLocation).text.toString() == "Marienplatz" }
        assertEquals("English Garden", trip.findViewById<TextView>(R.id.endLocation).text.toString())
        val map = trip.findViewById<MapBoxView>(R.id.mapView).mapView.getMapboxMap()
        // The track layer is added only after the style has loaded and the trip's data has
        // arrived.
        idleUntil("the track on the map") { map.getStyle()?.layerObjects()?.any { it is LineLayer } == true }
        val line = map.getStyle()!!.layerObjects().first { it is LineLayer }
        val source = map.getStyle()!!.sourceObject(line.sourceId) as GeoJsonSource
        // The line's geometry must be exactly the posted points, in order.
        assertEquals(track, (source.featureCollection.features()!![0].geometry() as LineString).coordinates())
    }

    @Test
    fun playingATripMovesTheMarkerAlongItsTrack() {
        val main = startWithRides()
        main.findViewById<View>(R.id.record).findViewById<View>(R.id.historicalRoute).performClick()
        val history = follow(main, HistoricalRouteActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("this month's rides") { rows(list).size == 2 }
        rows(list)[0].findViewById<View>(R.id.itemClick).performClick()
        val trip = follow(history, TrajectoryDetailActivity::class.java)
        val map = trip.findViewById<MapBoxView>(R.id.mapView).mapView.getMapboxMap()
        idleUntil("the track on the map") { map.getStyle()?.layerObjects()?.any { it is LineLayer } == true }
        // The SymbolLayer holds the playback marker. Its source is read again after playback ends.
        val dot = map.getStyle()!!.layerObjects().first { it is SymbolLayer }
        trip.findViewById<View>(R.id.play).performClick()
        // the marker runs along the track (100 ms a point) to its end, and then the button shows play again
        idleUntil("playback over") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); !trip.findViewById<View>(R.id.play).isSelected }
        // A further 200 ms lets any pending marker update run before its source is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val marker = (map.getStyle()!!.sourceObject(dot.sourceId) as GeoJsonSource).featureCollection.features()!!.single().geometry() as Point
        // A tolerance of 1e-9 means the marker must sit on the track's last point, not merely near
        // it.
        assertEquals(track.last().longitude(), marker.longitude(), 1e-9)
        assertEquals(track.last().latitude(), marker.latitude(), 1e-9)
    }

    @Test
    fun monthChartShowsTodaysRide() {
        val main = startWithRides()
        main.findViewById<View>(R.id.record).findViewById<View>(R.id.cyclingInformation).performClick()
        val ride = follow(main, MyRideActivity::class.java)
        // single() fails unless MyRideActivity holds exactly one MyRideFragment.
        val page = ride.supportFragmentManager.fragments.filterIsInstance<MyRideFragment>().single()
        val pager = page.viewBinding.vpChart
        val expected = formatMileage(10200.0)
        // the newest month's bar for today carries today's rides, and today is selected below the chart
        idleUntil("today's bar") {
            // The chart for the current page may not exist yet, so each step is a null-checked
            // call. The list's last item is today's bar, 10200 from the two rides.
            val chart = (pager.adapter as? GoViewPagerAdapter)?.getViewByPosition(pager.currentItem)
            (chart?.getData()?.getList()?.last() as? TravelChartItem)?.getValue() == 10200f
        }
        val today = (pager.adapter as GoViewPagerAdapter).getViewByPosition(pager.currentItem)!!.getData()!!.getList().last()
        assertEquals("Today", today.xLabel.toString())
        // totalDistance shows only the number, while tvVehicleMileage shows number and unit
        // together.
        idleUntil("today's distance") { page.viewBinding.totalDistance.mainText.text.toString() == expected.mileage }
        assertEquals("${expected.mileage}${expected.unit}", page.viewBinding.tvVehicleMileage.text.toString())
    }

    @Test
    fun aRideOfJustUnderAnHourReadsOneHour() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = "LBRRIDE" + System.nanoTime().toString().takeLast(10)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Silver Sport","tBoxState":0}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        // 3599 riding seconds is one second short of an hour.
        BackendStandIn.post("standin/rides", """{"vin":"$vin","startAddr":"Marienplatz","endAddr":"Olympiapark","rideMileage":9000,"ridingTimeSeconds":3599,"endTime":${System.currentTimeMillis()}}""")
        val main = AccountRoute.startMain()
        idleUntil("the record card") { main.findViewById<View>(R.id.record)?.findViewById<View>(R.id.historicalRoute) != null }
        main.findViewById<View>(R.id.record).findViewById<View>(R.id.historicalRoute).performClick()
        val list = follow(main, HistoricalRouteActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        // 59 min 59 s rounds up to a whole hour
        idleUntil("today's ride") { rows(list).size == 1 }
        assertEquals("1h", rows(list).single().findViewById<TextView>(R.id.tv_travel_time).text.toString())
    }
}
