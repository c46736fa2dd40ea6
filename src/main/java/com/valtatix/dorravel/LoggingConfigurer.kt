/*
 * Sets up the Ktor client Logging plugin at level ALL, so requests, responses, headers and bodies
 * are all logged, and forwards each message to Timber at debug level.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

import timber.log.Timber

object LoggingConfigurer : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.logger = object : Logger {
            override fun log(message: String) {
                Timber.d(message)
            }
        }
        config.level = LogLevel.ALL
    }
}
