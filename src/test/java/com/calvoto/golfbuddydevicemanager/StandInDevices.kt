/*
 * Stand-in for the golf devices' hardware (AIM L20, Voice XL and its remote, GB Watch), which is not rebuilt: a
 * plain peer behind Robolectric's Bluetooth shadows. Each peer advertises a scan record, serves its
 * GATT services to every connection the app opens, answers the commands the app writes with data
 * computed from its own state, and accepts bonding. Nordic's BleManager drives it through the
 * shadowed BluetoothGatt; answers go back as characteristic notifications.
 */
package com.calvoto.golfbuddydevicemanager

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.math.roundToInt
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech

abstract class StandInPeer(address: String, val name: String) {
    protected val context: android.content.Context = ApplicationProvider.getApplicationContext()
    protected val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    val device: BluetoothDevice = adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }
    private val main = Handler(Looper.getMainLooper())
    private var bondAnnounced = false

    /** Characteristic UUIDs by service UUID, with the properties each offers. */
    protected abstract val layout: Map<UUID, List<Pair<UUID, Int>>>

    /** Answers a write: the notifications to send back, as (characteristic, value). */
    protected abstract fun onWrite(characteristic: UUID, value: ByteArray): List<Pair<UUID, ByteArray>>

    protected open val manufacturerData: Pair<Int, ByteArray>? = null

    /** What the device does when its user presses its button (press:KIND); most have none here. */
    open fun press() = println("!! $name has no button to press here")

    /** Puts the advertisement where the app's scans find it and serves connections. */
    fun advertise(bondable: Boolean = false) {
        inRange += this
        val name = name.toByteArray()
        val record = ByteArrayOutputStream().apply {
            write(name.size + 1); write(0x09); write(name)
            manufacturerData?.let { (id, data) -> write(data.size + 3); write(0xFF); write(id and 0xFF); write(id shr 8); write(data) }
        }.toByteArray()
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0L))
        shadowOf(device).setCreatedBond(bondable)
        // A bond asked for before any link (the older version's laser service asks so) completes as the phone's stack pairs it.
        if (bondable) main.post { announceBond(linked = false) }
        shadowOf(device).setGattConnectionInterceptor { gatt -> serve(gatt) }
    }

    /** Sends an unrequested notification on every open connection. */
    fun notifyApp(characteristic: UUID, value: ByteArray) = links.forEach { it.send(characteristic, value) }

    /** Sends a notification later on the connection whose write is being answered. */
    protected fun answerLater(characteristic: UUID, value: ByteArray, delayMillis: Long) {
        val link = answering ?: return
        main.postDelayed({ link.send(characteristic, value) }, delayMillis)
    }

    private val links = mutableListOf<Link>()
    private var answering: Link? = null

    /** Restarts in a moment, as after a firmware update: its links drop and the app connects again. */
    protected fun restart() = main.postDelayed({ links.toList().forEach { shadowOf(it.gatt).notifyDisconnection(device.address) } }, 500)

    private fun serve(gatt: BluetoothGatt) {
        val shadowGatt = shadowOf(gatt)
        layout.forEach { (serviceUuid, characteristics) ->
            val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            characteristics.forEach { (uuid, properties) ->
                val characteristic = BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_WRITE or BluetoothGattCharacteristic.PERMISSION_READ)
                characteristic.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ))
                service.addCharacteristic(characteristic)
                shadowGatt.allowCharacteristicNotification(characteristic)
            }
            shadowGatt.addDiscoverableService(service)
        }
        val link = Link(gatt, shadowGatt.gattCallback)
        links += link
        shadowGatt.setGattCallback(link)
        main.postDelayed({ if (!shadowGatt.isClosed) shadowGatt.notifyConnection(device.address) }, LINK_SETUP_MILLIS)
    }

    /**
     * Hands the shadow's calls on to the app's callback as the platform does: later, on the handler
     * the manager connected with (the main looper), and never once the app closed the gatt.
     */
    private inner class Link(val gatt: BluetoothGatt, private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private fun deliver(callback: () -> Unit) {
            main.post { if (!shadowOf(gatt).isClosed) callback() }
        }

        fun send(uuid: UUID, value: ByteArray) {
            val characteristic = gatt.services.firstNotNullOfOrNull { it.getCharacteristic(uuid) } ?: return
            deliver { app.onCharacteristicChanged(gatt, characteristic, value) }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) links -= this
            deliver { app.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            deliver { app.onServicesDiscovered(gatt, status) }
            main.postDelayed({ announceBond() }, 100)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value.copyOf()
            deliver { app.onCharacteristicWrite(gatt, characteristic, status) }
            answering = this
            onWrite(characteristic.uuid, value).forEach { (uuid, reply) -> send(uuid, reply) }
            answering = null
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            deliver { app.onCharacteristicRead(gatt, characteristic, value, status) }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            deliver { app.onDescriptorWrite(gatt, descriptor, status) }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = deliver { app.onMtuChanged(gatt, mtu, status) }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = deliver { app.onPhyUpdate(gatt, txPhy, rxPhy, status) }
    }

    /** Bonding completes as soon as the app asked for it (the shadow then reports BOND_BONDED), over a link or before one. */
    private fun announceBond(linked: Boolean = true) {
        if (bondAnnounced || links.isEmpty() == linked) return
        if (device.bondState != BluetoothDevice.BOND_BONDED) {
            main.postDelayed({ announceBond(linked) }, 100)
            return
        }
        bondAnnounced = true
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).apply {
            putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
            putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
        })
    }

    companion object {
        /** The peers advertised so far, the latest last. */
        val inRange = mutableListOf<StandInPeer>()
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val WRITE_NOTIFY = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY
        const val WRITE_ONLY = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        /** A link takes a moment to come up, as over the air: connects the app repeats meanwhile cancel the attempt, not a live link. */
        const val LINK_SETUP_MILLIS = 1000L
    }
}

