package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.recyclerview.widget.DiffUtil
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

/**
 * Items are the same component when id and type match; their contents are the same when every
 * field AgentUiComponent compares is equal.
 */
class AgentUiComponentDiffCallback : DiffUtil.ItemCallback<AgentUiComponent>() {
    override fun areItemsTheSame(oldItem: AgentUiComponent, newItem: AgentUiComponent): Boolean =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: AgentUiComponent, newItem: AgentUiComponent): Boolean =
        oldItem == newItem
}
