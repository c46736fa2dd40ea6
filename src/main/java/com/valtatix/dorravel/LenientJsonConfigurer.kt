/*
 * Applies the same settings as JsonConfigurer and also enables lenient parsing, which accepts
 * unquoted keys and string values.
 */
package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

object LenientJsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.isLenient = true
        builder.coerceInputValues = true
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
    }
}