/** The AIM L20: ASCII commands and answers on one characteristic; bonds with a pin. */
class L20Peer(address: String) : StandInPeer(address, "DORRAVEL aim L20") {
    var unit = "UNITY"
    var mode = "MODENORMAL"
    var keymap = "SHOTMODEA"
    var slope = "SLOPEON"
    var sleepMillis = 13000
    /** Metres to what the laser is aimed at. */
    var target = 152

    override val layout = mapOf(L20Device.SERVICE_UUID to listOf(L20Device.CHARACTERISTIC_UUID to WRITE_NOTIFY))

    override fun onWrite(characteristic: UUID, value: ByteArray): List<Pair<UUID, ByteArray>> {
        val command = value.decodeToString()
        val answer = when {
            command == "WHATUNIT" -> unit
            command == "WHATMODE" -> mode
            command == "WHATKEY" -> keymap
            command == "WHATSLOPE" -> slope
            command.startsWith("UNIT") -> command.also { unit = it }
            command.startsWith("MODE") -> command.also { mode = it }
            command.startsWith("SHOTMODE") -> command.also { keymap = it }
            command.startsWith("SLOPEO") -> command.also { slope = it }
            command == "UNTILSLEEP" -> "TOSLEEP$sleepMillis"
            command.startsWith("ADDSLEEP") -> "TOSLEEP${(sleepMillis + command.removePrefix("ADDSLEEP").toInt()).also { sleepMillis = it }}"
            else -> return emptyList()
        }
        return listOf(L20Device.CHARACTERISTIC_UUID to answer.toByteArray())
    }

    /** Measures the target in its unit and sends the distance, with the slope's word when that is on. */
    override fun press() {
        val distance = if (unit == "UNITY") (target * 1.09361).roundToInt() else target
        notifyApp(L20Device.CHARACTERISTIC_UUID, "${if (slope == "SLOPEON") "SLOPE" else "GB"}$distance".toByteArray())
    }
}

/**
 * The Voice XL: "GBV" frames; its advertisement carries the address of its A2DP side, which this
 * peer also connects as the speaker "Voice XL(...)".
 */
class VoiceXLPeer(address: String, private val a2dpAddress: String) : StandInPeer(address, "Voice XL") {
    var brightness = 5
    var equalizer = byteArrayOf(5, 5, 5)
    var orient = 0
    var useLed = 1
    var clockType = 1
    var playing = false
    /** What its LED display shows last (a distance). */
    var display = ""

