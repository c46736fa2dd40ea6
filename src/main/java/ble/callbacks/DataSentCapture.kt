/*
 * Data-sent callback that copies the sent Data into a shared Ref holder, where any code holding
 * the same Ref can read it.
 */
package ble.callbacks

import android.bluetooth.BluetoothDevice
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.data.Data

/**
 * DataSentCallback que guarda os dados enviados em dataHolder.element.
 */
class DataSentCapture(val dataHolder: Ref.ObjectRef<Data?>) : DataSentCallback {
    override fun onDataSent(device: BluetoothDevice, data: Data) {
        // Each send overwrites the holder, so only the last Data stays.
        dataHolder.element = data
    }
}
