/*
 * Implements one function whose behaviour depends on kind, with six shared instances for kinds 0
 * to 5; invoke only casts its argument and returns Unit.
 */
package app.textfield

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.text.input.ImeAction

@Suppress("ClassName")
internal class DispatchLambda(
    val kind: Int
) : Function1<Any?, Unit> {
    companion object {
        val ZERO = DispatchLambda(kind = 0)
        val ONE = DispatchLambda(kind = 1)
        val TWO = DispatchLambda(kind = 2)
        val THREE = DispatchLambda(kind = 3)
        val FOUR = DispatchLambda(kind = 4)
        val FIVE = DispatchLambda(kind = 5)
    }

    override fun invoke(arg: Any?) {
        // Kinds 0 and 1 expect a Matrix, 2 and 4 a List, and 3 and any other value an ImeAction;
        // an argument of the wrong type throws ClassCastException.
        when (kind) {
            0 -> Unit.also { arg as Matrix }
            1 -> Unit.also { arg as Matrix }
            2 -> Unit.also { arg as List<*> }
            3 -> Unit.also { arg as ImeAction }
            4 -> Unit.also { arg as List<*> }
            else -> Unit.also { arg as ImeAction }
        }
    }
}
