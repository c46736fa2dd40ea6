/*
 * Navigates to a country's state list by putting the given country code into the {countryCode}
 * placeholder of that route.
 */
package app.ui.lambda2

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.CourseSelectorNav

internal class CountryNavigationLambda(private val navController: NavHostController) : (String) -> Unit
{
    override fun invoke(countryCode: String) {
        navController.navigate(CourseSelectorNav.StateList.route.replace("{countryCode}", countryCode))
    }
}
