/*
 * A no-op () -> Unit, with one shared instance in the companion.
 */
package app.settings.update

class EmptyUnitLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyUnitLambda()
    }
}
