package com.calvoto.fyardage.ui.screen.main.device

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import backend.TestBackend
import backend.devuiRoutes
import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.golfbuddydevicemanager.GbWatchPeer
import com.calvoto.golfbuddydevicemanager.VoiceXLRCPeer
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.VoiceXLPeer
import com.calvoto.golfbuddydevicemanager.support.datastore.DeviceType
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.robolectric.Shadows.shadowOf
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getBoundsInRoot
import androidx.lifecycle.ViewModelProvider
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

/**
 * The device screens as the root graph shows them, on a plain activity with the root view model
 * and navigation controller provided, over the device service and the stand-in devices.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class DeviceScreensTest : DeviceServiceHarness() {
    // Effects (the screens' coroutine scopes) run on the main thread, as in the app.
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    val compose = createAndroidComposeRule<ComponentActivity>(kotlinx.coroutines.Dispatchers.Main)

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

    /** Speaker pairs stored by an earlier test of this JVM would send the Voice XL card elsewhere. */
    @org.junit.Before
    fun noSpeakerPairs() {
        drive { app.voiceXLPairPreferences.updateData { it.copy(pairSet = emptySet()) } }
    }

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

    /** Holds the press while the main looper, where the screens' gestures wait, passes the long-press time. */
    protected fun longClick(text: String) {
        waitFor(text)
        nodes(text)[0].performTouchInput { down(center) }
        turnLooper(1_000)
        nodes(text)[0].performTouchInput { up() }
    }

    protected fun registered(): List<Pair<*, String>> = drive { app.librarySettings.data.first() }.registeredDevices.toList()

    /** Registers the laser as the connect screen does: connected first, registered once ready. */
    protected fun registeredLaser(peer: L20Peer) {
        val laser = scanFor(GBDeviceManager.ScanType.L20_DEVICE)
        laser.connect()
        awaitReady(laser)
        GBDeviceManager.registerDevice(laser)
        turnUntil { registered().isNotEmpty() }
    }

    /** Goes through a device's connect steps: from the device manager to the scan's list. */
    protected fun connectThroughSteps(deviceName: String, steps: Int) {
        click(string(R.string.device_register_title))
        click(deviceName)
        repeat(steps) { click("OK", substring = false) }
    }

    @Test
    fun aimL20IsScannedPairedAndRegistered() {
        val peer = L20Peer("C0:FF:EE:00:00:12").apply { advertise(bondable = true) }
        startDeviceService()
        show()

        connectThroughSteps("AIM L20", steps = 2)
        click(peer.device.address)
        turnUntil { registered().contains(DeviceType.AIM_L20_DEVICE to peer.device.address) }
        // Back on the device manager, which lists the new device.
        turnUntil { nav.currentDestination?.route == RootNav.DeviceManager.route }
        waitFor("AIM L20")
    }

    @Test
    fun voiceXlRcIsListedWithItsSpeakerAndRemovedFromIt() {
        val speaker = VoiceXLPeer("C0:FF:EE:00:00:22", "A0:B1:C2:D3:E4:22").apply { advertise(); connectA2dp() }
        val remote = VoiceXLRCPeer("C0:FF:EE:00:00:23").apply { advertise() }
        drive { app.voiceXLPairPreferences.updateData { it.copy(pairSet = setOf(VoiceXLPair(speaker.device.address, null))) } }
        startDeviceService()
        GBDeviceManager.registerDevice(scanFor(GBDeviceManager.ScanType.VOICE_XL_DEVICE))
        show()

        // The speaker has no remote, so the Voice XL card opens the remote's connect screen.
        connectThroughSteps("Voice XL", steps = 2)
        assertEquals(RootNav.ConnectGBVoiceXLRC.route, nav.currentDestination?.route)
        click(remote.device.address)
        turnUntil { registered().contains(DeviceType.VOICE_XL_RC_DEVICE to remote.device.address) }
        // Stored as the speaker's remote, and listed on its card.
        assertEquals(remote.device.address, drive { app.voiceXLPairPreferences.data.first() }.pairSet.single().remoteAddress)
        turnUntil { nav.currentDestination?.route == RootNav.DeviceManager.route }
        waitFor(remote.device.address)

        // The remote control page's Remove unpairs the remote; the speaker stays, without one.
        waitFor("${string(2131820766)} ${speaker.device.address}")
        click(speaker.device.address)
        click(app.resources.getStringArray(R.array.device_menu_speaker_info_full)[2], substring = false)
        click(string(R.string.config_vr_unfollow_button), substring = false)
        click(string(R.string.ok), substring = false)
        turnUntil { registered() == listOf(DeviceType.VOICE_XL_DEVICE to speaker.device.address) }
        turnUntil { drive { app.voiceXLPairPreferences.data.first() }.pairSet.singleOrNull()?.let { it.remoteAddress == null } == true }
    }

    @Test
    fun gbWatchIsScannedAndRegistered() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:31").apply { advertise() }
        startDeviceService()
        show()

        connectThroughSteps("GB Watch", steps = 3)
        click(peer.device.address)
        turnUntil { registered().contains(DeviceType.GB_WATCH_DEVICE to peer.device.address) }
        turnUntil { nav.currentDestination?.route == RootNav.DeviceManager.route }
        waitFor(peer.device.address)
    }

    @Test
    fun gbWatchThatNeverConnectsCanBeTriedAgain() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:38").apply { advertise() }
        // The watch is in range, but its link never comes up.
        shadowOf(peer.device).setGattConnectionInterceptor { }
        startDeviceService()
        show()

        connectThroughSteps("GB Watch", steps = 3)
        click(peer.device.address)
        // The attempt is dropped after 15 seconds; the failure's OK goes back to the scan's list.
        turnUntil { nodes("OK", substring = false).fetchSemanticsNodes().size == 2 }
        click("OK", substring = false)
        turnLooper(1_000)
        assertEquals(RootNav.ConnectGBWatch.route, nav.currentDestination?.route)
        waitFor(peer.device.address)
    }

    @Test
    fun voiceXlIsConfiguredAndItsGuideRead() {
        val peer = VoiceXLPeer("C0:FF:EE:00:00:61", "A0:B1:C2:D3:E4:61").apply { advertise(); connectA2dp(); brightness = 8; equalizer = byteArrayOf(2, 4, 3) }
        drive { app.voiceXLPairPreferences.updateData { it.copy(pairSet = setOf(VoiceXLPair(peer.device.address, null))) } }
        startDeviceService()
        val speaker = scanFor(GBDeviceManager.ScanType.VOICE_XL_DEVICE)
        GBDeviceManager.registerDevice(speaker)
        awaitReady(speaker)
        show()

        waitFor(string(2131820766))
        click(peer.device.address)
        click(app.resources.getStringArray(R.array.device_menu_speaker_info_full)[1], substring = false)
        // The sliders take the speaker's settings, which arrive after the page is drawn; the
        // upright equalizer sliders lie below their labels.
        fun slider(value: Float, range: ClosedFloatingPointRange<Float>, steps: Int) =
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(value, range, steps)))
        turnUntil { slider(8f, 1f..10f, 8).fetchSemanticsNodes().isNotEmpty() && slider(2f, 1f..5f, 3).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(slider(2f, 1f..5f, 3)[0].getBoundsInRoot().top >= nodes(string(R.string.config_speaker_ex_voice_low), substring = false)[0].getBoundsInRoot().bottom)
        click(string(R.string.config_speaker_ex_led_clock_h12))
        turnUntil { peer.clockType == 0 }

        TestBackend.start().devuiRoutes()
        compose.runOnUiThread { nav.navigate(RootNav.GuideVoiceXL.route) }
        assertGuideServed("VoiceXL_Quick_en.jpg")
    }

    @Test
    fun voiceXlIsScannedPairedAndRegistered() {
        val peer = VoiceXLPeer("C0:FF:EE:00:00:62", "A0:B1:C2:D3:E4:62").apply { advertise(); connectA2dp() }
        // The speaker's A2DP side is paired in the phone's settings.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("A0:B1:C2:D3:E4:62")))
        startDeviceService()
        show()

        connectThroughSteps("Voice XL", steps = 2)
        assertEquals(RootNav.ConnectGBVoiceXL.route, nav.currentDestination?.route)
        click(peer.device.address)
        turnUntil { registered().contains(DeviceType.VOICE_XL_DEVICE to peer.device.address) }
        assertEquals(setOf(VoiceXLPair(peer.device.address, null)), drive { app.voiceXLPairPreferences.data.first() }.pairSet)
        // The dialog's OK (beside the step's) once the speaker's clock is set.
        turnUntil { nodes("OK", substring = false).fetchSemanticsNodes().size == 2 }
        click("OK", substring = false)
        turnUntil { nav.currentDestination?.route == RootNav.DeviceManager.route }
    }

    /** Registers the watch, waits until it is connected and opens its settings from the list. */
    private fun openWatchSettings(peer: GbWatchPeer) {
        startDeviceService()
        GBDeviceManager.registerDevice(scanFor(GBDeviceManager.ScanType.GB_WATCH_DEVICE))
        // The service connects its own instance of the scanned watch: wait for the registered one.
        awaitReady(drive { GBDeviceManager.registeredDeviceSetFlow!!.first { it.isNotEmpty() } }.single())
        show()
        click(peer.device.address)
        waitFor("GB WATCH")
    }

    @Test
    fun gbWatchSettingReachesTheWatch() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:32").apply { advertise() }
        openWatchSettings(peer)
        // The watch is in yards; the meter half sends the new unit.
        click(string(R.string.btn_gb_distance_unit_meter))
        turnUntil { peer.settings[0x01] == 0.toByte() }
    }

    @Test
    fun gbWatchSettingsOpenedAgainAreTheWatchs() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:36").apply { advertise() }
        openWatchSettings(peer)
        click(string(R.string.btn_gb_distance_unit_meter))
        turnUntil { peer.settings[0x01] == 0.toByte() }
        // The slope, which the all-settings answer lacks, is switched on the watch meanwhile.
        peer.settings[0x02] = 1

        compose.runOnUiThread { nav.popBackStack() }
        click(peer.device.address)
        waitFor("GB WATCH")
        val settings = compose.runOnUiThread { ViewModelProvider(nav.currentBackStackEntry!!)[ConfigGbWatchViewModel::class.java] }
        turnUntil { settings.getCurrentDistanceUnit().value == GbWatchDevice.DistanceUnit.Meter && settings.getCurrentSlopeEnabled().value == true }
    }

    @Test
    fun gbWatchScorecardIsDownloaded() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:37").apply { advertise() }
        openWatchSettings(peer)
        // The watch holds the round played on it; the download takes it off the watch.
        click(app.resources.getStringArray(R.array.gb_watch_config_tabs).last(), substring = false)
        waitFor(string(R.string.text_gb_config_scorecard_exist))
        click(string(R.string.btn_gb_config_scorecard_download), substring = false)
        waitFor("스코어카드 다운로드 완료!")
        waitFor(string(R.string.text_gb_config_scorecard_not_exist))
        assertTrue(peer.scoreFiles.isEmpty())
    }

    @Test
    fun gbWatchResetIsReportedAndLeavesTheSettings() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:33").apply { advertise() }
        openWatchSettings(peer)
        click(string(R.string.btn_gb_distance_unit_meter))
        turnUntil { peer.settings[0x01] == 0.toByte() }

        nodes(string(R.string.btn_gb_reset_device), substring = false)[0].performScrollTo().performClick()
        // The watch is back in yards; the success dialog's OK leaves the settings (a failure's stays).
        turnUntil { peer.settings[0x01] == 1.toByte() }
        click("OK", substring = false)
        turnUntil { nav.currentDestination?.route == RootNav.DeviceManager.route }
    }

    @Test
    fun gbWatchFirmwareUpdateReachesTheWatch() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:34").apply { advertise() }
        openWatchSettings(peer)
        // The server's newest GB Watch firmware (1.3.0) is downloaded and written to the watch (1.2.0).
        val scorecardTab = app.resources.getStringArray(R.array.gb_watch_config_tabs).last()
        click(scorecardTab, substring = false)
        waitFor(string(R.string.text_gb_config_firmware_update_exist))
        nodes(string(R.string.btn_gb_config_firmware_update), substring = false)[0].performScrollTo().performClick()
        waitFor("펌웨어 업데이트 완료!")
        assertEquals("GBWATCH firmware 1.3.0\n".repeat(256), peer.firmware?.decodeToString())

        // The watch restarts with it and is connected again; its settings opened again show it.
        val watch = drive { GBDeviceManager.registeredDeviceSetFlow!!.first { it.isNotEmpty() } }.single() as GbWatchDevice
        turnUntil { watch.subInfo?.firmwareVersion == "1.3.0" }
        click("OK", substring = false)
        compose.runOnUiThread { nav.popBackStack() }
        click(peer.device.address)
        click(scorecardTab, substring = false)
        waitFor("v1.3.0")
        waitFor(string(R.string.text_gb_config_firmware_update_not_exist))
    }

    @Test
    fun gbWatchCourseRequestIsAnswered() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:35").apply { advertise() }
        openWatchSettings(peer)
        // The watch asks for the course where it stands, Maple Hill's first tee: the nearest
        // course's files (51001) are downloaded and uploaded to it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.241; longitude = 127.1727 })
        peer.press()
        turnUntil { peer.files.keys == setOf("51001.gbc", "51001.dec") }
    }

    @Test
    fun gbWatchGuideIsServed() {
        TestBackend.start().devuiRoutes()
        show(RootNav.GuideGbWatch.route)
        assertGuideServed("GBWatch_Quick_en.jpg")
    }

    @Test
    fun voiceXlWhoseSpeakerIsNotPairedGoesToThePhonesPairing() {
        val peer = VoiceXLPeer("C0:FF:EE:00:00:63", "A0:B1:C2:D3:E4:63").apply { advertise(); connectA2dp() }
        startDeviceService()
        show()

        connectThroughSteps("Voice XL", steps = 2)
        click(peer.device.address)
        turnUntil { nodes("OK", substring = false).fetchSemanticsNodes().size == 2 }
        click("OK", substring = false)
        turnUntil { shadowOf(compose.activity).peekNextStartedActivity()?.action == android.provider.Settings.ACTION_BLUETOOTH_SETTINGS }
        assertTrue(registered().isEmpty())
    }

    @Test
    fun aimL20UnitReachesTheLaser() {
        val peer = L20Peer("C0:FF:EE:00:00:13").apply { advertise(bondable = true) }
        startDeviceService()
        registeredLaser(peer)
        show()

        click(peer.device.address)
        click(string(R.string.l20_distance_setting_meter))
        turnUntil { peer.unit == "UNITM" }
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

    /** The guide's page shows, and its image is served for the language by the backend. */
    private fun assertGuideServed(file: String) {
        waitFor(string(R.string.quick_guide_title))
        val url = com.calvoto.fyardage.support.ServerSetting.url("https://cdn.example/doc/QuickGuide/$file")
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals("image/jpeg", connection.contentType)
    }
}
