/*
 * Opens the first USB serial device found, sends it a fixed command sequence, and feeds received
 * LoRa data into a shared flow. start cancels any earlier read job, then launches a new one built
 * by BackgroundInitCoroutine. stop only cancels the current job. serialPort and readJob are
 * mutable state shared by these calls.
 */
package com.valtatix.smartpin

import android.content.Context
import android.hardware.usb.UsbManager
import com.valtatix.usbserial.driver.UsbSerialPort
import com.valtatix.usbserial.driver.UsbSerialProber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

object UsbLoraReader {
	internal var serialPort: UsbSerialPort? = null
	internal var readJob: Job? = null
	/**
	 * There is no replay, and the flow buffers up to 30 arrays for slow collectors. When the
	 * buffer is full, the oldest array is dropped, so emitting never suspends.
	 */
	val loraDataFlow = MutableSharedFlow<ByteArray>(extraBufferCapacity = 30, onBufferOverflow = BufferOverflow.DROP_OLDEST)

	/**
	 * Returns null when no driver is found, the device cannot be opened, or the driver has no
	 * port. If any setup step throws, it closes the connection and rethrows.
	 */
	internal fun getUsbSerialPort(context: Context): UsbSerialPort? {
		val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
		val drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
		if (drivers.isEmpty()) {
			return null
		}

		drivers.forEach {
			Timber.e("${it.device}")
		}
		// Only the first driver is used, even when several are found.
		val driver = drivers[0]

		val connection = usbManager.openDevice(driver.device)
		if (connection == null) {
			return null
		}

		val port = driver.ports.getOrNull(0)
		TimberWrapper.d("port $port")
		if (port == null) {
			connection.close()
			return null
		}
		port.runCatching {
			open(connection)
			// Sets 115200 baud, 8 data bits, 1 stop bit and a parity value of 0.
			setParameters(115200, 8, 1, 0)
			// Each write has a 200 ms timeout. Thread.sleep blocks the calling thread for one
			// second after this write and one millisecond after each of the next two.
			write("AT=E".toByteArray(), 200)
			Thread.sleep(1000)
			write("AT=S".toByteArray(), 200)
			Thread.sleep(1)
			write("AT=F".toByteArray(), 200)
			Thread.sleep(1)
			write("12\r\n".toByteArray(), 200)
		}.onFailure { connection.close() }.getOrThrow()
		return port
	}

	// Joins the bytes with spaces, each formatted by ByteToHex.
	internal fun toHex(bytes: ByteArray): String = bytes.joinToString(" ", transform = ByteToHex)

	fun start(context: Context) {
		readJob?.run {
			if (!isCancelled) {
				cancel()
			}
		}
		// The coroutine runs on Dispatchers.Default in a fresh scope, so only stop or a later
		// start cancels it.
		readJob = CoroutineScope(Dispatchers.Default).launch(block = BackgroundInitCoroutine(context))
	}

	fun stop() {
		readJob?.run {
			if (!isCancelled) {
				cancel()
			}
		}
	}
}
