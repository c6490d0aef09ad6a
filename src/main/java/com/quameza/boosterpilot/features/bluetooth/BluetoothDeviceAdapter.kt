/*
 * Shows robot entries in a RecyclerView and passes taps to the onItemClick callback. Known robots
 * show their nickname or name. Scanned devices show their name and signal strength, and the signal
 * strength is visible only while BluetoothBleClient.debug is set.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.quameza.boosterpilot.databinding.ItemBluetoothDeviceBinding
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothBleClient
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.DebounceClickListener
import com.quameza.boosterpilot.utils.robot.avatarResFromModel

class BluetoothDeviceAdapter(private val onItemClick: (RobotInfoListItem) -> Unit) :
  RecyclerView.Adapter<BluetoothDeviceAdapter.ViewHolder>() {

  private var _devices = emptyList<RobotInfoListItem>()

  inner class ViewHolder(private val binding: ItemBluetoothDeviceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RobotInfoListItem) {
      if (item.itemType == RobotInfoListItem.ItemType.ROBOT_INFO) {
        // Falls back to the name only when the nickname is an empty string; a null nickname stays
        // null.
        binding.deviceName.text =
          if (item.robotInfo?.nickname?.isEmpty() == true) item.robotInfo?.name else item.robotInfo?.nickname
        item.robotInfo?.let {
          binding.deviceIcon.setImageResource(it.model.avatarResFromModel())
        }
      } else {
        binding.deviceName.text = item.btDevice?.name
        item.btDevice?.let {
          binding.deviceIcon.setImageResource(it.model.avatarResFromModel())
        }
        // For example, an rssi of -60 is shown as "-60dBm".
        binding.deviceRssi.text = "${item.btDevice?.rssi}dBm"
        binding.deviceRssi.isVisible = BluetoothBleClient.debug
      }

      // A new listener is set on every bind, so a tap always delivers the item currently bound to
      // this holder; repeated taps are debounced with an interval of 1500.
      binding.root.setOnClickListener(object : DebounceClickListener(1500) {
        override fun onDebouncedClick(v: View) {
          onItemClick(item)
        }
      })
    }
  }

  override fun getItemCount(): Int = _devices.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(_devices[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemBluetoothDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  /**
   * Replaces the list reference and redraws every row without diffing.
   */
  fun updateDevices(newDevices: List<RobotInfoListItem>) {
    _devices = newDevices
    notifyDataSetChanged()
  }
}
