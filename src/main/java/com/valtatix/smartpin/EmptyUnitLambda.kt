package com.valtatix.smartpin

// Java Lambda conversion for empty () -> Unit
object EmptyUnitLambda : () -> Unit {
    /**
     * Does nothing; it serves where a callback is required but no action is wanted.
     */
    override fun invoke() { }
}
