/*
 * Lets subclasses, which supply onReceive, register for a single app-defined action;
 * sendMapDownloadBroadcast emits that action to registered instances.
 */
package com.calvoto.fyardage.view.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

abstract class MapDownloadReceiver: BroadcastReceiver() {

    fun addMapDownloadReceiver(context: Context) {
        val filter = IntentFilter(ACTION_MAP_DOWNLOAD_COMPLETE)
        context.registerReceiver(this, filter)
    }

    companion object {
        val ACTION_MAP_DOWNLOAD_COMPLETE = "action_map_download_complete"

        fun sendMapDownloadBroadcast(context: Context) {
            // The intent carries only the action, with no extras.
            val intent = Intent(ACTION_MAP_DOWNLOAD_COMPLETE)
            context.sendBroadcast(intent)
        }
    }
}
