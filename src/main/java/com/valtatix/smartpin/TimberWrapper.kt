/*
 * Sends log messages to Timber and also keeps a plain-text log file that is written only by w. w
 * writes only when useFileLog has set fileLogEnabled, and it never forwards the message to Timber.
 * The file and its directory come lazily from LogFileProvider and LogDirectoryProvider, so each is
 * resolved once, on first access. File writes and deletes lock on this object, so a delete cannot
 * interleave with an append.
 */
package com.valtatix.smartpin

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object TimberWrapper {

    internal var appContext: Context? = null
    internal var fileLogEnabled = false
    internal val logDir by lazy(LogDirectoryProvider)
    /**
     * Kotlin's lazy caches whatever LogFileProvider returns, null included, so a null file stays
     * null and w then never writes.
     */
    private val lazyLogFile by lazy(LogFileProvider)

    fun d(string: String) {
        Timber.d(string)
    }

    fun e(string: String) {
        Timber.e(string)
    }

    fun getLogFile(): File? = lazyLogFile

    /**
     * Only the file on disk is deleted. The cached File object stays, so the next w call recreates
     * the file through createNewFile.
     */
    fun resetLogFile() {
        val logFile = getLogFile()
        logFile?.run {
            synchronized(this@TimberWrapper) {
                try {
                    this.delete()
                } catch (e: Exception) {
                    Log.e("TAG", "Error while logging into file : $e")
                }
            }
        }
    }

    /**
     * It turns on fileLog mode which records log files
     *
     * @param context given context of current app.
     */
    fun useFileLog(context: Context) {
        this.appContext = context
        this.fileLogEnabled = true
    }

    fun v(string: String) {
        Timber.v(string)
    }

    fun w(string: String) {
        if (fileLogEnabled) {
            val logFile = getLogFile()
            logFile?.run {
                synchronized(this@TimberWrapper) {
                    // This sits outside the try below, so an exception from createNewFile
                    // propagates to the caller instead of being logged.
                    if (!exists()) {
                        createNewFile()
                    }
                    try {
                        val now = LocalDateTime.now()
                        val f = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                        // The second argument opens the file in append mode. Each call adds one
                        // line: an ISO local date-time, a pipe, the message and a newline.
                        val buf = FileWriter(this, true)
                        try {
                            buf.append(f.format(now))
                                .append("|")
                                .append(string)
                                .append("\n")
                            buf.flush()
                        } finally {
                            // Runs in finally so the writer is closed even when append or flush
                            // throws.
                            buf.close()
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "Error while logging into file : $e")
                    }
                }
            }
        }
    }
}
