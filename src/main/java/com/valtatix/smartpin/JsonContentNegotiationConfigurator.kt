/*
 * Registers kotlinx JSON for content negotiation, using the Json settings that JsonConfigurator
 * applies on the builder.
 */
package com.valtatix.smartpin

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object JsonContentNegotiationConfigurator : (ContentNegotiation.Config) -> Unit {
    override fun invoke(
        config: ContentNegotiation.Config
    ) {
        config.json(
            json = Json(builderAction = { JsonConfigurator(this) })
        )
    }
}
