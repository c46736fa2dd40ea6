/*
 * Renders one composable picked by tag, passing the two stored flags and the stored function cast
 * to the type that composable expects.
 */
package app.compose.lambda

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.CircleCheckbox
import com.calvoto.fyardage.ui.navigation.CourseSelectorNavGraph
import com.calvoto.fyardage.ui.screen.main.AgreeDialog
import com.calvoto.fyardage.ui.screen.main.courses.CourseListScreen
import kotlin.jvm.internal.Lambda

// Calls one of several composables taking two flags and a function, chosen by tag.
class ComposableDispatchLambda(val first: Boolean, val second: Boolean, val function: Function<*>, val changed: Int, val defaults: Int, val tag: Int) :
    Lambda<Unit>(2) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
		// Tags 0, 1 and 2 pick fixed screens; any other value, negative included, falls to the
		// checkbox, which takes a no-argument function.
		when(tag) {
			0 -> CourseSelectorNavGraph(first, second, function as (Long, Boolean) -> Unit) 
			1 -> AgreeDialog(first, second, function as Function2<Any?, Any?, Unit>) 
			2 -> CourseListScreen(first, second, function as (Long, Boolean) -> Unit) 
			else -> CircleCheckbox(first, second, function as () -> Unit) 
		}
	} 
}
