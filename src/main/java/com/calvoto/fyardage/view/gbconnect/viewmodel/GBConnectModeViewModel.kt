/*
 * Drives the device settings screen. It registers as a device-repository callback, sends requests
 * that change or query the keymap, unit, slope and mode, and mirrors the device's replies in
 * LiveData. Requests go out through the repository, and answers come back later through the
 * callback methods, which post the current setting, a status line and timestamped measurement
 * lines. connectGatt must run before service discovery is reported, and destroy, not onCleared,
 * detaches the callback and disconnects.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorravel.devicelib.GBLaserDeviceRepository
import com.calvoto.fyardage.R
import com.calvoto.fyardage.util.Logger
import com.calvoto.fyardage.util.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

@HiltViewModel
class GBConnectModeViewModel @Inject constructor(
    @ApplicationContext private val context : Context,
    private val deviceRepository: GBLaserDeviceRepository,
) :
    ViewModel(), GBLaserDeviceRepository.Callback {

    val receiveData = MutableLiveData<String>()
    val currentStatusText = MutableLiveData<String>()
    /**
     * onDiscoverService posts to this field, so that callback arriving before connectGatt has run
     * would throw; onDisconnectedGatt skips the post until the field is set.
     */
    lateinit var connectStatus: SingleLiveEvent<Boolean>
    val connectionText = MutableLiveData<String>()
    val isServiceAvailable = MutableLiveData<Boolean>(false)

    /**
     * Each setting holds -1 until the device reports it. After that it holds the raw code from the
     * matching response, where 1 and 2 are the same codes the request methods send.
     */
    val currentUnit = MutableLiveData<Int>(-1)
    val currentKeymap = MutableLiveData<Int>(-1)
    val currentSlope = MutableLiveData<Int>(-1)

    init {
        deviceRepository.addDeviceCallback(this)
        deviceRepository.setNotificationIconId(R.mipmap.ic_launcher)
        deviceRepository.setNotificationTitle(context.getString(R.string.gb_connect_notification_title))
        deviceRepository.setNotificationMessage(context.getString(R.string.gb_connect_toast_msg))
    }

    override fun onCleared() {}

    fun destroy() {
        deviceRepository.removeDeviceCallback(this)
        deviceRepository.disconnectGatt()
    }

    fun connectGatt(deviceName: String, deviceAddress: String) {
        deviceRepository.connectGatt(deviceName, deviceAddress)
        this.connectStatus = SingleLiveEvent()
    }

    fun clearLastConnectedDeviceInfo(){
        deviceRepository.clearLastConnectedDeviceInfo()
    }

    fun disconnectGatt() {
        deviceRepository.disconnectGatt()
    }

    /**
     * Each keymap, unit, slope and mode change takes code 1 or 2. The query methods ask the device
     * for its current code, which arrives later through the matching onResponse callback.
     */
    fun requestChangeKeymapA() {
        deviceRepository.requestChangeKeymap(1)
    }

    fun requestChangeKeymapB() {
        deviceRepository.requestChangeKeymap(2)
    }

    fun requestKeymapType() {
        deviceRepository.requestKeymapType()
    }

    fun requestChangeUnitM() {
        deviceRepository.requestChangeUnit(1)
    }

    fun requestChangeUnitY() {
        deviceRepository.requestChangeUnit(2)
    }

    fun requestUnitType() {
        deviceRepository.requestUnitType()
    }

    fun requestChangeSlopeOn(){
        deviceRepository.requestChangeSlopeStatus(1)
    }

    fun requestChangeSlopeOff(){
        deviceRepository.requestChangeSlopeStatus(2)
    }

    fun requestSlopeStatusType(){
        deviceRepository.requestSlopeStatusType()
    }

    fun requestChangeNormalMode(){
        deviceRepository.requestChangeMode(1)
    }

    fun requestChangeScanMode(){
        deviceRepository.requestChangeMode(2)
    }

    fun requestModeType(){
        deviceRepository.requestModeType()
    }



//section 1 : Connection
    override fun onConnectedGatt() {
        // The connection callbacks update only the label here; isServiceAvailable becomes true
        // only on service discovery and goes back to false on disconnect.
        connectionText.postValue("연결됨")
    }

    override fun onConnectingGatt() {
        connectionText.postValue("연결하는중")
    }

    override fun onDisconnectedGatt() {
        connectionText.postValue("연결해제")
        isServiceAvailable.postValue(false)
        if (::connectStatus.isInitialized) connectStatus.postValue(false)
    }

    override fun onDisconnectingGatt() {
        connectionText.postValue("연결해제중")
    }

    override fun onDiscoverService() {
        connectionText.postValue("서비스 사용가능")
        isServiceAvailable.postValue(true)
        connectStatus.postValue(true)
    }

    override fun onResponseGbValue(value: String) {
        // Each reading is stamped with local time to the millisecond in yyyyMMdd HHmmss.SSS form
        // and tagged GB or Slope, so both kinds share one stream; a new formatter is created on
        // every call.
        receiveData.postValue("${SimpleDateFormat("yyyyMMdd HHmmss.SSS").format(Date())} : GB : $value")
    }

    override fun onResponseSlopeValue(value: String) {
        receiveData.postValue("${SimpleDateFormat("yyyyMMdd HHmmss.SSS").format(Date())} : Slope : $value")
    }

    override fun onResponseKeymapType(type: Int) {
        super.onResponseKeymapType(type)
        Logger.d("Ames onResponseKeymapType " + type)

        // The raw code is posted even when it is neither 1 nor 2, and in that case the status text
        // becomes empty.
        currentKeymap.postValue(type)

        val statusText = when (type) {
            1 -> "KEYMAP A 사용중"
            2 -> "KEYMAP B 사용중"
            else -> ""
        }
        // The keymap, unit and slope replies all share currentStatusText. Because postValue
        // delivers only the latest pending value, replies that arrive together may show only the
        // last one's text.
        currentStatusText.postValue(statusText)
    }

    override fun onResponseUnitType(type: Int) {
        super.onResponseUnitType(type)
        Logger.d("Ames onResponseUnitType " + type)

        currentUnit.postValue(type)

        val statusText = when (type) {
            1 -> "Meter 단위 사용중"
            2 -> "Yard 단위 사용중"
            else -> ""
        }
        currentStatusText.postValue(statusText)
    }

    override fun onResponseSlopeStatusType(type: Int) {
        super.onResponseSlopeStatusType(type)
        Logger.d("Ames onResponseSlopeStatusType " + type)

        currentSlope.postValue(type)

        val statusText = when (type) {
            1 -> "SLOPE 켜짐"
            2 -> "SLOPE 꺼짐"
            else -> ""
        }
        currentStatusText.postValue(statusText)
    }

    override fun onDeviceResponseTimeout() {
        super.onDeviceResponseTimeout()
    }

    /**
     * Mode replies and timeouts fall through to the interface defaults, so they leave
     * currentStatusText unchanged.
     */
    override fun onResponseModeType(type: Int) {
        super.onResponseModeType(type)
    }

}
