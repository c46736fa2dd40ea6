/*
 * Turns a byte into two lowercase hex digits, so -1 gives "ff".
 */
package device.coroutines

private object HexByteFormatter : Function1<Byte, String> {
    override fun invoke(value: Byte): String {
        val unsignedValue = value.toInt() and 0xFF
        return unsignedValue.toString(16).padStart(2, '0')
    }
}
