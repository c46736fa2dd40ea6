package com.valtatix.smartpin

class SmartPinScanCollector(
    private val service: SmartPinService
)  {
    suspend fun run() {
        // Suspends until the scan flow completes or the caller is cancelled. One ScanResultCollector
        // handles every emission.
        service.scanner.smartPinScanFlow.collect(ScanResultCollector(service))
    }
}
