/*
 * Exposes key bytes from the native SecurityKeys library, which is loaded when the companion is
 * first used.
 */
package com.valtatix.dorravel.serverlib.support

class SecurityKeyCreator {
    companion object {
        init {
            System.loadLibrary("SecurityKeys")
        }

        external fun getSecretKey(): ByteArray

        external fun getIvParameter(): ByteArray

        external fun getMapInfoSecretKey(): ByteArray
    }
}
