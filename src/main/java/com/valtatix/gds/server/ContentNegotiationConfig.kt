/*
 * Installs JSON content negotiation on the Ktor client, building its Json instance with the
 * settings that JsonConfig applies.
 */
package com.valtatix.gds.server

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object ContentNegotiationConfig : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.json(Json(builderAction = JsonConfig))
    }
}
