package app.devices.flows

import android.bluetooth.le.ScanSettings
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.SpeakerScanCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SpeakerScanLoop(private val service: DorraVelDeviceService) {

    /**
     * Scans with the VoiceXL scan filters using the BLE scanner.
     *
     * The first scan uses the fast scan settings. After 600 × 100 ms, or as soon as the
     * callback sets the stop flag or the scope is no longer active, the scan is stopped,
     * and after a one-second pause it is restarted with the normal scan settings, until
     * the stop flag is set or the scope is no longer active.
     */
    suspend fun run(scope: CoroutineScope) {
        val isStop = Ref.BooleanRef()
        val scanCallback = SpeakerScanCallback(service, isStop)
        val fastSettings: ScanSettings? = service.fastScanSettings

        if (isStop.element || !scope.isActive) {
            return
        }
        service.bleScanner.startScan(
            service.voiceXlScanFilters,
            fastSettings,
            scanCallback
        )
        // 600 ticks of 100 ms give each scan window about 60 seconds.
        var cooldown = 60 * 10

        while (true) {
            while (!isStop.element && scope.isActive) {
                // This is a post-decrement, so the check sees the old value: a window runs 600
                // delays and breaks on the 601st check.
                if (cooldown-- <= 0) {
                    break
                }
                try {
                    delay(100L)
                } catch (e: CancellationException) {
                    service.bleScanner.stopScan(scanCallback)
                    throw e
                }
            }
            // The scan is stopped whatever ended the window: timeout, the stop flag or an inactive
            // scope.
            service.bleScanner.stopScan(scanCallback)
            val normalSettings: ScanSettings? = service.normalScanSettings

            // There is a one-second gap between stopping and restarting, and the flag and scope
            // are checked again after it.
            delay(1000L)
            if (isStop.element || !scope.isActive) {
                break
            }
            service.bleScanner.startScan(
                service.voiceXlScanFilters,
                normalSettings,
                scanCallback
            )
            // Each restarted window gets a fresh 600-tick budget.
            cooldown = 60 * 10
        }
    }
}
