/*
 * Exposes three Context extension properties, each delegating to a DataStore backed by its own
 * JSON file and serializer.
 */
package com.valtatix.dorravel.serverlib.support.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.serverInfo: DataStore<ServerInfo> by dataStore(
    "server_info.json", ServerInfoSerializer
)
val Context.authInfo: DataStore<AuthInfo> by dataStore(
    "auth_info.json", AuthInfoSerializer
)
val Context.syncDataInfo: DataStore<SyncDataInfo> by dataStore(
    "sync_data_info.json", SyncDataInfoSerializer
)
