/*
 * Writes an untyped value into one shared state, picking the setter by id: 0 email, 1 password, 2
 * and 3 checked flag, and any other id an IntSize's width.
 */
package app.screen.updates

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import com.calvoto.fyardage.ui.screen.signin.signup.setCheckedValue
import com.calvoto.fyardage.ui.screen.signin.signup.setEmailValue
import com.calvoto.fyardage.ui.screen.signin.signup.setPasswordValue

class StateUpdateLambda(
    val state: MutableState<Any?>,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value of the wrong type for the id makes the cast throw, for example a String passed
        // with id 2.
        when (id) {
            0 -> state.setEmailValue(value as String)
            1 -> state.setPasswordValue(value as String)
            2 -> state.setCheckedValue(value as Boolean)
            3 -> state.setCheckedValue(value as Boolean)
            // IntSize(300, 200) stores 300; the height is dropped.
            4 -> state.value = (value as IntSize).width
            else -> state.value = (value as IntSize).width
        }
    }
}
