/*
 * Wraps another uncaught-exception handler, dropping exceptions whose class is named
 * CannotDeliverBroadcastException and passing all others on.
 */
package com.calvoto.fyardage.support

class CustomUncaughtExceptionHandler(private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        exception: Throwable,
    ) {
        // The match is on the simple name only, so a class of that name in any package is ignored.
        if (exception::class.simpleName == "CannotDeliverBroadcastException") {
            return
        }
        uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}
