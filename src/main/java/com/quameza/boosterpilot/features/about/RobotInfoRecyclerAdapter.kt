/*
 * Shows robot information as a RecyclerView list of title/content rows. updateItemsWithRobotInfo
 * builds a fixed five-row list from a RobotInfoWrapper, and updateItems replaces the list with any
 * rows; both refresh every row. Each bound row reports its position to onItemClick and hides its
 * bottom divider when it is last. Only clickable rows show an arrow and get a wider end margin.
 */
package com.quameza.boosterpilot.features.about

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.databinding.ItemRobotInfoRecyclerBinding
import com.quameza.boosterpilot.utils.display.DisplayHelper
import com.quameza.boosterpilot.utils.log.BLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RobotInfoRecyclerAdapter(
    private val context: Context,
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RobotInfoRecyclerAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "RobotInfoRecyclerAdapter"
    }

    /**
     * Mutated in place; bind also reads its size to detect the last row.
     */
    private var _items = mutableListOf<RobotInfoItem>()

    /**
     * Whole-list replacement with no diffing, so every visible row is rebound.
     */
    fun updateItems(items: List<RobotInfoItem>) {
        _items.clear()
        _items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date's milliseconds; e.g. 86400
     * becomes 86,400,000 ms, shown as 1970-01-02 in UTC, formatted in the device's default locale
     * and time zone.
     */
    fun formatTimestamp(timestamp: Long): String {
        val date = Date(timestamp * 1000)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(date)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItemsWithRobotInfo(
        robotInfo: RobotInfoWrapper,
        forceShownVersion: String? = null,
        hasTip: Boolean = false
    ) {
        // The order added here fixes the positions passed to onItemClick; only the name row at
        // position 0 is clickable.
        _items.clear()
        _items.add(
            RobotInfoItem(
                title = context.getString(R.string.robot_name),
                content = robotInfo.robotName,
                isClickable = true
            )
        )
        _items.add(
            RobotInfoItem(context.getString(R.string.robot_model), robotInfo.info.model)
        )
        _items.add(
            RobotInfoItem(context.getString(R.string.serial_number), robotInfo.info.serialNumber)
        )
        // A non-null forceShownVersion replaces the reported version, and hasTip puts the red dot
        // on this row only.
        _items.add(
            RobotInfoItem(
                title = context.getString(R.string.firmware_version),
                content = forceShownVersion ?: robotInfo.info.version,
                hasTip = hasTip
            )
        )
        _items.add(
            RobotInfoItem(context.getString(R.string.delivery_date), formatTimestamp(robotInfo.info.deliveryTime))
        )
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemRobotInfoRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(_items[position])
    }

    override fun getItemCount() = _items.size

    inner class ViewHolder(
        private val binding: ItemRobotInfoRecyclerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RobotInfoItem) {
            // Captured at bind time, so a click reports the position from the last bind.
            val position = bindingAdapterPosition

            binding.root.setOnClickListener {
                onItemClick(position)
                BLog.d(TAG, "item clicked at position $position")
            }

            // Correct only because every row is rebound after each list change, so the old last
            // row regains its divider.
            binding.bottomDivider.visibility = if (position == _items.size - 1) View.GONE else View.VISIBLE
            binding.itemTitle.text = item.title

            binding.redPoint.visibility = if (item.hasTip) View.VISIBLE else View.GONE

            binding.itemContent.text = item.content
            // Both branches set the arrow and margin because holders are reused, and a recycled
            // holder would otherwise keep the previous item's layout.
            if (item.isClickable) {
                binding.itemArrow.visibility = View.VISIBLE
                (binding.itemContent.layoutParams as MarginLayoutParams).marginEnd = DisplayHelper.dpToPx(54)
                binding.itemContent.layoutParams = binding.itemContent.layoutParams
            } else {
                binding.itemArrow.visibility = View.GONE
                (binding.itemContent.layoutParams as MarginLayoutParams).marginEnd = DisplayHelper.dpToPx(22)
                binding.itemContent.layoutParams = binding.itemContent.layoutParams
            }
        }
    }

}
