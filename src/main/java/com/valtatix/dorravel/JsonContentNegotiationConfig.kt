package com.valtatix.dorravel

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Registers a JSON serializer for content negotiation.
 */
class JsonContentNegotiationConfig : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        // Starts from Json.Default settings; LenientJsonConfigurer then overrides any it
        // sets.
        config.json(Json(from = Json.Default, builderAction = LenientJsonConfigurer))
    }
}
