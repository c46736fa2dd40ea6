/*
 * A suspending transform that ignores its input and always returns a default RoundInfo.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo

class DefaultRoundInfoLambda() : suspend (RoundInfo) -> RoundInfo {
    override suspend fun invoke(current: RoundInfo): RoundInfo = RoundInfo()
}
