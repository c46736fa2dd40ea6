/*
 * For each emitted course list, picks the course nearest the view model's last location and asks
 * the view model to load that course's normevel info.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class NearestClubCollector(
    private val viewModel: GameWaitingViewModel,
) : FlowCollector<List<GolfCourseItem>> {
    override suspend fun emit(value: List<GolfCourseItem>) {
        val location = viewModel.lastLocation.get()
        if (location != null) {
            // A course qualifies only with a telraDexSeq and a distance under 3.0. A null distance
            // counts as 10.0, so such a course is skipped.
            val nearestClub = value
                .sortedWith(DistanceComparator(location))
                .firstOrNull { it.telraDexSeq != null && (it.distance ?: 10.0) < 3.0 }
            if (nearestClub != null) {
                Timber.d("Found Club ${nearestClub.telraDexSeq}")
                nearestClub.telraDexSeq?.let { seq ->
                    viewModel.getNormevelInfo(seq, nearestClub.normevelModifyDate)
                }
            }
        }
    }
}
