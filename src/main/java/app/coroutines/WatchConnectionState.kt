package app.coroutines

/** Whether the registered GB Watch is connected, as [com.calvoto.golfbuddydevicemanager.GBDeviceManager] keeps it. */
enum class WatchConnectionState { CONNECT, DISCONNECT }
