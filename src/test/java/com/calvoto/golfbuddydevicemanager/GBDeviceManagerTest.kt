/*
 * Exercises GBDeviceManager end to end under Robolectric. Each test advertises one or more peer
 * objects, starts the device service, then scans for a device type. It registers or connects the
 * device, waits until it is ready, and then drives its requests. Checks cover both the app-side
 * notifications and the peer's own state. Peers advertise before the service starts, since scans
 * find them through the shadowed scanner's results. Notification recording starts before
 * registration, so anything sent while the device sets up is already in the list.
 */
package com.calvoto.golfbuddydevicemanager

import android.bluetooth.BluetoothDevice
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.support.datastore.DeviceType
import com.calvoto.golfbuddydevicemanager.support.datastore.librarySettings
import java.nio.ByteBuffer
import java.time.Instant
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameRound
import com.valtatix.dorravel.serverlib.ServerLibBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Robolectric runner supplies the shadowed Bluetooth adapter, GATT and main looper that the
 * peers rely on.
 */
@RunWith(RobolectricTestRunner::class)
class GBDeviceManagerTest : DeviceServiceHarness() {

    @Test
    fun voiceXlIsFoundRegisteredAndItsLedBrightnessChanged() {
        // The peer's manufacturer data carries its A2DP address, and connectA2dp puts that speaker
        // in the A2DP proxy as connected.
        val peer = VoiceXLPeer("C0:FF:EE:00:00:01", "A0:B1:C2:D3:E4:F5").apply { advertise(); connectA2dp() }
        startDeviceService()

        val speaker = scanFor(GBDeviceManager.ScanType.VOICE_XL_DEVICE) as VoiceXLDevice
        val notifications = record(speaker.notificationFlow)
        GBDeviceManager.registerDevice(speaker)
        awaitReady(speaker)
        // Registration is persisted: the library settings must list VOICE_XL_DEVICE paired with
        // the peer's BLE address.
        assertTrue(drive { app.librarySettings.data.first() }.registeredDevices.contains(DeviceType.VOICE_XL_DEVICE to peer.device.address))

        drive { speaker.requestGetCurrentSettings() }
        turnUntil { notifications.any { it is VoiceXLDevice.Notification.GetCurrentSettings } }
        // The peer answers command 0x07 with brightness 5, equalizer 5, 5, 5, then orient 0, LED 1
        // and clock 1; the expected value reads these as BOTTOM_UP, true and H24.
        assertEquals(
            VoiceXLDevice.Notification.GetCurrentSettings(5, 5, 5, 5, VoiceXLDevice.Orient.BOTTOM_UP, true, VoiceXLDevice.ClockType.H24),
            notifications.first { it is VoiceXLDevice.Notification.GetCurrentSettings }
        )

        // Command 0x04 sets the peer's brightness from the first payload byte and echoes the
        // frame, which arrives as SetLedBrightness(70).
        drive { speaker.requestSetLedBrightness(70) }
        turnUntil { VoiceXLDevice.Notification.SetLedBrightness(70) in notifications }
        assertEquals(70, peer.brightness)
    }

    @Test
    fun aimL20BondsReportsItsSettingsAndSwitchesToMeters() {
        // With bondable set, the shadow can create a bond, and the peer announces it even before
        // any link, so the bond state below reads BOND_BONDED.
        val peer = L20Peer("C0:FF:EE:00:00:02").apply { advertise(bondable = true) }
        startDeviceService()

        val laser = scanFor(GBDeviceManager.ScanType.L20_DEVICE) as L20Device
        val notifications = record(laser.notificationFlow)
        GBDeviceManager.registerDevice(laser)
        awaitReady(laser)
        assertEquals(BluetoothDevice.BOND_BONDED, peer.device.bondState)
        // The peer starts in "UNITY", so its unit answer is reported as YARD.
        turnUntil { L20Device.Notification.CurrentUnit(L20Device.Unit.YARD) in notifications }

        drive { laser.requestUnit(L20Device.Unit.METER) }
        turnUntil { L20Device.Notification.CurrentUnit(L20Device.Unit.METER) in notifications }
        // The peer stores any command starting with "UNIT" as its unit and echoes it, so the meter
        // request shows up as "UNITM".
        assertEquals("UNITM", peer.unit)
    }

