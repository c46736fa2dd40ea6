/*
 * Sends all client logging, including headers and bodies at level ALL, to Timber through
 * TimberLogger.
 */
package com.valtatix.gds.server

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

internal object LoggingConfig : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.logger = TimberLogger()
        config.level = LogLevel.ALL
    }
}
