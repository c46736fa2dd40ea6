/*
 * Creates a new SmartPinMapInfo for the fixed club id on every call.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.SmartPinMapInfo

class MapInfoFactory(private val clubId: Int) : () -> SmartPinMapInfo {
    override fun invoke(): SmartPinMapInfo = SmartPinMapInfo(clubId)
}
