/*
 * Sends modified club details to the repository, emits a single Boolean outcome, then closes the
 * channel.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Boolean>.modifyClubFlow(clubInfo: ClubInfo) {
    val result = GBDataRepository.modifyClub(clubInfo)
    if (result.isSuccess) {
        trySend(result.getOrNull()?.result ?: false)
        close()
    }
    if (result.isFailure) {
        // A failed call sends false instead of rethrowing the exception.
        trySend(false)
        close()
    }
    awaitClose()
}
