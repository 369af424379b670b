package com.bralalor.map_module

import android.location.Location
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bralalor.map_module.bean.DistanceTimeBean
import com.bralalor.map_module.bean.RouteDataBean
import com.bralalor.map_module.interfaces.NavigationOffInterface
import com.bralalor.map_module.interfaces.PathStateInterface
import com.bralalor.map_module.interfaces.RouteProgressInterface
import com.bralalor.map_module.interfaces.RoutePlanningInterface
import com.bralalor.map_module.utils.MapBoxUtils
import com.mapbox.navigation.core.MapboxNavigationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MapBoxNavigtionViewTest {
    private val states = ArrayList<Int>()
    private val progress = ArrayList<RouteDataBean>()
    private var navigationOff: Boolean? = null

    @After
    fun tearDown() {
        MapboxNavigationProvider.destroy()
        MapBoxUtils.starLocation = null
        MapBoxUtils.endLocation = null
        MapBoxUtils.navigationRoute = null
    }

    private fun location(latitude: Double) = Location("test").apply {
        this.longitude = 120.0
        this.latitude = latitude
    }

    private fun navigationView(): MapBoxNavigtionView {
        val app = RuntimeEnvironment.getApplication()
        return MapBoxNavigtionView(app).apply {
            addPathStateInterface(object : PathStateInterface {
                override fun planningState(state: Int) { states.add(state) }
            })
            addRouteProgressInterface(object : RouteProgressInterface {
                override fun onRouteProgressChanged(routeDataBean: RouteDataBean) { progress.add(routeDataBean) }
            })
            addNavigationOffInterface(object : NavigationOffInterface {
                override fun getNavigationOffType(type: Boolean) { navigationOff = type }
            })
            initView(android.R.drawable.ic_menu_mylocation, app, "token", Locale.ENGLISH, "km", false)
        }
    }

    @Test
    fun plansThreeRoutesThenNavigatesTheChosenOneToArrival() {
        val app = RuntimeEnvironment.getApplication()
        MapBoxUtils.starLocation = location(30.0)
        MapBoxUtils.endLocation = location(30.01)
        val planned = ArrayList<DistanceTimeBean>()
        val router = MapboxRouterView(app).apply {
            initView(android.R.drawable.star_on, android.R.drawable.star_off, app, "token", "Me", Locale.ENGLISH, "km")
            addRoutePlanningInterface(object : RoutePlanningInterface {
                override fun getRoutes(routes: MutableList<DistanceTimeBean>) { planned.addAll(routes) }
            })
            addPathStateInterface(object : PathStateInterface {
                override fun planningState(state: Int) { states.add(state) }
            })
        }
        router.resetRouter()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), states)
        assertEquals(listOf(0, 1, 2), planned.map { it.routeIndex })
        assertEquals(3, router.mRoutes!!.size)
        assertEquals(1, router.changeRoutesInfo(1))
        assertEquals(0, router.changeRoutesInfo(0))
        assertEquals(router.mRoutes!![0], MapBoxUtils.navigationRoute)
        router.setClearLocation(false)
        router.clear()
        assertEquals(router.mRoutes!![0], MapBoxUtils.navigationRoute)

        states.clear()
        navigationView()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.isEmpty())

        // Halfway along the route the next maneuver is the arrival.
        MapboxNavigationProvider.retrieve().updateLocation(location(30.005))
        val halfway = progress.last()
        assertEquals(planned[0].distance.toFloat() / 2, halfway.distanceRemaining, 5f)
        assertEquals(halfway.distanceRemaining, halfway.currentDistance, 1f)
        assertEquals("direction_arrive", halfway.key)
        assertNull(navigationOff)

        MapboxNavigationProvider.retrieve().updateLocation(location(30.00995))
        assertEquals(true, navigationOff)
    }

    @Test
    fun withoutAnEndNothingIsPlanned() {
        MapBoxUtils.starLocation = location(30.0)
        navigationView()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.isEmpty())
        assertNull(MapBoxUtils.navigationRoute)
    }
}
