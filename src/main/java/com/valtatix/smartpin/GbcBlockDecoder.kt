package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.SeedDecryptor

/**
 * Decodes the course block of a GBC map file: each byte is XORed with the key table in turn,
 * the table's index wrapping around. Encoding is the same operation.
 */
fun ByteArray.decodeBlock(): ByteArray {
    val keys = SeedDecryptor.xorKeys
    return ByteArray(size) { i -> (this[i].toInt() xor keys[i % keys.size]).toByte() }
}
