package app.coroutines

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Channel-based producer that adds a new club to the server via [GBDataRepository.addClub]
 * and emits the resulting club sequence number.
 *
 * A non-zero clubSeq from a successful response is sent; a zero clubSeq or an error sends
 * null. The channel is closed afterwards in either case.
 */
class ClubAddProducer(private val clubInfo: ClubInfo) {
    suspend fun produce(scope: ProducerScope<Long?>) {
        // Exactly one value is sent before closing: the seq, or null when it is zero or the call
        // failed.
        GBDataRepository.addClub(clubInfo).apply { if (isSuccess) getOrThrow().clubSeq.let { seq -> if (seq != 0L) scope.trySend(seq) else scope.trySend(null); scope.close() }; exceptionOrNull()?.let { scope.trySend(null); scope.close() } }
        // Returns once the channel is closed, which happens above.
        scope.awaitClose {}
    }
}
