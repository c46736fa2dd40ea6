package com.calvoto.fyardage.ui.screen.main.courses

import android.app.Application
import com.calvoto.fyardage.App
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import android.os.Looper
import com.calvoto.fyardage.ui.screen.longPress
import android.location.LocationManager
import android.provider.Settings
import com.calvoto.fyardage.R
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.mainTabGraph
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.screen.ScreenHost
import com.calvoto.fyardage.viewmodel.GameRound
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The courses tab and the course selection list, through the routes the graphs register. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CoursesScreenTest {
    private val host = ScreenHost()
    @get:Rule
    val rule = host.rule
    private val compose get() = host.compose
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        // The device stands near Maple Hill (Yongin)
        GameRound.feed(app, MapLocation(37.2405, 127.1771))
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /** The root graph and the main tabs on one host, opened at [start], as the main screen shows them. */
    private fun show(email: String, start: String = MainTabNav.Courses.route) {
        runBlocking { ServerLibBackend.signUp(email, "eagle-putt") }
        host.show(start) {
            mainTabGraph()
            rootGraph()
        }
    }

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun toastShows(text: Int) = compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == app.getString(text) }

    @Test
    fun aCourseNearbyIsFoundAndItsMapDownloaded() {
        show("srvtest-nearby@example.com")
        waitForText("Maple Hill Country Club")
        compose.onNodeWithText("Download").performClick()
        // The course waits for its map (the download runs as background work), then offers Play
        waitForText("Cancel subscription")
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Update")).fetchSemanticsNodes().isNotEmpty() }
        // The hole images are drawn after the map is stored, and a reloaded list may show Update before they are done.
        // The stored map is read (as a user download): a fetch from the server would delete the club's map files.
        val map = runBlocking { GBDataRepository.getNormevelInfo(1001L, isUserDownload = true).getOrThrow() }
        compose.waitUntil(60_000) {
            map.courseList.all { course -> course.holeList.all { hole ->
                listOf("HOLE", "HOLE_N", "HOLE_G").all { File(App.downloadNormevelMapPath, "${course.courseId}/${hole.holeId}_$it.jpg").isFile }
            } }
        }
        // The user's download is listed under Downloaded, where a long press deletes it
        compose.onNodeWithText("Downloaded").performClick()
        compose.onAllNodesWithText("Maple Hill Country Club").onLast().longPress()
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        toastShows(R.string.course_list_fragment_delete_complete_toast_text)
    }

    @Test
    fun withLocationOffTheNearbyTabOpensTheLocationSettings() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        show("srvtest-no-location@example.com")
        waitForText(app.getString(R.string.course_list_fragment_no_location_location_description))
        compose.onNodeWithText(app.getString(R.string.course_list_fragment_go_setting_button)).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(compose.activity).nextStartedActivity.action)
    }

    @Test
    fun aCourseIsFoundByKeyword() {
        show("srvtest-keyword@example.com")
        // The read-only field opens the search
        compose.onNode(hasSetTextAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("icon search")).fetchSemanticsNodes().isNotEmpty() }
        // one character is too short to search
        compose.onNode(hasSetTextAction()).performTextInput("S")
        compose.onNode(hasSetTextAction()).performImeAction()
        toastShows(R.string.msg_search_too_short)
        compose.onNode(hasSetTextAction()).performTextInput("ea Breeze")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitForText("Sea Breeze Golf Resort")
    }

    @Test
    fun aCourseIsFoundByCountryAndState() {
        show("srvtest-region@example.com")
        compose.onNodeWithText("By region").performClick()
        waitForText("Korea")
        compose.onNodeWithText("Korea").performClick()
        waitForText("Jeju")
        compose.onNodeWithText("Jeju").performClick()
        waitForText("Sea Breeze Golf Resort")
    }

    @Test
    fun aCourseChosenInTheSelectionListFromHomeOpensItsRoundWaitingScreen() {
        show("srvtest-select@example.com", "start")
        // no ad today (its banner would cover home)
        compose.runOnIdle { GBDataRepository.adInfo = null; host.rootNav.navigate(RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route)) }
        waitForText("Start round")
        compose.onNodeWithText("Start round").performClick()
        waitForText("Maple Hill Country Club")
        compose.onNodeWithText("Maple Hill Country Club").performClick()
        compose.waitUntil(10_000) { host.rootNav.currentDestination?.route == RootNav.Game.route }
        assertEquals("1001", host.rootNav.currentBackStackEntry?.arguments?.getString("telraDexSeq"))
    }
}
