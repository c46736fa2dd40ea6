/*
 * Gives the intro screen read-only access to the last Bluetooth device recorded by the injected
 * scan repository, and keeps no state of its own.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel

import android.bluetooth.BluetoothDevice
import android.content.Context

import androidx.lifecycle.ViewModel

import com.dorravel.devicelib.GBLaserScanRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class GBConnectIntroViewModel @Inject constructor(
    @ApplicationContext private val context : Context,
    private val scanRepository: GBLaserScanRepository,
) :
    ViewModel() {


    /**
     * Forwards straight to the repository, so a null result passes through unchanged for the
     * caller to handle.
     */
    fun getLastConnectedDevice(): BluetoothDevice? {
        return scanRepository.getLastConnectedDevice()
    }

}
