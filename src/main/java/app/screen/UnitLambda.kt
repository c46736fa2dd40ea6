/*
 * A shared no-argument function object whose invocation does nothing and returns Unit.
 */
package app.screen

import kotlin.jvm.internal.Lambda

object UnitLambda : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
	
	}
}
