/*
 * Lists Bluetooth robot entries for grouping and marks each one checked or unchecked from a set of
 * selected MAC addresses. The device list and the selection state arrive through separate
 * updateItems overloads, and each call forces a full rebind. bind reads the adapter's shared
 * fields when it runs, so a row shows whichever values were set last. Tapping a row only reports
 * the item through onItemClick. The adapter never changes its own selection, so the caller must
 * push a new set back through updateItems for the checkmark to change.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ItemGroupBluetoothDeviceBinding
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.DebounceClickListener
import com.quameza.boosterpilot.utils.robot.avatarResFromModel
import com.quameza.kmp.internal.util.RobotType

class GroupBluetoothDeviceAdapter(
    private val onItemClick: (RobotInfoListItem) -> Unit
) : RecyclerView.Adapter<GroupBluetoothDeviceAdapter.ViewHolder>() {

    private var devices: List<RobotInfoListItem> = emptyList()
    /**
     * The adapter keeps its own copy of the selection. updateItems copies the passed set into it,
     * so later changes to the caller's set show only after another call.
     */
    private var selectedMac: MutableSet<String> = mutableSetOf()
    /**
     * While this is UNKNOWN, every row renders unchecked, whatever selectedMac contains.
     */
    private var currentRobotType: RobotType = RobotType.UNKNOWN

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = devices[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGroupBluetoothDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(selectedMacSet: Set<String>, robotType: RobotType) {
        this.selectedMac.clear()
        this.selectedMac.addAll(selectedMacSet)
        currentRobotType = robotType
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newDevices: List<RobotInfoListItem>) {
        this.devices = newDevices
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemGroupBluetoothDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RobotInfoListItem) {
            binding.deviceName.text = item.btDevice?.name

            item.btDevice?.let {
                binding.deviceIcon.setImageResource(it.model.avatarResFromModel())
            }

            if (currentRobotType == RobotType.UNKNOWN) {
                binding.robotCheckedImg.setImageResource(R.drawable.ic_circle_unchecked)
            } else {
                // A missing btDevice or a missing address yields false, so such rows show
                // unchecked even when a robot type is set.
                val isSelected = item.btDevice?.address?.let { selectedMac.contains(it) } ?: false
                if (isSelected) {
                    binding.robotCheckedImg.setImageResource(R.drawable.ic_grouping_checked)
                } else {
                    binding.robotCheckedImg.setImageResource(R.drawable.ic_circle_unchecked)
                }
            }

            // 设置点击事件
            binding.root.setOnClickListener(object : DebounceClickListener(1500) {
                // A new listener is attached on every bind, so a click always reports the item
                // currently bound to this recycled holder.
                override fun onDebouncedClick(v: View) {
                    onItemClick(item)
                }
            })
        }
    }
}
