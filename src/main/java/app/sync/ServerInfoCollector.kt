/*
 * Forwards every value from the app's serverInfo data flow to ServerInfoSink, suspending for as
 * long as that flow keeps emitting.
 */
package app.sync

import com.calvoto.fyardage.App
import com.calvoto.fyardage.ServerInfoSink
import com.valtatix.dorravel.serverlib.support.datastore.serverInfo
import kotlinx.coroutines.CoroutineScope

class ServerInfoCollector(val app: App) : suspend (CoroutineScope) -> Unit {

    suspend override operator fun invoke(scope: CoroutineScope) {
        app.serverInfo.data.collect(ServerInfoSink)
    }
}
