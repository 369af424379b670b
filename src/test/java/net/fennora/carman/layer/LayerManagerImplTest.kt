/*
 * Drives LayerManagerImpl with a host that hands out one FrameLayout for every container id and
 * with layers that append each lifecycle call to a shared events list. It then checks the stack's
 * rules by the order of those events, the container's child count and view visibility. A push
 * pauses and hides the layer below, and a pop destroys the top and resumes the one below. Results
 * travel down only for a request code, and back, popTo and onDestroy unwind the stack.
 */
package net.fennora.carman.layer

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayerManagerImplTest {
    /**
     * Every TestLayer appends here through the inner-class reference, so one list shows the order
     * of callbacks across layers. JUnit makes a new test object per test, so each test starts with
     * an empty list.
     */
    private val events = mutableListOf<String>()
    private lateinit var container: FrameLayout
    private lateinit var manager: LayerManagerImpl

    private inner class TestLayer(private val name: String) : BaseLayer() {
        var resultSeen: String? = null
        override fun containerId() = 1
        override fun getLayoutId() = 0
        override fun TAG() = name
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = FrameLayout(container.context)
        override fun onCreate(view: View) { events += "$name.create" }
        override fun onResume() { events += "$name.resume" }
        override fun onPause() { events += "$name.pause" }
        override fun onDestroy() { events += "$name.destroy" }
        override fun onLayerResult(requestCode: Int, resultCode: Int, data: Bundle?) {
            resultSeen = "$requestCode/$resultCode/${data?.getString("place")}"
        }
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        container = FrameLayout(context)
        manager = LayerManagerImpl(object : LayerHost() {
            override fun getContext(): Context = context
            override fun getContainer(containerId: Int): ViewGroup = container
            override fun getResources(): Resources = context.resources
            // Read only when the manager asks its host, which happens after the constructor has
            // assigned manager; if asked during LayerManagerImpl's own construction, the lateinit
            // property would throw.
            override fun getLayerManager() = manager
            override fun getHost(): Host? = null
            override fun onPause(layer: Layer?) {}
            override fun onResume(layer: Layer?) {}
        })
    }

    @Test
    fun pushPausesAndHidesTheLayerBelowAndPopBringsItBack() {
        val map = TestLayer("map")
        val dialog = TestLayer("dialog")
        manager.add(map, null, Int.MAX_VALUE)
        manager.add(dialog, null, Int.MAX_VALUE)

        assertSame(dialog, manager.getTop())
        assertEquals(2, container.childCount)
        assertEquals(View.GONE, map.view.visibility)
        // map is paused before dialog is created, so no two layers are resumed at once.
        assertEquals(listOf("map.create", "map.resume", "map.pause", "dialog.create", "dialog.resume"), events)

        events.clear()
        manager.pop()

        assertSame(map, manager.getTop())
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, map.view.visibility)
        assertEquals(listOf("dialog.pause", "dialog.destroy", "map.resume"), events)
    }

    @Test
    fun popDeliversTheResultToTheLayerBelowOnlyWhenRequested() {
        val map = TestLayer("map")
        val search = TestLayer("search")
        manager.add(map, null, Int.MAX_VALUE)
        manager.add(search, null, 7)
        search.setResult(1, Bundle().apply { putString("place", "harbour") })
        manager.pop()
        assertEquals("7/1/harbour", map.resultSeen)

        val plain = TestLayer("plain")
        map.resultSeen = null
        // plain was added with Int.MAX_VALUE rather than 7 as its request code, so its result is
        // not delivered to map.
        manager.add(plain, null, Int.MAX_VALUE)
        plain.setResult(1)
        manager.pop()
        assertNull(map.resultSeen)
    }

    @Test
    fun backPopsOnlyAboveTheLastLayerAndPopToUnwindsToATag() {
        val root = TestLayer("root")
        manager.add(root, null, Int.MAX_VALUE)
        // Back does not pop a lone layer: onBackPressed reports false.
        assertTrue(!manager.onBackPressed())
        manager.add(TestLayer("a"), null, Int.MAX_VALUE)
        manager.add(TestLayer("b"), null, Int.MAX_VALUE)
        manager.popTo("root")
        assertEquals(1, manager.getLayerCount())
        assertSame(root, manager.findLayerByTag("root"))
        manager.onDestroy()
        assertEquals(0, manager.getLayerCount())
        assertEquals(0, container.childCount)
    }
}
