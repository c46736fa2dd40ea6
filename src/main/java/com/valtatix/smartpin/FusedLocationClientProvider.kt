/*
 * Returns a fused location provider client whose context is the service, asking LocationServices
 * for one on each call.
 */
package com.valtatix.smartpin

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class FusedLocationClientProvider(private val service: SmartPinService): () -> FusedLocationProviderClient {

    override fun invoke(): FusedLocationProviderClient{
        return LocationServices.getFusedLocationProviderClient(service)
    }
}
