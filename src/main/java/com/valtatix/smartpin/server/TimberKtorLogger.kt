/*
 * Passes each Ktor client log message unchanged to TimberWrapper.d.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.TimberWrapper
import io.ktor.client.plugins.logging.Logger

internal class TimberKtorLogger: Logger {
    override fun log(message: String) {
        TimberWrapper.d(message)
    }
}
