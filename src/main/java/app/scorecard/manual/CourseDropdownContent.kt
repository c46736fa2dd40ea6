/*
 * Fills a Compose dropdown with one item per entry in normevelInfo.courseList, each labelled with
 * the preferred course name. Each click goes to a CourseSelectAction2 built from that course and
 * the shared selection and expanded states. It must be invoked within a ColumnScope, such as the
 * menu's content.
 */
package app.scorecard.manual

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

class CourseDropdownContent(
    private val courseInfoState: MutableState<NormevelInfo.CourseInfo?>,
    private val expandedState: MutableState<Boolean>,
    private val normevelInfo: NormevelInfo
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // An empty course list leaves the menu with no items.
        normevelInfo.courseList.forEach { courseInfo ->
            DropdownMenuItem(
                text = { Text(courseInfo.preferredCourseName) },
                onClick = CourseSelectAction2(courseInfo, courseInfoState, expandedState)
            )
        }
    }
}
