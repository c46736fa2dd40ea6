/*
 * Same Json builder options as JsonOptionsLambda: unknown keys ignored, defaults encoded, invalid
 * inputs coerced.
 */
package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

val JsonOptionsLambdaB:JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
    coerceInputValues = true
}
