package com.calvoto.fyardage.ui.screen.main.config

import android.app.Application
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import java.net.URL
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.compose.lambda.NavGraphLambda
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.support.datastore.authInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The config tab and the pages it opens, for a signed-in user of the backend stand-in, on the
 * root graph's own registrations (NavGraphLambda) with the root view model and controller that
 * RootScreen provides.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ConfigScreensTest {
    // Effects resume on the test's main thread, as on the device's main dispatcher
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * Robolectric empties the main looper between tests, and with it a dispatch that Compose's
     * process-wide UI dispatcher had posted: the dispatcher then counts it as still scheduled and
     * posts none again, so state written outside a composition stays unapplied, and the compose
     * rule's first idle of the next test advances its clock for ever. The posted work runs at the
     * end of each test, and what was written after it is applied before the next one starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                Snapshot.sendApplyNotifications()
                try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
            }
        }
    }.around(compose)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var nav: NavHostController
    private lateinit var controller: ActivityController<ComponentActivity>
    private lateinit var activity: ComponentActivity
    private lateinit var rootViewModel: RootViewModel
    private var email = ""
    private lateinit var user: UserInfo

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        email = "srvtest-config${System.nanoTime()}@example.com"
        user = runBlocking { ServerLibBackend.signUp(email, "config-pass") }
    }

    @After
    fun tearDown() {
        // The page's compositions end with the activity, so none of them runs into the next test
        if (::controller.isInitialized) controller.pause().stop().destroy()
        ServerLibBackend.removeRealmFiles()
    }

    private val account get() = ServerLibBackend.lib.accounts.getValue(email)

    /** Shows the config tab with the root graph behind it, then opens [route] if one is given. */
    private fun open(route: String? = null) {
        // Frames are advanced by hand: a loading web page animates for as long as the test runs
        compose.mainClock.autoAdvance = false
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        // KoinContext gives this test's Koin: the default of LocalKoinScope keeps the first one
        activity.setContent { KoinContext {
            nav = rememberNavController()
            rootViewModel = koinViewModel<RootViewModel>()
            // What the splash hands on once the login status is known
            rootViewModel.userInfoFlow.tryEmit(user)
            CompositionLocalProvider(LocalRootViewModel provides rootViewModel, LocalRootNavController provides nav) {
                NavHost(nav, startDestination = MainTabNav.Config.route) {
                    NavGraphLambda.mainTabGraph.registerRoutes(this)
                    NavGraphLambda.rootGraph.registerRoutes(this)
                }
            }
        } }
        waitFor { rootViewModel.userInfo.value?.usrId == email }
        route?.let { compose.runOnIdle { nav.navigate(it) } }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out on ${nav.currentDestination?.route}")
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        waitFor { shown(text) }
        // The click action itself, wherever the page has scrolled the node to
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The addresses the page's web views have loaded (a page that is leaving may still show). */
    private fun loadedUrls(view: View = activity.window.decorView): List<String?> =
        if (view is WebView) listOf(shadowOf(view).lastLoadedUrl)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { loadedUrls(group.getChildAt(it)) } } ?: emptyList()

    @Test
    fun theConfigTabChangesTheMarketingPermitOnTheServer() {
        open()
        // The push switch comes first, then marketing
        waitFor { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(isToggleable())[1].performSemanticsAction(SemanticsActions.OnClick)
        waitFor { account.marketingPermit == "Y" }
    }

    @Test
    fun profileSignsOut() {
        open(RootNav.Profile.route)
        click("Sign out")
        // The stored session is cleared (the login status then turns None, or Failure once the
        // auth collector has read the emptied session)
        waitFor { nav.currentDestination?.route == RootNav.SignIn.route && runBlocking { GBDataRepository.context.authInfo.data.first() }.gfsSessionId.isEmpty() }
    }

    @Test
    fun profileDeletesTheAccount() {
        open(RootNav.Profile.route)
        click("Delete")
        waitFor { email !in ServerLibBackend.lib.accounts && nav.currentDestination?.route == RootNav.SignIn.route }
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun purchaseHistoryOfAnUnpaidUserIsEmpty() {
        open(RootNav.Profile.route)
        waitFor { shown("No purchases") }
        click("Purchase")
        waitFor { shown("Purchase history") && nav.currentDestination?.route == RootNav.PurchaseDetail.route }
        // An unpaid user's history holds no purchase card
        waitFor { !shown("Purchased on Google Play") }
    }

    @Test
    fun aGolfClubIsAddedAndRemoved() {
        open()
        click("My golf clubs")
        click("+추가하기")
        click("Choose the type of the club.")
        click("Driver")
        click("Save")
        waitFor { account.clubs.size == 1 && nav.currentDestination?.route == RootNav.MyTelraDex.route }
        assertEquals(101, account.clubs.single()["clubId"].toString().toInt())
        waitFor { !shown("Average distance") } // the add page has left
        click("Driver")
        click("Delete")
        waitFor { account.clubs.isEmpty() && nav.currentDestination?.route == RootNav.MyTelraDex.route }
    }

    @Test
    fun gameDefaultSettingsStoreTheDistanceUnit() {
        open()
        click("Default round settings")
        click("Yard")
        waitFor { runBlocking { app.userPreferences.data.first() }.distanceUnit == UserPreferences.Unit.Yard }
    }

    @Test
    fun faqAndTermsOpenTheirPages() {
        open()
        click("FAQ")
        waitFor { loadedUrls().any { it?.contains("/faq/list?header=false") == true } }
        compose.runOnIdle { nav.popBackStack() }
        click("Terms and policies")
        click("Terms of service")
        waitFor { loadedUrls().any { it?.contains("/common/terms?header=false") == true } }
        // the page is served (a 404 throws), and the top bar's back returns to the list
        assertTrue(URL(loadedUrls().first { it?.contains("/common/terms") == true }).readText().contains("<title>Terms of service</title>"))
        waitFor { compose.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().size == 1 } // the list has left
        compose.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { nav.currentDestination?.route == RootNav.TermsList.route }
    }

    @Test
    fun customerServiceSendsTheQuestion() {
        open(RootNav.CustomerService.route)
        waitFor { shown("Your question") }
        compose.onNodeWithText("Email").performTextInput("me@example.com")
        compose.onNodeWithText("Your question").performTextInput("Where is my scorecard?")
        click("Customer service")
        waitFor { ServerLibBackend.lib.contactMessages.any { it.toString().contains("Where is my scorecard?") } }
        waitFor { nav.currentDestination?.route == MainTabNav.Config.route }
    }

    @Test
    fun aClubWithoutItsNumberIsNotSaved() {
        open(RootNav.TelraDexAdd.route)
        click("Choose the type of the club.")
        click("Iron")
        click("Save")
        waitFor { ShadowToast.getTextOfLatestToast() == "Select a club." }
        assertTrue(account.clubs.isEmpty())
    }

    @Test
    fun anEditedClubSavedFromBacksDialogKeepsItsEdit() {
        open()
        click("My golf clubs")
        click("+추가하기")
        click("Choose the type of the club.")
        click("Driver")
        click("Save")
        waitFor { account.clubs.size == 1 && !shown("Average distance") }
        assertEquals("1", account.clubs.single()["activeYn"]?.jsonPrimitive?.content)
        click("Driver")
        // out of the bag
        waitFor { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 1 }
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().size == 1 } // the list has left
        compose.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { shown("Save clubs?") }
        compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { account.clubs.single()["activeYn"]?.jsonPrimitive?.content == "0" && nav.currentDestination?.route == RootNav.MyTelraDex.route }
    }

    /** Signs the user in again, as after a sign-out, and shows the profile with what the server gives. */
    private fun signInAgainAndOpenTheProfile(): UserInfo {
        val again = (runBlocking { GBDataRepository.signInEmail(email, "config-pass").getOrThrow() } as GBDataRepository.AuthResult.Success).userInfo
        rootViewModel.userInfoFlow.tryEmit(again)
        waitFor { rootViewModel.userInfo.value == again && nav.currentDestination?.route == MainTabNav.Config.route }
        compose.runOnIdle { nav.navigate(RootNav.Profile.route) }
        return again
    }

    @Test
    fun profileSavesTheCountryAndBirthdayChosen() {
        open(RootNav.Profile.route)
        waitFor { compose.onAllNodesWithContentDescription("Open list").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Open list").performSemanticsAction(SemanticsActions.OnClick)
        click("Albania")
        click("Birthday")
        waitFor { compose.onAllNodesWithContentDescription("Switch to text input mode").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Switch to text input mode").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("07041990")
        click("OK")
        click("Update")
        waitFor { account.details["countryCode"]?.jsonPrimitive?.content == "ALB" && account.details["birthdayYmd"]?.jsonPrimitive?.content == "19900704" }
        signInAgainAndOpenTheProfile()
        waitFor { shown("Albania") && shown("1990-07-04") }
    }

    @Test
    fun aPhotoPickedOnTheProfileIsUploadedAndShownAfterTheNextSignIn() {
        open(RootNav.Profile.route)
        waitFor { shown("Update") && !shown("My golf clubs") }
        // the photo is the one thing to tap that says nothing
        val photo = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        waitFor { compose.onAllNodes(photo).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(photo).performSemanticsAction(SemanticsActions.OnClick)
        click("Gallery")
        // the phone's photo picker answers with a picture
        val picture = File(app.cacheDir, "picked.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { !shown("Camera or gallery") }
        click("Update")
        waitFor { account.profile != null }
        val uploaded = ServerLibBackend.lib.file("nickImg", account.profile!!.trimStart('/')).readBytes()
        val shown = signInAgainAndOpenTheProfile().profileFullUrl!!
        assertTrue(URL(shown).readBytes().contentEquals(uploaded))
    }
}
