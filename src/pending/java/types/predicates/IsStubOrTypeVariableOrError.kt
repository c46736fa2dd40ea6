/*
 * Returns true for a builder-inference stub type, a type whose constructor is a type-variable
 * marker, or an error type.
 */
package types.predicates

import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.isError
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker

object IsStubOrTypeVariableOrError : (UnwrappedType) -> Boolean {

  override operator fun invoke(type: UnwrappedType): Boolean {
    return type is StubTypeForBuilderInference || type.constructor is TypeVariableTypeConstructorMarker || type.isError()
  }
}
