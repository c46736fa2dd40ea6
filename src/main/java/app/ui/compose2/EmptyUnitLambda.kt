/*
 * Supplies no-argument callbacks whose invoke does nothing, with five prebuilt shared instances
 * exposed to Java as static fields through JvmField.
 */
package app.ui.compose2

class EmptyUnitLambda(private val index: Int) : () -> Unit {

    override fun invoke() {}

    companion object {
        @JvmField
        val UNIT_0 = EmptyUnitLambda(0)

        @JvmField
        val UNIT_1 = EmptyUnitLambda(1)

        @JvmField
        val UNIT_2 = EmptyUnitLambda(2)

        @JvmField
        val UNIT_3 = EmptyUnitLambda(3)

        @JvmField
        val UNIT_4 = EmptyUnitLambda(4)
    }
}
