/*
 * Supplies the login manager for a device login button. It takes the DeviceLoginManager instance
 * and configures it with the button's default audience, the device-auth behavior and the button's
 * redirect URI before returning it. Crash-shield checks turn a flagged object or any throw into a
 * null result.
 */
package app.login.facebook

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.DeviceLoginManager
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.widget.DeviceLoginButton
import com.facebook.login.widget.LoginButton

class DeviceLoginClickListener(private val button: DeviceLoginButton) :
    LoginButton.LoginClickListener() {

    /**
     * Returns null when this listener is already marked as crashing, without touching the manager.
     */
    override fun a(): LoginManager? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            val loginManager = DeviceLoginManager.Companion.getInstance()
            loginManager.setDefaultAudience(button.getDefaultAudience())
            loginManager.setLoginBehavior(LoginBehavior.DEVICE_AUTH)
            loginManager.setDeviceRedirectUri(button.getDeviceRedirectUri())
            loginManager
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }
}
