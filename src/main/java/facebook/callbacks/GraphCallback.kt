@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package facebook.callbacks

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Logger

/**
 * GraphRequest.Callback com vários casos, escolhidos por kind:
 * - 0 -> lê as configurações CAPIG da resposta
 * - outros -> registra no log que o índice do app foi enviado
 */
class GraphCallback(val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        // Only kind 0 reads the CAPIG settings from the response. Every other value, including
        // negatives, only writes the log line.
        when (kind) {
            0 -> AppEventsCAPIManager.getCAPIGSettingsFromGraphResponse(response)

            else -> {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "App index sent to FB!")
            }
        }
    }

    companion object {
        /**
         * The tag borrows ViewIndexer's class name, so these entries share that class's log tag.
         */
        private val TAG = ViewIndexer::class.java.name
    }
}
