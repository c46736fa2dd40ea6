/*
 * Calls setScoreType with null and returns its result unchanged.
 */
package com.calvoto.golfbuddydevicemanager.service.device

class SetScoreTypeState(
    private val device: GbWatchDevice
) {
    suspend operator fun invoke() = device.setScoreType(null)
}
