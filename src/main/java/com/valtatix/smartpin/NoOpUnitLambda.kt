/*
 * A shared no-argument callback that performs no action when called.
 */
package com.valtatix.smartpin

internal object NoOpUnitLambda : () -> Unit {
    override fun invoke() {}
}
