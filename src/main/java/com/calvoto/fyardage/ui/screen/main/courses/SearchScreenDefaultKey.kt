package com.calvoto.fyardage.ui.screen.main.courses

/**
 * Key function that ignores its argument and always returns null.
 */
internal class SearchScreenDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
