/*
 * Shows agents in a grid with three kinds of cells: installed agents, agents still installing with
 * a progress overlay, and a cell that starts a new install. Lists come in through updateData, are
 * sorted, and are passed to an AsyncListDiffer. View type, binding and item count all read the
 * differ's current list, so they match the last applied diff. Clicks go to one optional
 * OnItemClickListener. updateProgress sends progress to installing cells that are already bound
 * and matches them by job id, without submitting a new list.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ItemAgentInstalledV2Binding
import com.quameza.boosterpilot.databinding.ItemAgentInstallingBinding
import com.quameza.boosterpilot.databinding.ItemAgentStartInstallBinding
import com.quameza.boosterpilot.features.main.agent.AgentItem
import com.quameza.boosterpilot.features.main.agent.AgentItemDiffCallback
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.loadImg
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.internal.util.RobotType
import com.quameza.boosterpilot.utils.robot.formatStoredShortcutStringForDisplay
import com.bumptech.glide.Glide

/**
 * robotType is only used to format the shortcut text shown on installed-agent cells.
 */
class AgentGridAdapter(private val robotType: RobotType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder switches on them, so the two
         * must stay in step.
         */
        const val VIEW_TYPE_INSTALLED = 0
        const val VIEW_TYPE_INSTALLING = 1
        const val VIEW_TYPE_START_INSTALL = 2
    }

    /**
     * Every callback is called through a safe call, so clicks do nothing until a listener is set.
     */
    private var listener: OnItemClickListener? = null
    /**
     * Set on attach and cleared on detach. While it is null, updateProgress finds no holders and
     * changes nothing.
     */
    private var recyclerView: RecyclerView? = null
    // 使用 AsyncListDiffer 的 DiffUtil 机制管理数据更新，差异计算完成后提交
    private val differ = AsyncListDiffer(this, AgentItemDiffCallback())

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * The when has no else branch, so it covers every AgentItem subtype it can receive here.
     */
    override fun getItemViewType(position: Int): Int =
        when (differ.currentList[position]) {
            is AgentItem.InstalledAgent -> VIEW_TYPE_INSTALLED
            is AgentItem.InstallingAgent -> VIEW_TYPE_INSTALLING
            is AgentItem.StartInstallAgent -> VIEW_TYPE_START_INSTALL
        }


    /**
     * Each view type inflates its own binding without attaching it to parent. An unknown type
     * throws instead of returning a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INSTALLED -> {
                val binding = ItemAgentInstalledV2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InstalledAgentViewHolder(binding)
            }

            VIEW_TYPE_INSTALLING -> {
                val binding = ItemAgentInstallingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InstallingAgentViewHolder(binding)
            }

            VIEW_TYPE_START_INSTALL -> {
                val binding = ItemAgentStartInstallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StartInstallAgentViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The cell is bound only when the item at this position has the subtype the holder expects.
     * Listeners are set again on each bind, so they capture the current item and not one from an
     * earlier, recycled position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        when (holder) {
            is InstalledAgentViewHolder -> {
                if (item is AgentItem.InstalledAgent) {
                    holder.bind(item)
                    holder.binding.root.setOnClickListener {
                        listener?.onInstalledAgentClick(item.appAgent)
                    }
                    // Without a listener the lambda returns false, so the long press is not
                    // consumed.
                    holder.binding.root.setOnLongClickListener { view ->
                        listener?.onInstalledAgentLongClick(item.appAgent, view)
                            ?: false
                    }
                }
            }

            is InstallingAgentViewHolder -> {
                if (item is AgentItem.InstallingAgent) {
                    holder.bind(item)
                }
            }

            is StartInstallAgentViewHolder -> {
                if (item is AgentItem.StartInstallAgent) {
                    holder.bind(item)
                    holder.binding.root.setOnClickListener { view ->
                        listener?.onStartInstallAgentClick(item, view)
                    }
                }
            }
        }
    }

    /**
     * The count comes from the differ's list, so it changes only once a submitted diff has been
     * applied.
     */
    override fun getItemCount(): Int = differ.currentList.size

    // 更新数据：按 displayOrder 排序后提交
    fun updateData(items: List<AgentItem>) {
        // sortedBy is stable, so items with equal displayOrder keep their input order. It also
        // returns a new list, so the differ always gets a new reference to compare.
        val processedList = items.sortedBy { it.displayOrder }
        differ.submitList(processedList)
    }

    // 批量更新正在安装项的进度
    fun updateProgress(jobIdProgress: Map<String, Int>) {
        // findViewHolderForAdapterPosition returns null for positions without a bound holder.
        // Those cells get their progress from the item data when they are next bound.
        for (i in 0 until itemCount) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (holder is InstallingAgentViewHolder) {
                // Only job ids present in the map are updated. Other installing cells keep their
                // current overlay.
                jobIdProgress[holder.getJobId()]?.let { newProgress ->
                    holder.updateProgress(newProgress)
                }
            }
        }
    }

    inner class InstalledAgentViewHolder(val binding: ItemAgentInstalledV2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The icon is loaded from the agent's resource data, with ic_agent_logo given as the
         * fallback drawable.
         */
        fun bind(agentItem: AgentItem.InstalledAgent) {
            val agent = agentItem.appAgent
            binding.agentIcon.loadImg(
                binding.agentIcon.context,
                AgentResource(
                    ip = agent.ip,
                    agentId = agent.id,
                    resourcePath = agent.logoResourcePath,
                    version = agent.version,
                    installTime = agent.installTime,
                    updateTime = agent.updateTime
                ),
                R.drawable.ic_agent_logo
            )
            binding.agentName.text = agent.name

            binding.agentShortCut.text = formatStoredShortcutStringForDisplay(agent.shortcut, robotType)

            // INVISIBLE keeps the highlight's layout space, so cells do not shift when an agent
            // becomes active or inactive.
            if (agent.isActive) {
                binding.agentIconBg.visibility = View.VISIBLE
            } else {
                binding.agentIconBg.visibility = View.INVISIBLE
            }
        }
    }

    inner class InstallingAgentViewHolder(val binding: ItemAgentInstallingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val agentName: TextView = binding.agentName
        private val progressLogo: ImageView = binding.agentLogo
        private val progressOverlayBg: View = binding.progressOverlayBg
        private val progressOverlayLogo: View = binding.progressOverlayLogo

        /**
         * Both fields hold the values from the last bind. updateProgress compares against them.
         */
        private var currentJobId: String = ""
        private var currentProgress: Int = -1

        fun getJobId() = currentJobId

        fun bind(agentItem: AgentItem.InstallingAgent) {
            agentName.text = agentItem.agentName
            currentJobId = agentItem.jobId
            currentProgress = agentItem.progress

            if (agentItem.bitmapUrl != null) {
                Glide.with(progressLogo).load(agentItem.bitmapUrl).into(progressLogo)
            } else {
                progressLogo.setImageResource(R.drawable.ic_agent_default)
            }
            updateProgressOverlay(agentItem.progress)
            // The click listener is set inside the holder, unlike the other cell types, and
            // captures the item from this bind.
            itemView.setOnClickListener {
                listener?.onInstallingAgentClick(agentItem)
            }
        }

        fun updateProgress(newProgress: Int) {
            // If the value has not changed, the overlays are not recomputed.
            if (newProgress == currentProgress) return
            currentProgress = newProgress
            updateProgressOverlay(newProgress)
        }

        private fun updateProgressOverlay(progress: Int) {
            // Progress of zero or less hides both overlays entirely, so no clipping is done.
            if (progress <= 0) {
                progressOverlayBg.visibility = View.INVISIBLE
                progressOverlayLogo.visibility = View.INVISIBLE
                return
            }
            progressOverlayBg.visibility = View.VISIBLE
            progressOverlayLogo.visibility = View.VISIBLE

            updateLinkedOverlays(progress)
        }

        private fun updateLinkedOverlays(progress: Int) {
            // Both widths are 0 until the first layout, and clip bounds computed from them would
            // be meaningless.
            if (progressOverlayBg.width > 0 && progressOverlayLogo.width > 0) {
                val bgWidth = progressOverlayBg.width.toFloat()
                val bgHeight = progressOverlayBg.height
                // For example, progress 40 with bgWidth 200 gives bgCoveredWidth 80. The clip then
                // keeps x 80 to 200, so the overlay stays drawn only over the part not yet
                // covered.
                val bgCoveredWidth = progress * bgWidth / 100
                progressOverlayBg.clipBounds = Rect(
                    bgCoveredWidth.toInt(), 0, bgWidth.toInt(), bgHeight
                )

                val bgLocation = IntArray(2)
                progressOverlayBg.getLocationInWindow(bgLocation)
                // left is measured from each view's parent, so the subtraction below gives the
                // logo's position along the background only when both views share a parent.
                val bgLeft = progressOverlayBg.left

                val logoLocation = IntArray(2)
                progressOverlayLogo.getLocationInWindow(logoLocation)
                val logoLeft = progressOverlayLogo.left
                val logoRight = logoLeft + progressOverlayLogo.width
                BLog.e(
                    "AgentGridAdapter",
                    "updateLinkedOverlays: bgLeft = $bgLeft, logoLeft = $logoLeft logoRight = $logoRight"
                )
                // For example, bgLeft 0, logoLeft 60 and a logo width of 80 give overlapStart 60
                // and overlapEnd 140.
                val overlapStart = logoLeft - bgLeft
                val overlapEnd = logoRight - bgLeft
                BLog.e(
                    "AgentGridAdapter",
                    "updateLinkedOverlays: bgCoveredWidth = $bgCoveredWidth, overlapStart = $overlapStart, overlapEnd = $overlapEnd"
                )
                // The covered edge has not reached the logo yet, so the whole logo overlay stays
                // visible.
                if (bgCoveredWidth <= overlapStart) {
                    val width = progressOverlayLogo.width
                    progressOverlayLogo.clipBounds =
                        Rect(0, 0, width, progressOverlayLogo.height)

                } else if (bgCoveredWidth >= overlapEnd) {
                    // The covered edge is past the logo, so the clip runs from width to width and
                    // is empty, which hides the logo overlay.
                    val width = progressOverlayLogo.width
                    progressOverlayLogo.clipBounds =
                        Rect(
                            width,
                            0,
                            progressOverlayLogo.width,
                            progressOverlayLogo.height
                        )

                } else {
                    // The covered edge falls inside the logo. With the numbers above and
                    // bgCoveredWidth 80, visibleLeft is 20, so the logo overlay is drawn from x 20
                    // to 80.
                    val visibleLeft =
                        (bgCoveredWidth - overlapStart).toInt().coerceAtLeast(0)
                    progressOverlayLogo.clipBounds = Rect(
                        visibleLeft, 0, progressOverlayLogo.width, progressOverlayLogo.height
                    )
                }
            } else {
                // 尚未完成布局，等测量后再计算裁剪区域
                progressOverlayBg.post {
                    // The retry runs after the pending layout and uses the progress captured when
                    // it was posted. It posts again for as long as a width is still 0.
                    updateLinkedOverlays(progress)
                }
            }
        }
    }

    inner class StartInstallAgentViewHolder(val binding: ItemAgentStartInstallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(agentItem: AgentItem.StartInstallAgent) {
            // The item's data is not used. Binding only moves focus to the install text.
            binding.agentInstallText.requestFocus()
        }
    }

    /**
     * Implemented by the screen hosting the grid. The long-click result tells the view whether the
     * event was consumed.
     */
    interface OnItemClickListener {
        fun onInstalledAgentClick(agent: AppAgent)

        fun onInstalledAgentLongClick(agent: AppAgent, view: View): Boolean

        fun onInstallingAgentClick(agent: AgentItem.InstallingAgent)

        fun onStartInstallAgentClick(agent: AgentItem.StartInstallAgent, targetView: View)
    }
}
