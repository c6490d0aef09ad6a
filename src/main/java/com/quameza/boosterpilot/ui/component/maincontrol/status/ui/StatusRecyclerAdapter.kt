/*
 * Shows a flat list of section headers and robot status rows in a RecyclerView, picking one of two
 * layouts for each position from the item's sealed subtype. updateItems swaps in a whole new list
 * and redraws every row; onCreateViewHolder inflates the layout for the view type and
 * onBindViewHolder fills it. A status row finds out whether it closes its section by looking one
 * position ahead, and that sets its background. Status rows switch column visibility, icons and
 * text colours by item type, because recycled views keep whatever state their last bind left. The
 * restart listener set on the adapter is handed to each status row as it is bound, so only rows
 * bound after it is set receive it.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import booster.proto.Entity
import com.quameza.boosterpilot.R

class StatusRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows in display order, replaced as a whole by updateItems and never edited in place.
     */
    private var _items: List<StatusRecyclerListItem> = emptyList()
    /**
     * Null until setOnProcessRestartClickListener is called, and passed to every status row on
     * each bind.
     */
    private var _onProcessRestartClickListener: OnProcessRestartClickListener? = null

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must stay in step, since any other value makes onCreateViewHolder throw.
     */
    companion object {
        private const val VIEW_TYPE_SECTION = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    /**
     * The when covers every subtype, so adding a new subtype to StatusRecyclerListItem fails to
     * compile here until it is mapped to a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (_items[position]) {
            is StatusRecyclerListItem.Section -> VIEW_TYPE_SECTION
            is StatusRecyclerListItem.Item -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = _items[position]) {
            is StatusRecyclerListItem.Section -> {
                // The cast holds because getItemViewType gave this position the section type, so
                // onCreateViewHolder built a StatusSectionViewHolder for it.
                val holderSec = holder as StatusSectionViewHolder
                holderSec.bind(item)
            }

            is StatusRecyclerListItem.Item -> {
                // A row ends its section when it is the last entry or the next entry is a Section.
                // For [Section, Item, Item, Section, Item], positions 2 and 4 end a section and
                // position 1 does not.
                val nextItem = position + 1
                val endOfSection = nextItem == _items.size || (
                        nextItem < _items.size && _items[nextItem] is StatusRecyclerListItem.Section
                        )
                val holderItem = holder as StatusItemViewHolder
                holderItem.bind(item, endOfSection)
                // Reassigned on every bind, so a recycled holder always carries the adapter's
                // current listener.
                holderItem.setOnProcessRestartClickListener(_onProcessRestartClickListener)
            }
        }
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the returned
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_SECTION -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_status_section_new, parent, false)
                return StatusSectionViewHolder(view)
            }

            VIEW_TYPE_ITEM -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_status_recycler_new, parent, false)
                return StatusItemViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Rows that are already bound keep the old listener until they are bound again.
     */
    fun setOnProcessRestartClickListener(listener: OnProcessRestartClickListener) {
        _onProcessRestartClickListener = listener
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every row without item
     * animations. Later changes to a mutable list passed in here appear only after the next
     * notify.
     */
    fun updateItems(newItems: List<StatusRecyclerListItem>) {
        _items = newItems
        notifyDataSetChanged()
    }

    /**
     * Header row that copies the Section's four titles into its four text views, with no styling.
     */
    class StatusSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView = itemView.findViewById(R.id.section_title)
        val column1TextView: TextView = itemView.findViewById(R.id.section_column1_text)
        val column2TextView: TextView = itemView.findViewById(R.id.section_column2_text)
        val column3TextView: TextView = itemView.findViewById(R.id.section_column3_text)

        fun bind(section: StatusRecyclerListItem.Section) {
            titleTextView.text = section.titleFirst
            column1TextView.text = section.titleSecond
            column2TextView.text = section.titleThird
            column3TextView.text = section.titleFourth
        }
    }

    /**
     * Status row with a title and three columns; each item type shows a different subset of its
     * text and image views.
     */
    class StatusItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleTextView: TextView = itemView.findViewById(R.id.item_title)
        private val column1TextView: TextView = itemView.findViewById(R.id.item_column1_text)
        private val column2TextView: TextView = itemView.findViewById(R.id.itemColumn2Text)
        private val column2ImageView: ImageView = itemView.findViewById(R.id.item_column2_img)
        private val column3TextView: TextView = itemView.findViewById(R.id.item_column3_text)
        private val column3ImageView: ImageView = itemView.findViewById(R.id.item_column3_img)
        private var onProcessRestartClickListener: OnProcessRestartClickListener? = null

        /**
         * The last row of a section gets the section-end drawable, and every other row gets the
         * black_alpha_40 colour.
         */
        fun bind(item: StatusRecyclerListItem.Item, isEndOfSection: Boolean) {
            if (isEndOfSection) {
                itemView.setBackgroundResource(R.drawable.bg_status_section_end)
            } else {
                itemView.setBackgroundResource(R.color.black_alpha_40)
            }
            // Each branch sets the visibility of all six views, because the holder is recycled
            // across item types and any view left untouched would keep its state from the previous
            // bind.
            when (item.itemType) {
                StatusRecyclerItemType.JOINT -> {
                    titleTextView.visibility = View.VISIBLE
                    column2ImageView.visibility = View.VISIBLE
                    column2TextView.visibility = View.GONE
                    column1TextView.visibility = View.VISIBLE
                    column3ImageView.visibility = View.VISIBLE
                    column3TextView.visibility = View.GONE
                    titleTextView.text = item.jointStatus?.name
                    // A null jointStatus counts as disconnected and shows the alert icon, because
                    // `== true` is false for null.
                    if (item.jointStatus?.isConnected == true) {
                        column2ImageView.setImageResource(R.drawable.ic_robot_ok)
                    } else {
                        column2ImageView.setImageResource(R.drawable.ic_robot_alert)
                    }
                    column1TextView.text = "${item.jointStatus?.temperature}°C"
                    // Warning and fatal temperature levels map to the warning and alert colours;
                    // any other level, or null, gives white.
                    if (item.jointStatus?.temperatureLevel == Entity.StatusLevel.LEVEL_WARNING) {
                        column1TextView.setTextColor(itemView.resources.getColor(R.color.warning, null))
                    } else if (item.jointStatus?.temperatureLevel == Entity.StatusLevel.LEVEL_FATAL) {
                        column1TextView.setTextColor(itemView.resources.getColor(R.color.alert, null))
                    } else {
                        column1TextView.setTextColor(itemView.resources.getColor(R.color.white, null))
                    }
                    // Column 3 marks a limited joint with the alert icon and otherwise shows the
                    // ok icon.
                    if (item.jointStatus?.isLimited == true) {
                        column3ImageView.setImageResource(R.drawable.ic_robot_alert)
                    } else {
                        column3ImageView.setImageResource(R.drawable.ic_robot_ok)
                    }
                }

                StatusRecyclerItemType.IMU -> {
                    titleTextView.visibility = View.VISIBLE
                    column2ImageView.visibility = View.GONE
                    column2TextView.visibility = View.GONE
                    column1TextView.visibility = View.GONE
                    column3ImageView.visibility = View.VISIBLE
                    column3TextView.visibility = View.GONE
                    titleTextView.text = item.imuStatus?.name
                    if (item.imuStatus?.isConnected == true) {
                        column3ImageView.setImageResource(R.drawable.ic_robot_ok)
                    } else {
                        column3ImageView.setImageResource(R.drawable.ic_robot_alert)
                    }
                }

                StatusRecyclerItemType.PROCESS -> {
                    titleTextView.visibility = View.VISIBLE
                    column2ImageView.visibility = View.GONE
                    column2TextView.visibility = View.GONE
                    column1TextView.visibility = View.GONE
                    column3ImageView.visibility = View.VISIBLE
                    column3TextView.visibility = View.GONE
                    titleTextView.text = item.processStatus?.name
                    // Fatal gives the alert icon and warning gives the warning icon; any other
                    // level, including null, gives the ok icon.
                    if (item.processStatus?.statusLevel == Entity.StatusLevel.LEVEL_FATAL) {
                        column3ImageView.setImageResource(R.drawable.ic_robot_alert)
                    } else if (item.processStatus?.statusLevel == Entity.StatusLevel.LEVEL_WARNING) {
                        column3ImageView.setImageResource(R.drawable.ic_robot_warning)
                    } else {
                        column3ImageView.setImageResource(R.drawable.ic_robot_ok)
                    }
                }

                StatusRecyclerItemType.BATTERY -> {
                    titleTextView.visibility = View.VISIBLE
                    column2ImageView.visibility = View.GONE
                    column2TextView.visibility = View.VISIBLE
                    column1TextView.visibility = View.GONE
                    column3ImageView.visibility = View.VISIBLE
                    column3TextView.visibility = View.GONE
                    // The column 3 icon is fixed for battery rows, and only column 2's text colour
                    // reflects the charge level.
                    column3ImageView.setImageResource(R.drawable.ic_robot_ok)
                    titleTextView.text = item.batteryStatus?.name
                    // The charge is rounded to a whole number by "%.0f", so a soc of 87.6 is shown
                    // as "88%".
                    column2TextView.text = "${
                        item.batteryStatus?.let {
                            String.format(
                                "%.0f",
                                it.soc
                            )
                        }
                    }%"
                    if (item.batteryStatus?.socLevel == Entity.StatusLevel.LEVEL_WARNING) {
                        column2TextView.setTextColor(itemView.resources.getColor(R.color.warning, null))
                    } else if (item.batteryStatus?.socLevel == Entity.StatusLevel.LEVEL_FATAL) {
                        column2TextView.setTextColor(itemView.resources.getColor(R.color.alert, null))
                    } else {
                        column2TextView.setTextColor(itemView.resources.getColor(R.color.white, null))
                    }
                }
            }
        }

        /**
         * The adapter calls this on each bind, so the value is the adapter's listener or null.
         */
        fun setOnProcessRestartClickListener(listener: OnProcessRestartClickListener?) {
            onProcessRestartClickListener = listener
        }
    }
}
