/*
 * Fills a lazy list with one row per course. Each row's content comes from CourseItemContent,
 * which gets the course list, the selection callback, the coroutine scope, the sheet state and the
 * dismiss callback.
 */
package app.round.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class CourseListBuilder(
    val courses: List<NormevelInfo.CourseInfo>,
    val onCourseSelected: (NormevelInfo.CourseInfo) -> Unit,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * With key null, items are keyed by position, so reordering courses does not carry per-item
     * state along with each course.
     */
    override fun invoke(lazyListScope: LazyListScope) {

        // One item per course
        lazyListScope.items(
            count = courses.size, key = null, contentType = ItemContentTypeLambda(DefaultItemKeyLambda, courses),
            itemContent = CourseItemContent(
                courses,
                onCourseSelected,
                scope,
                sheetState,
                onDismiss
            )
        )
    }
}
