/*
 * Packs the arguments for one of two composable calls into a single Composer-and-Int function.
 * Each public constructor fills the shared generic fields and fixes classId. invoke then casts
 * those fields back to their types and forwards them, with the Composer and Int, to
 * agentInstalledComposeItemContent or agentManagerComposeAgentGridContent. Because one field
 * carries different things per branch, the field names only partly match what they hold.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.kmp.internal.util.RobotType

// classId 0 restarts an installed agent item, classId 1 restarts the agent grid.
internal class AgentManagerComposeScreenLambda12 private constructor(
    private val classId: Int,
    private val first: Any?,
    private val type: RobotType?,
    private val flag: Boolean,
    private val flag2: Boolean,
    private val second: Any?,
    private val onFirst: Any?,
    private val onSecond: Any?,
    private val text: Any?,
    private val flag3: Boolean,
    private val third: Any?,
    private val size: Float,
    private val index: Int,
    private val index2: Int,
    private val index3: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        // Any classId other than 0 takes the grid branch; the primary constructor is private, and
        // the two constructors below set classId to 0 or 1. The casts are nullable, so a null
        // field reaches the callee as null, while a value of the wrong type throws
        // ClassCastException.
        return when (classId) {
            // For an installed item, second holds the reveal-anchor registration callback, onFirst
            // the unregistration callback, onSecond the click handler, text the long-press handler
            // and third the icon motion.
            0 -> agentInstalledComposeItemContent(
                first as AppAgent?,
                type,
                flag,
                flag2,
                second as Function2<*, *, *>?,
                onFirst as Function1<*, *>?,
                onSecond as Function0<*>?,
                text as Function3<*, *, *, *>?,
                flag3,
                third as AgentGridIconMotion?,
                size,
                index,
                index2,
                index3,
                p1,
                p2
            )
            else -> agentManagerComposeAgentGridContent(
                first as List<*>?,
                type,
                second as Modifier?,
                flag,
                flag2,
                flag3,
                text as String?,
                size,
                onFirst as Function1<*, *>?,
                third as Function1<*, *>?,
                onSecond as Function0<*>?,
                index,
                index2,
                index3,
                p1,
                p2
            )
        }
    }

    /**
     * Installed-item form: sets classId 0, stores onLongPress in text and motion in third,
     * matching the casts in the first branch.
     */
    constructor(agent: AppAgent?, type: RobotType?, flag: Boolean, flag2: Boolean, onRevealAnchorRegistered: Function2<*, *, *>?, onRevealAnchorUnregistered: Function1<*, *>?, onClick: Function0<*>?, onLongPress: Function3<*, *, *, *>?, flag3: Boolean, motion: AgentGridIconMotion?, size: Float, index: Int, index2: Int, index3: Int) : this(classId = 0, first = agent, type = type, flag = flag, flag2 = flag2, second = onRevealAnchorRegistered, onFirst = onRevealAnchorUnregistered, onSecond = onClick, text = onLongPress, flag3 = flag3, third = motion, size = size, index = index, index2 = index2, index3 = index3)

    /**
     * Grid form: sets classId 1. Here second holds the Modifier, onFirst the agent click, third
     * the long-press callback and text the real text, so the callee's argument order differs from
     * the field order.
     */
    constructor(items: List<*>?, type: RobotType?, modifier: Modifier?, flag: Boolean, flag2: Boolean, flag3: Boolean, text: String?, size: Float, onAgentClick: Function1<*, *>?, onAgentLongPress: Function1<*, *>?, onExploreMoreClick: Function0<*>?, index: Int, index2: Int, index3: Int) : this(classId = 1, first = items, type = type, flag = flag, flag2 = flag2, second = modifier, onFirst = onAgentClick, onSecond = onExploreMoreClick, text = text, flag3 = flag3, third = onAgentLongPress, size = size, index = index, index2 = index2, index3 = index3)
}
