/*
 * Feeds every emission of the user preferences flow into a ClubNameBackground collector bound to
 * one boolean state.
 */
package app.ralnedex

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.userPreferences

class CollectUserPreferences(
    private val context: Context,
    private val state: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so this
        // call does not return after the first value.
        context.userPreferences.data.collect(ClubNameBackground(state))
    }
}
