package com.calvoto.fyardage

import android.app.Application
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.support.datastore.ServerInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the server library with the stored server setting: on the QA server when forceQAMode is
 * on, else on the live one. Each change of the setting starts it again on the server it names.
 */
object ServerInfoSink : FlowCollector<ServerInfo> {
    override suspend fun emit(value: ServerInfo) {
        GBDataRepository.init(
            App.context as Application,
            App.createNotification(App.Companion.NotificationType.NOTI_CHANNEL_SYNC, R.string.notification_channel_sync),
            App.downloadNormevelMapPath,
            value.forceQAMode
        )
    }
}
