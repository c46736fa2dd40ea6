/*
 * Turns BLE advertisements from devices whose names start with NINA or DECA into SmartPin values
 * and publishes them on smartPinScanFlow. startScan stores a map reference and a two-green flag in
 * atomic fields, then starts the platform LE scanner with scanCallback. Each result goes through
 * parseScanResult, which unmasks latitude, longitude and hole id with one running LCG state and
 * looks up the green in the stored map. stopScan cancels the launch job and stops the platform
 * scan.
 */
package com.valtatix.smartpin.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.location.Location
import com.valtatix.smartpin.SmartPin
import com.valtatix.smartpin.SmartPinIdentifier
import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import java.nio.ByteBuffer
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import me.ixvito.geok.round

/**
 * Performs BLE scanning operations to discover SmartPin devices.
 *
 * Provides methods to start and stop scanning, handles scan results, and parses SmartPin data from
 * advertising packets.
 *
 * @property adapter The Bluetooth adapter used for scanning.
 */
class Scanner(private val adapter: BluetoothAdapter?) {
    /**
     * Evaluated on the first startScan or stopScan call and kept afterwards; a null adapter makes
     * both calls skip the scanner.
     */
    private val leScannerLazy = lazy { adapter?.bluetoothLeScanner }
    private var scanJob: Job? = null

    // Linear congruential generator constants used to unmask the advertised values.
    private val lcgMultiplier = 0x41c64e6dL
    private val lcgIncrement = 0x3039L

    // A flow that subscribers are able to read.
    val smartPinScanFlow = MutableSharedFlow<SmartPin>(0, 30)

