/*
 * Configures the shared Json instance to skip unknown keys, accept lenient syntax, coerce invalid
 * input to defaults and encode default values.
 */
package com.valtatix.gds.server

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.run {
            isLenient = true
            coerceInputValues = true
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }
}
