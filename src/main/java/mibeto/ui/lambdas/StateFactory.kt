/*
 * Produces initial values from a kind code fixed at construction: null, Unit, a text state, a
 * three-item string state list, or a nullable string state. The companion holds one instance per
 * code. invoke returns a new object on each call, except for the null and Unit kinds.
 */
package mibeto.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

class StateFactory(private val kind: Int) : () -> Any? {

    /**
     * Only kind 3 gets a text state that starts empty; every other kind gets a String? state that
     * starts at null.
     */
    fun createState(): MutableState<*> {
        return when (kind) {
            unitStateText -> mutableStateOf("")
            else -> mutableStateOf<String?>(null)
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Both codes return null.
            unitNullA, unitNullB -> null
            unitUnitAction -> Unit
            unitStateText -> createState()
            // The list starts with three empty strings, so it has three slots from the start.
            unitStateList -> mutableStateListOf("", "", "")
            else -> createState()
        }
    }

    companion object {
        private const val unitNullA = 0
        private const val unitNullB = 1
        private const val unitUnitAction = 2
        private const val unitStateText = 3
        private const val unitStateList = 4
        const val unitNullState = 5
        const val unitNullStateB = 6

        val nullA = StateFactory(unitNullA)
        val nullB = StateFactory(unitNullB)
        val unitAction = StateFactory(unitUnitAction)
        val textState = StateFactory(unitStateText)
        val listState = StateFactory(unitStateList)
        val nullState = StateFactory(unitNullState)
        val nullStateB = StateFactory(unitNullStateB)
    }
}
