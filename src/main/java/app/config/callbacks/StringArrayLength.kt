/*
 * Function object returning the wrapped array's size on every call.
 */
package app.config.callbacks

class StringArrayLength(
    private val strings: Array<String>,
) : () -> Int {
    override operator fun invoke(): Int = strings.size
}
