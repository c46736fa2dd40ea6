/*
 * Adds content to a LazyListScope: one fixed leading item, then one indexed entry for each element
 * of courses.
 */
package app.config.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

class CourseListItemsBuilder(
    private val courses: List<Any>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // 목록 맨 위의 고정 항목
            item {
            }
            
            // An empty courses list adds nothing here, leaving only the leading item.
            itemsIndexed(courses) { _, _ ->
            }
        }
    }
}
