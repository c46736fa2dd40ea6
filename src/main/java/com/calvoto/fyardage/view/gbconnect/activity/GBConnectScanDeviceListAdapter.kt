/*
 * Lists scanned Bluetooth devices, each held as a pair of the device and an Int that no row shows.
 * Rows show the device name, or a fixed fallback, and a short form of the address. Tapping a row's
 * setting icon passes the address and the same name to the callback given by the screen.
 */
package com.calvoto.fyardage.view.gbconnect.activity

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvoto.fyardage.databinding.ItemDeviceInfoBinding
import com.calvoto.fyardage.util.Logger
import com.google.gson.Gson

class GBConnectScanDeviceListAdapter (private val onSelectDeviceListener: (String, String) -> Unit): ListAdapter<Pair<BluetoothDevice, Int>, GBConnectScanDeviceListAdapter.DeviceInfoViewHolder>(DiffCallback()) {

    class DeviceInfoViewHolder(val binding: ItemDeviceInfoBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceInfoViewHolder {
        val binding = ItemDeviceInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        val item = getItem(position)

        // Every bind writes the whole pair, serialized with Gson, to the log.
        Logger.w("Dev, ${Gson().toJson(item)}")
        holder.binding.tvTitle.text = item.first.name ?: "GOLFBUDDYaimL20"
        // For an address such as AA:BB:CC:DD:EE:FF, substring(0, 5) yields AA:BB, and removing
        // colons shows (AABB).
        holder.binding.tvStatus.text = "(${item.first.address.substring(0, 5).replace(":","")})"

        holder.binding.ivSetting.setOnClickListener {
            // Uses the same fallback as the title, so the callback gets the name the row shows.
            onSelectDeviceListener.invoke(item.first.address, item.first.name?:"GOLFBUDDYaimL20")
        }

    }

    private class DiffCallback : DiffUtil.ItemCallback<Pair<BluetoothDevice, Int>>() {
        override fun areItemsTheSame(oldItem: Pair<BluetoothDevice, Int>, newItem: Pair<BluetoothDevice, Int>): Boolean {
            // Rows match only when they hold the same BluetoothDevice object, while content
            // equality compares addresses.
            return oldItem.first === newItem.first
        }
        override fun areContentsTheSame(oldItem: Pair<BluetoothDevice, Int>, newItem: Pair<BluetoothDevice, Int>): Boolean {
            return oldItem.first.address == newItem.first.address
        }
    }

}
