/*
 * Keeps polling for a USB serial LoRa device. Once a port is found it reads from it continuously,
 * builds CR-terminated frames and emits each 33-byte frame onto UsbLoraReader.loraDataFlow. Any
 * exception ends the current read session and closes the port. After a one-second pause the outer
 * loop looks for a port again.
 */
package com.valtatix.smartpin

import android.content.Context
import com.valtatix.usbserial.driver.UsbSerialPort
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

// LoRa 기구에서 들어오는 데이터를 수신한다
private suspend fun CoroutineScope.usbReadLoop(
    context: Context
) {
    while (true) {
        var port: UsbSerialPort?

        try {
            port = UsbLoraReader.getUsbSerialPort(context)
            // With no device present, the shared port is cleared and the search retries every
            // second.
            if (port == null) {
                UsbLoraReader.serialPort = null
                Thread.sleep(1000)
                continue
            }
            // Cancels any earlier read job not yet cancelled before this session starts reading.
            UsbLoraReader.readJob?.let { if(!it.isCancelled) it.cancel() }

            /* コネクション確立 */

            var offset: Int

            val synchronizedBuffer : ByteBuffer = ByteBuffer.allocate(4096)
            val localBuffer = ByteArray(4096)
            val receivedFrame = ByteArray(33)

            /* ポーリングでデータ受信 */
            TimberWrapper.d("### Running ..")
            var readLen: Int

            try {
                do {
                    synchronizedBuffer.clear()
                    offset = 0
                    // reads accumulate until a frame ends with CR
                    do {
                        // ARGS : Read buffer : API : read() //
                        readLen = port.read(localBuffer, 200)
                        if (readLen > 0) {
                            Timber.d("### Read LoRa..........%d, %s", readLen, UsbLoraReader.toHex(localBuffer.sliceArray(0 until readLen)))

                            // amount of data에 따라 처리
                            synchronizedBuffer.put(localBuffer, 0, readLen)
                            offset += readLen

                            // complete frame
                            if (localBuffer[readLen - 1] == '\r'.code.toByte()) //0x0D
                            {
                                Timber.e("### offset:%d", offset)

                                if (offset == 33) {
                                    // rewind moves the position back to 0 so the get copies the
                                    // first 33 bytes.
                                    synchronizedBuffer.rewind()
                                    synchronizedBuffer[receivedFrame]
                                    // A copy is emitted because receivedFrame is reused for the
                                    // next frame.
                                    UsbLoraReader.loraDataFlow.tryEmit(receivedFrame.copyOf())
                                    Timber.e("### LoraDataFlow Emit")
                                }

                                Thread.sleep(100)
                                break
                            }
                        }
                        try {
                            Thread.yield() //yield to other thread to consume CPU time
                        } catch (e: Exception) {
                            Timber.e(e.stackTraceToString())
                        }
                    } while (true)
                } while (true)
            } catch (e: Exception) {
                TimberWrapper.d("### Run ending due to exception: " + e.message)
            } finally {
                synchronized(this) {
                    TimberWrapper.d("### Stopped.")
                }
                // Closes the port and its connection, so the next attempt does not leak them.
                port.close()
            } // try

            UsbLoraReader.serialPort = port
        } catch(e : Exception) {
            Timber.d(e.stackTraceToString())
        }

        Thread.sleep(1000)
    }
}