    override val layout = mapOf(
        VoiceXLDevice.SERVICE_UUID to listOf(
            VoiceXLDevice.WRITE_UUID to WRITE_ONLY,
            VoiceXLDevice.NOTIFY_UUID to BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        )
    )

    override val manufacturerData = 0x0101 to a2dpAddress.split(":").map { it.toInt(16).toByte() }.toByteArray()

    /** Connects the speaker's A2DP side on [a2dp] (a new proxy, or the phone's), as pairing it in the phone's settings would. */
    fun connectA2dp(a2dp: BluetoothA2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)): BluetoothA2dp {
        val speaker = adapter.getRemoteDevice(a2dpAddress).also { shadowOf(it).setName("Voice XL(${a2dpAddress.takeLast(5)})") }
        shadowOf(a2dp).addDevice(speaker, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        return a2dp
    }

    override fun onWrite(characteristic: UUID, value: ByteArray): List<Pair<UUID, ByteArray>> {
        if (value.size < 4 || value.decodeToString(0, 3) != "GBV") return emptyList()
        val type = value[3].toInt()
        val payload = value.copyOfRange(4, value.size)
        val answer = when (type) {
            0x04 -> payload.also { brightness = it[0].toInt() }
            0x05 -> payload.also { equalizer = it.copyOf() }
            // It shows the distance on its display and speaks what reaches its A2DP side.
            0x01 -> payload.also {
                display = it.decodeToString()
                println("Voice XL shows $display" + (ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { tts -> " and says \"${shadowOf(tts).lastSpokenText}\"" } ?: ""))
            }
            0x06 -> byteArrayOf().also { brightness = 5; equalizer = byteArrayOf(5, 5, 5) }
            0x07 -> byteArrayOf(brightness.toByte()) + equalizer + byteArrayOf(orient.toByte(), useLed.toByte(), clockType.toByte())
            0x08 -> byteArrayOf(80)
            0x09 -> byteArrayOf(1, 5)
            0x11 -> payload.also { orient = it[0].toInt() }
            0x13 -> payload.also { useLed = it[0].toInt() }
            0x14 -> payload.also { clockType = it[0].toInt() }
            0x15 -> { playing = !playing; byteArrayOf(if (playing) 1 else 0) }
            else -> payload
        }
        return listOf(VoiceXLDevice.NOTIFY_UUID to value.copyOfRange(0, 4) + answer)
    }
}

/**
 * The GB Watch: settings as (type, value) pairs, and the file transfer (start, data packets,
 * slice checksum, end, group start and end) with the files it received kept in [files].
 */
class GbWatchPeer(address: String) : StandInPeer(address, "GB Watch") {
    val settings = mutableMapOf<Int, Byte>(0x01 to 1, 0x02 to 0, 0x03 to 0, 0x04 to 1, 0x05 to 2)
    var serial = "GBW24A00000123"
    var firmwareVersion = byteArrayOf(1, 2, 0)
    /** The firmware image the update service accepted last; the watch runs the version its first line names. */
    var firmware: ByteArray? = null
    private val image = ByteArrayOutputStream()
    val files = mutableMapOf<String, ByteArray>()
    /** Number of slice checksums to refuse, to try the upload's retries. */
    var refuseChecksums = 0

    private var fileName = ""
    private var fileSize = 0
    private val file = ByteArrayOutputStream()
    private val slice = ByteArrayOutputStream()
    private var groupFiles = 0
    private var groupReceived = 0

    override val layout = mapOf(
        GbWatchDevice.SETTING_SERVICE_UUID to listOf(GbWatchDevice.SETTING_CHARACTERISTIC_UUID to WRITE_NOTIFY),
        GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to listOf(
            GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID to WRITE_NOTIFY,
            GbWatchDevice.FILE_DATA_CHARACTERISTIC_UUID to WRITE_ONLY,
            GbWatchDevice.COURSE_VERSION_CHARACTERISTIC_UUID to BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        ),
        // In its update mode: the image's packets on the data characteristic, start (0x02) and end (0x07) on the control.
        GbWatchDevice.OTA_SERVICE_UUID to listOf(GbWatchDevice.OTA_CONTROL_CHARACTERISTIC_UUID to WRITE_NOTIFY, GbWatchDevice.OTA_DATA_CHARACTERISTIC_UUID to WRITE_ONLY),
    )

