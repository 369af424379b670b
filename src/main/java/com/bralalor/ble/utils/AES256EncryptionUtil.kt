package com.bralalor.ble.utils

import com.clj.fastble.utils.HexUtil
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256 (ECB, PKCS#5 padding) for the T-box auth: the T-box sends its random number encrypted with
 * the vehicle key the server issued, as hex text; decrypt gives the plain number back.
 */
object AES256EncryptionUtil {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * The key is the server's key text: 64 hex digits are read as the 32 key bytes, any other text
     * is used as its UTF-8 bytes. Any failure (null input, wrong key, bad padding) gives "".
     */
    @JvmStatic
    fun decrypt(content: String?, key: String?): String {
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes(key!!), "AES"))
            String(cipher.doFinal(HexUtil.hexStringToBytes(content!!)), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun keyBytes(key: String): ByteArray =
        if (key.length == 64 && key.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) {
            HexUtil.hexStringToBytes(key)
        } else {
            key.toByteArray(Charsets.UTF_8)
        }
}
