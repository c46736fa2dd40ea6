/*
 * Parses device replies on the transmission channel and drives an upload of map files in 500-byte
 * chunks, wrapped in transfer-all start and end requests. Each acknowledgement pops the oldest
 * queued task and queues the step that follows it: all-start, then per file start, size, data
 * chunks and end, and finally all-end, whose acknowledgement reports completion. Rejections go
 * through onFailed, which also sends all-end. Hole, green, voice and client map request messages
 * are decoded and passed to the response callback.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGattCharacteristic
import com.dorravel.devicelib.model.CastingGreenInfoData
import com.dorravel.devicelib.model.CastingGreenTargetInfoData
import com.dorravel.devicelib.model.CastingHoleInfoData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

class TypeAGen2TransmissionComm internal constructor(
    pedometerWriteCharacteristic: BluetoothGattCharacteristic,
    callback: ResponseCallback,
    parentCallback: Callback
) : TypeATransmissionComm(
    pedometerWriteCharacteristic = pedometerWriteCharacteristic,
    transferChunkSize = 500,
    callback = callback,
    parentCallback = parentCallback,
) {
    /**
     * After the base class clears the queue and reports the timeout, an all-end request is queued,
     * so the device is still told the batch is over. Its acknowledgement then reports completion
     * and clears mapUpdating.
     */
    override fun onFailed() {
        super.onFailed()
        requestTransferAllEnd()
    }

    override fun processResponse(data: ByteArray) {
        val response = data.decodeToString()
        Timber.d("processResponse $response")
        when {
            response == "PUT,2,OK" || response == "VXPCB,OK" -> {
                // The head task is taken as the request this acknowledgement answers, so queue
                // order must match reply order; an ack with nothing queued is ignored.
                requestTaskQueue.poll()?.also {
                    when (it.requestType) {
                        REQUEST_TRANSFER_ALL_START -> {
                            requestStartCourseFileTransmission()
                        }

                        REQUEST_START_COURSE_FILE_TRANSMISSION -> {
                            requestTransferCourseFileSize()
                        }

                        REQUEST_TRANSFER_COURSE_FILE_SIZE -> {
                            transferCourseFileData()
                        }

                        REQUEST_TRANSFER_COURSE_FILE_DATA -> {
                            // Chunks keep being queued until transferDataIndex reaches the current
                            // file's size, and then the end request follows.
                            if (transferDataIndex >= transferFileInfo!!.fileSize)
                                requestTransferCourseFileEnd()
                            else
                                transferCourseFileData()
                        }

                        REQUEST_TRANSFER_COURSE_FILE_END -> {
                            // The finished file is removed. An empty file queue closes the batch
                            // with all-end rather than completing here; otherwise the next file
                            // starts.
                            transferFileInfoQueue.poll()
                            if (transferFileInfoQueue.size <= 0) {
                                requestTransferAllEnd()
                            } else {
                                requestStartCourseFileTransmission()
                            }
                        }

                        // Completion is reported only once the device acknowledges the all-end
                        // request.
                        REQUEST_TRANSFER_ALL_END -> {
                            callback.onAllMapFileUpdateCompleted()
                            mapUpdating = false
                        }
                    }
                    it.setCompleted(true)
                }
            }

            response == "PUT,2,NG" || response == "VXPCB,NG" -> {
                // An unmatched rejection is ignored. Otherwise the popped task is marked completed
                // after onFailed has cleared the queue and queued all-end.
                val task = requestTaskQueue.poll() ?: return
                onFailed()
                task.setCompleted(true)
            }

            response.startsWith("REQ,1") -> {
                // Everything after the first six characters is passed on, so "REQ,1,abc" gives
                // "abc".
                callback.onClientMapRequest(response.substring(6))
            }

            response.startsWith("Gv") -> {
                // Shorts at offsets 2, 4 and 6 are front, back and center. Bytes 8 and 9 hold
                // hole/par and unit/green, slope sits at 11, the on-green bit at 13 and angle at
                // 14, followed by four single bytes.
                ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).run {
                    position(2)
                    var front = short
                    var back = short
                    var center = short
                    // A center over 999 forces all three distances to 999.
                    if (center > 999) {
                        back = 999
                        center = 999
                        front = 999
                    }
                    position(8)
                    val byte1 = get()
                    // Hole number is the top five bits plus one and par the low three, so byte
                    // 0x2C gives hole 6, par 4.
                    val holeNum = ((byte1.toInt() and 0xFF) shr 3) + 1
                    val holePar = byte1.toInt() and 0x07
                    val byte2 = get()
                    // The low nibble selects the unit (0 meter, else yard). The high nibble is the
                    // green position: 0 on green, 1 dual right, other values dual left.
                    val unit = byte2.toInt() and 0x0F
                    val greenPos = byte2.toInt() shr 4
                    position(11)
                    val slope = short
                    position(13)
                    val isOnGreen = get().toInt() and 0x01
                    val angle = short
                    val lcdX = get()
                    val lcdY = get()
                    val ctrX = get()
                    val ctrY = get()
                    Timber.d("===========================================")
                    Timber.d("Hole $holeNum | par $holePar")
                    Timber.d("front $front | back $back | center $center")
                    Timber.d("unit ${if (unit == 0) "meter" else "yard"} | ${if (greenPos != 0) (if (greenPos == 1) "Dual Right" else "Dual Left") else "On green"}")
                    Timber.d("slope $slope | isOnGreen ${if (isOnGreen == 0) "false" else "true"} | angle $angle")
                    Timber.d("lcdPointX $lcdX | lcdPointY $lcdY | ctrX $ctrX | ctrY $ctrY")

                    callback.onResponseCastingHoleData(
                        CastingHoleInfoData(
                            holeNum = holeNum,
                            par = holePar,
                            front = front,
                            back = back,
                            center = center,
                            unit = unit,
                            greenPosition = greenPos,
                            slope = slope,
                            isOnGreen = isOnGreen != 0,
                            angle = angle,
                            lcdPointX = lcdX,
                            lcdPointY = lcdY,
                            ctrX = ctrX,
                            ctrY = ctrY
                        )
                    )
                }
            }

            response.startsWith("Gx") -> {
                // Unit is at offset 2, a pass-through byte at 3 and the zero-based hole index at
                // 4. Up to three distance/packed-short pairs follow from offset 5.
                ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).run {
                    position(2)
                    val byte1 = get()
                    val unit = byte1.toInt() and 0x0F
                    val byte2 = get()
                    val holeNum = get().toInt() + 1
                    val targetList = mutableListOf<CastingGreenTargetInfoData>()
                    Timber.d("===========================================")
                    Timber.d("Hole $holeNum | par $byte2 | unit ${if (unit == 0) "meter" else "yard"}")
                    for (i in 0..2) {
                        val distance = short
                        // A distance of zero or less ends the target list early.
                        if (distance <= 0) break
                        val byte = short.toInt()

                        // Bits 13-15 are the position, 6-12 the type and 0-2 the point; 0x2045
                        // decodes to 1, 1 and 5.
                        val position = byte shr 13 and 0x07
                        val type = (byte shr 6 and 0x7F)
                        val point = byte and 0x07

                        targetList.add(
                            CastingGreenTargetInfoData(
                                distance = distance,
                                position = position,
                                type = type,
                                point = point
                            )
                        )
                        Timber.d("Target $i : Dist $distance | pos $position | type $type | point $point")
                    }
                    callback.onResponseCastingGreenData(CastingGreenInfoData(unit, byte2, holeNum, targetList))
                }
            }

            data.decodeToString().startsWith("X") -> {
                // The tag byte is stripped before forwarding.
                callback.onResponseCastingVoiceXData(data.copyOfRange(1, data.size))
            }

            data.decodeToString().startsWith("Y") -> {
                callback.onResponseCastingVoiceYData(data.copyOfRange(1, data.size))
            }
        }
    }

    override fun requestTransferFileStart(): Boolean {
        Timber.d("requestTransferFileStart")
        // Counters are reset from the file queue size. Only a non-empty queue reports a start and
        // sends all-start, but true is returned either way.
        totalFileCount = transferFileInfoQueue.size
        currentFileCount = 0
        if (transferFileInfoQueue.size > 0) {
            callback.onAllMapFileUpdateStarted()
            requestTransferAllStart()
        }
        return true
    }
}
