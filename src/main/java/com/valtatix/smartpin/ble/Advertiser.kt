/*
 * Keeps one advertise payload per pin, each with an expiry, plus a queue of their identifiers, and
 * runs one non-connectable legacy BLE advertising set. init resets the pin data when the club
 * changes. The set, remove and clear methods keep the map and the queue in step. startAdvertise
 * opens the set and launches the loop coroutine with this instance, and stopAdvertise cancels
 * both. advertisingSet is filled only by the platform callback, so it stays null until the set has
 * started.
 */
package com.valtatix.smartpin.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertisingSet
import android.bluetooth.le.AdvertisingSetCallback
import android.bluetooth.le.AdvertisingSetParameters
import android.os.Build
import com.valtatix.smartpin.AdvertisingLoopCoroutine
import com.valtatix.smartpin.BluetoothLeAdvertiserProvider
import com.valtatix.smartpin.SmartPin
import com.valtatix.smartpin.SmartPinIdentifier
import com.valtatix.smartpin.SmartPinService
import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Broadcasts the known smart pins of the current club over BLE, one pin at a time in turn
 * (AdvertisingLoopCoroutine), so that devices nearby learn them without the server.
 */
class Advertiser(private val service: SmartPinService, val adapter: BluetoothAdapter?) {
    /** The advertised data of each pin and until when it may be sent. */
    val dataMap = ConcurrentHashMap<SmartPinIdentifier, Pair<Instant, ByteArray>>()
    /**
     * Holds the order in which pins are sent; setSmartPinData adds an identifier only if it is not
     * already queued.
     */
    val identifierQueue = ConcurrentLinkedQueue<SmartPinIdentifier>()
    /** A pin to send before the queue; none while null. */
    val currentIdentifier = AtomicReference<SmartPinIdentifier?>(null)
    /**
     * Up to 30 emissions can be buffered beyond what subscribers have taken before emit suspends.
     */
    val advertisingFlow = MutableSharedFlow<SmartPinIdentifier>(extraBufferCapacity = 30)
    val advertisingDataBuilder = AdvertiseData.Builder()
    /**
     * Starts at 2000, the same default as SmartPinPreferences.dataChangeDuration.
     */
    val dataChangeDuration = AtomicLong(2000L)
    var advertisingSet: AdvertisingSet? = null

    private val mapInfo = AtomicReference<SmartPinMapInfo?>(null)
    private var loopJob: Job? = null
    /**
     * May be null; then startAdvertise and stopAdvertise skip the platform calls.
     */
    private val bluetoothLeAdvertiser by lazy(BluetoothLeAdvertiserProvider(this))

    private val advertisingSetCallback = object : AdvertisingSetCallback() {
        override fun onAdvertisingSetStarted(advertisingSet: AdvertisingSet?, txPower: Int, status: Int) {
            this@Advertiser.advertisingSet = advertisingSet
        }

        override fun onAdvertisingSetStopped(advertisingSet: AdvertisingSet?) {
            this@Advertiser.advertisingSet = null
        }
    }

    /** Starts over for the club of [mapInfo]: the pins of another club are dropped. */
    fun init(mapInfo: SmartPinMapInfo, useTwoGreen: Boolean) {
        // getAndSet returns the previous info, so the first call (previous null) clears, club A
        // then A keeps the data, and A then B clears it.
        if (this.mapInfo.getAndSet(mapInfo)?.ccid != mapInfo.ccid) clearSmartPinData()
        TimberWrapper.d("Advertiser init ${mapInfo.ccid} useTwoGreen $useTwoGreen")
    }

    /** Pin data stays on air for an hour after it was last set. */
    fun setSmartPinData(identifier: SmartPinIdentifier, pin: SmartPin) {
        // Each call replaces the payload and pushes the expiry to one hour from now.
        dataMap[identifier] = Instant.now().plus(Duration.ofHours(1)) to pin.getAdvertiseData()
        if (!identifierQueue.contains(identifier)) identifierQueue.offer(identifier)
    }

    fun removeSmartPinData(identifier: SmartPinIdentifier) {
        dataMap.remove(identifier)
        identifierQueue.remove(identifier)
    }

    fun clearSmartPinData() {
        dataMap.clear()
        identifierQueue.clear()
    }

    @SuppressLint("MissingPermission")
    fun startAdvertise() {
        // AdvertisingSet needs API 26; an active loop makes repeated calls no-ops.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || loopJob?.isActive == true) return
        val parameters = AdvertisingSetParameters.Builder()
            .setLegacyMode(true)
            .setConnectable(false)
            .setInterval(AdvertisingSetParameters.INTERVAL_LOW)
            .setTxPowerLevel(AdvertisingSetParameters.TX_POWER_MEDIUM)
            .build()
        // The set starts with whatever advertisingDataBuilder holds now; the loop is launched even
        // when the advertiser is null.
        bluetoothLeAdvertiser?.startAdvertisingSet(parameters, advertisingDataBuilder.build(), null, null, null, advertisingSetCallback)
        // The job is not tied to any caller's scope, so only stopAdvertise ends it.
        loopJob = CoroutineScope(Dispatchers.Default).launch { AdvertisingLoopCoroutine(this@Advertiser).run(this) }
    }

    @SuppressLint("MissingPermission")
    fun stopAdvertise() {
        loopJob?.cancel()
        loopJob = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) bluetoothLeAdvertiser?.stopAdvertisingSet(advertisingSetCallback)
        // Cleared here as well, since the stop callback may arrive later.
        advertisingSet = null
    }
}
