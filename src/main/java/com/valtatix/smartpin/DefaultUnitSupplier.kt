/*
 * Zero-argument function that does nothing and returns Unit when invoked.
 */
package com.valtatix.smartpin

object DefaultUnitSupplier : Function0<Unit> {
    override fun invoke() = Unit
}
