package com.calvoto.fyardage.ui.screen

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import org.robolectric.shadow.api.Shadow
import org.junit.Rule
import android.content.ComponentName
import android.content.Intent
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.LocationService
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    @get:Rule
    val rule = createAndroidComposeRule<RootActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Grants the permissions the splash asks for. Robolectric binds no service by itself: the
     * device services that the app then binds get their binders here.
     */
    private fun grantPermissions() {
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

    /** Runs the main looper (and the splash's delays) until [text] shows. */
    private fun waitForText(text: String) {
        val end = System.currentTimeMillis() + 15_000
        while (rule.onAllNodesWithTextCount(text) == 0) {
            assertTrue("timed out waiting for '$text' in " + rule.onRoot(useUnmergedTree = true).printToString(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            rule.waitForIdle()
        }
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().size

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
