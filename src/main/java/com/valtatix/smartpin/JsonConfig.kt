/*
 * Sets JSON parsing to skip unknown keys, write default values, and coerce invalid inputs to
 * defaults.
 */
package com.valtatix.smartpin

import kotlinx.serialization.json.JsonBuilder

object JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.coerceInputValues = true
    }
}
