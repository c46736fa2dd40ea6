package com.calvoto.fyardage.ui.screen.main.device.connect

/** Steps of the add-device dialog, from the Bluetooth check to a connected or failed device. */
enum class ConnectionPhase { BtCheck, Scan, BondSystem, Connected, ConnectFailed }
