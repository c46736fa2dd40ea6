/*
 * Course-selection handler with the same five-argument shape as onOptionSelected in
 * ManualScorecardOptionUiContent, but it ignores every argument and does nothing.
 */
package app.scorecard.manual

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

object NoOpCourseSelectAction :
    (NormevelInfo, NormevelInfo.CourseInfo, NormevelInfo.CourseInfo?, UserPreferences.ScoringMode, Long) -> Unit {
    override fun invoke(
        normevelInfo: NormevelInfo,
        outCourseInfo: NormevelInfo.CourseInfo,
        inCourseInfo: NormevelInfo.CourseInfo?,
        scoreMode: UserPreferences.ScoringMode,
        timestamp: Long
    ) {
    }
}
