/*
 * Supplies a round health info built from its constructor defaults.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundHealthInfo

internal suspend fun defaultRoundHealthInfo() : RoundHealthInfo = RoundHealthInfo()
