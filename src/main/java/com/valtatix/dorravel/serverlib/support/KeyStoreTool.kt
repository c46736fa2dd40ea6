/*
 * Encrypts and decrypts strings with AES-CBC keys held in the Android keystore, looking up each
 * key by alias or creating it on first use. encrypt returns a Base64 IV and Base64 ciphertext.
 * decrypt needs that same pair and the same alias, so callers must store both. All calls share one
 * loaded KeyStore and one Cipher in the companion.
 */
package com.valtatix.dorravel.serverlib.support

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

internal class KeyStoreTool {
    companion object {
        /**
         * An AndroidKeyStore instance must be loaded before aliases can be queried. Null means
         * there is no external stream or password.
         */
        private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }

        private val cipher =
            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")

        private fun getOrCreateSecretKey(keyAlias: String): SecretKey {
            return if (keyStore.containsAlias(keyAlias)) {
                val secretKeyEntry = keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry
                secretKeyEntry.secretKey
            } else {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                )
                val keyGenSpec = KeyGenParameterSpec.Builder(
                    keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(false)
                    .build()
                keyGenerator.init(keyGenSpec)
                keyGenerator.generateKey()
            }
        }

        // The one cipher is shared: a second thread may not use it while one is between init and
        // doFinal (the session is encrypted on sign-in while the auth collector decrypts it).
        @Synchronized
        fun decrypt(keyAlias: String, iv: String, data: String): String {
            val secretKey = getOrCreateSecretKey(keyAlias)
            // The IV must be the exact one returned by encrypt for this ciphertext. Base64.DEFAULT
            // matches the encoding flag, so the line breaks it inserts are accepted here.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)))
            val decryptedBytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
            // String(bytes) uses the default charset, the same one data.toByteArray() used in
            // encrypt.
            return String(decryptedBytes)
        }

        @Synchronized
        fun encrypt(keyAlias: String, data: String): Pair<String, String> {
            val secretKey = getOrCreateSecretKey(keyAlias)
            // No IV is passed, so the keystore picks a random one for each encryption. That IV is
            // read back from cipher.iv and returned with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
            val encryptedBytes = cipher.doFinal(data.toByteArray())
            val encryptedString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
            return Pair(iv, encryptedString)
        }
    }
}
