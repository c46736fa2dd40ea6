/*
 * Routes one untyped callback argument to a screen-specific state update chosen by [kind].
 * [invoke] casts the argument to the type that kind expects, then either writes [state] itself or
 * hands the value to one of four private helpers for focus, layout position, text and toggle
 * arguments. Each helper's when repeats the kinds that invoke sends it. Its else branch takes the
 * one remaining kind of that group, or, for text, any kind invoke does not list. The instance
 * keeps nothing beyond [state], which every branch reads or writes.
 */
package app.ui.text

import android.content.res.Configuration
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.`_access$SelectionContainer$lambda$2`
import androidx.compose.material3.`_access$ClockText$lambda$29`
import androidx.compose.material3.`_access$Label$lambda$4`
import androidx.compose.material3.`_access$TimeInputImpl$lambda$6`
import androidx.compose.material3.`_access$TimeInputImpl$lambda$9`
import androidx.compose.material3.`_access$TooltipBox$lambda$2`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.platform.`_access$ProvideAndroidCompositionLocals$lambda$2`
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import androidx.compose.ui.text.input.TextFieldValue
import com.calvoto.fyardage.ui.screen.main.setAgreeDialog2
import com.calvoto.fyardage.ui.screen.main.setAgreeDialog5
import com.calvoto.fyardage.ui.screen.main.config.dropDownOpen
import com.calvoto.fyardage.ui.screen.main.config.setDialogRowFocused
import com.calvoto.fyardage.ui.screen.main.config.setDropDownOpen
import com.calvoto.fyardage.ui.screen.main.config.customerservice.setCustomerServiceText2
import com.calvoto.fyardage.ui.screen.main.config.customerservice.setCustomerServiceText5
import com.calvoto.fyardage.ui.screen.main.config.profile.setHandicapDialogFocused
import com.calvoto.fyardage.ui.screen.main.config.profile.setNicknameDialogFocused
import com.calvoto.fyardage.ui.screen.main.courses.setCourseSearch41
import com.calvoto.fyardage.ui.screen.main.device.config.setGbWatchSearch68
import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType
import com.calvoto.fyardage.ui.screen.main.rounds.setFilterRoundInteger
import com.calvoto.fyardage.ui.screen.main.rounds.setFilterRoundType
import com.calvoto.fyardage.ui.screen.main.rounds.setFilterService
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualOption10
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualOption13
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.manualOption16
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.setManualOption11
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.setManualOption14
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.setManualOption17
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.setMibeToText23
import com.calvoto.fyardage.ui.screen.signin.email.setSignInEmailFirst5
import com.calvoto.fyardage.ui.screen.signin.email.setSignInEmailSecond7
import com.calvoto.fyardage.ui.screen.signin.email.forgotpw.setForgotPasswordText2
import com.calvoto.fyardage.ui.screen.signin.signup.setSignUpEmailText6

// Writes the callback argument into [state]; [kind] selects which screen's state update runs.
internal class StateSettingLambda(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {

    /**
     * Only the focused flag is passed on, and kind 16 reaches the else branch.
     */
    private fun onFocusChange(focus: FocusState) {
        when (kind) {
            11 -> setDialogRowFocused(state, focus.isFocused)
            15 -> setHandicapDialogFocused(state, focus.isFocused)
            else -> setNicknameDialogFocused(state, focus.isFocused)
        }
    }

    /**
     * Kind 7 reaches the else branch. Kind 4 passes the centre of the bounds in the parent rather
     * than the coordinates, so bounds from (0, 0) to (100, 40) give (50, 20).
     */
    private fun onPositioned(coordinates: LayoutCoordinates) {
        when (kind) {
            3 -> `_access$Label$lambda$4`(state, coordinates)
            4 -> `_access$ClockText$lambda$29`(state, coordinates.boundsInParent().center)
            else -> `_access$TooltipBox$lambda$2`(state, coordinates)
        }
    }

    /**
     * The else branch serves every kind that invoke does not list, such as 29 or a negative kind.
     * Any unknown kind is therefore treated as text and throws a cast error if the input is not a
     * String.
     */
    private fun onTextChange(text: String) {
        when (kind) {
            13 -> setCustomerServiceText2(state, text)
            14 -> setCustomerServiceText5(state, text)
            17 -> setCourseSearch41(state, text)
            18 -> setGbWatchSearch68(state, text)
            25 -> setMibeToText23(state, text)
            26 -> setSignInEmailFirst5(state, text)
            27 -> setSignInEmailSecond7(state, text)
            28 -> setForgotPasswordText2(state, text)
            else -> setSignUpEmailText6(state, text)
        }
    }

    /**
     * Kinds 9 and 10 store the incoming flag. Kinds 12, 22, 23 and 24 ignore it and store the
     * inverse of the value now read from [state], so a repeated callback with the same flag still
     * flips the option.
     */
    private fun onToggle(flag: Boolean) {
        when (kind) {
            9 -> setAgreeDialog5(state, flag)
            10 -> setAgreeDialog2(state, flag)
            12 -> setDropDownOpen(state, !dropDownOpen(state))
            22 -> setManualOption14(state, !manualOption13(state))
            23 -> setManualOption11(state, !manualOption10(state))
            else -> setManualOption17(state, !manualOption16(state))
        }
    }

    /**
     * The casts are not checked against [kind], so an argument of the wrong type throws. Kind 0
     * also throws on null because List<*> is non-null, while kind 19 accepts null.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> state.value = input as List<*>
            1 -> `_access$SelectionContainer$lambda$2`(state, input as Selection)
            // Sets the error semantic to the stored text only when that text is non-blank. The
            // stored value must be a String, not just a CharSequence, or the second cast throws.
            2 -> (input as SemanticsPropertyReceiver).run { if (!(state.value as CharSequence).isBlank()) error(state.value as String) }
            3, 4, 7 -> onPositioned(input as LayoutCoordinates)
            5 -> `_access$TimeInputImpl$lambda$6`(state, input as TextFieldValue)
            6 -> `_access$TimeInputImpl$lambda$9`(state, input as TextFieldValue)
            // Stores a copy made by the Configuration copy constructor, so later changes to the
            // incoming object do not reach [state].
            8 -> `_access$ProvideAndroidCompositionLocals$lambda$2`(state, Configuration(input as Configuration))
            9, 10, 12, 22, 23, 24 -> onToggle(input as Boolean)
            11, 15, 16 -> onFocusChange(input as FocusState)
            13, 14, 17, 18, 25, 26, 27, 28 -> onTextChange(input as String)
            19 -> setFilterRoundInteger(state, input as Int?)
            20 -> setFilterService(state, input as ServiceType)
            21 -> setFilterRoundType(state, input as RoundType)
            else -> onTextChange(input as String)
        }
    }
}
