/*
 * Renders a number's low eight bits as two lowercase hex digits; for example, 300 becomes 2c.
 */
package com.valtatix.smartpin

object ByteHexFormatter : (Number) -> Any {
    override fun invoke(byte: Number) = "%02x".format(byte.toByte())
}
