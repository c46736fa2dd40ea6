/*
 * Executes each callback passed to it immediately, on the caller's thread.
 */
package app.callbacks

internal object Function0Invoker : Function1<Function0<Unit>, Unit> {
    override fun invoke(callback: Function0<Unit>) = callback()
}
