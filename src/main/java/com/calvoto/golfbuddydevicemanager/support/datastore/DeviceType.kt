package com.calvoto.golfbuddydevicemanager.support.datastore

/** The kind of a registered device, stored with its address in [LibrarySettings]. */
enum class DeviceType {
    AIM_L20_DEVICE,
    VOICE_XL_DEVICE,
    VOICE_XL_RC_DEVICE,
    GB_WATCH_DEVICE,
    VOICE_DEVICE,
    VTX_DEVICE,
    WTX_DEVICE,
    V10_DEVICE,
    W10_DEVICE,
    W11_DEVICE,
    W12_DEVICE,
}
