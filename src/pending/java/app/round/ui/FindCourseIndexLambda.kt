/*
 * Finds the index of the course matching seq and wraps it in a new mutable state.
 */
package app.round.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal class FindCourseIndexLambda(private val courses: List<NormevelInfo.CourseInfo>, private val seq: Long?) {

    operator fun invoke(): MutableState<Int> {
        val index = courses.indexOfFirst { course ->
            when (seq) {
                // A null seq matches nothing, so the state starts at -1.
                null -> false
                else -> course.golfcourseSeq == seq
            }
        }
        return mutableStateOf(index)
    }
}
