/*
 * A shared (Long, Boolean) handler that ignores both arguments and does nothing.
 */
package app.compose.lambda

import kotlin.jvm.internal.Lambda

object LongBooleanNoOpLambda : Lambda<Unit>(2), (Long, Boolean) -> Unit {
	override operator fun invoke(value: Long, isEnabled: Boolean) = Unit
}
