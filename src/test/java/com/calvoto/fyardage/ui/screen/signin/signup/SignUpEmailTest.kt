/*
 * Walks the e-mail sign-up form from the launcher, through a shared base whose openSignUp reaches
 * the form. One test creates an account and gets to the tutorial; the other enters refused inputs
 * one step at a time and reads each refusal from the latest toast. The helpers waitForText, click,
 * enterCredentials, account, rule and app come from StartPathTest.
 */
package com.calvoto.fyardage.ui.screen.signin.signup

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.TestBackend
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.StartPathTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

abstract class SignUpPathTest : StartPathTest(grantedAtStart = true) {
    /** From the launcher to the e-mail sign-up form (sign-in main, then the e-mail sign-in screen's link). */
    protected fun openSignUp() {
        // The sign-in main screen is waited for before the first click; the form counts as shown
        // once the password confirm hint appears.
        waitForText("Sign in with email")
        click("Sign in with email")
        click(app.getString(R.string.sign_up))
        waitForText(app.getString(R.string.signup_password_confirm_hint))
    }
}

class SignUpWithEmailTest : SignUpPathTest() {
    @Test
    fun signUpCreatesTheAccountAndShowsTheTutorial() {
        openSignUp()
        enterCredentials("newcomer@example.com", "secret123", "secret123")
        click(app.getString(R.string.signup_agree_terms))
        click(app.getString(R.string.sign_up))
        waitForText(app.getString(R.string.description_slide_guide_1))
        // TestBackend's accounts are checked by e-mail, so this shows that the backend stored the
        // new account.
        assertTrue("newcomer@example.com" in TestBackend.lib.accounts)
    }
}

class RefusedSignUpTest : SignUpPathTest() {
    /**
     * The toast record is reset first so an earlier toast isn't read as this click's. The main
     * looper then runs in 100 ms steps for up to 10 seconds until a toast shows; null comes back
     * if none did.
     */
    private fun toastAfterSignUp(): String? {
        ShadowToast.reset()
        click(app.getString(R.string.sign_up))
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short sleep gives work off the main thread time to post its result to the
            // looper.
            Thread.sleep(20)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun termsMismatchAndATakenEmailAreRefused() {
        // The e-mail is registered beforehand so the last step hits the taken-address refusal.
        account("taken@example.com", "secret123")
        openSignUp()
        enterCredentials("taken@example.com", "secret123", "secret999")
        waitForText(app.getString(R.string.signup_password_mismatch))
        // The refusals come in order: terms not yet agreed, then with terms agreed the mismatch is
        // invalid input, and only once the passwords match does the server refuse the taken
        // e-mail.
        assertEquals(app.getString(R.string.signup_terms_required), toastAfterSignUp())
        click(app.getString(R.string.signup_agree_terms))
        assertEquals(app.getString(R.string.signup_input_invalid), toastAfterSignUp())
        // Index 2 is the third text field, the one that takes the third credential passed to
        // enterCredentials.
        rule.onAllNodes(hasSetTextAction())[2].performTextClearance()
        rule.onAllNodes(hasSetTextAction())[2].performTextInput("secret123")
        assertEquals(app.getString(R.string.message_email_exists), toastAfterSignUp())
        // Three fields still show, so the refusal leaves the user on the form.
        rule.onAllNodes(hasSetTextAction()).assertCountEquals(3)
    }
}
