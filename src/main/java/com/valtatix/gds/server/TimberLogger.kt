/*
 * Adapts Ktor's client Logger to Timber, writing each message at debug level.
 */
package com.valtatix.gds.server

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

class TimberLogger : Logger {
    override fun log(message: String) {
        Timber.d(message)
    }
}
