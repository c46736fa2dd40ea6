/*
 * A second shared no-argument callback that also does nothing.
 */
package app.diary.edit

object EmptyUnitCallbackAlt : () -> Unit {
    override fun invoke() {}
}
