package com.bralalor.ridesync.module.news

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.models.fragment.ModelsFragment
import com.bralalor.ridesync.module.news.fragment.NewsFragment
import com.bralalor.ridesync.module.vehicle.VehicleRoute
import com.bralalor.ridesync.module.vehicle.VehicleRoute.runUntil
import com.bralalor.ridesync.module.vehicle.VehicleRoute.shows
import com.bralalor.ridesync.repository.BackendStandIn
import com.bralalor.ridesync.widget.CustomStandardGSYVideoPlayer
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The news and models tabs show what the editors published; a news item opens its page, a model plays its video and opens its maker's page. */
@RunWith(RobolectricTestRunner::class)
class NewsModelsJobsTest {
    @Before
    fun setUp() = VehicleRoute.pointAtStandIn()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun readsTheNewsAndTheModels() {
        // The suffix keeps this run's titles, paths and video address distinct, so text and URL
        // checks match only the entries posted here.
        val n = System.nanoTime()
        BackendStandIn.post("standin/news", """{"consultType":"Riding tips","consultTitle":"Chain care $n","jumpToPath":"/news/chain-$n?locale=en"}""")
        // Posted second, so it lists first in the newest-first list and is the row tapped below.
        BackendStandIn.post("standin/news", """{"consultType":"Events","consultTitle":"Spring rally $n","jumpToPath":"/news/rally-$n?locale=en"}""")
        // The same address is given to ShadowMediaPlayer below; a different URL in the posted
        // series would leave the player with nothing it can play.
        val video = "${BackendStandIn.baseUrl}storage/models/clx-$n.mp4"
        BackendStandIn.post("standin/models", """{"exhibitionCategory":"Touring $n","exhibitionSeriasName":"CL-X 700 $n",
            "exhibitionSeriasPicUrl":"$video","exhibitionSeriasJumpUrl":"www.brand.example/clx-$n"}""")
        // the media player here only plays what it is told about: a ten-second clip at that address
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(10_000, 0))
        VehicleRoute.registerWithVehicles()
        val main = VehicleRoute.startMain()

        // news: the "all" tab lists both items, newest first; tapping one opens its page
        main.findViewById<View>(R.id.consultGrp).performClick()
        runUntil("the news") { shows(main, "Chain care $n") && shows(main, "Spring rally $n") }
        assertTrue(shows(main, "Riding tips") && shows(main, "Events"))
        // Taken from the fragment's own view, so the list lookup below finds the news list rather
        // than another RecyclerView with the same id.
        val news = main.supportFragmentManager.fragments.first { it is NewsFragment }.requireView()
        val list = news.findViewById<RecyclerView>(R.id.recycler) // the first page: all news
        // getChildAt needs laid-out rows, so the wait is on childCount rather than on the adapter.
        runUntil("the all-news page") { list.childCount >= 2 }
        list.getChildAt(0).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The stored path already has "?locale=en", so the token appears joined with "&". Passing
        // the URL as the message prints it when the check fails.
        assertTrue(page.getStringExtra("url")!!, page.getStringExtra("url")!!.contains("/news/rally-$n?locale=en&token="))

        // models: the rider picks the category tab, sees its series and opens "learn more"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.hallGrp).performClick()
        // A ModelsFragment can be in the manager before its view exists, so the wait also needs a
        // non-null view.
        runUntil("the models tab") { main.supportFragmentManager.fragments.any { it is ModelsFragment && it.view != null } }
        val models = main.supportFragmentManager.fragments.first { it is ModelsFragment }.requireView()
        // the skeleton stands in for the tabs until the categories are loaded
        runUntil("the model categories") { models.findViewById<TabLayout>(R.id.stl_first)?.let { c -> (0 until c.tabCount).any { (c.getTabAt(it)!!.customView as TextView).text == "Touring $n" } } == true }
        // Tabs carry their label in a custom TextView, so the category is found by that view's
        // text and not by the tab's own text.
        val categories = models.findViewById<TabLayout>(R.id.stl_first)
        (0 until categories.tabCount).map { categories.getTabAt(it)!! }.first { (it.customView as TextView).text == "Touring $n" }.select()
        runUntil("the series") { shows(main, "CL-X 700 $n") }
        VehicleRoute.screenshot(main, "models")
        // The player keeps its MediaPlayer in a private field of StandardGSYVideoPlayer, read here
        // by reflection to learn whether the clip plays.
        val player = StandardGSYVideoPlayer::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        // The field stays null until the player builds its media player, hence the null-tolerant
        // read; playing needs the ten-second clip registered above.
        runUntil("the model's video playing") { models.findViewById<CustomStandardGSYVideoPlayer>(R.id.bgVideo)?.let { (player.get(it) as MediaPlayer?)?.isPlaying } == true }
        runUntil("learn more") { models.findViewById<View>(R.id.learnMoreLayout)?.isShown == true }
        // A second of main-looper time passes before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        models.findViewById<View>(R.id.learnMoreLayout).performClick()
        val browser = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.brand.example/clx-$n", browser.dataString)
    }
}
