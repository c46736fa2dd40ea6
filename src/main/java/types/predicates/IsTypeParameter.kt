/*
 * Tests whether a type is a type parameter, delegating entirely to TypeUtils.isTypeParameter.
 */
package types.predicates

import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object IsTypeParameter : (UnwrappedType) -> Boolean {

  override operator fun invoke(type: UnwrappedType): Boolean = TypeUtils.isTypeParameter(type)
}
