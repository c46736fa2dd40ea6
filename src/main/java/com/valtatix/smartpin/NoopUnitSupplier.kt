/*
 * Zero-argument function returning Unit, behaving exactly like DefaultUnitSupplier.
 */
package com.valtatix.smartpin

object NoopUnitSupplier : Function0<Unit> {
    override fun invoke() = Unit
}
