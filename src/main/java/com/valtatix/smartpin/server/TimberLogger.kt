/*
 * Passes every message from Ktor's client logging unchanged to TimberWrapper.d.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.TimberWrapper
import io.ktor.client.plugins.logging.Logger

class TimberLogger: Logger {
    override fun log(message: String) {
        TimberWrapper.d(message)
    }
}
