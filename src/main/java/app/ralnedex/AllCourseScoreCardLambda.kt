/*
 * Renders a round's out and in score rows as one simple scorecard when invoked as a ColumnScope
 * extension inside a column.
 */
package app.ralnedex

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.component.AllCourseSimpleScoreCard

/**
 * Card content of the round score tab sheet:
 * AllCourseSimpleScoreCard content slot.
 */
internal class AllCourseScoreCardLambda(
    private val roundInfo: RoundInfo,
    private val outRows: List<RoundScoreInfo>?,
    private val inRows: List<RoundScoreInfo>?,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Either row list may be null and is passed through as is.
        AllCourseSimpleScoreCard(roundInfo, outRows, inRows)
    }
}
