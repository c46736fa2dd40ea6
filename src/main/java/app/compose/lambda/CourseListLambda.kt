/*
 * Wraps the course list screen as a navigation destination body, forwarding its three stored
 * values and ignoring the animation scope and back stack entry it receives.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvoto.fyardage.ui.screen.main.courses.CourseListScreen
import kotlin.jvm.internal.Lambda

class CourseListLambda(val isInitialLoad: Boolean, val listFlag: Boolean, val onCourseClick: (Long, Boolean) -> Unit, val changed: Int) :
    Lambda<Unit>(4) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		CourseListScreen(isInitialLoad, listFlag, onCourseClick) 
	} 
}
