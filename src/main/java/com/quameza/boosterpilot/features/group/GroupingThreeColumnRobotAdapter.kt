/*
 * Shows robots as grid cards, flagging one target robot as master and dimming offline ones.
 * Callers push a new list and target through updateItems, or just a new target, and each call
 * redraws every row. An online card passes clicks, debounced at 1500 ms, to onItemClick with its
 * CurrentRobot. GridItemDecoration spaces cells by column so each cell in a row gets the same
 * total horizontal offset.
 */
package com.quameza.boosterpilot.features.group

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quameza.boosterpilot.databinding.ItemGroupingThreeColumnRobotBinding
import com.quameza.boosterpilot.features.group.RobotsManager.CurrentRobot
import com.quameza.boosterpilot.utils.DebounceClickListener
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.avatarResFromModel

@SuppressLint("NotifyDataSetChanged")
class GroupingThreeColumnRobotAdapter(private val onItemClick: (CurrentRobot) -> Unit) :
    RecyclerView.Adapter<GroupingThreeColumnRobotAdapter.ViewHolder>() {
    private var items: List<CurrentRobot> = emptyList()

    /**
     * Compared by serial number in bind to pick which card shows the master flag and background.
     */
    private var target: CurrentRobot? = null
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemGroupingThreeColumnRobotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    fun updateItems(target: CurrentRobot?, newItems: List<CurrentRobot>) {
        this.target = target
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Keeps the current list and only changes which card is master.
     */
    fun updateItems(target: CurrentRobot?) {
        this.target = target
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemGroupingThreeColumnRobotBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: CurrentRobot) {
            binding.deviceName.text = item.robotInfo?.robotName ?: ""
            binding.deviceName.paint.isFakeBoldText = true
            item.robotInfo?.robotInfo?.let {
                binding.deviceIcon.setImageResource(it.model.avatarResFromModel())
            }
            // Offline cards clear their click listener, since a recycled holder would otherwise
            // keep a previous item's listener.
            if (item.isMarkedOffline) {
                binding.offline.setVisible(true)
                binding.flag.setVisible(false)
                binding.masterBg.setVisible(false)
                binding.root.alpha = 0.3f
                binding.root.setOnClickListener(null)
            }else{
                binding.offline.setVisible(false)
                val master = item.sn == target?.sn
                binding.flag.setVisible(master)
                binding.masterBg.setVisible(master)
                binding.root.alpha = 1f
                binding.root.setOnClickListener(object : DebounceClickListener(1500) {
                    override fun onDebouncedClick(v: View) {
                        // Read at click time because the holder's position can change after
                        // binding; it is only logged.
                        val currentPosition = bindingAdapterPosition
                        BLog.d(TAG, "item clicked at position $currentPosition")
                        onItemClick(item)
                    }
                })
            }
        }

    }
    class GridItemDecoration(
        private val spanCount: Int,
        private val includeEdge: Boolean = false
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val gap = 2.dp2px()
            val position = parent.getChildAdapterPosition(view)
            // NO_POSITION (-1) comes back for views being removed, which are left without offsets.
            if (position < 0) return
            // The column only matches the layout when every item spans one cell.
            val column = position % spanCount

            // With spanCount 3 and gap g, columns get left/right of g and g/3, 2g/3 and 2g/3, g/3
            // and g, so each totals 4g/3; integer division truncates the fractions.
            if (includeEdge) {
                outRect.left = gap - column * gap / spanCount
                outRect.right = (column + 1) * gap / spanCount
                if (position < spanCount) {
                    outRect.top = gap
                }
                outRect.bottom = 10.dp2px()
            } else {
                outRect.left = column * gap / spanCount
                outRect.right = gap - (column + 1) * gap / spanCount
                if (position >= spanCount) {
                    outRect.top = gap
                }else{
                    outRect.top = 5.dp2px()
                }

                outRect.bottom = 10.dp2px()
            }
        }
    }

    companion object {
        private const val TAG = "GroupingThreeColumnRobotAdapter"
    }
}
