package app.scorecard.manual

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

class CourseDropdownContent(
    private val selectedCourseState: MutableState<NormevelInfo.CourseInfo>,
    private val menuExpandedState: MutableState<Boolean>,
    private val normevelInfo: NormevelInfo
) {
    /**
     * Adds one item per course in courseList order. An empty list leaves the menu with no items.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        normevelInfo.courseList.forEach { courseInfo ->
            DropdownMenuItem(
                text = { CourseItemContent(courseInfo)() },
                onClick = CourseSelectAction(courseInfo, selectedCourseState, menuExpandedState)
            )
        }
    }
}
