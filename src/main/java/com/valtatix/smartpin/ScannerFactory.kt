/*
 * Builds a new Scanner over the service's current adapter on every invocation.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.ble.Scanner

class ScannerFactory(
    private val service: SmartPinService,
) : Function0<Scanner> {
    override fun invoke(): Scanner = Scanner(adapter = service.adapter)
}
