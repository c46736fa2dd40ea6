/*
 * A third copy of the same Json settings used by JsonOptionsLambda and JsonOptionsLambdaB.
 */
package com.valtatix.dorravel

import kotlinx.serialization.json.JsonBuilder

val JsonOptionsLambdaC:JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
    coerceInputValues = true
}
