/*
 * Supplies the content of a lazy list, adding one CourseItem row per course in list order. Every
 * row gets the same expanded flag and the same three callbacks. An empty course list adds no rows.
 */
package app.ui.lambda2

import android.location.Location

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.calvoto.fyardage.ui.screen.main.courses.CourseItem

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

class CourseListLazyContent(
    private val courses: List<GolfCourseItem>,
    private val expanded: Boolean,
    private val onCourseClick: (GolfCourseItem, Location?) -> Unit,
    private val onFavoriteClick: (GolfCourseItem, Location?) -> Unit,
    private val onDetailClick: (GolfCourseItem) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // kind 0 and every other value make the same items call with the same arguments.
        when (kind) {
            0 -> {
                scope.items(courses) { course ->
                    CourseItem(course, expanded, onCourseClick, onFavoriteClick, onDetailClick)
                }
            }
            else -> {
                scope.items(courses) { course ->
                    CourseItem(course, expanded, onCourseClick, onFavoriteClick, onDetailClick)
                }
            }
        }
    }
}
