/*
 * Shows a grid of action items whose list lives in an AsyncListDiffer that updateData fills, while
 * a separate countdown state from setActionCountdownState marks at most one item as counting down.
 * Each full bind picks the icon source, shows or hides the badges, shows or clears the countdown
 * overlay and wires clicks to the listener. A countdown tick for the same item is sent as a
 * payload and only rewrites the seconds. Each holder owns a ring animator and an image touch
 * listener; the animator is stopped when the row is unbound or recycled.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.loadImg

class ActionGridAdapter(
) : RecyclerView.Adapter<ActionGridAdapter.GridViewHolder>() {

    /**
     * AsyncListDiffer 差分器：
     * 1) 仅对真正发生变化的条目做局部刷新；
     * 2) 结合 payload 实现局部更新，用于倒计时 UI 的刷新。
     */
    private val differ = AsyncListDiffer(this, AgentUiComponentDiffCallback())

    /**
     * actionState carries the item's state only for the three state or orchestration types; for
     * every other type it is null.
     */
    interface OnItemClickListener {
        fun onItemClick(actionId: String, actionState: Int?, component: AgentUiComponent)
    }

    private var listener: OnItemClickListener? = null

    /**
     * Supplies installTime and updateTime for icons that are not network URLs; when it is null,
     * both become 0L. It is replaced on each updateData call.
     */
    private var appAgent: AppAgent? = null

    /**
     * 当前正在倒计时动画展示的动作项（为空表示没有动画）。
     *
     * 说明：在这里把“倒计时状态”单独挂给 Adapter，是为了让列表能够通过 payload（局部刷新）来刷新圆环/秒数。
     */
    private var countdownUiState: ActionItemCountdownUiState? = null

    /**
     * 更新“动作倒计时动画”覆盖层状态。
     *
     * 说明：同一动作项的每秒更新使用 payload 做局部刷新，其余情况全量刷新。
     */
    fun setActionCountdownState(state: ActionItemCountdownUiState?) {
        val oldState = countdownUiState
        countdownUiState = state
        val oldActionId = oldState?.actionComponentId
        val newActionId = state?.actionComponentId
        // The action counts as switched when exactly one of old or new is null, or when the ids
        // differ. Example: null to "a" is a switch and refreshes everything; "a" at 5s to "a" at
        // 4s is not a switch and goes on as a tick.
        val isActionSwitched = (oldState == null) != (state == null) || oldActionId != newActionId
        if (isActionSwitched) {
            // 进入/退出、或切换不同动作项：直接全量刷新即可（这些都不应该被误判为每秒滴答）。
            notifyDataSetChanged()
            return
        }

        // Reaching here with a null state means old and new were both null, so nothing changed.
        if (state == null) {
            return
        }

        // If the item is not in the current list, indexOfFirst gives -1 and no row is refreshed.
        val position = differ.currentList.indexOfFirst { it.id == state.actionComponentId }
        if (position >= 0) {
            notifyItemChanged(position, PAYLOAD_COUNTDOWN_TICK)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_actions_grid_new, parent, false)
        return GridViewHolder(view)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int, payloads: MutableList<Any>) {
        // The short path runs only when every payload is a tick; an empty or mixed payload list
        // falls through to a full bind.
        if (payloads.isNotEmpty() && payloads.all { it == PAYLOAD_COUNTDOWN_TICK }) {
            val state = countdownUiState
            val item = differ.currentList.getOrNull(position)
            if (state != null && item != null && item.id == state.actionComponentId) {
                // The ring is not touched here; the full bind that ran when this action became
                // current already started it.
                holder.actionCountdownOverlay.isVisible = true
                holder.actionCountdownSeconds.text = state.remainingSeconds.toString()
                return
            }
        }

        // This also runs when the ticked row no longer matches the state, and the full bind then
        // hides that row's overlay.
        bindFull(holder, position)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        bindFull(holder, position)
    }

    private fun bindFull(holder: GridViewHolder, position: Int) {
        // Reads the differ's committed list, so position must index that list and not the list
        // passed to updateData.
        val item = differ.currentList[position]
        val icon = item.icon_resource_path.orEmpty()
        // A network URL is loaded directly; any other path is resolved as an agent resource built
        // from the item's agent fields and the app agent times.
        if (URLUtil.isNetworkUrl(icon)) {
            holder.loadImg(icon)
        } else {
            holder.loadImg(
                AgentResource(
                    item.agentIp,
                    item.agentId,
                    icon,
                    item.version,
                    installTime = appAgent?.installTime ?: 0L,
                    updateTime = appAgent?.updateTime ?: 0L,
                ),
                item.name,
            )
        }
        item.let {
            // The yellow marker needs both state 1 and one of these two types; a state 1 item of
            // any other type hides it.
            if (it.state == 1 &&
                it.type in listOf("state_icon_component_default", "orchestration_component")
            ) {
                holder.yellowCircle.isVisible = true
            } else {
                holder.yellowCircle.isVisible = false
            }
            if (it.showVipTag) {
                holder.vipTag.isVisible = true
            } else {
                holder.vipTag.isVisible = false
            }
            holder.textView.text = it.name
            // 动作项倒计时覆盖层：
            // - 命中当前动作项才显示覆盖层并转动圆环；
            // - 未命中清掉覆盖层，避免动画残留导致误导。
            val countdownState = countdownUiState
            // startRingRotation returns early while its animator runs, so repeated full binds of
            // the same item keep the ring turning instead of restarting it.
            if (countdownState != null && it.id == countdownState.actionComponentId) {
                holder.actionCountdownOverlay.isVisible = true
                holder.actionCountdownSeconds.text = countdownState.remainingSeconds.toString()
                holder.startRingRotation()
            } else {
                // Stopping also resets the ring to 0 degrees, so a reused holder shows no leftover
                // angle.
                holder.stopRingRotation()
                holder.actionCountdownOverlay.isVisible = false
            }
        }
        // The listener captures the item from this bind; each bind replaces it, so a reused holder
        // never reports an older item.
        val clickListener = View.OnClickListener {
            val component = item
            // This list also holds "state_icon_component", which the yellow marker check above
            // does not include.
            if (component.type in listOf(
                    "state_icon_component",
                    "state_icon_component_default",
                    "orchestration_component",
                )
            ) {
                listener?.onItemClick(component.id, component.state, component)
            } else {
                listener?.onItemClick(component.id, null, component)
            }
        }
        // These are reset on every bind because holders are reused and earlier code may have
        // changed them.
        holder.itemView.isClickable = true
        holder.imageView.isClickable = true
        holder.itemView.setOnClickListener(clickListener)
        holder.imageView.setOnClickListener(clickListener)
        holder.setImageTouchBlocked(false)
    }

    /**
     * Cancels the animator so a recycled holder does not keep rotating a view that is no longer
     * bound.
     */
    override fun onViewRecycled(holder: GridViewHolder) {
        holder.stopRingRotation()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = differ.currentList.size

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var imageText: TextView = itemView.findViewById(R.id.imageViewText)
        var textView: TextView = itemView.findViewById(R.id.textView)
        var yellowCircle: ImageView = itemView.findViewById(R.id.yellowCircle)
        var vipTag: ImageView = itemView.findViewById(R.id.vipTag)
        var actionCountdownOverlay: FrameLayout = itemView.findViewById(R.id.actionCountdownOverlay)
        var actionCountdownRing: View = itemView.findViewById(R.id.actionCountdownRing)
        var actionCountdownSeconds: TextView = itemView.findViewById(R.id.actionCountdownSeconds)
        /**
         * Holds the last AgentResource passed to loadImg(AgentResource, String); the URL overload
         * leaves it as it was.
         */
        var agentResource: AgentResource? = null
        private var ringRotationAnimator: ObjectAnimator? = null

        /**
         * 默认触摸逻辑（ImageView 的按下反馈 + 手动 performClick）。
         *
         * 这里把“默认触摸逻辑”缓存成一个 listener，并提供 setImageTouchBlocked 来切换，
         * 以便 ViewHolder 复用时能恢复。
         */
        private val defaultImageTouchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
            // 手指按下颜色变深
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Darkens the image on press with a translucent black SRC_ATOP tint.
                imageView.setColorFilter(Color.parseColor("#50000000"), PorterDuff.Mode.SRC_ATOP)
            }
            // 手指抬起时清除颜色过滤器
            else if (event.action == MotionEvent.ACTION_UP) {
                imageView.clearColorFilter()
                // The listener returns true, so the view's own click handling never runs; this
                // call is what fires the click listener set in bindFull.
                imageView.performClick()
            }
            // 取消事件也清除颜色过滤器
            else if (event.action == MotionEvent.ACTION_CANCEL) {
                imageView.clearColorFilter()
            }
            // 返回 true 消费事件，点击由 ACTION_UP 时手动 performClick 触发
            true
        }

        init {
            // 初始状态恢复默认点击反馈逻辑
            imageView.setOnTouchListener(defaultImageTouchListener)
        }

        /**
         * 控制 ImageView 本身是否可点击。
         * - blocked=true：拦截触摸，使 imageView 自身的 click 无法触发
         * - blocked=false：恢复默认颜色反馈 + 手动 performClick()
         */
        fun setImageTouchBlocked(blocked: Boolean) {
            if (blocked) {
                // Consumes every touch on the image, so it gets neither the tint nor a click while
                // blocked.
                imageView.setOnTouchListener { _, _ -> true }
            } else {
                imageView.setOnTouchListener(defaultImageTouchListener)
            }
        }

        fun startRingRotation() {
            // A running animator is kept, so the ring keeps its current angle across rebinds.
            if (ringRotationAnimator?.isRunning == true) {
                return
            }
            ringRotationAnimator?.cancel()
            ringRotationAnimator = null

            val ring = actionCountdownRing
            // Starting from the current rotation avoids a visible jump when a new animator
            // replaces a stopped one.
            val startRotation = ring.rotation
            // 600 圈，每圈 2 秒
            val endRotation = startRotation + 360f * 600f

            // Example: 360 × 600 = 216000 degrees over 2000 ms × 600 = 1,200,000 ms, which is
            // about 20 minutes at a steady speed.
            ringRotationAnimator = ObjectAnimator.ofFloat(
                ring,
                View.ROTATION,
                startRotation,
                endRotation,
            ).apply {
                duration = 2000L * 600
                interpolator = LinearInterpolator()
                start()
            }
        }

        fun stopRingRotation() {
            ringRotationAnimator?.cancel()
            ringRotationAnimator = null
            actionCountdownRing.rotation = 0f
        }

        fun loadImg(agentResource: AgentResource, name: String) {
            this.agentResource = agentResource
            // 图标路径为空时展示后备文字。
            val actionActive = agentResource.resourcePath.isNotEmpty()
            // An empty resource path shows the item name as text instead of an image.
            if (actionActive) {
                imageView.isVisible = true
                imageText.isVisible = false
                imageView.loadImg(imageView.context, agentResource, R.drawable.ic_action_default)
            } else {
                imageView.isVisible = false
                imageText.isVisible = true
                imageText.text = name
            }
        }
        fun loadImg(url: String) {
            // 网络图片：隐藏后备文字并加载图片。
            imageView.isVisible = true
            imageText.isVisible = false
            // ic_action_default is passed to the image loader as the fallback drawable.
            imageView.loadImg(imageView.context, url, R.drawable.ic_action_default)
        }
    }

    /** payload 标识：只刷新秒数 + 圆环覆盖层 */
    companion object {
        /**
         * onBindViewHolder compares payloads against this value by equality.
         */
        private const val PAYLOAD_COUNTDOWN_TICK = "countdown_tick"
    }

    /**
     * 更新数据并结合差分更新刷新网格。
     *
     * 使用 AsyncListDiffer，在后台线程完成 diff 计算，主线程只提交结果。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(appAgent: AppAgent?, items: List<AgentUiComponent>, runnable: Runnable) {
        this.appAgent = appAgent
        // 注意：这里必须用 submitList 触发差分，而不是 notifyDataSetChanged 强刷
        differ.submitList(items, runnable)
    }
}
