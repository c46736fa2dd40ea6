/*
 * Switches the current round's in-course to the given course. It passes stored shot data and score
 * data through RemoveHoleShots and UpdateRoundScores with the out-course hole count. It then
 * copies the course fields into the round info and signals completion on the channel.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first

suspend fun RootViewModel.RoundInfoProducer2(channel: ProducerScope<Boolean>, courseInfo: NormevelInfo.CourseInfo) {
    // The out-course hole count is read before any store is rewritten, so both later updates use
    // the same value.
    val currentRoundInfo = context.onRoundInfo.data.first()
    val outCourseHoleCnt = currentRoundInfo.outCourseHoleCnt

    context.onRoundShotData.updateData { data ->
        app.coroutines.RemoveHoleShots(data, outCourseHoleCnt)
    }

    context.onRoundScoreData.updateData { data ->
        app.coroutines.UpdateRoundScores(data, courseInfo, outCourseHoleCnt)
    }

    context.onRoundInfo.updateData { data ->
        data.CourseInfoCopier(courseInfo)
    }

    // Sends true once, then closes the channel so the receiver gets a single result followed by
    // completion.
    channel.trySend(true)
    channel.close()
}
