/*
 * Calls setBacklightDuration with null and returns its result unchanged.
 */
package com.calvoto.golfbuddydevicemanager.service.device

class SetBacklightDurationState(
    private val device: GbWatchDevice
) {
    suspend operator fun invoke() = device.setBacklightDuration(null)
}
