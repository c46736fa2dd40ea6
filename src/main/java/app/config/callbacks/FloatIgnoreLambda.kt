/*
 * A callback that accepts a Float and ignores it.
 */
package app.config.callbacks

object FloatIgnoreLambda : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