    override val manufacturerData = 0xDECA to byteArrayOf(0x0A, 0x01)

    /** Version of each course file the watch holds, by course id. */
    val courseVersions = mutableMapOf<Int, Long>()

    /**
     * Score files (68 bytes each) the watch hands over when asked: one round played on it (user 7,
     * nine holes of course 1 scored 4 and 5 in turn).
     */
    val scoreFiles = mutableListOf(
        ByteBuffer.allocate(68).putInt(7).putInt(1_700_000_000).put(ByteArray(18) { if (it < 9) (4 + it % 2).toByte() else 0 })
            .put(ByteArray(18)).put(ByteArray(18)).putShort(9).put(1).put(0).array()
    )
    private var scoreFilesSent = 0
    private var handingOver = false

    /**
     * The score download: asked with 0x09, the watch takes a moment, announces its file count
     * (0x0C), sends each file (0x05) after the previous acknowledgement, and ends with 0x0D; once
     * the app acknowledges that end as complete, the files are handed over and gone. Asked with
     * 0x0C alone, it tells its file count. The app's acknowledgements of the watch's course
     * requests need no answer.
     */
    override fun onWrite(characteristic: UUID, value: ByteArray): List<Pair<UUID, ByteArray>> = when {
        characteristic == GbWatchDevice.SETTING_CHARACTERISTIC_UUID && value[0] == 0x0E.toByte() ->
            listOf(characteristic to byteArrayOf(0x0E, 1), GbWatchDevice.COURSE_VERSION_CHARACTERISTIC_UUID to byteArrayOf(0x01, courseVersions.size.toByte())) +
                courseVersions.map { (id, version) -> GbWatchDevice.COURSE_VERSION_CHARACTERISTIC_UUID to ByteBuffer.allocate(13).put(0x02).putInt(id).putLong(version).array() } +
                listOf(GbWatchDevice.COURSE_VERSION_CHARACTERISTIC_UUID to byteArrayOf(0x03, 0))
        characteristic == GbWatchDevice.SETTING_CHARACTERISTIC_UUID -> listOf(characteristic to setting(value))
        characteristic == GbWatchDevice.OTA_DATA_CHARACTERISTIC_UUID -> emptyList<Pair<UUID, ByteArray>>().also { image.write(value) }
        characteristic == GbWatchDevice.OTA_CONTROL_CHARACTERISTIC_UUID && value[0] == 0x02.toByte() -> emptyList<Pair<UUID, ByteArray>>().also { image.reset() }
        characteristic == GbWatchDevice.OTA_CONTROL_CHARACTERISTIC_UUID -> listOf(characteristic to byteArrayOf(OK)).also {
            firmware = image.toByteArray()
            Regex("""(\d+)\.(\d+)\.(\d+)""").find(image.toString())?.let { version -> firmwareVersion = version.groupValues.drop(1).map { it.toByte() }.toByteArray() }
            restart()
        }
        characteristic == GbWatchDevice.FILE_DATA_CHARACTERISTIC_UUID -> emptyList<Pair<UUID, ByteArray>>().also { slice.write(value) }
        value.isEmpty() || value[0] == 0x05.toByte() -> if (!handingOver) emptyList() else listOf(
            characteristic to if (scoreFilesSent < scoreFiles.size) byteArrayOf(0x05) + scoreFiles[scoreFilesSent++] else byteArrayOf(0x0D, 0)
        )
        value[0] == 0x09.toByte() -> listOf(characteristic to byteArrayOf(0x09, 1)).also {
            scoreFilesSent = 0
            handingOver = true
            answerLater(characteristic, byteArrayOf(0x0C, scoreFiles.size.toByte()), 6000)
        }
        value[0] == 0x0C.toByte() -> listOf(characteristic to byteArrayOf(0x0C, scoreFiles.size.toByte()))
        value[0] == 0x0D.toByte() -> emptyList<Pair<UUID, ByteArray>>().also {
            handingOver = false
            if (value[1] == OK) scoreFiles.clear()
        }
        value[0] in byteArrayOf(0x0E, 0x0F) -> emptyList()
        else -> listOf(characteristic to byteArrayOf(value[0], transfer(value)))
    }

