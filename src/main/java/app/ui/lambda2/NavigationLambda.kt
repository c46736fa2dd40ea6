/*
 * Handles navigation callbacks chosen by caseIndex, reading param as a country code, a
 * NavOptionsBuilder or a Record depending on the case.
 */
package app.ui.lambda2

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import app.round.PopUpToInclusive
import app.rounds.ui.PopUpToMainNavigation

import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.valtatix.dorravel.serverlib.model.game.record.Record

internal class NavigationLambda(private val navController: NavHostController, private val caseIndex: Int) : (Any?) -> Unit
{
    override fun invoke(param: Any?) {
        when (caseIndex) {
            // Opens the course list for the country code in param, using the popping options from
            // NavOptionsConfigurer.popToCourseSelector; param must be a String or the cast throws.
            0 -> navController.navigate(
                CourseSelectorNav.CourseListByCountry.route.replace("{countryCode}", param as String),
                NavOptionsConfigurer.popToCourseSelector
            )
            // Cases 1 to 4 run inside a navigate options block and pop back to the current route,
            // differing only in the inclusive flag; a missing destination or route makes the !!
            // throw.
            1 -> (param as NavOptionsBuilder).popUpTo(navController.currentDestination!!.route!!, PopUpToInclusive.first)
            2 -> (param as NavOptionsBuilder).popUpTo(navController.currentDestination!!.route!!, PopUpToInclusive.second)
            3 -> (param as NavOptionsBuilder).popUpTo(navController.currentDestination!!.route!!, PopUpToInclusive.third)
            4 -> (param as NavOptionsBuilder).popUpTo(navController.currentDestination!!.route!!, PopUpToInclusive.fourth)
            else -> {
                param as Record
                navController.navigate(RootNav.Game.route.replace("{route}", GameNav.Start.route), PopUpToMainNavigation)
            }
        }
    }
}
