/*
 * Supplies Compose state holders through no-argument factories. The kind fixed at construction
 * decides the result: a phase state starting at BtCheck, a Boolean flag starting false, or null.
 */
package app.device.connect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase

class StateInitializer(val kind: Int) :
        () -> MutableState<*>? {

    /**
     * Kind 0 yields the phase state, and every other kind yields a false flag, including kinds
     * that invoke never passes here.
     */
    fun createState(): MutableState<*> {
        return when (kind) {
            FIRST-> {
                mutableStateOf(ConnectionPhase.BtCheck)
            }
            SECOND -> {
                mutableStateOf(false)
            }
            THIRD -> {
                mutableStateOf(false)
            }

            else -> {
                mutableStateOf(false)
            }
        }
    }

    /**
     * Only kinds 0, 1 and 2 reach createState. Any other kind returns null, so the kind 3 instance
     * held by flagState3 returns null.
     */
    override fun invoke(): MutableState<*>? {
        return when (kind) {
            FIRST -> {
                createState()
            }
            SECOND -> {
                createState()
            }
            THIRD -> {
                createState()
            }
            else -> {
                // other kinds produce no state
                null
            }
        }
    }

    companion object {
        private const val FIRST = 0
        private const val SECOND = 1
        private const val THIRD = 2

        /**
         * Each factory has its own fixed kind, and every call builds a new state object rather
         * than returning a shared one.
         */
        val phaseState: () -> MutableState<*>? = StateInitializer(0)
        val flagState1: () -> MutableState<*>? = StateInitializer(1)
        val flagState2: () -> MutableState<*>? = StateInitializer(2)
        val flagState3: () -> MutableState<*>? = StateInitializer(3)
    }
}
