package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigLambda : (JsonBuilder) -> Unit {
  override fun invoke(p1: JsonBuilder) {
    // Lenient parsing accepts relaxed JSON such as unquoted keys and string values.
    p1.isLenient = true

    // Enable coercing of invalid JSON elements (using default values)
    p1.coerceInputValues = true

    // Ignore additional fields in the JSON input
    p1.ignoreUnknownKeys = true

    // Encode defaults of Kotlin object in JSON
    p1.encodeDefaults = true
  }
}
