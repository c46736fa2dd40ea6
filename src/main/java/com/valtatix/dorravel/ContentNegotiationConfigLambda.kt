package com.valtatix.dorravel

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object ContentNegotiationConfigLambda : (ContentNegotiation.Config) -> Unit {
  override fun invoke(p1: ContentNegotiation.Config) {
    // Builds a new Json instance with JsonConfigLambda's settings on each call.
    p1.json(json = Json(builderAction = JsonConfigLambda))
  }
}
