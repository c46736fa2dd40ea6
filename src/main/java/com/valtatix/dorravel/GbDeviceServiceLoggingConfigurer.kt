package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbDeviceServiceKtorLogger
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

object GbDeviceServiceLoggingConfigurer : (Logging.Config) -> Unit {
    override fun invoke(logging: Logging.Config) {
        logging.logger = GbDeviceServiceKtorLogger()
        // LogLevel.ALL sends the headers and bodies of every exchange to GbDeviceServiceKtorLogger.
        logging.level = LogLevel.ALL
    }
}
