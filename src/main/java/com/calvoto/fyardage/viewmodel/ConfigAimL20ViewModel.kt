/*
 * Keeps Compose-observable state for one L20 device's keymap, mode, slope, unit and connection
 * flag, and forwards changes to the device. Each setter launches a request coroutine in
 * viewModelScope and writes the new value into its state at once, without waiting for that
 * request. initDevice starts the connection by address and hands this view model to the helper.
 * onCleared stops the device's config observing and cancels both jobs, and deleteDevice
 * unregisters the device from GBDeviceManager.
 */
package com.calvoto.fyardage.viewmodel

import app.coroutines.RequestL20Keymap

import app.coroutines.configAimSlopeSender

import app.coroutines.configAimUnitRequest

import app.coroutines.ConnectL20DeviceByAddress

import app.coroutines.RequestL20Mode

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ConfigAimL20ViewModel(context: Context) : ViewModel() {

    /**
     * Stays null until it is set elsewhere, and while it is null onCleared and deleteDevice skip
     * their device calls.
     */
    val device: MutableState<L20Device?> = mutableStateOf(null)

    var statusJob: Job? = null
    var configJob: Job? = null

    private val keymap: MutableState<L20Device.Keymap?> = mutableStateOf(null)
    /**
     * Returns the same MutableState object as the private field, not a copy of it.
     */
    val currentKeymap get() = keymap
    private val mode: MutableState<L20Device.Mode?> = mutableStateOf(null)
    val currentMode get() = mode
    private val slope: MutableState<L20Device.Slope?> = mutableStateOf(null)
    val currentSlope get() = slope
    private val unit: MutableState<L20Device.Unit?> = mutableStateOf(null)
    val currentUnit get() = unit

    private val connected = mutableStateOf(false)
    val isConnected get() = connected


    fun initDevice(deviceAddr: String) {
        viewModelScope.launch {
            ConnectL20DeviceByAddress(this@ConfigAimL20ViewModel, deviceAddr)
        }
    }


    override fun onCleared() {
        super.onCleared()
        device.value?.stopConfigObserving()
        // Only jobs that exist and are not already cancelled get cancelled here, and null jobs are
        // skipped.
        if (statusJob != null && statusJob?.isCancelled == false) {
            statusJob?.cancel()
        }
        if (configJob != null && configJob?.isCancelled == false) {
            configJob?.cancel()
        }
    }


    fun setKeymap(value: L20Device.Keymap) {
        viewModelScope.launch {
            RequestL20Keymap(this@ConfigAimL20ViewModel, value)
        }
        // This runs as soon as launch returns, so the UI shows the new value before the request
        // finishes, and even if it never does.
        keymap.value = value
    }

    fun setMode(value: L20Device.Mode) {
        viewModelScope.launch {
            RequestL20Mode(this@ConfigAimL20ViewModel, value)
        }
        mode.value = value
    }

    fun setSlope(value: L20Device.Slope) {
        viewModelScope.launch {
            configAimSlopeSender(value)
        }
        slope.value = value
    }

    fun setUnit(value: L20Device.Unit) {
        viewModelScope.launch {
            configAimUnitRequest(value)
        }
        unit.value = value
    }

    fun deleteDevice() {
        device.value?.let { GBDeviceManager.unregisterDevice(it) }
    }

}
