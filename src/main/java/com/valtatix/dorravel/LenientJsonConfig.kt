package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

/**
 * Configures a lenient Json that ignores unknown keys and coerces input values.
 */
class LenientJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        // Unknown keys are skipped; nulls and unknown enum values take property defaults.
        builder.coerceInputValues = true
    }
}
