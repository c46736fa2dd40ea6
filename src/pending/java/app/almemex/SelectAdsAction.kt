package app.almemex

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionConfig

class SelectAdsAction(
    private val owner: ConnectedDeviceStatusWatcher,
    private val config: AdSelectionConfig
) {
    /**
     * Throws if the owner's almeMexManager is null.
     */
    suspend fun execute() = owner.almeMexManager!!.selectAds(config)
}
