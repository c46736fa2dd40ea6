/*
 * Provides one shared callback that accepts a typeface request, which may be null, and does
 * nothing with it.
 */
package app.ui.callbacks

import androidx.compose.ui.text.font.TypefaceRequest
import kotlin.jvm.internal.Lambda

class TypefaceRequestIgnorer(arity: Int) : Lambda<Unit>(arity), Function1<TypefaceRequest?, Unit> {
	override fun invoke(p1: TypefaceRequest?) = Unit

	companion object {
		@JvmField
		val instance = TypefaceRequestIgnorer(1)
	}
}
