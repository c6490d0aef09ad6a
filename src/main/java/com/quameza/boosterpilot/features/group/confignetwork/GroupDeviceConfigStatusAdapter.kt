/*
 * Shows each grouped robot's name, avatar and connection result, looking the result up by
 * Bluetooth address. Devices and statuses are fed in separately through the two updateItems
 * overloads, and each call triggers a full rebind. Statuses accumulate in connectionStatusMap
 * across calls. bind maps each ConnectionStatus to the visibility of the icon, the text and the
 * loading view. Only rows in the FAILURE state become clickable, handing their item to
 * onItemClick.
 */
package com.quameza.boosterpilot.features.group.confignetwork

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ItemGroupDeviceStatusBinding
import com.quameza.boosterpilot.features.group.confignetwork.GroupingDevicesConfigStatusViewModel.ConnectionStatus
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.DebounceClickListener
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.avatarResFromModel

class GroupDeviceConfigStatusAdapter(
    private val onItemClick: (RobotInfoListItem) -> Unit
) : RecyclerView.Adapter<GroupDeviceConfigStatusAdapter.ViewHolder>() {

    private var devices: List<RobotInfoListItem> = emptyList()
    /**
     * Keyed by Bluetooth address. Entries are only added or overwritten, never removed, so an
     * address keeps its last status until a later map replaces it.
     */
    private val connectionStatusMap = mutableMapOf<String, ConnectionStatus>()

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = devices[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGroupDeviceStatusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(connectionStatusMap: Map<String,ConnectionStatus>) {
        BLog.d("GroupDeviceConfigStatusAdapter", "connectionStatusMap ${connectionStatusMap}")
        // putAll merges the maps. For example, holding {A: LOADING} and receiving {B: SUCCESS}
        // leaves A still LOADING alongside B.
        this.connectionStatusMap.putAll(connectionStatusMap)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newDevices: List<RobotInfoListItem>) {
        BLog.i("GroupDeviceConfigStatusAdapter", "updateItems: $newDevices")
        this.devices = newDevices
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemGroupDeviceStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RobotInfoListItem) {
            binding.deviceName.text = item.btDevice?.name

            item.btDevice?.let {
                binding.deviceIcon.setImageResource(it.model.avatarResFromModel())
            }

            // The listener is cleared first because holders are recycled. Without this, a row that
            // was FAILURE before would stay clickable after being rebound to another state.
            binding.statusContainer.setOnClickListener(null)

            val address = item.btDevice?.address
            // Rows without an address, or whose address has no status yet, fall through to the
            // else branch below.
            if (address != null && connectionStatusMap.containsKey(address)) {
                when (connectionStatusMap[address]) {
                    ConnectionStatus.LOADING -> {
                        binding.icon.setVisible(false)
                        binding.text.setVisible(false)
                        binding.loadingView.setVisible(true)
                        // Only this branch calls setLoading(true). The else branch makes the view
                        // visible without calling it.
                        binding.loadingView.setLoading(true)
                    }

                    ConnectionStatus.SUCCESS -> {
                        binding.icon.setVisible(true)
                        binding.icon.setImageResource(R.drawable.ic_group_connect_success)
                        binding.text.setVisible(true)
                        binding.text.setTextColor(binding.root.context.getColor(R.color.safe_green))
                        binding.text.setText(R.string.group_config_connect_success)
                        binding.loadingView.setVisible(false)
                    }

                    ConnectionStatus.FAILURE -> {
                        binding.icon.setVisible(true)
                        binding.icon.setImageResource(R.drawable.ic_group_connect_failed)
                        binding.text.setVisible(true)
                        binding.text.setTextColor(binding.root.context.getColor(R.color.color_text_main_black))
                        binding.text.setText(R.string.group_config_connect_failed)
                        binding.loadingView.setVisible(false)
                        // FAILURE is the only status that gets a click handler, so taps on success
                        // or loading rows do nothing.
                        binding.statusContainer.setOnClickListener(object : DebounceClickListener(1500){
                            override fun onDebouncedClick(v: View) {
                                onItemClick(item)
                            }

                        })
                    }

                    // Indexing the map yields a nullable value, so the when needs a null branch to
                    // be exhaustive.
                    null -> Unit
                }
            } else {
                // This is the default look for a device with no recorded status: icon and text
                // hidden, loading view shown.
                binding.icon.setVisible(false)
                binding.text.setVisible(false)
                binding.loadingView.setVisible(true)
            }
        }
    }
}
