/*
 * Shows each TimeRangeItem's value as a text row and keeps one selected position. Clicking a row
 * sets selectedPosition, which refreshes the old and new rows so only the selected row's text has
 * isSelected set. It then reports the position to onItemSelected. updateItems swaps the list and
 * redraws all rows but keeps the selection index.
 */
package com.quameza.boosterpilot.ui.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R

class SimpleTimeRangeAdapter(
    private var items: List<TimeRangeItem>,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<SimpleTimeRangeAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first row is selected by default; if the same position is set again,
     * that one row is refreshed twice.
     */
    var selectedPosition: Int = 0
        set(value) {
            val oldPos = field
            field = value
            notifyItemChanged(oldPos)
            notifyItemChanged(field)
        }

    /**
     * Returns null when the list is empty or the kept index is past the end of the current list.
     */
    fun getSelectedItem(): TimeRangeItem? =
        items.getOrNull(selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_time_range, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.value
        holder.textView.isSelected = position == selectedPosition
        // The listener is replaced on every bind and uses the position from that bind.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            onItemSelected(position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<TimeRangeItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.timeItemText)
    }
}
