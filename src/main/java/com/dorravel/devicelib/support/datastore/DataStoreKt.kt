/*
 * Gives every Context one shared DataStore that persists DeviceLibStatus to device_lib_prefs.pb
 * through DeviceLibStatusSerializer.
 */
@file:JvmName("DataStoreKt")

package com.dorravel.devicelib.support.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.dorravel.devicelib.datastore.DeviceLibStatus

internal val Context.deviceLibStatusDataStore: DataStore<DeviceLibStatus> by dataStore(
    fileName = "device_lib_prefs.pb",
    serializer = DeviceLibStatusSerializer
)
