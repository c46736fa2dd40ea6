/*
 * Wraps a Boolean callback as a function object that forwards each value unchanged.
 */
package app.config.callbacks

/**
 * Boolean 값 변경 핸들러
 */
class BooleanChangeHandler(
    private val onChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onChange(enabled)
    }
}
