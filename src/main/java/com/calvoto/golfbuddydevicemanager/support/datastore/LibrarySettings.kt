/*
 * Serializable settings holding registered devices as pairs of device type and string.
 */
package com.calvoto.golfbuddydevicemanager.support.datastore

import kotlinx.serialization.Serializable

@Serializable
data class LibrarySettings(
    var registeredDevices: Set<Pair<DeviceType, String>> = kotlin.collections.mutableSetOf()
)
