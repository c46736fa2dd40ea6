/*
 * Feeds route arguments from a navigation back stack entry into the regional course list screen,
 * along with the stored list flag.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvoto.fyardage.ui.screen.main.courses.subcourselist.RegionalCourseListScreen
import kotlin.jvm.internal.Lambda

// Tag 0 lists courses by country, any other tag by country and state.
class RegionalCourseListLambda(val listFlag: Boolean, val changed: Int, val tag: Int) :
    Lambda<Unit>(4) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		when(tag) {
			0 -> {
				// If arguments are absent, the safe call passes null codes to the screen instead
				// of throwing.
				val countryCode = entry.arguments?.getString("countryCode")
				RegionalCourseListScreen(listFlag, countryCode) 
			} 
			else -> {
				val countryCode = entry.arguments?.getString("countryCode")
				val stateCode = entry.arguments?.getString("stateCode")
				RegionalCourseListScreen(listFlag, countryCode, stateCode) 
			} 
		}
	} 
}
