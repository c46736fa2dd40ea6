/*
 * Suspending extension on the watch that returns whatever getAllSettings yields.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

suspend fun GbWatchDevice.readAllSettings() = getAllSettings()
