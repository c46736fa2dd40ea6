package com.valtatix.smartpin

import com.valtatix.smartpin.support.SmartPinSettings

/**
 * Extended callback interfaces for the library.
 */
interface SmartPinLibAdvCallback : SmartPinLibCallback {
    /**
     * Callback when the pin to be advertised is changed
     */
    fun onChangeAdvertisePin(identifier: SmartPinIdentifier) {}

    /**
     * Callback when the detail service state is changed
     */
    fun onChangeDetailServiceState(state: ServiceStateInternal) {}

    /**
     * Callback when SmartPinClient settings is changed
     */
    fun onChangeSmartPinClientSettings(settings: SmartPinSettings) {}

    /**
     * Callback when a SmartPin is scanned
     */
    fun onScanSmartPin(smartPin: SmartPin) {}

    /**
     * Callback when [SmartPin] detailed information is changed
     */
    fun onUpdateSmartPinDetail(smartPinDetailedInfo: SmartPin) {}
}
