/*
 * Keys a type parameter with its erasure attributes; equality is the data class's own, while
 * hashing and the printed name are overridden.
 */
package app.interop

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes

data class EraseUpperBoundKey(
    val typeParameter: TypeParameterDescriptor,
    val typeAttr: ErasureTypeAttributes,
) {

    // The parameter's hash is counted 32 times, not the usual 31.
    override fun hashCode(): Int {
        val first = typeParameter.hashCode()
        // With first = 2 and an attribute hash of 5, the result is 5 + 62 + 2 = 69.
        return typeAttr.hashCode() + first * 31 + first
    }

    override fun toString(): String =
        "DataToEraseUpperBound(typeParameter=$typeParameter, typeAttr=$typeAttr)"
}
