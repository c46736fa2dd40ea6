/*
 * Formats a Number's low byte as two uppercase hex digits, so 300 gives 2C.
 */
package com.valtatix.smartpin

object HexByteFormatter : (Any?) -> Any {
    override fun invoke(
        byte: Any?
    ): Any {
        return "%02X".format((byte as Number).toByte())
    }
}
