/*
 * Installs JSON content negotiation on a Ktor client, building its Json instance from the settings
 * that JsonConfigLambda applies.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object ContentNegotiationConfigLambda : (ContentNegotiation.Config) -> Unit {
  override fun invoke(config: ContentNegotiation.Config) {
    config.json(json = Json(builderAction = JsonConfigLambda))
  }
}
