/*
 * Three states that checkBluetoothStatus derives from whether an adapter exists and is enabled.
 */
package com.dorravel.devicelib.support.bluetooth

enum class BluetoothStatus {
    NOT_SUPPORTED,
    BLUETOOTH_OFF,
    BLUETOOTH_ON
}
