/*
 * Tests whether a type's constructor is declared by a type alias or a type parameter.
 */
package types.predicates

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object IsTypeAliasOrTypeParameter : (UnwrappedType) -> Boolean {

  /**
   * Types whose constructor has no declaration descriptor yield false.
   */
  override operator fun invoke(type: UnwrappedType): Boolean =
    type.constructor.declarationDescriptor?.let { it is TypeAliasDescriptor || it is TypeParameterDescriptor } ?: false
}
