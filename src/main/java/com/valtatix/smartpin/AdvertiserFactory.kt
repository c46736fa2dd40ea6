package com.valtatix.smartpin

import com.valtatix.smartpin.ble.Advertiser

/** Creates the [Advertiser] for the service and its Bluetooth adapter. */
internal class AdvertiserFactory(
    private val service: SmartPinService,
) : () -> Advertiser {
    /**
     * Builds a new Advertiser on every call; callers that need one instance must keep it.
     */
    override fun invoke(): Advertiser =
        Advertiser(service, service.adapter)
}
