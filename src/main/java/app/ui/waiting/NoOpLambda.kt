/*
 * Object-based empty () -> Unit; invoking it has no effect and allocates nothing new.
 */
package app.ui.waiting

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
