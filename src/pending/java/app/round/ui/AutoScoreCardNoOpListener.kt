/*
 * Provides one shared auto scorecard setting listener that ignores every value it receives, for
 * callers that must pass a handler.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

private class AutoScoreCardNoOpListener : Function1<UserPreferences.UseAutoScoreCard, Unit> {
    override fun invoke(setting: UserPreferences.UseAutoScoreCard) {}

    companion object {
        val noOpAutoScoreCardListener = AutoScoreCardNoOpListener()
    }
}
