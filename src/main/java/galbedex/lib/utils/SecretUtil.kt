/*
 * Both directions build a fresh Cipher per call from the same key and IV strings, so a text
 * encrypted here decrypts only with both strings unchanged.
 */
package galbedex.lib.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES/CBC/PKCS5Padding over UTF-8 text, the cipher text as Base64 without line breaks. */
object SecretUtil {
    @JvmStatic
    fun aesEncrypt(data: String, key: String, iv: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.toByteArray()), Base64.NO_WRAP)

    @JvmStatic
    fun aesDecrypt(data: String, key: String, iv: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.NO_WRAP)))

    /**
     * The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws; decrypting with a
     * wrong key typically fails in doFinal on bad padding.
     */
    private fun cipher(mode: Int, key: String, iv: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
    }
}
