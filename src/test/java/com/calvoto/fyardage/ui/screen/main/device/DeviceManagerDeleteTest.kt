package com.calvoto.fyardage.ui.screen.main.device

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.golfbuddydevicemanager.DeviceServiceHarness
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.L20Peer
import com.calvoto.golfbuddydevicemanager.support.datastore.librarySettings
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import backend.TestBackend
import backend.devuiRoutes
import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.golfbuddydevicemanager.GbWatchPeer
import com.calvoto.golfbuddydevicemanager.StandInPeer
import com.calvoto.golfbuddydevicemanager.VoiceXLPeer
import java.util.UUID
import com.calvoto.golfbuddydevicemanager.support.datastore.DeviceType
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.robolectric.Shadows.shadowOf

/**
 * The device manager as the root graph shows it, on a plain activity with the root view model
 * and navigation controller provided, over the device service and the stand-in devices.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerDeleteTest : DeviceServiceHarness() {
    val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rule: TestRule = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)

    lateinit var nav: NavHostController

    protected fun show(start: String = RootNav.DeviceManager.route) = compose.setContent {
        KoinAndroidContext {
            val rootViewModel: RootViewModel = koinViewModel()
            nav = rememberNavController()
            CompositionLocalProvider(LocalRootViewModel provides rootViewModel, LocalRootNavController provides nav) {
                NavHost(nav, startDestination = start, builder = rootGraph)
            }
        }
    }

    protected fun string(id: Int): String = app.getString(id)

    protected fun nodes(text: String, substring: Boolean = true): SemanticsNodeInteractionCollection =
        compose.onAllNodesWithText(text, substring = substring)

    protected fun waitFor(text: String, substring: Boolean = true) = try {
        turnUntil { nodes(text, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: IllegalStateException) {
        println(compose.onAllNodes(androidx.compose.ui.test.isRoot()).printToString(Int.MAX_VALUE))
        throw e
    }

    protected fun click(text: String, substring: Boolean = true) {
        waitFor(text, substring)
        nodes(text, substring).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
    }

    protected fun longClick(text: String) {
        waitFor(text)
        nodes(text)[0].performTouchInput { longClick() }
    }

    protected fun registered(): List<Pair<*, String>> = drive { app.librarySettings.data.first() }.registeredDevices.toList()

    /** Registers the laser as the connect screen would, and waits until it is connected. */
    protected fun registeredLaser(peer: L20Peer) {
        val laser = scanFor(GBDeviceManager.ScanType.L20_DEVICE)
        GBDeviceManager.registerDevice(laser)
        awaitReady(laser)
    }

    /** Goes through a device's connect steps: from the device manager to the scan's list. */
    protected fun connectThroughSteps(deviceName: String, steps: Int) {
        click(string(R.string.device_register_title))
        click(deviceName)
        repeat(steps) { click("OK", substring = false) }
    }

    @Test
    fun registeredDeviceIsListedAndDeleted() {
        val peer = L20Peer("C0:FF:EE:00:00:41").apply { advertise(bondable = true) }
        startDeviceService()
        registeredLaser(peer)
        show()

        longClick(peer.device.address)
        click(string(R.string.ok), substring = false)
        turnUntil { registered().isEmpty() }
        turnUntil { nodes(peer.device.address).fetchSemanticsNodes().isEmpty() }
    }

    /** The guide's page is the quick guide image, as the backend serves it for the language. */
    private fun assertGuideServed() {
        turnUntil { compose.activity.window.decorView.findWebView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(compose.activity.window.decorView.findWebView()!!).lastLoadedUrl
        assertTrue(url, url.endsWith("_Quick_en.jpg"))
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals("image/jpeg", connection.contentType)
    }

    private fun android.view.View.findWebView(): android.webkit.WebView? = when (this) {
        is android.webkit.WebView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
