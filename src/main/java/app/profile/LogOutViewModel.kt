package app.profile

import androidx.lifecycle.ViewModel
import app.login.facebook.DefaultLoginManagerFactory
import timber.log.Timber

/**
 * Signs the Facebook session out when the user signs out of the app (SignOutEffect runs it beside
 * clearing the saved credentials). A session that was never opened is left as it is.
 */
class LogOutViewModel : ViewModel() {
    fun logOut() {
        try {
            DefaultLoginManagerFactory.instance().logOut()
        } catch (e: Exception) {
            Timber.d(e.stackTraceToString())
        }
    }
}
