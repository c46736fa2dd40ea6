package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigLambda : (JsonBuilder) -> Unit {
  override fun invoke(builder: JsonBuilder) {
    // Lenient parsing accepts relaxed JSON such as unquoted keys and string values.
    builder.isLenient = true

    // Enable coercing of invalid JSON elements (using default values)
    builder.coerceInputValues = true

    // Ignore additional fields in the JSON input
    builder.ignoreUnknownKeys = true

    // Encode defaults of Kotlin object in JSON
    builder.encodeDefaults = true
  }
}
