/*
 * A UseSlope callback that ignores its value and returns Unit.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

object UseSlopeNoOpLambda : (UserPreferences.UseSlope) -> Unit {
    override fun invoke(p1: UserPreferences.UseSlope) = Unit
}
