/*
 * Configures Json to skip unknown keys, write default values, and replace null or unknown enum
 * input with defaults.
 */
package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.coerceInputValues = true
    }
}
