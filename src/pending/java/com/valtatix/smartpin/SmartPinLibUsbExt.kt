/*
 * Connects the USB serial LoRa reader to SmartPinLib. initWithUsb starts the reader and passes its
 * shared flow to init as the LoRa data source. startUsbSerial and stopUsbSerial start and cancel
 * the read job directly.
 */
package com.valtatix.smartpin

import android.app.Application
import android.app.Notification
import android.content.Context

fun SmartPinLib.Companion.initWithUsb(application: Application,
                            serviceNotification: Notification,
                            dorraVelBpId: String,
                            dorraVelBpKey: String,
                            appName: String,
                            appVersion: String,
                            useFileLog: Boolean = false) {
	// The read job is launched before init receives UsbLoraReader.loraDataFlow.
	UsbLoraReader.start(application.baseContext)
	init(application,
	     serviceNotification,
	     dorraVelBpId,
	     dorraVelBpKey,
	     appName,
	     appVersion,
	     UsbLoraReader.loraDataFlow)
	// File logging is switched on only after init returns, so nothing that init logs through w
	// reaches the file.
	if (useFileLog) TimberWrapper.useFileLog(application.baseContext)
}

fun SmartPinLib.Companion.startUsbSerial(context: Context) {
	UsbLoraReader.start(context)
}

fun SmartPinLib.Companion.stopUsbSerial() {
	UsbLoraReader.stop()
}
