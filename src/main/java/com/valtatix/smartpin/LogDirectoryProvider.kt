/*
 * Supplies the log directory under the app's files directory and creates it if it is absent;
 * getLogDirectory and invoke return the same File.
 */
package com.valtatix.smartpin

import android.content.Context
import android.util.Log
import java.io.File

object LogDirectoryProvider : () -> File {

    fun getLogDirectory(): File {
        // Throws if TimberWrapper.appContext has not been set before this is called.
        val context: Context = TimberWrapper.appContext!!
        val filesDir = context.filesDir
        val file = File(filesDir, "/log")
        // Exceptions from exists or mkdirs are only logged, and the File is returned either way.
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error while logging into file : " + e)
        }
        return file
    }

    override fun invoke(): File {
        return getLogDirectory()
    }
}
