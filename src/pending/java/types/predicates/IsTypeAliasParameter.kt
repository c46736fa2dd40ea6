/*
 * Tests whether a type's declaring descriptor is a type alias parameter; types without a
 * declaration descriptor yield false.
 */
package types.predicates

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.isTypeAliasParameter

object IsTypeAliasParameter : (UnwrappedType) -> Boolean {
  override operator fun invoke(type: UnwrappedType): Boolean =
    type.constructor.declarationDescriptor?.isTypeAliasParameter() ?: false
}
