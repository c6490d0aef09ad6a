package com.quameza.boosterpilot.features.main.viewModel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.proto.Entity
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.UdpBroadcastListener
import kotlinx.coroutines.launch

/**
 * Holds robots found through UDP broadcast and republishes the filtered list to the UI every 2
 * seconds on the main looper.
 */
class ConnectionViewModel : ViewModel() {
    // List to store items
    private val _items = mutableListOf<RobotInfoListItem>()

    // LiveData for UI display
    private val _displayItems = MutableLiveData<List<RobotInfoListItem>>()
    val displayItems: LiveData<List<RobotInfoListItem>> get() = _displayItems

    /**
     * Counts periodic reloads; it is never reset, including when listening stops.
     */
    var reloadCount = 0

    /**
     * Filters items based on robot conditions and item types.
     * - Robot items on the DUAL platform must have both IPs
     */
    private fun getValidItems(): List<RobotInfoListItem> {
        // Expired entries are dropped. Sorting by enum order puts ROBOT_INFO before
        // BLUETOOTH_DEVICE, and the stable sort keeps insertion order within each type.
        return _items
            .filter { item ->
                !item.isExpired &&  // Filter out expired items
                if (item.robotInfo != null) {
                    // For DUAL platform robots, both ip and perceptionBoardIp must be set
                    hasRequiredIps(item)
                } else {
                    // Items without robot info are kept unless they are robot items
                    item.itemType != RobotInfoListItem.ItemType.ROBOT_INFO
                }
            }
            .sortedBy { it.itemType }
    }

    /**
     * One listener on port 9000 is reused across every start and stop cycle.
     */
    private val _udpBroadcastListener = UdpBroadcastListener(9000)

    /**
     * Starts listening for UDP broadcast probe responses.
     */
    fun startUdpListening() {
        // Stopping first prevents a second listener and a second self-rescheduling runnable, which
        // would reload twice per period.
        stopUdpListening()
        // Start listening for UDP responses on port 9000
        _udpBroadcastListener.startListening { robotInfo ->
            handleReceivedMessage(robotInfo)
        }

        // Start periodic reload of items
        _handler.post(_runnable)
    }

    fun stopUdpListening() {
        _udpBroadcastListener.stopListening()

        // Remove any pending Runnable
        _handler.removeCallbacks(_runnable)
    }

    override fun onCleared() {
        super.onCleared()
        stopUdpListening()
    }

    /**
     * Inserts or updates an item in the list.
     * - If info with the same serial number exists, update it.
     * - Otherwise, add the new item.
     */
    fun insertItem(robotInfo: Entity.RobotInfo) {
        // Robots are matched by serial number. An update keeps the entry's list position and
        // restarts its expiry clock.
        val existingItem = _items.firstOrNull { it.isSameRobotInfo(robotInfo) }
        if (existingItem != null) {
            existingItem.updateRobotInfo(robotInfo)
            existingItem.resetUpdateTime()
        } else {
            _items.add(
                RobotInfoListItem(
                    robotInfo = robotInfo,
                    itemType = RobotInfoListItem.ItemType.ROBOT_INFO,
                    updateTime = System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Checks that robots on the DUAL platform have both IP addresses set.
     */
    private fun hasRequiredIps(item: RobotInfoListItem): Boolean {
        val robotInfo = item.robotInfo
        if (robotInfo == null) {
            return item.itemType != RobotInfoListItem.ItemType.ROBOT_INFO
        }

        // Only DUAL platform robots need both IPs
        if (robotInfo.platform != Entity.PlatformType.DUAL) {
            // Non-DUAL robots pass even when their IPs are blank.
            return true
        }

        // Check if ip and perceptionBoardIp are not blank
        return robotInfo.ip.isNotBlank() && robotInfo.perceptionBoardIp.isNotBlank()
    }


    /**
     * Handles a received message by inserting it into the data list
     * for further processing.
     *
     * @param robotInfo The RobotInfo object to be handled.
     */
    private fun handleReceivedMessage(robotInfo: Entity.RobotInfo) {
        BLog.e("ConnectionViewModel", "handleReceivedMessage: $robotInfo a:${robotInfo.platform} b:${robotInfo.platformValue}")

        // Launch a coroutine in the viewModelScope to handle the insertion
        viewModelScope.launch {
            insertItem(robotInfo)
        }
    }


    /**
     * Filters valid items and updates the UI.
     */
    fun reloadItems() {
        val itemsToDisplay = getValidItems()
        // postValue delivers only the latest value if several posts happen before the main thread
        // runs.
        _displayItems.postValue(itemsToDisplay)
    }

    fun resetItems() {
        // Cleared robots reappear as soon as they broadcast again.
        _items.clear()
        _displayItems.postValue(emptyList())
    }

    // Handler and Runnable for periodic tasks
    private val _handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself after each run. Only removeCallbacks in stopUdpListening ends the chain.
     */
    private val _runnable = object : Runnable {
        override fun run() {
            // Execute reloadItems periodically
            reloadItems()
            reloadCount++

            // Schedule the next execution in 2 seconds
            _handler.postDelayed(this, 2000)
        }
    }
}
