/*
 * Checks how the helpers turn a backend Response or an exception into a ResultState: code "0"
 * gives Success, other codes and exceptions give Error, and the WithParams variants carry the
 * request object along.
 */
package com.calnevio.lib.net

import androidx.lifecycle.MutableLiveData
import com.calnevio.lib.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class ResultStateHandlingTest {

    @Before
    fun setUp() {
        // Each test runs with Utils bound to the Robolectric application before any parsing helper
        // is called.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * The response code is a string here: the tests pass "0" for success and other text for an
     * error.
     */
    private fun response(code: String, data: String?, msg: String? = null) = Response<String>().apply {
        this.code = code
        this.data = data
        this.msg = msg
    }

    @Test
    fun codeZeroIsSuccessWithTheData() {
        val state = MutableLiveData<ResultState<String>>()
        paresResult(state, response("0", "hello", "ok"), true)
        val value = state.value as ResultState.Success
        assertEquals("hello", value.data)
        assertEquals("ok", value.msg)
        // The showLoading flag given to paresResult, true here, comes back on the Success
        // unchanged.
        assertTrue(value.showLoading)
    }

    @Test
    fun successWithoutDataPassesNullOn() {
        val state = MutableLiveData<ResultState<String?>>()
        paresResult(state, response("0", null), false)
        assertNull((state.value as ResultState.Success).data)
    }

    @Test
    fun otherCodesBecomeAnErrorWithCodeAndMessage() {
        val state = MutableLiveData<ResultState<String>>()
        paresResult(state, response("1003", null, "token expired"), false)
        val error = (state.value as ResultState.Error).error
        assertEquals("1003", error.code)
        // The backend msg becomes the error's displayMessage, and the code is kept as given.
        assertEquals("token expired", error.displayMessage)
    }

    @Test
    fun requestParamsTravelWithTheResult() {
        val state = MutableLiveData<ResultState<String>>()
        val req = Any()
        paresResultWithReqParams(state, response("0", "x"), false, req)
        // Identity, not equality: the same request object must come back, on success and on error
        // alike.
        assertTrue((state.value as ResultState.SuccessWithParams).reqParams === req)
        paresResultWithReqParams(state, response("9", null, "no"), false, req)
        assertTrue((state.value as ResultState.ErrorWithParams).reqParams === req)
    }

    @Test
    fun exceptionsAreMappedToCodes() {
        val state = MutableLiveData<ResultState<String>>()
        paresException(state, SocketTimeoutException("slow"))
        // A SocketTimeoutException maps to TIMEOUT_ERROR, compared as text because the error's
        // code is a string.
        assertEquals(FactoryException.TIMEOUT_ERROR.toString(), (state.value as ResultState.Error).error.code)
        parseException(state, IllegalArgumentException("bad json"), false, "req")
        val withParams = state.value as ResultState.ErrorWithParams
        assertEquals(FactoryException.JSON_ERROR.toString(), withParams.error.code)
        assertEquals("req", withParams.reqParams)
    }

    @Test
    fun parseStateWithParamsOnlyHandlesTheParamStates() {
        var got: Pair<String, Any?>? = null
        parseStateWithParams<String>(ResultState.Success("plain"), onSuccess = { d, p -> got = d to p })
        // A plain Success carries no params, so onSuccess is not called and got stays null.
        assertNull(got)
        parseStateWithParams<String>(ResultState.SuccessWithParams("d", false, "", 7), onSuccess = { d, p -> got = d to p })
        assertEquals("d" to 7, got)
    }
}