    private val scanCallback =
        object : ScanCallback() {
            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                results?.forEach { scanResult ->
                    val pin = parseScanResult(scanResult)
                    pin?.let {
                        // emit can suspend when the 30-slot buffer is full, so it runs in a new
                        // coroutine. With no subscribers the value is dropped because replay is 0,
                        // and separate coroutines do not keep the scan order.
                        CoroutineScope(Dispatchers.IO).launch { smartPinScanFlow.emit(it) }
                    }
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
            }

            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                result?.let {
                    val pin = parseScanResult(it)
                    pin?.let {
                        CoroutineScope(Dispatchers.IO).launch { smartPinScanFlow.emit(it) }
                    }
                }
            }
        }

    private fun parseScanResult(scanResult: ScanResult): SmartPin? {
        val recordName = scanResult.device.name
        val macAddress = scanResult.device.address
        // A result needs a device name and an address; the prefix test below then admits only
        // names starting with NINA or DECA.
        if (recordName != "gDevice-beacon" && recordName != null && macAddress != null) {
            if (recordName.startsWith("NINA") || recordName.startsWith("DECA")) {
                TimberWrapper.d("onScanResult $recordName")
                var status: String
                val record = scanResult.scanRecord
                val md = record?.getManufacturerSpecificData(57034)
                if (md != null) {
                    val span = ByteBuffer.wrap(md)
                    // One skipped byte, two 4-byte ints and one 2-byte short make 11 bytes. The
                    // 2-byte status is optional and becomes an empty string when absent.
                    if (span.remaining() < 11) {
                        return null
                    }
                    // The leading byte is skipped.
                    span.get()
                    val encodedLatitude = span.int.toLong()
                    val encodedLongitude = span.int.toLong()
                    val holeIdValue = span.short
                    // A short of 0x1A2B becomes "1A2B".
                    status = if (span.remaining() >= 2) "%04X".format(span.short) else ""
                    val arr = ByteBuffer.allocate(8)
                    // prev is one LCG state shared by all three masks: latitude uses steps one to
                    // four, longitude five to eight and the hole id nine and ten. Reordering them
                    // or reseeding between them changes every later mask.
                    var prev = 5465L
                    val latitudeMask = run {
                        var mask = 0L
                        for (i in 0 until 4) {
                            prev = prev * lcgMultiplier + lcgIncrement
                            // Each step takes bits 16 to 23 of the state as one byte and places it
                            // at byte i, lowest first, so four steps fill the low 32 bits. Long
                            // overflow in the multiply wraps, and the 0xFF mask keeps only that
                            // byte.
                            val shifted = ((prev shr 16) and 0xFF).toLong() shl (i * 8)
                            mask = mask or shifted
                        }
                        mask
                    }
                    arr.rewind()
                    arr.putLong(encodedLatitude xor latitudeMask)
                    arr.rewind()
                    // putLong writes big-endian, so getInt(4) reads the low 32 bits as a signed
                    // int and drops the high bits set by sign extension. For example, a low word
                    // of 37500000 gives 37.5 degrees.
                    val latitude = arr.getInt(4).toDouble() * 1e-6
                    TimberWrapper.d("latitude out: %f (%s)".format(latitude, macAddress))

                    var longitudeMask = 0L
                    for (i in 0 until 4) {
                        prev = prev * lcgMultiplier + lcgIncrement
                        val shifted = ((prev shr 16) and 0xFF).toLong() shl (i * 8)
                        longitudeMask = longitudeMask or shifted
                    }
                    arr.rewind()
                    arr.putLong(encodedLongitude xor longitudeMask)
                    arr.rewind()
                    val longitude = arr.getInt(4).toDouble() * 1e-6
                    TimberWrapper.d("longitude out: %f (%s)".format(longitude, macAddress))

                    var checksumMask = 0
                    for (i in 0 until 2) {
                        prev = prev * lcgMultiplier + lcgIncrement
                        val shifted = ((prev shr 16) and 0xFF).toInt() shl (i * 8)
                        checksumMask = checksumMask or shifted
                    }
                    val holeId = holeIdValue.toInt() xor checksumMask

                    // No pin is produced until startScan supplies a map reference.
                    val referenceInfo = referenceMapInfo.get() ?: return null
                    val greenLetters =
                        try {
                            // Any exception from the lookup discards the whole result.
                            referenceInfo.findGreen(latitude, longitude)
                        } catch (e: Exception) {
                            return null
                        }
                    // A null lookup still yields a pin, with a null identifier and -1 in the next
                    // field.
                    val smartPinIdentifier =
                        if (greenLetters != null) {
                            SmartPinIdentifier(
                                referenceInfo.ccid,
                                greenLetters.first,
                                greenLetters.second,
                                if (useTwoGreenRef.get()) greenLetters.third else null,
                            )
                        } else null
                    TimberWrapper.d("smartPinIdentifier $smartPinIdentifier")

                    val geoLoc = Location("SmartPin")
                    geoLoc.latitude = latitude.round(6)
                    geoLoc.longitude = longitude.round(6)
                    // Reads the reference a second time; if it was cleared in between, the
                    // unfiltered rounded location is used.
                    val filteredLoc =
                        referenceMapInfo.get()?.getFilteredLocation(latitude.round(6), longitude.round(6)) ?: geoLoc

                    // The last argument is true for every accepted name except exactly "NINA", so
                    // "NINA-1" and any DECA name give true.
                    return SmartPin(
                        smartPinIdentifier,
                        greenLetters?.third ?: -1,
                        geoLoc,
                        filteredLoc,
                        holeId,
                        -1,
                        macAddress,
                        recordName,
                        status,
                        Instant.now(),
                        recordName != "NINA",
                    )
                }
                return null
            } else return null
        } else return null
    }

    /**
     * Written by startScan on the caller's thread and read in scan callbacks.
     */
    private val referenceMapInfo = AtomicReference<SmartPinMapInfo?>(null)
    private val useTwoGreenRef = AtomicReference(false)

    init {
        Random(System.nanoTime())
    }

    @SuppressLint("MissingPermission")
    fun startScan(referenceSmartPinMapInfo: SmartPinMapInfo?, useTwoGreen: Boolean) {
        referenceMapInfo.set(referenceSmartPinMapInfo)
        useTwoGreenRef.set(useTwoGreen)
        // The map reference and flag are replaced on every call, even while scanning; only the
        // launch is guarded. The job stays active only until the platform startScan call returns.
        if (scanJob?.isActive != true) {
            scanJob = CoroutineScope(Dispatchers.Default).launch { leScannerLazy.value?.startScan(scanCallback) }
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        try {
            // Exceptions from cancelling or stopping are caught and ignored, so callers get no
            // failure signal.
            scanJob?.cancel()
            scanJob = null
            leScannerLazy.value?.stopScan(scanCallback)
        } catch (e: Exception) {}
    }
}
