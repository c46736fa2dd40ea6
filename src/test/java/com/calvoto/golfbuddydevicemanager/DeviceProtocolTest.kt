/*
 * Tests the device classes' frame parsing and failure paths without a real device. Bytes are
 * injected straight into a device's notification or indication callbacks, and the results are read
 * from the flows the device exposes. Collectors run on an unconfined scope, so a received frame's
 * notifications are in the list by the time receive returns, and most tests can assert right after
 * feeding bytes. The upload, scan and connection tests use the harness's IO scope and looper
 * turning where work must pass through the main looper.
 */
package com.calvoto.golfbuddydevicemanager

import android.Manifest
import android.location.Location
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VtxDevice
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import device.coroutines.WatchDataCallback
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.nordicsemi.android.ble.data.Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The devices' framing and the error paths the device jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class DeviceProtocolTest : DeviceServiceHarness() {
    /**
     * Unconfined starts each launched collector at once on the calling thread and runs it until it
     * first suspends, so collection has begun before heard returns.
     */
    private val inline = CoroutineScope(Dispatchers.Unconfined)
    private val remote = adapter.getRemoteDevice("C0:FF:EE:00:01:00")

    /**
     * Returns the list at once. It fills as the flow emits and is never cleared, so it holds every
     * value emitted since the call.
     */
    private fun <T> heard(flow: Flow<T>) = mutableListOf<T>().also { list -> inline.launch { flow.collect { list += it } } }

    /**
     * ISO-8859-1 maps each char below 256 to the single byte of the same value, so the escapes in
     * the text become exactly those bytes.
     */
    private fun GBDevice.receive(text: String) = receive(text.toByteArray(Charsets.ISO_8859_1))

    /**
     * Feeds the bytes to the first notify characteristic of the first required main service, as
     * the BLE library would pass data from the device.
     */
    private fun GBDevice.receive(bytes: ByteArray) =
        bleManager.requiredMainServiceInfoList!!.first().notifyCharacteristicInfoList.first().second.onDataReceived(btDevice, Data(bytes))

    @Test
    fun voiceXlFramesBecomeNotificationsOnlyWithTheirWholePayload() {
        val speaker = VoiceXLDevice(app, remote, inline)
        val notifications = heard(speaker.notificationFlow)

        speaker.receive("GBV\u0007\u003c\u0001\u0002\u0003\u0001")
        // This frame is the next one without its last byte, and the frame after that has nothing
        // after its type. The expected list below leaves out both.
        speaker.receive("GBV\u0009\u0001\u0005")
        speaker.receive("GBV\u0009\u0001\u0005\u0000")
        speaker.receive("GBV\u0004")
        speaker.receive("GBV\u0013\u0002")

        assertEquals(
            listOf(
                VoiceXLDevice.Notification.GetCurrentSettings(60, 1, 2, 3, VoiceXLDevice.Orient.TOP_DOWN, null, null),
                VoiceXLDevice.Notification.GetFirmwareVersion("1.5"),
                VoiceXLDevice.Notification.SetUseLed(false),
            ),
            notifications
        )
    }

    @Test
    fun voiceXlFramesSharingOneNotificationEachKeepTheirOwnPayload() {
        val speaker = VoiceXLDevice(app, remote, inline)
        val notifications = heard(speaker.notificationFlow)

        // Three frames arrive in one notification; each has to be split off at the next GBV and
        // parsed on its own.
        speaker.receive("GBV\u0004\u0007GBV\u0008\u0050GBV\u0009\u0001\u0005")

        assertEquals(
            listOf(
                VoiceXLDevice.Notification.SetLedBrightness(7),
                VoiceXLDevice.Notification.GetBatteryLevel(80),
                VoiceXLDevice.Notification.GetFirmwareVersion("1.5"),
            ),
            notifications
        )
    }

    @Test
    fun l20ReportsOneShotPerMeasurementWindowAndOnlyWithAPosition() {
        startDeviceService()
        val laser = L20Device(app, remote, inline)
        val notifications = heard(laser.notificationFlow)

        // Received while lastPosition is unset, so the test expects no shot from it.
        laser.receive("GB0150")
        laser.lastPosition = Location("test").apply { latitude = 37.5; longitude = 127.0 }
        // Moves the last registration 600 ms back, so the next reading opens a new measurement
        // window instead of falling into the earlier one.
        laser.lastRegisterMillis -= 600
        laser.receive("GB0150")
        // A second reading in the same window; the expected count of two shows it adds no shot.
        laser.receive(" SLOPE0148\r\n")
        laser.receive("UNITM")

        assertEquals(2, notifications.size)
        assertEquals(laser.lastPosition, (notifications[0] as L20Device.Notification.Shot).location)
        assertEquals(L20Device.Notification.CurrentUnit(L20Device.Unit.METER), notifications[1])
    }

    @Test
    fun watchSettingsWithAnUnreadableSerialKeepAPlaceholderAndShortFramesAreIgnored() {
        val watch = GbWatchDevice(app, remote, inline)
        val settings = WatchDataCallback(watch, 3)

        // Four leading bytes plus ten more are too short for settings, so nothing is stored.
        settings.onDataReceived(remote, Data(byteArrayOf(0x0F, 2, 1, 7) + ByteArray(10)))
        assertNull(watch.latestSettings.get())

        // The 14 serial bytes are expected to be unreadable as a serial. serialNo becomes fourteen
        // zeros, while the fields after it are still read.
        settings.onDataReceived(remote, Data(byteArrayOf(0x0F, 2, 1, 7) + "bad serial!!!!".toByteArray() + byteArrayOf(0, 0, 1, 0, 3, 1)))
        val read = watch.latestSettings.get()!!
        assertEquals("00000000000000", read.serialNo)
        assertEquals(GbWatchDevice.DistanceUnit.Meter, read.distanceUnit)
        assertEquals(GbWatchDevice.ScoreType.Auto, read.scoreType)
        assertEquals(GbWatchDevice.BacklightDuration.Sec15, read.backlightDuration)
    }

    @Test
    fun anEighteenHoleScoreFileGivesTheOutAndInCoursesTheirOwnNineHoles() {
        val watch = GbWatchDevice(app, remote, inline)
        val statuses = heard(watch.scoreFileDownloadStatus)
        // Writes two ints, 18 bytes each set to 4, two 18-byte zero blocks, the short 18, then
        // bytes 1 and 2: 66 bytes in a 68-byte buffer.
        watch.scoreFiles += ByteBuffer.allocate(68).putInt(7).putInt(1_700_000_000).put(ByteArray(18) { 4 })
            .put(ByteArray(18)).put(ByteArray(18)).putShort(18).put(1).put(2).array()
        // With both counts at 1, the one queued file is the whole download, and the frame below is
        // expected to end it with a single Success.
        watch.totalScoreFileCount = 1
        watch.currentScoreFileCount = 1

        WatchDataCallback(watch, 0).onDataReceived(remote, Data(byteArrayOf(0x0D, 0)))

        val card = (statuses.single() as GbWatchDevice.ScoreFileDownloadStatus.Success).scoreCards.single()
        // An 18-hole card is split into course 1 with holes 1 to 9 and course 2 with holes 10 to
        // 18.
        assertEquals(listOf(1 to (1..9).toList(), 2 to (10..18).toList()), card.courseList.map { it.courseId to it.holes.map { hole -> hole.holeNumber } })
    }

    @Test
    fun anOlderWatchTakesACourseFileOnceItAnswersTheStartAndEndRequests() {
        val watch = VtxDevice(app, remote, inline)
        // The watch's answers arrive on the first indicate characteristic of the second required
        // service, so replies to the start and end requests are injected there.
        val answers = watch.bleManager.requiredMainServiceInfoList!![1].indicateCharacteristicInfoList.first().second
        val upload = scope.async { watch.uploadCourseFiles(listOf(WearableDevice.CourseFileInfo("1.gbc", ByteArray(100)))).toList() }

        // The same OK answer is fed on every turn until the upload finishes, so whichever request
        // is pending gets a reply. The timeout is 40 seconds instead of the default 20.
        turnUntil(40_000) { answers.onDataReceived(remote, Data("PUT,2,OK".toByteArray())); upload.isCompleted }
        assertEquals(
            listOf(WearableDevice.CourseFileUploadStatus.Preparing, WearableDevice.CourseFileUploadStatus.Uploading(0, 1, 0f, 0f)),
            runBlocking { upload.await() }
        )
    }

    @Test
    fun rapidDisconnectsAreReportedOnceAsARefusedConnection() {
        val manager = GbWatchDevice(app, remote, inline).bleManager
        val statuses = heard(manager.connectionStatusFlow)

        // Six disconnects in a row, with no connection in between.
        repeat(6) { manager.connectionObserver!!.onDeviceDisconnected(remote, 0) }

        // The first two are reported as disconnects and the third as a refused connection; the
        // last three add nothing.
        assertEquals(
            listOf(ConnectionStatus.Disconnected(remote), ConnectionStatus.Disconnected(remote), ConnectionStatus.ConnectionRefused(remote)),
            statuses
        )
    }

    @Test
    fun aScanWhoseCollectorIsCancelledStopsTheBleScan() {
        val scan = scope.launch { GBDeviceManager.startScan(GBDeviceManager.ScanType.L20_DEVICE).collect {} }
        // Waits until the manager reports scanning, at which point exactly one scan callback is
        // registered with the shadow scanner.
        turnUntil { GBDeviceManager.isScanning }
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)

        // Cancelling the collector and waiting for it has to remove the scan callback, which means
        // the BLE scan was stopped.
        runBlocking { scan.cancelAndJoin() }
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun scanFailsWithoutPermissionAndReportsBluetoothOff() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        // Without BLUETOOTH_SCAN the flow ends with a single ScanFailed carrying the code shown;
        // drive turns the main looper while the flow runs.
        assertEquals(listOf(GBDeviceManager.BTScanStatus.ScanFailed(4)), drive { GBDeviceManager.startScan(GBDeviceManager.ScanType.L20_DEVICE).toList() })

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        // With the permission granted but the adapter off, the flow ends with BTOff alone.
        shadowOf(adapter).setEnabled(false)
        assertEquals(listOf(GBDeviceManager.BTScanStatus.BTOff), drive { GBDeviceManager.startScan(GBDeviceManager.ScanType.L20_DEVICE).toList() })
    }
}
