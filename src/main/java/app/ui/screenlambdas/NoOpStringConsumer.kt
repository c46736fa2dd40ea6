/*
 * Singleton callback that accepts a String and ignores it.
 */
package app.ui.screenlambdas

object NoOpStringConsumer : Function1<String, Unit> {
    override fun invoke(value: String) = Unit
}
