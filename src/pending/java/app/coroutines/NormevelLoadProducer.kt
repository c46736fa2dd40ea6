/*
 * Producer body that hands course loading to NormevelInfoLoader on a new IO scope. It passes that
 * loader the producer scope, so the loader sends the Result, and it keeps the channel open until
 * the loader closes it.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class NormevelLoadProducer(
    private val viewModel: RootViewModel,
    private val info: NormevelInfo,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val unit: UserPreferences.Unit,
    private val slope: UserPreferences.UseSlope,
    private val mapType: UserPreferences.MapType,
    private val autoScoreCard: UserPreferences.UseAutoScoreCard,
) {
    suspend operator fun invoke(scope: ProducerScope<Result<CreateRecordResult?>>) {
        // This scope is not a child of the producer, so cancelling the channel does not by itself
        // cancel the launched loader.
        CoroutineScope(Dispatchers.IO).launch {
            NormevelInfoLoader(
                viewModel,
                info,
                courseInfo,
                unit,
                slope,
                mapType,
                autoScoreCard,
                scope,
            ).invoke()
        }
        // Without this wait, the producer body would return and close the channel before the
        // loader could send.
        scope.awaitClose()
    }
}
