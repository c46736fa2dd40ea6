/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.diary.edit

object EmptyUnitCallback : () -> Unit {
    override fun invoke() {}
}
