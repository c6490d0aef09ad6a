/*
 * Freezes the arguments of one of two calls into fields so the call can run later with no
 * parameters. Each public constructor fixes the selector and packs its arguments into shared
 * untyped slots, and invoke casts them back. What a slot holds depends on the selector, so the
 * casts hold only for objects built through these constructors.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.agent.onShortcutPickerAction
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

/**
 * Parameterless action holding its captured arguments; [classId] 0 opens the modify-robot page,
 * any other value runs the shortcut picker action.
 */
class GroupMainControlActivityDeferredAction private constructor(
    classId: Int,
    subject: Any?,
    text: String,
    argument: Any?,
    extra: Any?,
    number: Int
) : () -> Any? {
    @JvmField
    val classId: Int = classId

    @JvmField
    val subject: Any? = subject

    @JvmField
    val text: String = text

    @JvmField
    val argument: Any? = argument

    @JvmField
    val extra: Any? = extra

    @JvmField
    val number: Int = number

    /**
     * Builds selector 0. Subject holds the activity, argument holds the nullable index and extra
     * holds the nullable component.
     */
    constructor(
        activity: GroupMainControlActivity,
        text: String,
        index: Int?,
        component: AgentUiComponent?,
        number: Int
    ) : this(0, activity, text, index, component, number)

    /**
     * The suppression covers the function-type casts in the selector-1 branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val activity = subject as GroupMainControlActivity
                // These casts are to nullable types, so a null index or component from the
                // constructor passes through unchanged.
                val index = argument as Int?
                val component = extra as AgentUiComponent?
                val number = number
                GroupMainControlActivity.openModifyRobotPageAction(activity, text, index, component, number)
            }
            else -> {
                // For selector 1, subject carries otherText while the text field carries text.
                // This matches the mapping the second constructor uses.
                val otherText = subject as String
                // At runtime a cast to a function type checks only the function class. A wrong
                // parameter type would show up later, when the picker calls the function.
                val onSelected = argument as (String) -> Unit
                val onDismiss = extra as () -> Unit
                onShortcutPickerAction(text, otherText, number, onSelected, onDismiss)
            }
        }
    }

    /**
     * Builds selector 1. otherText goes into subject and text into the text field, so invoke hands
     * them back in the original order.
     */
    constructor(
        text: String,
        otherText: String,
        number: Int,
        onSelected: (String) -> Unit,
        onDismiss: () -> Unit
    ) : this(1, otherText, text, onSelected, onDismiss, number)
}
