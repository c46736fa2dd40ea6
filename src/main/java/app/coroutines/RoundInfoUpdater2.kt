/*
 * Rewrites the stored round for a newly chosen course, then signals completion on a producer
 * channel owned by the caller.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first

suspend fun roundInfoUpdater2(viewModel: RootViewModel, scope: ProducerScope<Boolean>, courseInfo: NormevelInfo.CourseInfo) {
    // Shot and score data are rebuilt from the stored out-course hole count before the round info itself changes
    viewModel.context.onRoundInfo.data.first().outCourseHoleCnt.let {
        viewModel.context.onRoundShotData.updateData { data -> RemoveHoleShots(data, it) }
        // The stored out-course hole count becomes the start hole number for the rebuilt score
        // data.
        viewModel.context.onRoundScoreData.updateData { data -> RoundScoreBuilder(courseInfo, startHoleNumber = it).build(data) }
        viewModel.context.onRoundInfo.updateData { data -> RoundInfoCourseCopier(courseInfo).copy(data) }
    }

    // This is sent only after all three updates finish, and the receiving flow completes once the
    // channel closes.
    scope.trySend(true)
    scope.close()
}
