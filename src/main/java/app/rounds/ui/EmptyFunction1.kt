/*
 * Callback taking an optional FilterItem that ignores it, including null.
 */
package app.rounds.ui

import com.calvoto.fyardage.ui.screen.main.rounds.FilterItem

object EmptyFunction1 : (FilterItem?) -> Unit {
    override fun invoke(filterItem: FilterItem?) {}
}
