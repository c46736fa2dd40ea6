/*
 * Derives a 64-byte value for each seed. A fixed string containing the seed is encrypted with an
 * AES key held in the Android keystore, and the Base64 IV and ciphertext are stored in preferences
 * under that seed. Each call decrypts the stored pair and returns the SHA-512 of the recovered
 * string. If no pair exists, or decryption fails, a new pair is made with the current key and
 * written asynchronously. The keystore and a single Cipher are shared by all calls.
 */
package com.valtatix.smartpin.support

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.valtatix.smartpin.TimberWrapper
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object KeyStoreTool {
    /**
     * Changing this alias makes getOrCreateSecretKey create a new key, so existing stored
     * ciphertexts stop decrypting and fall into the catch path.
     */
    private const val KEYSTORE_ALIAS = "SPC_LGK_01284"

    /**
     * load(null) must run before the AndroidKeyStore instance can be queried.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    /**
     * Every use below calls init right before doFinal, since the shared instance keeps the mode of
     * its last init.
     */
    private val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

    /**
     * The key is restricted to CBC with PKCS7 padding to match the cipher transformation above.
     */
    private fun getOrCreateSecretKey(): SecretKey {
        return if (keyStore.containsAlias(KEYSTORE_ALIAS)) {
            val secretKeyEntry = keyStore.getEntry(KEYSTORE_ALIAS, null) as KeyStore.SecretKeyEntry
            secretKeyEntry.secretKey
        } else {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val keyGenParameterSpec =
                KeyGenParameterSpec.Builder(
                    KEYSTORE_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .apply {
                        setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        setDigests(KeyProperties.DIGEST_SHA256)
                        setUserAuthenticationRequired(false)
                    }
                    .build()

            // generateKey also stores the key under the alias, so later calls find it through
            // containsAlias.
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }
    }


    /**
     * Hashes the UTF-8 bytes of the input; the digest is always 64 bytes.
     */
    private fun sha512(input: String) =
        MessageDigest
            .getInstance("SHA-512")
            .apply {
                update(input.toByteArray())
            }.digest()

    fun generateKey(
        context: Context,
        seed: String,
    ): ByteArray? {
        // Blocks the calling thread until preferences are read; a null result skips to the final
        // return null.
        val preferences = runBlocking { context.readPreferencesOnce() }
        preferences?.let { preference ->
            val iv = preference.iv
            val ed = preference.ed

            var generateIv = preference.iv[seed]
            var encrypted = preference.ed[seed]
            // If either the IV or the ciphertext is missing for this seed, both are regenerated
            // together.
            if (generateIv == null || encrypted == null) {

                TimberWrapper.d("key encrypted!!")

                val decrypted = "DeC_aSmaRt_${seed}Pi_N_"
                val secretKeyEncrypted = getOrCreateSecretKey()
                // Encrypting without an explicit IV lets the provider choose one, which is read
                // from cipher.iv and must be stored for decryption.
                cipher.init(Cipher.ENCRYPT_MODE, secretKeyEncrypted)
                val encryptIv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
                val encryptedData =
                    cipher.doFinal(decrypted.toByteArray())
                encrypted = Base64.encodeToString(encryptedData, Base64.DEFAULT)
                generateIv = encryptIv
                // The write runs in the background, and this call carries on with the in-memory
                // values, so the result does not wait for it.
                CoroutineScope(Dispatchers.IO).launch {
                    context.preferencesWriteCoroutine(
                        iv,
                        ed,
                        seed,
                        generateIv,
                        encrypted,
                    )
                }
            }

            // Because the plaintext is fixed for a given seed, the returned hash is the same
            // whichever IV or key produced the stored pair.
            return try {
                val secretKeyDecrypted = getOrCreateSecretKey()
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    secretKeyDecrypted,
                    IvParameterSpec(Base64.decode(generateIv, Base64.DEFAULT)),
                )
                val decryptData = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
                sha512(String(decryptData))
            } catch (e: Exception) {

                val decrypted = "DeC_aSmaRt_${seed}Pi_N_"
                val secretKeyEncrypted = getOrCreateSecretKey()
                cipher.init(Cipher.ENCRYPT_MODE, secretKeyEncrypted)
                val encryptIv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
                val encryptedData =
                    cipher.doFinal(decrypted.toByteArray())
                encrypted = Base64.encodeToString(encryptedData, Base64.DEFAULT)
                generateIv = encryptIv
                CoroutineScope(Dispatchers.IO).launch {
                    context.preferencesMapUpdater(
                        iv,
                        ed,
                        seed,
                        generateIv,
                        encrypted,
                    )
                }
                val secretKeyDecrypted = getOrCreateSecretKey()
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    secretKeyDecrypted,
                    IvParameterSpec(Base64.decode(generateIv, Base64.DEFAULT)),
                )
                val decryptData = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
                sha512(String(decryptData))
            }
        }
        // Reached only when preferences could not be read.
        return null
    }
}
