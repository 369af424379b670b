package com.bralalor.ridesync.repository

import androidx.lifecycle.LiveData
import com.calnevio.lib.net.LoadResource
import com.calnevio.lib.net.ResultState
import com.calnevio.lib.net.Status
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * Starts stubs/backend/Backend.java once per test JVM (codes expire after CODE_TTL seconds, one address gets a
 * new code after CODE_INTERVAL seconds) and
 * points AppConfig at it; helpers to read the code outbox and to wait for a resource's result.
 */
object BackendStandIn {
    const val CODE_TTL = 3
    const val CODE_INTERVAL = 1
    private const val PORT_PROPERTY = "ridesync.standin.url"

    val baseUrl: String by lazy {
        System.getProperty(PORT_PROPERTY) ?: start().also { System.setProperty(PORT_PROPERTY, it) }
    }

    private fun start(): String {
        val port = ServerSocket(0).use { it.localPort }
        var dir = File(System.getProperty("user.dir")).absoluteFile
        while (!File(dir, "stubs/backend/Backend.java").isFile) dir = dir.parentFile
        val gson = Class.forName("com.google.gson.Gson").getResource("/com/google/gson/Gson.class")!!
            .path.substringAfter("file:").substringBefore("!")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-cp", gson, "stubs/backend/Backend.java", "$port", "--code-ttl=$CODE_TTL",
            "--code-interval=$CODE_INTERVAL")
            .directory(dir).redirectErrorStream(true).redirectOutput(File.createTempFile("backend-standin", ".log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://127.0.0.1:$port/"
        repeat(600) {
            if (runCatching { get(url + "standin/health") }.isSuccess) return url
            Thread.sleep(100)
        }
        error("the backend stand-in did not start")
    }

    fun get(url: String): JsonObject {
        val c = URL(url).openConnection() as HttpURLConnection
        return c.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    fun post(path: String, json: String): JsonObject {
        val c = URL(baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    /** Test code only: the SIM service of a vehicle ("vin") or the rides trial of an account ("userId") runs [days] more days. */
    fun serviceRuns(field: String, id: String, days: Long = 30) =
        post("standin/expiry", """{"$field":"$id","expireTime":${System.currentTimeMillis() + days * 86_400_000}}""")

    /** The last verification code the stand-in "sent" to this phone or e-mail. */
    fun lastCode(idcard: String): String = get(baseUrl + "standin/outbox?idcard=$idcard")["data"].asJsonObject["code"].asString

    /** Observes until the resource leaves LOADING, running the main looper meanwhile. */
    fun <T> await(live: LiveData<LoadResource<T>>): LoadResource<T> = until(live) { it.status != Status.LOADING }

    /** Observes a view model's request state until it is no longer Loading. */
    fun <T> awaitState(live: LiveData<ResultState<T>>): ResultState<T> = until(live) { it !is ResultState.Loading }

    private fun <V> until(live: LiveData<V>, done: (V) -> Boolean): V {
        var last: V? = null
        live.observeForever { last = it }
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            last?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        error("no result within 15 s")
    }
}
