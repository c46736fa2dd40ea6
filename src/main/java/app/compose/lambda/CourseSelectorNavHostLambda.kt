/*
 * Builds the course selector navigation graph by adding four routes to a NavGraphBuilder, each
 * with content that wraps a screen around the stored flags, click handler or route arguments.
 */
package app.compose.lambda

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.ui.screen.main.courses.statelist.StateListScreen
import kotlin.jvm.internal.Lambda

// Registers the course selector destinations on the nav host.
class CourseSelectorNavHostLambda(val isInitialLoad: Boolean, val listFlag: Boolean, val onCourseClick: (Long, Boolean) -> Unit, val changed: Int) :
    Lambda<Unit>(1), (NavGraphBuilder) -> Unit {
    override operator fun invoke(builder: NavGraphBuilder) {
		builder.composable(
			route = CourseSelectorNav.CourseSelector.route, 
			content = { entry -> CourseListLambda(isInitialLoad, listFlag, onCourseClick, changed)(this, entry) }
		)
					
		// A missing countryCode argument reaches StateListScreen as null rather than failing.
		builder.composable(
			route = CourseSelectorNav.StateList.route, 
			content = { entry -> StateListScreen(entry.arguments?.getString("countryCode")) }
		)
					
		// The country and state routes share one wrapper; tag 0 reads only countryCode, and tag 1
		// also reads stateCode.
		builder.composable(
			route = CourseSelectorNav.CourseListByCountry.route, 
			content = { entry -> RegionalCourseListLambda(listFlag, changed, 0)(this, entry) }
		)
					
		builder.composable(
			route = CourseSelectorNav.CourseListByState.route, 
			content = { entry -> RegionalCourseListLambda(listFlag, changed, 1)(this, entry) }
		)
	} 
}
