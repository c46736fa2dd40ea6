/*
 * Maps a navigation back-stack entry to its id string.
 */
package app.back

import androidx.navigation.NavBackStackEntry

object BackStackEntryIdLambda : Function1<NavBackStackEntry, String> {
    override fun invoke(entry: NavBackStackEntry): String {
        return entry.id
    }
}
