/*
 * A shared callback for unit preference changes that ignores the value it receives.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

object IgnoreUnitPrefsAction : (UserPreferences.Unit) -> Unit {
    override fun invoke(it: UserPreferences.Unit) {
    }
}
