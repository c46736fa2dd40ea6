/*
 * Sends the contact-us subject and message to the repository, shows a toast for the outcome,
 * leaves the screen on success and then clears the shared loading flag.
 */
package app.contactus

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun submitContactUs(
    subject: String,
    message: String,
    viewModel: RootViewModel,
    navController: NavHostController
) {
    val result = GBDataRepository.registrationContactUs(subject, message)
    if (result.isSuccess) {
        // A success carrying false counts as a rejection, while true or null takes the success
        // branch.
        if (result.getOrNull() == false) {
            App.showToast(R.string.wshop_admin_contact_us_failed)
        } else {
            App.showToast(R.string.wshop_admin_contact_us_success_generic)
            navController.popBackStack()
        }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        App.showToast(R.string.wshop_admin_contact_us_failed)
    }
    // Reached after each outcome above, so the loading flag is reset whether the call succeeded,
    // was rejected or failed.
    viewModel.isLoading.value = false
}
