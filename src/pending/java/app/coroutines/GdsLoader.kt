/*
 * Collects the GDS flow loaded for the given key with GdsFlowCollector.
 */
package app.coroutines

import com.calvoto.fyardage.App

class GdsLoader(val key: String) {
    suspend fun load() {
        App.loadGDS(key).collect(
            GdsFlowCollector
        )
    }
}
