/*
 * Returns a copy of the given RoundPreferences with autoScoreCard set to the held UseAutoScoreCard
 * value; other fields stay unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences

class AutoScoreCardUpdater(
    private val autoScoreCard: UserPreferences.UseAutoScoreCard
) {
    fun update(it: RoundPreferences): RoundPreferences {
        return it.copy(
            autoScoreCard = autoScoreCard
        )
    }
}
