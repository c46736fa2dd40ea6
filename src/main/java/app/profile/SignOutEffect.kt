/*
 * Builds the sign-out coroutine block. It starts logging out and clearing credentials on
 * background coroutines without waiting for them. It then signs out through the root view model
 * and navigates to sign-in, popping back to that destination.
 */
package app.profile

import androidx.credentials.CredentialManager
import androidx.navigation.NavHostController
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

fun SignOutEffect(
    viewModel: RootViewModel,
    navController: NavHostController,
    logOutViewModel: Lazy<LogOutViewModel>,
    credentialManagerLazy: Lazy<CredentialManager>,
): suspend CoroutineScope.() -> Unit = {
    try {
        // Each launch uses a new scope, so these jobs are not tied to the calling scope and can
        // still be running after navigation.
        CoroutineScope(Dispatchers.Default).launch(block = LogOutEffect(logOutViewModel))
        CoroutineScope(Dispatchers.Default).launch(block = ClearCredentialEffect(credentialManagerLazy))
    } catch (e: Exception) {
        Timber.d(e.stackTraceToString())
    }
    viewModel.signOut()
    Timber.d("onSignOut d")
    navController.navigate(RootNav.SignIn.route, PopUpToSignInOptions.signInOptions)
    Timber.d("onSignOut e")
}
