package app.scorecard.manual

import androidx.compose.runtime.MutableState

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import java.time.OffsetDateTime

/**
 * Implements Function0 so an instance can be passed straight in as a click handler.
 */
class SaveButtonAction(
    val normevelInfo: NormevelInfo?,
    val outCourseState: MutableState<NormevelInfo.CourseInfo?>,
    val inCourseState: MutableState<NormevelInfo.CourseInfo?>,
    val onConfirm: (
        NormevelInfo,
        NormevelInfo.CourseInfo,
        NormevelInfo.CourseInfo?,
        UserPreferences.ScoringMode,
        Long
    ) -> Unit,
    val scoringModeState: MutableState<UserPreferences.ScoringMode>,
    val dateTimeState: MutableState<OffsetDateTime>
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing while normevelInfo is null.
        normevelInfo?.let {
            Triple(
                first = it,
                second = outCourseState.value,
                third = inCourseState.value
            )
        }?.let {
            // An out course must already be selected, because a null selection throws here.
            // toEpochSecond drops fractions of a second, so the millisecond value always ends in
            // 000: 1,700,000,000 s becomes 1,700,000,000,000.
            onConfirm(
                it.first,
                it.second!!,
                it.third,
                scoringModeState.value,
                // epoch milliseconds
                dateTimeState.value.toEpochSecond() * 1_000L
            )
        }
    }
}
