/*
 * One shared instance serves wherever a zero-argument Unit function is required.
 */
package com.valtatix.smartpin

// No-op callback.
object EmptyUnitCallback : Function0<Unit> {
    override fun invoke() {
    }
}
