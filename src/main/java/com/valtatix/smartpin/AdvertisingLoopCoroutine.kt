/*
 * Runs a loop, while the given scope is active, that writes one identifier's unexpired payload
 * into the advertiser's advertising set as manufacturer data. The urgent identifier in
 * currentIdentifier is tried first; otherwise identifierQueue rotates one step and its head is
 * tried. Whichever identifier is sent is also emitted on advertisingFlow. The wait is
 * dataChangeDuration after a send and 500 ms otherwise.
 */
package com.valtatix.smartpin

import android.os.Build
import com.valtatix.smartpin.ble.Advertiser
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AdvertisingLoopCoroutine(
    private val advertiser: Advertiser
) {
    suspend fun run(scope: CoroutineScope){
        // Kept outside the loop, so while advertisingSet is null the previous pass's delay choice
        // is reused; it starts false, giving 500 ms.
        val shouldDelay = Ref.BooleanRef()
        while (scope.isActive){
            advertiser.advertisingSet?.apply {
                TimberWrapper.d("advSet is not null")

                val urgentId = advertiser.currentIdentifier.get()

                var sendDataMap = urgentId?.run {
                    TimberWrapper.d("sendUrgentPin ${ccId}:$courseId:$holeNum")
                    // An entry whose first value is not after now counts as expired and is treated
                    // like a missing one, so the queue is tried instead.
                    val data = advertiser.dataMap[this]?.takeIf { it.first.isAfter(
                        Instant.now()
                    ) }

                    data?.let {

                        advertiser.advertisingFlow.emit(this)
                    }
                    data
                }

                if (sendDataMap == null){
                    TimberWrapper.d("sendUrgentPin is null")

                    val item = advertiser.identifierQueue.poll()
                    item?.also {

                        // Put the identifier back at the tail so the queue rotates
                        advertiser.identifierQueue.offer(it)

                        sendDataMap = advertiser.dataMap[it]?.takeIf { d -> d.first.isAfter(
                            Instant.now()
                        ) }

                        sendDataMap?.let { _ ->

                            advertiser.advertisingFlow.emit(it)
                        }
                    }
                }

                sendDataMap?.also {
                    TimberWrapper.d("sendDataMap $it")
                    shouldDelay.element = true
                    // Below API 26 nothing is written, yet the pass still counts as a send and
                    // waits dataChangeDuration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TimberWrapper.d("advSet.setAdvertisingData $it")
                        setAdvertisingData(advertiser.advertisingDataBuilder.addManufacturerData(57034, it.second).build())
                    }
                } ?: run {
                    shouldDelay.element = false
                    TimberWrapper.d("sendDataMap null")
                }
            }

            if (shouldDelay.element) {
                delay(advertiser.dataChangeDuration.get())
            } else {
                delay(500)
            }
        }
    }
}
