/*
 * Runs the USB read loop for a context on the IO dispatcher, suspending the caller until it
 * returns.
 */
package com.valtatix.smartpin

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackgroundInitCoroutine(
    private val context: Context,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            UsbReadLoop(context)()
        }
    }
}
