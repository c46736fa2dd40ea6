/*
 * A Runnable that either writes the key-value pair into UserDataStore's shared preferences,
 * guarded by the crash shield, or passes the pair with an empty float array to
 * ViewOnClickListener's companion.
 */
package app.tasks2

import com.facebook.appevents.UserDataStore
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class UserDataTask(
    private val kind: Int,
    private val key: String,
    private val value: String,
) : Runnable {
    override fun run() {
        // 0 caches a user data entry; any other kind handles a queried event with its button text
        when (kind) {
            0 -> {
                // If the crash shield has flagged UserDataStore, the write is skipped entirely.
                if (CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    return
                }
                try {
                    if (!UserDataStore.b.get()) {
                        UserDataStore.b()
                    }
                    UserDataStore.sharedPreferences.edit().putString(key, value).apply()
                } catch (th: Throwable) {
                    // Any throwable, errors included, goes to the crash shield for UserDataStore
                    // instead of escaping run.
                    CrashShieldHandler.handleThrowable(th, UserDataStore::class.java)
                }
            }
            else -> {
                ViewOnClickListener.Companion.a(key, value, FloatArray(0))
            }
        }
    }
}
