/*
 * Exercises the message centre reached from the home tab's notice button. Each test registers a
 * new rider, creates and binds a vehicle through BackendStandIn, posts messages for it, and then
 * reads what NoticeActivity's tabs show. arrayList[0] is the vehicle tab and arrayList[1] the
 * system tab, which is only used after the pager moves to it. Stored state is queried with the
 * rider's own token, so the tests check both what the list shows and what the backend keeps.
 */
package com.bralalor.ridesync.module.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.entity.req.BindVehicleReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.setting.AccountRoute
import com.bralalor.ridesync.module.setting.AccountRoute.follow
import com.bralalor.ridesync.module.setting.AccountRoute.idleUntil
import com.bralalor.ridesync.module.setting.VehicleNoticeSetEleActivity
import com.bralalor.ridesync.module.vehicle.TriggerLocationActivity
import com.bralalor.ridesync.module.vehicle.VehicleRoute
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The message centre from the home tab: an alarm's position, a wrong message reported, a message without a position, read, mark read, pull to refresh, delete and clear. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagesJobsTest {
    /**
     * Points the app's requests at BackendStandIn before every test.
     */
    @Before
    fun setUp() = AccountRoute.pointAtStandIn()

    /** The rider's messages of one type as the backend keeps them. */
    private fun stored(type: String): List<JsonObject> = (URL(BackendStandIn.baseUrl +
        "fuel-vehicle/servervehicle/app/alarm/messagerecord?pageStart=1&pageSize=50&type=$type").openConnection() as HttpURLConnection).run {
        setRequestProperty("token", UserInfoManage.getToken())
        inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }["data"].asJsonObject["list"].asJsonArray.map { it.asJsonObject }
    }

    /**
     * Posts a shake alarm with the given title for the vin. The tests find messages by title only.
     */
    private fun alarm(vin: String, title: String) =
        BackendStandIn.post("standin/messages", """{"vin":"$vin","messageType":"EVENT_SHAKE","title":"$title","content":"Your bike was moved."}""")

    private fun rows(page: VehicleMsgFragment): List<View> {
        val list = page.viewBinding.viewReLayout.recyclerView
        // Measured 480 wide and at most 4000 tall, so every row of these short lists is bound as a
        // child. Rows that don't fit would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Children without a name view give null and are skipped, so they never count as titles.
     */
    private fun titles(page: VehicleMsgFragment) = rows(page).mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }

    /** A finger pulls the list down well past the header and lets go. */
    private fun pullDown(layout: SmartRefreshLayout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)
        // The first move goes past the touch slop, so the layout treats the gesture as a drag. The
        // second move goes to 700 px before release.
        val slop = ViewConfiguration.get(layout.context).scaledTouchSlop.toFloat()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 20f + slop, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f)
            .forEachIndexed { i, (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, action, 200f, y, 0)) }
    }

    @Test
    fun anAlarmOpensWhereTheVehicleWasAndAWrongOneIsReported() {
        AccountRoute.register(AccountRoute.newEmail())
        // Six letters plus the clock's last 11 digits make a 17-character vin, which keeps each
        // test's vehicle apart on the shared backend.
        val vin = "LBRMSG" + System.nanoTime().toString().takeLast(11)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Grey Naked","latitude":38.7139,"longitude":-9.1394}""")
        // The bind must return retCode "0" before any message is posted for this vin.
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        BackendStandIn.serviceRuns("vin", vin) // opening an alarm's position needs the SIM service
        // A place at the vehicle's coordinates gives the address the position screen shows: the
        // context "Baixa", "Lisbon" is expected to read "Baixa,\tLisbon".
        BackendStandIn.post("standin/places", """{"name":"Rossio","longitude":-9.1394,"latitude":38.7139,"context":["Baixa","Lisbon"]}""")
        alarm(vin, "Shake alarm")

        val main = AccountRoute.startMain()
        main.findViewById<View>(R.id.noticeClick).performClick()
        val notice = follow(main, NoticeActivity::class.java)
        val vehicleTab = notice.arrayList[0]
        idleUntil("the alarm in the list") { titles(vehicleTab) == listOf("Shake alarm") }
        rows(vehicleTab).single().findViewById<View>(R.id.itemClick).performClick()
        val where = follow(notice, TriggerLocationActivity::class.java)
        idleUntil("the alarm's place") { where.findViewById<TextView>(R.id.location).text.toString() == "Baixa,\tLisbon" }
        VehicleRoute.screenshot(where, "alarm-position")

        // the row's menu: "the message is wrong"
        fun menu(): RecyclerView {
            rows(vehicleTab).single().findViewById<View>(R.id.action).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = vehicleTab.childFragmentManager.findFragmentByTag("bottomSelectDialog")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.AT_MOST))
            menu.layout(0, 0, 480, menu.measuredHeight)
            return menu
        }
        val menu = menu()
        assertEquals(notice.getString(R.string.the_message_is_wrong), menu.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        menu.getChildAt(0).performClick()
        idleUntil("the report confirmed") { ShadowToast.getTextOfLatestToast() == notice.getString(R.string.successfully_reported) }
        // The backend must hold exactly one report, and it must be for this vin.
        assertEquals(listOf(vin), BackendStandIn.get(BackendStandIn.baseUrl + "standin/reports")["data"].asJsonArray.map { it.asJsonObject["vin"].asString })

        // the menu's settings: every alarm row filled from the defaults (the battery threshold comes after the shake level)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        menu().getChildAt(1).performClick()
        val alarms = follow(notice, VehicleNoticeSetEleActivity::class.java)
        // The battery row reads 30% once the settings screen has loaded.
        idleUntil("the battery threshold") { alarms.findViewById<View>(R.id.item_nocharge_notice_setting).findViewById<TextView>(R.id.progress).text.toString() == "30%" }
    }

    @Test
    fun aMessageWithoutAPositionCanBeTapped() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = "LBRMSG" + System.nanoTime().toString().takeLast(11)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Grey Naked"}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)

        val main = AccountRoute.startMain()
        main.findViewById<View>(R.id.noticeClick).performClick()
        val notice = follow(main, NoticeActivity::class.java)
        // The system tab loads its messages only after the pager moves to it.
        notice.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent).currentItem = 1
        val systemTab = notice.arrayList[1]
        idleUntil("the bind notice") { titles(systemTab) == listOf("Vehicle bound") }
        // the bind notice carries no position: a tap on it leaves the list as it is
        rows(systemTab).single().findViewById<View>(R.id.itemClick).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A tap on a message without a position must leave the list unchanged.
        assertEquals(listOf("Vehicle bound"), titles(systemTab))
    }

    @Test
    fun readMarkRefreshDeleteAndClearMessages() {
        AccountRoute.register(AccountRoute.newEmail())
        val vin = "LBRMSG" + System.nanoTime().toString().takeLast(11)
        BackendStandIn.post("standin/vehicles", """{"vin":"$vin","vehicleName":"Grey Naked"}""")
        assertEquals("0", BackendStandIn.await(VehicleRepository.bindVehicle(BindVehicleReq().apply { this.vin = vin })).data?.retCode)
        alarm(vin, "Shake alarm")
        // The alarm starts unread on the backend.
        assertEquals(false, stored("1001").single()["read"].asBoolean)

        val main = AccountRoute.startMain()
        main.findViewById<View>(R.id.noticeClick).performClick()
        val notice = follow(main, NoticeActivity::class.java)
        val vehicleTab = notice.arrayList[0]

        // read, and opening the tab marks its messages read
        idleUntil("the alarm in the list") { titles(vehicleTab) == listOf("Shake alarm") }
        // Opening the tab alone must mark every stored vehicle message read.
        idleUntil("the alarm marked read") { stored("1001").all { it["read"].asBoolean } }

        // a new alarm arrives while the list is open: a pull brings it in
        alarm(vin, "Low battery")
        // Two seconds pass and the new alarm has not appeared. The list refreshes only on a pull,
        // not by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("Shake alarm"), titles(vehicleTab))
        pullDown(vehicleTab.viewBinding.refreshLayout)
        idleUntil("the new alarm after the pull") { titles(vehicleTab) == listOf("Low battery", "Shake alarm") }

        // delete one: a long press on the row, then confirm
        rows(vehicleTab).first { it.findViewById<TextView>(R.id.name).text.toString() == "Shake alarm" }.findViewById<View>(R.id.itemClick).performLongClick()
        AccountRoute.confirmDialog()
        // The deletion must reach both the stored records and the list, leaving "Low battery" in
        // each.
        idleUntil("the alarm deleted") { stored("1001").map { it["title"].asString } == listOf("Low battery") }
        idleUntil("its row gone") { titles(vehicleTab) == listOf("Low battery") }

        // clear the system messages (the bind notice) from their tab
        notice.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent).currentItem = 1
        val systemTab = notice.arrayList[1]
        idleUntil("the bind notice") { titles(systemTab) == listOf("Vehicle bound") }
        // The title bar's right icon clears the current tab once the dialog is confirmed.
        notice.findViewById<View>(R.id.rightImg).performClick()
        AccountRoute.confirmDialog()
        idleUntil("the system messages cleared") { stored("1003").isEmpty() }
        idleUntil("the system tab emptied") { titles(systemTab).isEmpty() }
        // Clearing the system tab must leave the vehicle alarms in storage.
        assertEquals(listOf("Low battery"), stored("1001").map { it["title"].asString })
    }
}
