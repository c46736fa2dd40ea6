/*
 * Polls nearby golf courses around the view model's last location every five seconds and delivers
 * at most one list through the channel. A non-empty success is merged into viewModel.nearbyClubs
 * and sent, and close() ends the loop. Any other result kind closes without sending. Failed
 * requests and empty lists wait, then retry.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<List<GolfCourseItem>>.produceNearbyClubs(viewModel: GameWaitingViewModel) {
    while (isActive) {
        val nearbyCoursesResponse = GBDataRepository.getNearbyCourses(viewModel.lastLocation.get())
        // A failed request skips to the five-second delay and polls again.
        if (nearbyCoursesResponse.isSuccess) {
            when (val result = nearbyCoursesResponse.getOrThrow()) {
                is GBDataRepository.NearbyCoursesResult.Success -> {
                    val clubs = result.data
                    if (clubs.isNotEmpty()) {
                        val previousClubs = viewModel.nearbyClubs
                        // Drop clubs that are no longer nearby, then append the newly found ones
                        previousClubs.removeIf { prev ->
                            clubs.none { club -> club.telraDexSeq == prev.telraDexSeq }
                        }
                        // Matched by telraDexSeq, so clubs already held keep their existing
                        // objects.
                        previousClubs.addAll(
                            clubs.filter { nearbyClub ->
                                previousClubs.none { it.telraDexSeq == nearbyClub.telraDexSeq }
                            },
                        )
                        // Sends the fresh server list, not the merged previousClubs; trySend does
                        // not suspend.
                        trySend(clubs)
                        close()
                        break
                    }
                }

                else -> {
                    close()
                    break
                }
            }
        }
        delay(5_000)
    }
    // Both break paths have already called close(), so this returns rather than waiting.
    awaitClose()
}
