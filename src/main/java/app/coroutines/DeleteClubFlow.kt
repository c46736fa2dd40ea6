/*
 * Deletes a club through the repository, emits a single Boolean outcome, then closes the channel.
 */
package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Boolean>.deleteClubFlow(clubId: Long) {
    val result = GBDataRepository.deleteClub(clubId)
    if (result.isSuccess) {
        // A null body or a null result reports false.
        trySend(result.getOrNull()?.result ?: false)
        close()
    }
    if (result.isFailure) {
        trySend(false)
        close()
    }
    awaitClose()
}
