/*
 * Singleton callback that accepts a Long and ignores it.
 */
package app.ui.screenlambdas

object NoOpLongConsumerAlt : Function1<Long, Unit> {
    override fun invoke(seq: Long) = Unit
}
