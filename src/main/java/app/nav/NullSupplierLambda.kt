/*
 * Supplier returning null; only three shared instances exist, exposed through the companion
 * object.
 */
package app.nav

class NullSupplierLambda private constructor() : Function0<Any?> {
    override fun invoke(): Any? = null

    companion object {
        val FIRST = NullSupplierLambda()
        val SECOND = NullSupplierLambda()
        val THIRD = NullSupplierLambda()
    }
}
