/*
 * A function that ignores its argument and always returns null.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

internal object ClubSelectorItemsDefault1 : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
