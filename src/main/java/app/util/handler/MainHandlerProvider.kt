/*
 * Each call creates a new main-looper Handler; mainHandler is a shared provider instance.
 */
package app.util.handler

import android.os.Handler
import android.os.Looper

class MainHandlerProvider() : ()-> Handler {
    companion object {
        val mainHandler = MainHandlerProvider()
    }
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
