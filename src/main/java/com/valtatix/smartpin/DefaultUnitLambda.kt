package com.valtatix.smartpin

/**
 * A reusable no-argument callback that does nothing when invoked.
 */
internal object DefaultUnitLambda : () -> Unit {
    override fun invoke() {}
}
