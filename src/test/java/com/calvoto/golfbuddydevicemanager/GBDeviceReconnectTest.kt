package com.calvoto.golfbuddydevicemanager

import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GBDeviceReconnectTest : DeviceServiceHarness() {

    /** The service's collectors repeat connect() from their own threads; a repeat while the link sets up leaves it be. */
    @Test
    fun connectRepeatedWhileTheLinkSetsUpStillEndsReady() {
        GbWatchPeer("C0:FF:EE:00:00:09").advertise()
        startDeviceService()
        val watch = scanFor(GBDeviceManager.ScanType.GB_WATCH_DEVICE)
        watch.connect()
        turnUntil { watch.connectionStatusFlow.replayCache.lastOrNull() is ConnectionStatus.Connected }
        runBlocking { scope.launch { watch.connect() }.join() }
        awaitReady(watch)
    }
}
