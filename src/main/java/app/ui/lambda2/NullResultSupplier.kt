/*
 * Provides no-argument function objects that always return null, as two distinct companion
 * instances.
 */
package app.ui.lambda2

internal class NullResultSupplier : () -> Any? {
    override operator fun invoke(): Any? = null

    companion object {
        val INSTANCE: () -> Any? = NullResultSupplier()
        val SECOND_INSTANCE: () -> Any? = NullResultSupplier()
    }
}
