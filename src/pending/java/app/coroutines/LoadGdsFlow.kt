package app.coroutines

import com.calvoto.fyardage.App

suspend fun loadGdsFlow(gdsKey: String) {
    // Suspends until the GDS flow completes; each value goes to GdsCollector.
    App.loadGDS(gdsKey).collect(GdsCollector())
}
