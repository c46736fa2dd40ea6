/*
 * Lets a Double field accept JSON values that are not numbers: the element is kept when its
 * content parses as a Double, otherwise it becomes 0.0 before the standard Double deserializer
 * runs.
 */
package com.valtatix.smartpin.server

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object EmptyStringToDoubleSerializer :
    JsonTransformingSerializer<Double>(Double.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A JSON null, "" or "abc" fails this check and turns into 0.0, while "3.5" or 3.5 passes
        // unchanged.
        return (element.jsonPrimitive).takeIf {
            when (it.contentOrNull) {
                null -> false
                else -> it.contentOrNull?.toDoubleOrNull() != null
            }
        } ?:
        (
            // Just return 0.0
            JsonPrimitive(0.0)
        )
    }
}