    @Test
    fun gbWatchReportsItsSettingsChangesItsUnitAndTakesCourseFiles() {
        // The peer holds one course, id 1234, which the version list below must report back.
        val peer = GbWatchPeer("C0:FF:EE:00:00:03").apply { courseVersions[1234] = 20240501L; advertise() }
        startDeviceService()
        val watch = connectWatch()

        turnUntil { watch.subInfo != null }
        // The peer answers settings query 0x0F with its firmware bytes 1, 2, 0 and its serial,
        // read here as version "1.2.0".
        assertEquals(GbWatchDevice.SubInfo("GBW24A00000123", "1.2.0"), watch.subInfo)
        // A settings write that is not a query stores the value and echoes it, so the returned
        // unit equals the one set.
        assertEquals(GbWatchDevice.DistanceUnit.Meter, drive { watch.setDistanceUnit(GbWatchDevice.DistanceUnit.Meter) }.getOrThrow())
        assertEquals(GbWatchDevice.DistanceUnit.Meter, drive { watch.getAllSettings() }.getOrThrow().distanceUnit)
        // Command 0x0E makes the peer send a count, one 13-byte entry per course (0x02, id,
        // version), and an end marker.
        assertEquals(mapOf(1234 to 20240501L), drive { watch.getCourseVersionList() }.getOrThrow())

        // The peer keeps a file only when the accepted bytes add up to the size announced at its
        // start, so equal arrays show no slice was lost or doubled.
        val gbc = ByteArray(3000) { (it * 7).toByte() }
        val dec = ByteArray(100) { it.toByte() }
        val statuses = drive {
            watch.uploadCourseFiles(listOf(WearableDevice.CourseFileInfo("1234.gbc", gbc), WearableDevice.CourseFileInfo("1234.dec", dec))).toList()
        }
        assertEquals(WearableDevice.CommonStatus.Success, statuses.last())
        assertArrayEquals(gbc, peer.files["1234.gbc"])
        assertArrayEquals(dec, peer.files["1234.dec"])
    }

    @Test
    fun courseUploadResendsARefusedSliceButGivesUpAfterThreeRefusals() {
        val peer = GbWatchPeer("C0:FF:EE:00:00:04").apply { advertise() }
        startDeviceService()
        val watch = connectWatch()
        val file = listOf(WearableDevice.CourseFileInfo("9.gbc", ByteArray(5000) { it.toByte() }))

        // The peer refuses the next two checksums even when they match, so success means the
        // refused slice was sent a third time.
        peer.refuseChecksums = 2
        assertEquals(WearableDevice.CommonStatus.Success, drive { watch.uploadCourseFiles(file).toList() }.last())
        assertEquals(5000, peer.files["9.gbc"]?.size)

        // The files map persists across uploads, so it is emptied to show that the failing upload
        // stores nothing.
        peer.files.clear()
        peer.refuseChecksums = 3
        assertEquals(WearableDevice.CommonStatus.Failure, drive { watch.uploadCourseFiles(file).toList() }.last())
        assertTrue(peer.files.isEmpty())
    }

    @Test
    fun gbWatchHandsOverItsScoreCardAndAsksForACourse() {
        // The watch holds the round played on it.
        val peer = GbWatchPeer("C0:FF:EE:00:00:05").apply { advertise() }
        startDeviceService()
        val watch = connectWatch()

        // The peer's only score file holds user 7, start 1_700_000_000 epoch seconds and
        // front-nine scores alternating 4 and 5; its file count follows the request only after a
        // delayed post.
        val card = (drive { watch.requestScoreFileDownload().toList() }.last() as GbWatchDevice.ScoreFileDownloadStatus.Success).scoreCards.single()
        assertEquals(7, card.userId)
        assertEquals(Instant.ofEpochSecond(1_700_000_000), card.startedAt)
        assertEquals(listOf(4, 5, 4, 5, 4, 5, 4, 5, 4), card.courseList.single().holes.map { it.frontOutScore.toInt() })

        val requests = record(watch.courseRequests)
        // The byte 0x0E followed by the course id as a big-endian four-byte int is the watch
        // asking for a course; the peer ignores the app's acknowledgement.
        peer.notifyApp(GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID, byteArrayOf(0x0E) + ByteBuffer.allocate(4).putInt(1234).array())
        turnUntil { requests.isNotEmpty() }
        assertEquals(GbWatchDevice.CourseRequest.CourseCcidRequest(1234), requests.single())
    }

