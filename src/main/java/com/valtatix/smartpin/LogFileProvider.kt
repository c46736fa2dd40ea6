/*
 * Returns log.txt inside TimberWrapper.logDir when file logging is enabled, otherwise null.
 */
package com.valtatix.smartpin

import java.io.File

internal object LogFileProvider : () -> File? {
    override fun invoke(): File? {
        return if (TimberWrapper.fileLogEnabled) {
            File(TimberWrapper.logDir, "log.txt")
        } else {
            null
        }
    }
}
