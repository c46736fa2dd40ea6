package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.SmartPinMapInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object SmartPinUtil {
	/**
	 * Get golf map information by clubcourse id.
	 *
	 * @param ccId clubcourse id
	 */
	fun getMapInfo(ccId: Int): Flow<SmartPinMapInfo?> = callbackFlow(GbcDataProducer(ccId))
}
