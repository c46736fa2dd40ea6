/*
 * Packs four navigation-related callbacks into one class, with the behaviour picked by kind. Kind
 * 1 pops the back stack to the course selector route, and any kind other than 0, 1 or 2 pops it to
 * the main route. Kinds 0 and 2 only cast their argument and discard it.
 */
package app.ui.lambda2

import androidx.navigation.NavOptionsBuilder
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.ui.navigation.RootNav

class NavOptionsConfigurer(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // An argument that is not a Number throws ClassCastException.
                val value = p1 as Number
                value.toLong()
            }

            1 -> applyPopUp(p1 as NavOptionsBuilder, CourseSelectorNav.CourseSelector.route)
            2 -> p1 as String
            else -> applyPopUp(p1 as NavOptionsBuilder, RootNav.Main.route)
        }
    }

    private fun applyPopUp(builder: NavOptionsBuilder, route: String) {
        builder.apply {
            popUpTo(route)
        }
    }

    companion object {
        val ignoreLong = NavOptionsConfigurer(0)
        val popToCourseSelector = NavOptionsConfigurer(1)
        val ignoreString = NavOptionsConfigurer(2)
        /**
         * popToMain relies on the else branch, so any unmatched kind would act the same.
         */
        val popToMain = NavOptionsConfigurer(3)
    }
}
