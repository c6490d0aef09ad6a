/*
 * Shows a grid of robot entries or Bluetooth device entries, each with a half-body image and a
 * name, plus an optional selection badge. The updateItems overloads replace the filtered list, the
 * selection state (selected serial numbers plus the selectable robot type), or both. Each overload
 * then rebinds every row with notifyDataSetChanged. bind reads this shared selection state to pick
 * each badge image. GridItemDecoration spaces the cells by column.
 */
package com.quameza.boosterpilot.features.main.ui

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ItemThreeColumnRobotBinding
import com.quameza.boosterpilot.features.main.viewModel.RobotInfoListItem
import com.quameza.boosterpilot.utils.DebounceClickListener
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.dp2px
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.deviceCouldShownByModel
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.boosterpilot.utils.robot.halfBodyResFromModel
import com.quameza.kmp.internal.util.RobotType

/**
 * RobotInfoListItem Adapter
 */
class ThreeColumnRobotAdapter(
    val onItemClick: (item: RobotInfoListItem) -> Unit,
    private val hasCheckedBox: Boolean = false
) : RecyclerView.Adapter<ThreeColumnRobotAdapter.ViewHolder>() {
    companion object{
        private const val TAG = "ThreeColumnRobotAdapter"
    }
    /**
     * Holds only entries that passed the model filter in updateItems.
     */
    private var _items: List<RobotInfoListItem> = emptyList()
    /**
     * Serial numbers drawn as checked; each update replaces the whole set and never merges into
     * it.
     */
    private val selectedSn = mutableSetOf<String>()
    /**
     * Robot type that may be selected; UNKNOWN means no type is chosen, so every badge shows as
     * unchecked.
     */
    private var currentRobotType = RobotType.UNKNOWN

    override fun getItemCount(): Int = _items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(_items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemThreeColumnRobotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Update the data set with new items
     */
    fun updateItems(
        newItems: List<RobotInfoListItem>,
        selectedSet: Set<String>,
        robotType: RobotType
    ) {
        this._items = newItems.filter {
            // Entries with no robotInfo or no model make the let chain null, so the ?: true keeps
            // them, for example Bluetooth device entries.
            it.robotInfo?.model?.let {model->
                model.deviceCouldShownByModel()
            }?:true
        }
        // Clearing and then adding copies the caller's elements, so later changes to the caller's
        // set do not reach this adapter.
        selectedSn.clear()
        selectedSn.addAll(selectedSet)
        currentRobotType = robotType
        notifyDataSetChanged()
    }
    /**
     * Replaces only the list and keeps the current selection and robot type.
     */
    fun updateItems(
        newItems: List<RobotInfoListItem>
    ) {
        this._items = newItems.filter {
            it.robotInfo?.model?.let {model->
                model.deviceCouldShownByModel()
            }?:true
        }
        notifyDataSetChanged()
    }
    /**
     * Changes only the selection state and keeps the current list.
     */
    fun updateItems(
        selectedSet: Set<String>,
        robotType: RobotType
    ) {
        selectedSn.clear()
        selectedSn.addAll(selectedSet)
        currentRobotType = robotType
        notifyDataSetChanged()
    }
    inner class ViewHolder(private val binding: ItemThreeColumnRobotBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RobotInfoListItem) {
            val position = bindingAdapterPosition
            if (item.itemType == RobotInfoListItem.ItemType.ROBOT_INFO) {
                // Fall back to the robot name when no nickname is set
                val name = item.robotInfo?.run {
                    // An empty nickname "" falls back to name, while a non-empty nickname wins.
                    this.nickname.takeUnless { it.isEmpty() } ?: this.name
                }
                binding.robotName.text = name
                binding.robotName.paint.isFakeBoldText = true
                item.robotInfo?.run {
                    binding.robotImg.setImageResource(this.model.halfBodyResFromModel())
                }
                if(hasCheckedBox){
                    binding.robotCheckedImg.setVisible(true)
                    // Three badge states exist. With no type chosen the badge is unchecked. For an
                    // item of the chosen type, it is checked when its serial number is in
                    // selectedSn and unchecked otherwise. For an item of any other type it is
                    // disabled.
                    if(currentRobotType == RobotType.UNKNOWN) {
                        binding.robotCheckedImg.setImageResource(R.drawable.ic_circle_unchecked)
                    }else if(item.robotInfo?.model.findRobotType()== currentRobotType){
                        if(selectedSn.contains(item.robotInfo?.serialNumber)){
                            binding.robotCheckedImg.setImageResource(R.drawable.ic_grouping_checked)
                        }else{
                            binding.robotCheckedImg.setImageResource(R.drawable.ic_circle_unchecked)
                        }
                    }else{
                        binding.robotCheckedImg.setImageResource(R.drawable.ic_oval_disable)
                    }
                }else{
                    binding.robotCheckedImg.setVisible(false)
                }
            } else {
                binding.robotName.text = item.btDevice?.name
                item.btDevice?.run {
                    binding.robotImg.setImageResource(this.model.halfBodyResFromModel())
                }
            }
            // A new listener is set on each bind and replaces the one from the view's earlier
            // item. It captures this bind's item, and taps within 1500 ms of a handled tap are
            // debounced.
            binding.root.setOnClickListener(object : DebounceClickListener(1500L){
                override fun onDebouncedClick(v: View) {
                    BLog.d(TAG, "item clicked at position $bindingAdapterPosition")
                    onItemClick(item)
                }
            })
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
            // Horizontal gaps use 2 dp. In the non-edge mode, the first row gets a 5 dp top
            // instead.
            val spacing = 2.dp2px()
            val subSpacing = 5.dp2px()
            val position = parent.getChildAdapterPosition(view)
            // A view being removed can report a negative adapter position, and it gets no offsets.
            if (position < 0) return

            // The column index assumes each item fills exactly one span.
            val column = position % spanCount

            if (includeEdge) {
                // If spacing is 6 px and spanCount is 3, the columns get left/right of 6/2, 4/4
                // and 2/6. Each inner gap is then 2+4=6 px, and each outer edge is 6 px.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) {
                    outRect.top = spacing
                }
                // Every item gets a 10 dp bottom margin in edge mode.
                outRect.bottom = 10.dp2px()
            } else {
                // If spacing is 6 px and spanCount is 3, the columns get left/right of 0/4, 2/2
                // and 4/0. The inner gaps are still 6 px, but the outer edges are 0.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Only rows after the first get the 2 dp top; the first row uses subSpacing.
                if (position >= spanCount) {
                    outRect.top = spacing
                } else {
                    outRect.top = subSpacing
                }
            }
        }
    }
}
