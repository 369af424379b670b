/*
 * Drives NetworkBoundResource with two hand-fed MutableLiveData sources, one for the cache and one
 * for the call, and records every LoadResource it emits. Tests push a cached value, optionally a
 * call response, then check the last state.
 */
package com.calnevio.lib.net

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NetworkBoundResourceTest {

    /**
     * Mutable holder the anonymous resource writes into, so a test can see whether onFetchFailed
     * ran.
     */
    private class Fetched {
        var failed = false
    }

    // An anonymous object, so the captured sources are set before the base constructor calls
    // loadFromDb().
    private fun resource(
        db: MutableLiveData<String>,
        api: MutableLiveData<ApiResponse<String>>,
        fetch: Boolean,
        fetched: Fetched = Fetched()
    ) = object : NetworkBoundResource<String>(false) {
        // Writes nothing back, so fetched data never reaches db and the success must carry the
        // fetched value itself rather than one reloaded from the cache.
        override fun saveCallResult(item: String) {}
        override fun shouldFetch(data: String?): Boolean = fetch
        override fun loadFromDb(): LiveData<String> = db
        override fun createCall(): LiveData<ApiResponse<String>> = api
        override fun onFetchFailed() {
            fetched.failed = true
        }
    }

    private fun collect(live: LiveData<LoadResource<String>>): MutableList<LoadResource<String>> {
        val seen = mutableListOf<LoadResource<String>>()
        // observeForever keeps the LiveData active without a lifecycle owner, so it emits while
        // the test pushes values; the observer is never removed.
        live.observeForever(Observer { seen.add(it) })
        return seen
    }

    @Test
    fun fetchedDataReplacesTheCacheWhenNotWrittenToDb() {
        val db = MutableLiveData<String>()
        val api = MutableLiveData<ApiResponse<String>>()
        val res = resource(db, api, true)
        val seen = collect(res.asLiveData())
        db.value = "cached"
        assertEquals(LoadResource.loading("cached"), seen.last())
        api.value = ApiSuccessResponse("fresh")
        // The success state is read only after the main looper has run its pending tasks.
        ShadowLooper.idleMainLooper()
        assertEquals(LoadResource.success("fresh"), seen.last())
    }

    @Test
    fun failedFetchKeepsTheCacheWithTheError() {
        val db = MutableLiveData<String>()
        val api = MutableLiveData<ApiResponse<String>>()
        val fetched = Fetched()
        val res = resource(db, api, true, fetched)
        val seen = collect(res.asLiveData())
        db.value = "cached"
        api.value = ApiErrorResponse("HTTP 500")
        assertEquals(LoadResource.error("HTTP 500", "cached"), seen.last())
        assertEquals(Status.ERROR, seen.last().status)
        assertTrue(fetched.failed)
    }

    @Test
    fun noFetchServesTheCache() {
        val db = MutableLiveData<String>()
        val api = MutableLiveData<ApiResponse<String>>()
        val res = resource(db, api, false)
        val seen = collect(res.asLiveData())
        db.value = "cached"
        assertEquals(LoadResource.success("cached"), seen.last())
        // No observer on the call's LiveData shows the call was never subscribed when shouldFetch
        // is false.
        assertFalse(api.hasActiveObservers())
    }
}
