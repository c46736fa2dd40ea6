package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbDeviceServiceLogger
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

object LoggingConfigurer2 : (Logging.Config) -> Unit {
    override fun invoke(logging: Logging.Config) {
        logging.logger = GbDeviceServiceLogger()
        // LogLevel.ALL sends the headers and bodies of every exchange to GbDeviceServiceLogger.
        logging.level = LogLevel.ALL
    }
}
