package app.coroutines

import com.calvoto.fyardage.App
import timber.log.Timber

suspend fun loadGdsFlow(gdsKey: String) {
    // Suspends until the GDS flow completes; each value says whether the club's data are loaded.
    App.loadGDS(gdsKey).collect { Timber.d("GDS $gdsKey loaded $it") }
}
