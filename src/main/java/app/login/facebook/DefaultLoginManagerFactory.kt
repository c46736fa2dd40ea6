/*
 * Supplies the Facebook LoginManager singleton through one shared zero-argument factory instance
 * that callers invoke.
 */
package app.login.facebook

import com.facebook.login.LoginManager

class DefaultLoginManagerFactory : () -> LoginManager {
    companion object {
        val instance = DefaultLoginManagerFactory()
    }

    override fun invoke(): LoginManager {
        return LoginManager.Companion.getInstance()
    }
}
