/*
 * A no-argument callback that sends the given controller to the purchase detail route when
 * invoked.
 */
package app.profile

import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav

class NavigateToPurchaseDetail(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(RootNav.PurchaseDetail.route)
    }
}
