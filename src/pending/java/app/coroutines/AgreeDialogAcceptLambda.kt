/*
 * A suspending preferences transform that marks the agreement dialog as shown and keeps every
 * other field unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences

class AgreeDialogAcceptLambda() : suspend (UserPreferences) -> UserPreferences {
    override suspend fun invoke(it: UserPreferences): UserPreferences = it.copy(isAgreeDialogShowed = true)
}
