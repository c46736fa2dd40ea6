/*
 * Notifies every registered SmartPinLib callback about one updated SmartPin. For each callback it
 * builds a SmartPinInfo from the pin's raw and filtered locations and passes the two values of the
 * optional pair. Callbacks that are also SmartPinLibAdvCallback additionally receive the whole
 * pin.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.CoroutineScope

class SmartPinUpdateNotifier(
    private val pin: SmartPin,
    private val pair: Pair<Int, Int>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        val iterator = SmartPinLib.callbacks.iterator()

        while (iterator.hasNext()) {
            val callback: SmartPinLibCallback = iterator.next()
            // Throws if the pin has no identifier; when there are no callbacks, the pin is never
            // read.
            val courseId: Int = pin.identifier!!.courseId
            val holeNum: Int = pin.identifier.holeNum
            // Green number 2 maps to RIGHT and any other value to LEFT; the last flag is true only
            // when pinName is exactly CENTER.
            val smartPinInfo: SmartPinInfo = SmartPinInfo(
                pin.location.latitude,
                pin.location.longitude,
                pin.filteredLocation.latitude,
                pin.filteredLocation.longitude,
                if (pin.greenNum == 2) GreenPosition.RIGHT else GreenPosition.LEFT,
                pin.updateInstant,
                pin.pinName == "CENTER"
            )
            // A null pair passes null for both values.
            val first: Int? = pair?.first
            val distance: Int? = pair?.component2()
            callback.onUpdateSmartPin(courseId, holeNum, smartPinInfo, first, distance)
            if (callback is SmartPinLibAdvCallback) {
                callback.onUpdateSmartPinDetail(pin)
            }
        }
    }
}
