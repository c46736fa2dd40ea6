package com.valtatix.dorravel

import kotlinx.serialization.json.Json

/**
 * Provides a Json instance configured by LenientJsonConfig.
 */
class JsonDefaultProvider : () -> Json {
    /**
     * Each call builds a new Json instance.
     */
    override fun invoke(): Json = Json(builderAction = LenientJsonConfig())
}
