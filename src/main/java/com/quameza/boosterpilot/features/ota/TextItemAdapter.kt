/*
 * Binds a list of strings into rows through ListAdapter, which diffs each submitted list against
 * the previous one using DIFF. Each row's text view simply shows the string at its position.
 */
package com.quameza.boosterpilot.features.ota

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.databinding.ItemOtaDetailsBinding

/**
 * Shows the firmware update details, one line of text a row (item_ota_details).
 */
class TextItemAdapter : ListAdapter<String, TextItemAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemOtaDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemOtaDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textView.text = getItem(position)
    }

    private companion object {
        /**
         * Identity and content are both plain string equality, so an edited line counts as one
         * removal plus one insertion, and repeated identical lines match each other.
         */
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
