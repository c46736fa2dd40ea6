/*
 * Writes a flag and a value into two Compose states, with mode choosing which holds which. invoke
 * takes untyped input and hands strings on to onValueChanged.
 */
package app.ui.screenlambdas

import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.model.game.record.Record

// Shared by several screens; mode selects which pair of remembered states gets updated
class StateUpdateCallback(
    private val captureA: MutableState<Any?>,
    private val captureB: MutableState<Any?>,
    private val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Modes 3 and 4 store a Long or a Record in captureA and set captureB to true. Every other
     * mode needs a String, or the cast throws.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            3 -> {
                captureA.value = value as Long
                captureB.value = true
            }
            4 -> {
                val record = value as Record
                captureA.value = record
                captureB.value = true
            }
            else -> onValueChanged(value as String)
        }
    }

    /**
     * Modes 0, 5 and 6 set captureA to true, modes 1 and 2 set it to false, and captureB gets the
     * text.
     */
    fun onValueChanged(updatedValue: String) {
        when (mode) {
            0 -> {
                captureA.value = true
                captureB.value = updatedValue
            }
            1 -> {
                captureA.value = false
                captureB.value = updatedValue
            }
            2 -> {
                captureA.value = false
                captureB.value = updatedValue
            }
            5 -> {
                captureA.value = true
                captureB.value = updatedValue
            }
            6 -> {
                captureA.value = true
                captureB.value = updatedValue
            }
            else -> {
                // In any other mode captureA holds the text and captureB holds whether it has at
                // least 8 characters. For example, seven characters give false and eight give
                // true.
                captureA.value = updatedValue
                captureB.value = (captureA.value as String).run { isNotEmpty() && length >= 8 }
            }
        }
    }
}
