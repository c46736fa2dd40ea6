/*
 * Singleton callback taking one String that ignores it and does nothing.
 */
package app.profile

object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(arg: String) {}
}
