/*
 * A suspending transform that discards the current RoundShotData and always returns a freshly
 * default-constructed one.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundShotData

class DefaultRoundShotDataLambda() : suspend (RoundShotData) -> RoundShotData {
    override suspend fun invoke(current: RoundShotData): RoundShotData = RoundShotData()
}
