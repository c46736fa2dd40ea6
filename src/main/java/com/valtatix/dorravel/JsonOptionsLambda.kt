/*
 * Json builder options that ignore unknown keys, encode defaults and coerce invalid input to
 * defaults.
 */
package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

val JsonOptionsLambda:JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
    coerceInputValues = true
}
