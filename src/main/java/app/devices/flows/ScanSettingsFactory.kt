package app.devices.flows

import android.bluetooth.le.ScanSettings

/**
 * Factory for producing ScanSettings with different power modes.
 * Modes: 0 = low latency (high power), 1 = low power.
 */
class ScanSettingsFactory(private val kind: Int) : () -> Any? {
    /**
     * A new ScanSettings is built on every read. Both modes report every advertisement with sticky
     * matching and differ only in scan mode.
     */
    val createSettings: ScanSettings
        get() = when (kind) {
            // Any kind other than 0 falls back to low power.
            0 -> ScanSettings.Builder()
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .build()
            else -> ScanSettings.Builder()
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .build()
        }

    override fun invoke(): Any? = createSettings

    companion object {
        /** Shared factory for low-latency scan settings. */
        val LOW_LATENCY = ScanSettingsFactory(0)

        /** Shared factory for low-power scan settings. */
        val LOW_POWER = ScanSettingsFactory(1)
    }
}
