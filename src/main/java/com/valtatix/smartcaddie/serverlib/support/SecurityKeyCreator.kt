/*
 * Exposes two byte arrays that come from native code rather than Kotlin.
 */
package com.valtatix.smartcaddie.serverlib.support

class SecurityKeyCreator {
    companion object {
        /**
         * Runs once, when the companion is first used, so the native library is loaded before
         * either external function can be called.
         */
        init {
            System.loadLibrary("SecurityKeys")
        }

        external fun getSecretKey(): ByteArray

        external fun getIvParameter(): ByteArray
    }
}
