/*
 * Produces a lowercase hex token by AES-CBC encrypting a session id joined to an estimated server
 * time. The key and IV bytes come from the native SecurityKeyCreator.
 */
package com.valtatix.dorravel.serverlib.support

import java.io.ByteArrayOutputStream

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Encryption {
    companion object {
        /**
         * 1. gfsSessionId와 현재 시간을 주고함해서 하나의 String을 만든다
         * 2. 1의 String을 AES 암호화를 하고 16진수로 변환한다.
         */
        fun getEncryptGfsSessionId(
            serverTimestampDiff: Long,
            sessionId: String
        ): String {
            val deviceTimeMills = System.currentTimeMillis()

            return SecurityKeyCreator.run {
                val secretKeySpec = SecretKeySpec(getSecretKey(), "AES")
                val ivParamSpec = IvParameterSpec(getIvParameter())

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParamSpec)

                // The caller's offset is added to device time. For example, device time 1_000_000
                // with a diff of -500 gives 999_500, so the plaintext is "id|999500".
                val serverTimeMills =
                    deviceTimeMills + serverTimestampDiff
                val sessionIdAndSserverTimeMills =
                    String.format(
                        "%s|%d", sessionId, serverTimeMills
                    )
                val byteOut = ByteArrayOutputStream()

                val cipherStream = CipherOutputStream(byteOut, cipher)
                cipherStream.write(sessionIdAndSserverTimeMills.toByteArray())

                cipherStream.flush()
                // Closing the cipher stream runs doFinal and writes the last padded block. Without
                // it, byteOut would lack the final block.
                cipherStream.close()

                val byteArray = byteOut.toByteArray()
                val sb = StringBuffer()
                for (idx in byteArray.indices) {
                    // %02x writes a negative byte as unsigned, so 0xAB gives "ab". PKCS5 always
                    // pads, so 16 bytes of plaintext become 32 cipher bytes and 64 hex characters.
                    sb.append(String.format("%02x", byteArray[idx]))
                }
                sb.toString()
            }
        }
    }
}
