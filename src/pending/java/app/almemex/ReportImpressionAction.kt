package app.almemex

import androidx.privacysandbox.ads.adservices.adselection.ReportImpressionRequest

class ReportImpressionAction(
    private val owner: ConnectedDeviceStatusWatcher,
    private val request: ReportImpressionRequest
) {
    /**
     * Throws if the owner's almeMexManager is null.
     */
    suspend fun execute() = owner.almeMexManager!!.reportImpression(request)
}
