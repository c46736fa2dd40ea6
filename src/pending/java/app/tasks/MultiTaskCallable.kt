/*
 * Runs one of several unrelated jobs chosen by kind, treating target as that job's input: an alarm
 * manager id from an IdGenerator, Facebook SDK startup with an optional callback, an identity
 * return, or Firebase installation deletion. The cast on target must match kind, otherwise call
 * throws ClassCastException.
 */
package app.tasks

import android.content.Context
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.nextId
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.ProfileManager
import com.facebook.UserSettingsManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import java.util.concurrent.Callable

class MultiTaskCallable(
    val target: Any?,
    val kind: Int
) : Callable<Any?> {
    /**
     * Declares the checked exception for Java callers of call.
     */
    @Throws(FirebaseInstallationsException::class)
    override fun call(): Any? = when (kind) {
        0 -> { // next alarm manager id
            val generator = target as IdGenerator
            nextId(generator.a, "next_alarm_manager_id")
        }
        1 -> { // loads the current token and profile, then initializes app events
            // A null target is allowed here and only skips the callback.
            val onInitialized = target as FacebookSdk.InitializeCallback?
            AccessTokenManager.getInstance().loadCurrentAccessToken()
            ProfileManager.getInstance().loadCurrentProfile()
            // The profile is fetched only when the loaded token is active and no profile was
            // loaded.
            if (AccessToken.isCurrentAccessTokenActive()) {
                if (Profile.getCurrentProfile() == null) {
                    Profile.fetchProfileForCurrentAccessToken()
                }
            }
            if (onInitialized != null) {
                onInitialized.onInitialized()
            }
            AppEventsLogger.initializeLib(FacebookSdk.getApplicationContext(), FacebookSdk.c)
            UserSettingsManager.logIfAutoAppLinkEnabled()
            val applicationContext: Context = FacebookSdk.getApplicationContext().applicationContext
            AppEventsLogger.newLogger(applicationContext).flush()
            // Kind 1 and the fallback return null; only kinds 0 and 2 return a value.
            null
        }
        2 -> target // returns the given value as is
        else -> { // deletes the installation and clears the generated fid
            val installations = target as FirebaseInstallations
            synchronized(installations) {
                installations.j = null
            }
            val prefs = installations.c()
            // The server delete request is sent only for a registered installation; the local
            // state is rewritten either way.
            if (prefs.isRegistered) {
                val apiKey = installations.a.options.apiKey
                val fid = prefs.firebaseInstallationId
                val projectID = installations.a.options.projectId
                val refreshToken = prefs.refreshToken
                installations.b.deleteFirebaseInstallation(apiKey, fid, projectID, refreshToken)
            }
            installations.d(prefs.withNoGeneratedFid())
            null
        }
    }
}