    /**
     * Its course button: it asks for the course where it stands, the phone's place (its last GPS
     * fix), in millionths of a degree.
     */
    override fun press() {
        val at = context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: return println("!! the GB Watch has no position yet (gps:)")
        notifyApp(GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID, ByteBuffer.allocate(17).put(0x0F).putLong((at.latitude * 1e6).toLong()).putLong((at.longitude * 1e6).toLong()).array())
    }

    private fun setting(value: ByteArray): ByteArray {
        val type = value[0].toInt()
        return when (type) {
            0x0A -> byteArrayOf(0x0A, 1)
            0x0D -> byteArrayOf(0x0D, 1).also { settings.putAll(mapOf(0x01 to 1, 0x02 to 0, 0x03 to 0, 0x04 to 1, 0x05 to 2)) }
            0x0F -> byteArrayOf(0x0F) + firmwareVersion + serial.toByteArray() +
                byteArrayOf(settings[0x01]!!, settings[0x04]!!, settings[0x03]!!, 1, settings[0x05]!!, 1)
            else -> {
                if (value[1] != GbWatchDevice.QUERY) settings[type] = value[1]
                byteArrayOf(value[0], settings[type] ?: 0)
            }
        }
    }

    private fun transfer(value: ByteArray): Byte {
        val buffer = ByteBuffer.wrap(value, 1, value.size - 1)
        return when (value[0].toInt()) {
            0x00 -> {
                fileSize = buffer.int
                fileName = String(value, 5, value.size - 5)
                file.reset(); slice.reset()
                OK
            }
            0x01 -> {
                val received = slice.toByteArray().also { slice.reset() }
                val matches = received.fold(0) { acc, byte -> acc xor byte.toInt() }.toByte() == value[1]
                if (!matches || refuseChecksums-- > 0) REFUSED else OK.also { file.write(received) }
            }
            0x02 -> if (file.size() == fileSize) OK.also { files[fileName] = file.toByteArray(); groupReceived++; println("GB Watch holds $fileName") } else REFUSED
            0x0A -> OK.also { buffer.int; groupFiles = buffer.get().toInt(); groupReceived = 0 }
            0x0B -> if (groupReceived == groupFiles) OK else REFUSED
            else -> REFUSED
        }
    }

    companion object {
        const val OK: Byte = 1
        const val REFUSED: Byte = 3
    }
}

/** The Voice XL's remote: one write and one indicate characteristic; it answers nothing here. */
class VoiceXLRCPeer(address: String) : StandInPeer(address, "Voice XL RC") {
    private val indicate = UUID.fromString("00005b45-0000-1000-8000-00805f9b34fb")

    override val layout = mapOf(
        UUID.fromString("00005d45-0000-1000-8000-00805f9b34fb") to listOf(
            UUID.fromString("00005c45-0000-1000-8000-00805f9b34fb") to BluetoothGattCharacteristic.PROPERTY_WRITE,
            indicate to BluetoothGattCharacteristic.PROPERTY_INDICATE,
        )
    )

    override fun onWrite(characteristic: UUID, value: ByteArray): List<Pair<UUID, ByteArray>> = emptyList()

    /** A click of its button. */
    override fun press() = notifyApp(indicate, "GBSClick1".toByteArray())
}

/** press:KIND: the device of that kind that came in range last is pressed. */
fun press(kind: String) {
    val type = mapOf("L20" to L20Peer::class, "VoiceXL" to VoiceXLPeer::class, "VoiceXLRC" to VoiceXLRCPeer::class, "GBWatch" to GbWatchPeer::class)[kind]
    StandInPeer.inRange.lastOrNull { type?.isInstance(it) == true }?.press() ?: println("!! no device \"$kind\" in range (L20, VoiceXLRC, GBWatch)")
}
