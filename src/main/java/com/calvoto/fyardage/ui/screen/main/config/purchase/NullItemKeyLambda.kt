/*
 * A shared function that ignores its argument and always returns null.
 */
package com.calvoto.fyardage.ui.screen.main.config.purchase

internal object NullItemKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Nothing? = null
}