    @Test
    fun laserShotAndRemoteClickReachTheRound() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        val laser = L20Peer("C0:FF:EE:00:00:06").apply { advertise(bondable = true) }
        val speaker = VoiceXLPeer("C0:FF:EE:00:00:07", "A0:B1:C2:D3:E4:07").apply { advertise(); connectA2dp() }
        val remote = VoiceXLRCPeer("C0:FF:EE:00:00:08").apply { advertise() }
        startDeviceService()
        // The laser is connected first and registered once ready, as its connect screen does.
        scanFor(GBDeviceManager.ScanType.L20_DEVICE).let { it.connect(); awaitReady(it); GBDeviceManager.registerDevice(it) }
        listOf(GBDeviceManager.ScanType.VOICE_XL_DEVICE, GBDeviceManager.ScanType.VOICE_XL_RC_DEVICE).forEach { GBDeviceManager.registerDevice(scanFor(it)) }
        // Waits until all three registrations show in the set, then until each device is ready.
        val devices = drive { GBDeviceManager.registeredDeviceSetFlow!!.first { it.size == 3 } }.onEach { awaitReady(it) }

        // A round at the first tee (its start turns the device service's GPS tracking on), with
        // the devices that the game screen collects; the player walks on.
        val (game, holes) = runBlocking { GameRound.playing(app, "devices-round@example.com") }
        game.onEnterGameScreen(HoleScreenType.GAME)
        scope.launch(Dispatchers.Main) { game.collectDeviceConnection() }
        GameRound.feed(app, GameRound.offset(holes[0].teeLocationList[0], 0.0005))
        turnUntil { devices.filterIsInstance<L20Device>().single().lastPosition != null }

        // The laser's measured shot is the round's shot where the player stands; the remote's
        // click has the speaker show the distance to the green.
        laser.press()
        // With the peer's default yards and slope on, the press sends "SLOPE166", since 152 m
        // times 1.09361 rounds to 166.
        turnUntil { game.shotCacheList.size == 1 }
        // The remote notifies "GBSClick1" on its indicate characteristic; the speaker's display
        // takes the payload of the 0x01 frame it is sent.
        remote.press()
        turnUntil { speaker.display.isNotEmpty() }
        // Expects the green's center distance rounded up and zero-padded to three digits; for
        // example, 87.2 gives "088M".
        assertEquals("%03dM".format(Math.ceil(game.distanceMap[0]!!.center!!).toInt()), speaker.display)
        ServerLibBackend.removeRealmFiles()
    }

    /** The service's collectors repeat connect() from their own threads; a repeat while the link sets up leaves it be. */
    @Test
    fun connectRepeatedWhileTheLinkSetsUpStillEndsReady() {
        GbWatchPeer("C0:FF:EE:00:00:09").advertise()
        startDeviceService()
        val watch = scanFor(GBDeviceManager.ScanType.GB_WATCH_DEVICE)
        watch.connect()
        // Connected arrives only after the peer's link-setup delay, so the repeat below hits a
        // link that is already up.
        turnUntil { watch.connectionStatusFlow.replayCache.lastOrNull() is ConnectionStatus.Connected }
        // The repeat runs in another coroutine on scope and is joined, so it completes before
        // readiness is awaited.
        runBlocking { scope.launch { watch.connect() }.join() }
        awaitReady(watch)
    }

    /**
     * Registers the scanned watch and reads it back from the registered set; single() holds only
     * while one device is registered.
     */
    private fun connectWatch(): GbWatchDevice {
        val found = scanFor(GBDeviceManager.ScanType.GB_WATCH_DEVICE)
        GBDeviceManager.registerDevice(found)
        val watch = drive { GBDeviceManager.registeredDeviceSetFlow!!.first { it.isNotEmpty() } }.single() as GbWatchDevice
        awaitReady(watch)
        return watch
    }
}
