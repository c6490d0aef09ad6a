/*
 * Shows Wi‑Fi entries in a RecyclerView. setItems swaps in a whole new list and redraws every row.
 * Each ViewHolder styles its row from the entry's connected flag, signal strength and security
 * flag, then passes clicks to the optional listener along with the row's current position.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import booster.proto.Entity

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ItemWifiConnectListBinding
import com.quameza.boosterpilot.utils.common.setVisible

class IconTextIconAdapter(
    private val onItemClickListener: ((Entity.WifiItem, Int) -> Unit)? = null,
) : RecyclerView.Adapter<IconTextIconAdapter.ViewHolder>() {

    private var items = listOf<Entity.WifiItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemWifiConnectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setItems(items: List<Entity.WifiItem>) {
        this.items = items
        notifyDataSetChanged() // 通知 RecyclerView 数据已更新
    }

    inner class ViewHolder(private val binding: ItemWifiConnectListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val textView: TextView = binding.itemText

        fun bind(item: Entity.WifiItem) {
            // Connected rows get the rounded background; resource id 0 removes any background left
            // over from a recycled row.
            binding.mainContent.setBackgroundResource(
                if (item.isConnected) R.drawable.shape_ba2_r16
                else 0
            )
            // INVISIBLE rather than GONE keeps the image's space, so rows line up whether or not
            // they are connected.
            binding.selectedImage.visibility =
                if (!item.isConnected) View.INVISIBLE else View.VISIBLE

            // 更新强度图标
            val signalImageResId = when {
                // Both thresholds are inclusive: -85 or lower shows none, -84 to -70 shows half,
                // and -69 or higher shows full.
                item.signalStrength <= -85 -> R.drawable.ic_wifi_black_none
                item.signalStrength <= -70 -> R.drawable.ic_wifi_black_half
                else -> R.drawable.ic_wifi_black
            }
            binding.wifiStrengthImage.setImageResource(signalImageResId)

            val rightImage = binding.rightImage
            // The right icon shows only when notSecured is false.
            rightImage.setVisible(!item.notSecured)
            textView.text = item.name
            // The position is read at click time, so it follows moves made after binding.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(item, bindingAdapterPosition)
            }
        }
    }
}
