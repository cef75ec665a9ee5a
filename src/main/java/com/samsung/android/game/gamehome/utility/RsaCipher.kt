/*
 * Encrypts a string with an RSA public key given as Base64 X.509 text and returns the ciphertext
 * as Base64. Key parsing and cipher errors are thrown to the caller.
 */
package com.samsung.android.game.gamehome.utility

import android.util.Base64
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaCipher {
    fun encrypt(publicKeyStr: String, src: String, flag: Int): String {
        val cipher = Cipher.getInstance("RSA")
        cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(publicKeyStr))
        // The text is encoded as UTF-8 and encrypted in a single doFinal call.
        val encByte = cipher.doFinal(src.toByteArray())
        // flag is passed straight to Base64.encode; for example, Base64.NO_WRAP avoids line
        // breaks.
        val encodeByte = Base64.encode(encByte, flag)
        return String(encodeByte)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun toPublicKey(publicKey: String?): PublicKey {
        val keyFactory = KeyFactory.getInstance("RSA")
        // Flag 0 is Base64.DEFAULT.
        return keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, 0)))
    }
}
