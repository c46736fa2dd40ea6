/*
 * Sends map-update status as implicit broadcasts built from the companion's action and extra-key
 * constants, so receivers must filter on those same strings. Progress carries the sent and total
 * file counts, while finish and error carry no extras.
 */
package com.dorravel.devicelib

import android.content.Context
import android.content.Intent

/**
 * 디바이스 관련 상태를 Broadcast 로 전달하기 위한 클래스
 */
class DeviceStatusBroadcast(val context: Context) {
    companion object {
        const val ACTION_UPDATE_MAP_PROGRESS = "UPDATE_MAP_PROGRESS"
        const val ACTION_FINISH_UPDATE_MAP = "FINISH_UPDATE_MAP"
        const val ACTION_UPDATE_MAP_ERROR = "UPDATE_MAP_ERROR"

        const val PARAM_SEND_FILE_COUNT = "SEND_FILE_COUNT"
        const val PARAM_TOTAL_FILE_COUNT = "TOTAL_FILE_COUNT"

        var receiverClass: Class<*>? = null
    }

    /**
     * Both counts go in as Int extras, so a receiver reads them with getIntExtra, e.g. 3 of 10
     * files sent gives 3 and 10.
     */
    fun updateMapProgress(sendFileCount: Int, totalFileCount: Int) {
        context.sendBroadcast(
            Intent(ACTION_UPDATE_MAP_PROGRESS).apply {
                putExtra(PARAM_SEND_FILE_COUNT, sendFileCount)
                putExtra(PARAM_TOTAL_FILE_COUNT, totalFileCount)
            },
        )
    }

    fun finishUpdateMap() {
        context.sendBroadcast(Intent(ACTION_FINISH_UPDATE_MAP))
    }

    fun updateMapError() {
        context.sendBroadcast(Intent(ACTION_UPDATE_MAP_ERROR))
    }
}
