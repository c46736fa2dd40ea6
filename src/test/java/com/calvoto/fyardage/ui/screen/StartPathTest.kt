package com.calvoto.fyardage.ui.screen

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.ServerLib
import backend.TestBackend
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.userPreferences
import java.security.MessageDigest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import org.robolectric.shadow.api.Shadow
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.app.Activity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import com.facebook.FacebookActivity
import launcher.SignInPages
import com.valtatix.dorravel.serverlib.GBDataRepository
import android.content.Intent
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.LocationService
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app from its launcher, RootActivity. Koin's compose locals keep the first App's scope for
 * the JVM, so each test class (one JVM each) holds one test. [grantedAtStart] grants the
 * permissions that the splash asks for before the activity starts.
 */
// a phone-sized window: the sign-in screen pins its terms links over the lower part of a small one
@Config(qualifiers = "w400dp-h800dp")
@RunWith(RobolectricTestRunner::class)
abstract class StartPathTest(grantedAtStart: Boolean) {
    // Effects resume on the main thread, as the device's Compose dispatcher does
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    val rule = createAndroidComposeRule<RootActivity>(kotlinx.coroutines.Dispatchers.Main)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                startProviders()
                if (grantedAtStart) grantPermissions()
                base.evaluate()
            }
        }
    }.around(rule)

    protected val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Grants the permissions the splash asks for. Robolectric binds no service by itself: the
     * device services that the app then binds get their binders here.
     */
    protected fun grantPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp::class.java))
        listOf(LocationService::class.java, DorraVelDeviceService::class.java).forEach { type ->
            val intent = Intent(app, type)
            val service = Robolectric.buildService(type, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
        }
    }

    /** A phone creates the app's content providers (the Facebook SDK's) as it starts it; Robolectric does not. */
    private fun startProviders() = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        .filterNot { it.name.startsWith("androidx.") }
        .forEach { @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create() }

    /** Runs the main looper (and the splash's delays) until [text] shows. */
    protected fun waitForText(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (rule.onAllNodesWithTextCount(text) == 0) {
            // the screen is printed only on a time-out: a dialog (sign-in's loading) is a second root
            if (System.currentTimeMillis() >= end) fail("timed out waiting for '$text' in " + rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            rule.waitForIdle()
        }
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().size

    /** An account on the backend stand-in, as a sign-up leaves it. */
    protected fun account(email: String, password: String) {
        val hash = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
        TestBackend.lib.accounts[email] = ServerLib.Account(TestBackend.lib.nextSeq(), email, hash, 0)
    }

    /** Scrolls the button with [text] into the window and clicks it. */
    protected fun click(text: String) {
        rule.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** Signs a new account in by e-mail and passes the tutorial to the home tab. */
    protected fun signInToHome(email: String) {
        account(email, "secret123")
        waitForText("Sign in with email")
        click("Sign in with email")
        enterCredentials(email, "secret123")
        click("Sign in with email")
        waitForText(app.getString(R.string.description_slide_guide_1))
        // the button turns the tutorial's five pages, then closes it on the last
        repeat(6) {
            rule.onNode(hasClickAction()).performClick()
            rule.waitForIdle()
        }
        waitForText(app.getString(R.string.title_home))
    }

    /** Runs the main looper until a toast shows, and gives its text. */
    protected fun toast(): String? {
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    protected fun enterCredentials(vararg values: String) {
        values.forEachIndexed { index, value -> rule.onAllNodes(hasSetTextAction())[index].performTextInput(value) }
    }
}

class PermissionScreenTest : StartPathTest(grantedAtStart = false) {
    @Test
    fun permissionScreenLeadsToSignInOnceGranted() {
        waitForText("Please allow access")
        grantPermissions()
        // the permission states are read again when the activity resumes (back from the system dialog)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        waitForText("Continue with Google")
    }

}

class SignInWithEmailTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun signInWithEmailShowsTheTutorialOnceThenHome() {
        signInToHome("first@example.com")
        assertTrue(runBlocking { app.userPreferences.data.first().isTutorialShowed })
    }
}

class RefusedSignInTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun refusedSignInShowsItsMessageAndStays() {
        account("second@example.com", "secret123")
        waitForText("Sign in with email")
        click("Sign in with email")
        enterCredentials("second@example.com", "wrongpass")
        click("Sign in with email")
        assertEquals(app.getString(R.string.message_input_error), toast())
        rule.onAllNodes(hasSetTextAction()).assertCountEquals(2)
    }
}

class ForgotPasswordTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun forgotPasswordSendsTheResetMail() {
        account("third@example.com", "secret123")
        waitForText("Sign in with email")
        click("Sign in with email")
        waitForText(app.getString(R.string.reset_password_title))
        click(app.getString(R.string.reset_password_title))
        waitForText(app.getString(R.string.forgot_password_description))
        enterCredentials("third@example.com")
        click(app.getString(R.string.send))
        waitForText("Sign in with email")
        assertEquals(app.getString(R.string.reset_password_mail_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(TestBackend.lib.sentMails.any { it.first == "third@example.com" })
    }
}

class UnknownAddressForgotPasswordTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun forgotPasswordForAnUnknownAddressShowsTheFailure() {
        waitForText("Sign in with email")
        click("Sign in with email")
        waitForText(app.getString(R.string.reset_password_title))
        click(app.getString(R.string.reset_password_title))
        waitForText(app.getString(R.string.forgot_password_description))
        enterCredentials("nobody@example.com")
        click(app.getString(R.string.send))
        assertEquals(app.getString(R.string.reset_password_fail_toast), toast())
        waitForText(app.getString(R.string.forgot_password_description))
    }
}

class AgreeDialogTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun theAgreeDialogReportsTheSavedPermits() {
        signInToHome("agree@example.com")
        waitForText(app.getString(R.string.agree_dialog_title))
        rule.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        assertEquals(app.getString(R.string.main_permit_saved), toast())
    }
}

class ClosedAdTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun aClosedAdDoesNotComeBackOnTheNextStart() {
        signInToHome("ad@example.com")
        rule.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        rule.onNode(hasText(app.getString(R.string.close)) and hasClickAction()).performClick()
        rule.activityRule.scenario.recreate()
        waitForText(app.getString(R.string.title_home))
        assertEquals(GBDataRepository.adInfo!!.adSeq, runBlocking { app.userPreferences.data.first().lastClosedAdSeq })
        assertEquals(0, rule.onAllNodes(hasText(app.getString(R.string.close))).fetchSemanticsNodes().size)
    }
}

class FacebookSignInTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun aCancelledFacebookSignInLeavesTheSignInScreen() {
        waitForText("Continue with Facebook")
        click("Continue with Facebook")
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)
        // the phone's part: Facebook's screen answers with a cancel
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        rule.waitForIdle()
        // the cancel's toast comes from an IO coroutine, at no set time: the screen is what stays
        waitForText("Continue with Facebook")
    }
}

class FacebookSignUpTest : StartPathTest(grantedAtStart = true) {
    @Test
    fun aNewFacebookAccountIsSignedUpAndSeesTheTutorial() {
        waitForText("Continue with Facebook")
        click("Continue with Facebook")
        // the phone's part: Facebook's screen answers as a user who signs in
        assertTrue(SignInPages.answer(rule.activity, shadowOf(rule.activity).nextStartedActivityForResult.intent))
        waitForText(app.getString(R.string.description_slide_guide_1))
        assertEquals(2, TestBackend.lib.accounts.getValue(SignInPages.FACEBOOK_ACCOUNT).oauthProvider)
    }
}
