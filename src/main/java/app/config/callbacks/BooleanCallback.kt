/*
 * Function object forwarding each Boolean it receives to the wrapped lambda.
 */
package app.config.callbacks

/**
 * Boolean 값을 받는 콜백
 */
class BooleanCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        callback(isChecked)
    }
}
