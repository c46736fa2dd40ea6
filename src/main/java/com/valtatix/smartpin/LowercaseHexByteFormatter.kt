package com.valtatix.smartpin

/**
 * Formats a byte as two lowercase hex digits.
 */
object LowercaseHexByteFormatter : (Any?) -> Any? {
    /**
     * Non-Number input throws ClassCastException; values above 127 wrap, so 255 formats as "ff".
     */
    override fun invoke(value: Any?): Any? =
        String.format("%02x", (value as Number).toByte())
}
