/*
 * Builds a coroutine block that resolves the lazy view model and calls its logOut.
 */
package app.profile

import kotlin.Lazy
import kotlinx.coroutines.CoroutineScope

fun LogOutEffect(logOutViewModel: Lazy<LogOutViewModel>): suspend CoroutineScope.() -> Unit = {
    logOutViewModel.value.logOut()
}
