/*
 * Reacts to each non-null login outcome from the view model. It clears the loading flag, turns
 * failure kinds into a toast message, and handles success. On a success that carries a user id, it
 * publishes the user info, reads the stored preferences once to choose between the main screen and
 * the tutorial, and navigates there. At most one toast is shown per outcome.
 */
package app.signin.textfield

import android.content.Context
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.viewmodel.LoginException
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import timber.log.Timber

// Shows a toast for login failures and navigates onward after a successful login.
class LoginExceptionCollector(private val viewModel: RootViewModel, private val scope: CoroutineScope, private val context: Context, private val navController: NavHostController): FlowCollector<LoginException?> {
    override suspend fun emit(value: LoginException?) {
        // The flow starts with null, which is no login outcome.
        handleLoginException(value ?: return)
    }

    private suspend fun handleLoginException(e: LoginException) {
        Timber.d("loginExceptionFlow $e")

        // This runs before the outcome is examined, so every outcome stops the loading state,
        // including a success and a success without a user id.
        viewModel.isLoading.value = false

        // Plain outcomes are matched with ==, and Succeed is matched with is because it carries
        // data. For example, NetworkError yields message_network_error, and an outcome not listed
        // yields null and no toast.
        val toastMessage = if (e == LoginException.AuthFailed) R.string.message_auth_failed else
            if (e == LoginException.Canceled) R.string.message_cancellation else
                if (e == LoginException.InputError) R.string.message_input_error else
                    if (e == LoginException.NetworkError) R.string.message_network_error else
                        if (e == LoginException.ServerError) R.string.message_server_error else
                        {
                            if (e is LoginException.Succeed) {
                                Timber.d("call initScorecards")
                                val userInfo = e.userInfo

                                // A success without a user id is treated like a failed
                                // authentication and shows that toast instead of navigating.
                                if(userInfo.usrId != null) {
                                    viewModel.userInfoFlow.tryEmit(userInfo)
                                    // first() suspends until one stored preferences value is
                                    // available, uses it, and stops collecting.
                                    val mainNavRoute = context.userPreferences.data.first().run {
                                        if (isTutorialShowed)
                                            // For example, the main route's "{tabRoute}"
                                            // placeholder is filled with the Home tab route.
                                            RootNav.Main.route.replace(
                                                "{tabRoute}",
                                                MainTabNav.Home.route
                                            )
                                        else
                                            RootNav.Tutorial.route
                                    }
                                    // The options pop the back stack up to and including the
                                    // sign-in route, so Back does not return to sign-in.
                                    navController.navigate(mainNavRoute) { NavOptionsLambda.navigateOptions(this) }
                                    null
                                } else {
                                    R.string.message_auth_failed
                                }
                            }
                            else
                            if (e == LoginException.EmailExists) R.string.message_email_exists else
                                if (e == LoginException.InvalidEmail) R.string.message_email_invalid else
                                    if (e == LoginException.ExceedFailCount) R.string.message_email_fail else
                                        if (e == LoginException.NoEmail) R.string.message_email_no_exists else
                                        null
                        }

        // A null result means the outcome needs no message.
        if (toastMessage != null) App.showToast(toastMessage)
    }
}
