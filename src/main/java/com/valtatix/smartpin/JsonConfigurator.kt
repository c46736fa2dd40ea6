/*
 * Makes JSON decoding tolerant: non-strict syntax is accepted, nulls and unknown enum values take
 * property defaults, and unknown keys are ignored.
 */
package com.valtatix.smartpin

import kotlinx.serialization.json.JsonBuilder

// Lambda for Json { } builder configuration
object JsonConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuild: JsonBuilder) {
        jsonBuild.apply {
            isLenient = true
            coerceInputValues = true
            ignoreUnknownKeys = true
        }
    }
}
