/*
 * Sends each Ktor client log message to Timber as a debug line.
 */
package com.valtatix.dorravel.serverlib.server

import io.ktor.client.plugins.logging.Logger

import timber.log.Timber

class GbServiceKtorLogger : Logger {
    override fun log(message: String) {
        Timber.d(message)
    }

}
