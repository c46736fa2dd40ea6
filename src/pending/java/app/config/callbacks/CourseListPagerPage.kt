/*
 * Fills pager pages for a course list: page 0 gets a lazy column built from the courses.
 */
package app.config.callbacks

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

@Composable fun PagerScope.CourseListPagerPage(courseList: List<dorravel.CourseInfoResponseDto>, page: Int) {
    // Any other page index draws nothing.
    when (page) {
        0 -> {
            LazyColumn(
                content = CourseListItemsBuilder(courseList)
            )
        }
    }
}
