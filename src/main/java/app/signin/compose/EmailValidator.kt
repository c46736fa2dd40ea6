/*
 * Checks email text for three screens that share the same logic and differ only in which error
 * string they return. Each call sets validState as a side effect, so reading the flag reflects the
 * last text that was validated.
 */
package app.signin.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.R
import kotlin.text.Regex

// Updates the screen's email-valid flag and returns an error message for a malformed address.
// variant 0: sign-in screen, 1: forgot-password screen, otherwise: sign-up screen.
 class EmailValidator(
    private val emailRegex: Regex,
    private val context: Context,
    private val validState: MutableState<Boolean>,
    private val variant: Int
) :
    (String) -> String? {
    override fun invoke(email: String): String? {
        if (variant == 0) {
            // An empty field counts as invalid but returns no message, so no error shows before
            // anything is typed.
            return if (email.length == 0) {
                validState.value = false
                null
            } else if (email.length > 0 && !emailRegex.matches(email)) {
                validState.value = false
                context.getString(R.string.signin_email_invalid)
            } else {
                validState.value = true
                null
            }
        } else if (variant == 1) {
            return if (email.length == 0) {
                validState.value = false
                null
            } else if (email.length > 0 && !emailRegex.matches(email)) {
                validState.value = false
                context.getString(R.string.email_invalid_format)
            } else {
                validState.value = true
                null
            }
        } else {
            return if (email.length == 0) {
                validState.value = false
                null
            } else if (email.length > 0 && !emailRegex.matches(email)) {
                validState.value = false
                context.getString(R.string.signup_email_invalid)
            } else {
                validState.value = true
                null
            }
        }
    }
}
