/*
 * Calls setDistanceUnit with null and returns its result unchanged.
 */
package com.calvoto.golfbuddydevicemanager.service.device

class SetDistanceUnitState(
    private val device: GbWatchDevice
) {
    suspend operator fun invoke() = device.setDistanceUnit(null)
}
