/*
 * Reads the running app's signing certificates through PackageInfoCompat and renders one as an
 * uppercase, colon-separated SHA-1 fingerprint. getPackageSignature parses each signature's bytes
 * as an X.509 certificate and passes it to toSha1Fingerprint, which can also be called directly
 * with any certificate.
 */
package com.calvoto.fyardage.support.package_

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

object Signature {
    fun getPackageSignature(context: Context): String? {
        return try {
            val signatures = PackageInfoCompat.getSignatures(context.packageManager, context.packageName)
            var signature: String? = null
            // The last signer's fingerprint wins; any failure yields null
            signatures.forEach {
                val generator = CertificateFactory.getInstance("X.509")
                val certificate = generator.generateCertificate(ByteArrayInputStream(it.toByteArray())) as X509Certificate
                signature = toSha1Fingerprint(certificate)
            }
            return signature
        } catch (e: Throwable) {
            return null
        }

    }

    @JvmStatic
    fun toSha1Fingerprint(certificate: X509Certificate): String {
        // The JCA name "SHA" selects SHA-1, so the digest is 20 bytes and the result has 20
        // colon-separated pairs.
        val messageDigest = MessageDigest.getInstance("SHA")
        val digestBytes = messageDigest.digest(certificate.encoded)
        return digestBytes.joinToString(":") {
            // Masking makes a negative byte such as -1 read as 255, giving "FF", and the padding
            // turns a value like 0x0A into "0A".
            val hex = Integer.toHexString(it.toInt() and 0xff).uppercase(Locale.ROOT)
            if (hex.length == 1) "0$hex" else hex
        }
    }
}
