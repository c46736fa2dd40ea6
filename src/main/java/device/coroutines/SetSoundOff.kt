package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

// Calls setSound with false and passes its result on.
suspend fun GbWatchDevice.setSoundOff() = setSound(false)
