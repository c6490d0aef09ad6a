/*
 * Lets RecyclerView's DiffUtil match agent rows by id and decide whether a matched row needs
 * rebinding.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.recyclerview.widget.DiffUtil

class AgentItemDiffCallback : DiffUtil.ItemCallback<AgentItem>() {

    /**
     * Same row when ids match, so an installing row keeps its identity while progress moves from
     * 10 to 40.
     */
    override fun areItemsTheSame(oldItem: AgentItem, newItem: AgentItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AgentItem, newItem: AgentItem): Boolean {
        return when {
            oldItem is AgentItem.InstalledAgent && newItem is AgentItem.InstalledAgent -> {
                oldItem.appAgent == newItem.appAgent
            }

            // Only these three fields count, so a change in state, bitmapUrl, agentId or
            // installFromAgentStore alone does not trigger a rebind.
            oldItem is AgentItem.InstallingAgent && newItem is AgentItem.InstallingAgent -> {
                oldItem.jobId == newItem.jobId &&
                        oldItem.agentName == newItem.agentName &&
                        oldItem.progress == newItem.progress
            }

            oldItem is AgentItem.StartInstallAgent && newItem is AgentItem.StartInstallAgent -> {
                true
            }

            else -> false
        }
    }
}
