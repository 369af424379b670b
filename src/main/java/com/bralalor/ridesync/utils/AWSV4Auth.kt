package com.bralalor.ridesync.utils

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a storage request with AWS Signature Version 4 (temporary credentials): headers holds the
 * given headers plus x-amz-date, x-amz-content-sha256, x-amz-security-token and Authorization.
 * The payload is unsigned, as for a GET.
 */
class AWSV4Auth private constructor(builder: Builder) {
    val headers: Map<String, String>

    init {
        val now = Date()
        val amzDate = format("yyyyMMdd'T'HHmmss'Z'", now)
        val date = format("yyyyMMdd", now)
        val all = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        all.putAll(builder.awsHeaders)
        all["x-amz-date"] = amzDate
        all["x-amz-content-sha256"] = UNSIGNED_PAYLOAD
        builder.securityToken?.let { all["x-amz-security-token"] = it }
        val signedHeaders = all.keys.joinToString(";") { it.lowercase(Locale.ROOT) }
        val canonicalHeaders = all.entries.joinToString("") { "${it.key.lowercase(Locale.ROOT)}:${it.value.trim()}\n" }
        val path = builder.canonicalURI.substringBefore('?').ifEmpty { "/" }
        val query = builder.canonicalURI.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.sorted().joinToString("&")
        val canonicalRequest = listOf(builder.httpMethodName, path, query, canonicalHeaders, signedHeaders, UNSIGNED_PAYLOAD).joinToString("\n")
        val scope = "$date/${builder.regionName}/${builder.serviceName}/aws4_request"
        val stringToSign = listOf(ALGORITHM, amzDate, scope, hex(sha256(canonicalRequest))).joinToString("\n")
        var key = hmac(("AWS4" + builder.secretAccessKey).toByteArray(), date)
        key = hmac(key, builder.regionName)
        key = hmac(key, builder.serviceName)
        key = hmac(key, "aws4_request")
        val signature = hex(hmac(key, stringToSign))
        all["Authorization"] = "$ALGORITHM Credential=${builder.accessKeyID}/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
        headers = all
    }

    class Builder(val accessKeyID: String?, val secretAccessKey: String?, val securityToken: String?) {
        var regionName = ""
        var serviceName = ""
        var httpMethodName = "GET"
        var canonicalURI = "/"
        var awsHeaders: Map<String, String> = TreeMap()

        fun regionName(regionName: String?) = apply { this.regionName = regionName ?: "" }
        fun serviceName(serviceName: String) = apply { this.serviceName = serviceName }
        fun httpMethodName(httpMethodName: String) = apply { this.httpMethodName = httpMethodName }
        fun canonicalURI(canonicalURI: String) = apply { this.canonicalURI = canonicalURI }
        fun awsHeaders(awsHeaders: TreeMap<String, String>) = apply { this.awsHeaders = awsHeaders }
        fun build() = AWSV4Auth(this)
    }

    private companion object {
        const val ALGORITHM = "AWS4-HMAC-SHA256"
        const val UNSIGNED_PAYLOAD = "UNSIGNED-PAYLOAD"

        fun format(pattern: String, date: Date): String =
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

        fun sha256(text: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())

        fun hmac(key: ByteArray, data: String): ByteArray =
            Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    }
}
