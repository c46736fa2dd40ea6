/*
 * Timber tree that writes only messages starting with a configured prefix into that prefix's own
 * file, one line per message stamped with the current ISO local date-time. Each Prefix owns its
 * file location; log checks every Prefix in turn and writes the message to each file whose prefix
 * matches.
 */
package com.calvoto.fyardage

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

class FileLoggingTree(private val logPrefixList: List<Prefix>) :
    Timber.DebugTree() {
    class Prefix(
        context: Context,
        val fileNamePrefix: String,
        val logPrefix: String,
    ) {
        /**
         * The date is read once, when the Prefix is built, so a long-running process keeps writing
         * to that same day's file.
         */
        private val logFileName = "/%s_%s.log".format(fileNamePrefix, DateTimeFormatter.ISO_LOCAL_DATE.format(LocalDateTime.now()))
        private val logDirectory = File(context.filesDir, "/log")
        /**
         * The directory and file are created on first access, which is the first matching log
         * call.
         */
        val logFile: File by lazy {
            if (logDirectory.exists().not()) {
                logDirectory.mkdirs()
            }

            File(logDirectory, logFileName).apply {
                if (!exists()) {
                    createNewFile()
                }
            }
        }
    }

    /**
     * Overriding without calling super means messages handled by this tree never reach logcat
     * through it.
     */
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // A message that matches several prefixes is written to every matching file.
        logPrefixList.forEach { logPrefix ->
            if (message.startsWith(logPrefix.logPrefix)) {
                try {
                    val timeFormat = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                    val currentTime = timeFormat.format(LocalDateTime.now())

                    // The writer opens in append mode and is closed after every message, so no
                    // handle stays open between calls.
                    FileWriter(logPrefix.logFile, true).apply {
                        try {
                            append(currentTime).append(":").append(message).append("\n")
                            flush()
                        } finally {
                            close()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "Error while logging into file : $e")
                }
            }
        }
    }
}
