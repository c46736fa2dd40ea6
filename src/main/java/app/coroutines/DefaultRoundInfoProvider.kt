/*
 * Ignores the current round info and returns a fresh default RoundInfo.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo

suspend fun defaultRoundInfoProvider(current: RoundInfo) = RoundInfo()
