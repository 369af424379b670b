package com.bralalor.ridesync.module.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.repository.VehicleRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The message centre from the home tab: read, mark read, pull to refresh, delete and clear, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {
    @Before
    fun setUp() = AccountRoute.pointAtStandIn()

    /** The rider's messages of one type as the backend keeps them. */
    private fun stored(type: String): List<JsonObject> = (URL(BackendStandIn.baseUrl +
        "fuel-vehicle/servervehicle/app/alarm/messagerecord?pageStart=1&pageSize=50&type=$type").openConnection() as HttpURLConnection).run {
        setRequestProperty("token", UserInfoManage.getToken())
        inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }["data"].asJsonObject["list"].asJsonArray.map { it.asJsonObject }
    }

    private fun alarm(vin: String, title: String) =
        BackendStandIn.post("standin/messages", """{"vin":"$vin","messageType":"EVENT_SHAKE","title":"$title","content":"Your bike was moved."}""")

    private fun rows(page: VehicleMsgFragment): List<View> {
        val list = page.viewBinding.viewReLayout.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(page: VehicleMsgFragment) = rows(page).mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }

    /** A finger pulls the list down well past the header and lets go. */
    private fun pullDown(layout: SmartRefreshLayout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)
        val slop = ViewConfiguration.get(layout.context).scaledTouchSlop.toFloat()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 20f + slop, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f)
            .forEachIndexed { i, (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, action, 200f, y, 0)) }
    }

    @Test
    fun readMarkRefreshDeleteAndClearMessages() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = "LBRMSG" + System.nanoTime().toString().takeLast(11)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Grey Naked"}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        alarm(vin, "Shake alarm")
        assertEquals(false, stored("1001").single()["read"].asBoolean)

        val main = AccountRoute.startMain()
        main.findViewById<View>(R.id.noticeClick).performClick()
        val notice = follow(main, NoticeActivity::class.java)
        val vehicleTab = notice.arrayList[0]

        // read, and opening the tab marks its messages read
        idleUntil("the alarm in the list") { titles(vehicleTab) == listOf("Shake alarm") }
        idleUntil("the alarm marked read") { stored("1001").all { it["read"].asBoolean } }

        // a new alarm arrives while the list is open: a pull brings it in
        alarm(vin, "Low battery")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("Shake alarm"), titles(vehicleTab))
        pullDown(vehicleTab.viewBinding.refreshLayout)
        idleUntil("the new alarm after the pull") { titles(vehicleTab) == listOf("Low battery", "Shake alarm") }

        // delete one: a long press on the row, then confirm
        rows(vehicleTab).first { it.findViewById<TextView>(R.id.name).text.toString() == "Shake alarm" }.findViewById<View>(R.id.itemClick).performLongClick()
        AccountRoute.confirmDialog()
        idleUntil("the alarm deleted") { stored("1001").map { it["title"].asString } == listOf("Low battery") }
        idleUntil("its row gone") { titles(vehicleTab) == listOf("Low battery") }

        // clear the system messages (the bind notice) from their tab
        notice.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent).currentItem = 1
        val systemTab = notice.arrayList[1]
        idleUntil("the bind notice") { titles(systemTab) == listOf("Vehicle bound") }
        notice.findViewById<View>(R.id.rightImg).performClick()
        AccountRoute.confirmDialog()
        idleUntil("the system messages cleared") { stored("1003").isEmpty() }
        idleUntil("the system tab emptied") { titles(systemTab).isEmpty() }
        assertEquals(listOf("Low battery"), stored("1001").map { it["title"].asString })
    }
}
