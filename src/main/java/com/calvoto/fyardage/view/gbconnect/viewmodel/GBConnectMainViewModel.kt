/*
 * Tracks connection state for the main screen by registering itself as a device-repository
 * callback and turning GATT lifecycle events into a text label and a numeric status, both posted
 * through LiveData. At construction it sets the repository's notification icon, title and message.
 * connectGatt starts a connection, and destroy detaches the callback and drops the link. Response
 * callbacks only defer to the interface defaults.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorravel.devicelib.GBLaserDeviceRepository
import com.calvoto.fyardage.R
import com.calvoto.fyardage.util.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class GBConnectMainViewModel @Inject constructor(
    @ApplicationContext private val context : Context,
    private val deviceRepository: GBLaserDeviceRepository,
) :
    ViewModel(), GBLaserDeviceRepository.Callback {

    lateinit var connectStatus: SingleLiveEvent<Boolean>
    val connectionText = MutableLiveData<String>()
    /**
     * Numeric link state: 1 once connected or services are discovered, 0 while connecting, and -1
     * while disconnecting or disconnected; it stays null until the first callback.
     */
    val connectionStatus = MutableLiveData<Int>()
    val isServiceAvailable = MutableLiveData<Boolean>(false)

    /**
     * Registration happens as soon as the view model is built, so GATT callbacks can reach it
     * before this instance calls connectGatt.
     */
    init {
        deviceRepository.addDeviceCallback(this)
        deviceRepository.setNotificationIconId(R.mipmap.ic_launcher)
        deviceRepository.setNotificationTitle(context.getString(R.string.gb_connect_notification_title))
        deviceRepository.setNotificationMessage(context.getString(R.string.gb_connect_toast_msg))
    }

    /**
     * Left empty, so clearing the view model neither removes the callback nor disconnects; the
     * owner has to call destroy for that.
     */
    override fun onCleared() {}

    fun destroy(){
        deviceRepository.removeDeviceCallback(this)
        deviceRepository.disconnectGatt()
    }

    fun connectGatt(deviceName: String, deviceAddress: String) {
        deviceRepository.connectGatt(deviceName, deviceAddress)
        // Each connect replaces any earlier event object, so observers must subscribe again after
        // every call.
        this.connectStatus = SingleLiveEvent()
    }

    override fun onConnectedGatt() {
        connectionText.postValue("연결됨")
        connectionStatus.postValue(1)

    }

    override fun onConnectingGatt() {
        connectionText.postValue("연결하는중")
        connectionStatus.postValue(0)
    }

    override fun onDisconnectedGatt() {
        connectionText.postValue("연결해제")
        connectionStatus.postValue(-1)
    }

    override fun onDisconnectingGatt() {
        connectionText.postValue("연결해제중")
        connectionStatus.postValue(-1)
    }

    override fun onDiscoverService() {
        connectionText.postValue("연결됨")
        connectionStatus.postValue(1)

    }

    override fun onResponseModeType(type: Int) {
        super.onResponseModeType(type)
    }

    override fun onResponseUnitType(type: Int) {
        super.onResponseUnitType(type)
    }

    override fun onResponseKeymapType(type: Int) {
        super.onResponseKeymapType(type)
    }

    override fun onResponseSlopeStatusType(type: Int) {
        super.onResponseSlopeStatusType(type)
    }

    override fun onDeviceResponseTimeout() {
        super.onDeviceResponseTimeout()
    }

    override fun onResponseGbValue(value: String) {
        super.onResponseGbValue(value)
    }

    override fun onResponseSlopeValue(value: String) {
        super.onResponseSlopeValue(value)
    }

}
