/*
 * Returns a value picked by type code on each call: a new random UUID string for 0, null for 1 to
 * 3, true otherwise. The companion holds one shared instance per case.
 */
package app.callbacks

import java.util.UUID

class ValueSupplierLambda(private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> UUID.randomUUID().toString()
            1 -> null
            2 -> null
            3 -> null
            else -> true
        }
    }

    companion object {
        val uuidSupplier = ValueSupplierLambda(0)
        val nullSupplierOne = ValueSupplierLambda(1)
        val nullSupplierTwo = ValueSupplierLambda(2)
        val nullSupplierThree = ValueSupplierLambda(3)
        val trueSupplier = ValueSupplierLambda(4)
    }
}
