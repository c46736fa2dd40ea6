/*
 * Supplies one reusable no-op () -> Unit callback through a shared instance.
 */
package app.normevel.download

class EmptyUnitLambda : () -> Unit {
    override fun invoke() { }

    companion object {
        val EMPTY = EmptyUnitLambda()
    }
}
