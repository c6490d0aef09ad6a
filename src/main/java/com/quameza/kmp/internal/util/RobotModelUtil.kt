@file:JvmName("RobotModelUtil")

package com.quameza.kmp.internal.util

/**
 * Robot model strings ("Booster T1", "Booster K1", "Booster T2", or the bare "K1" some robots
 * report) to [RobotType]; back to the short model names the agent store lists ("T1", "K1", "T2").
 * Kept as an object under the name the app calls it by.
 */
object RobotModelUtilKt {
    fun findRobotType(model: String?): RobotType {
        val m = model?.uppercase() ?: return RobotType.UNKNOWN
        return when {
            "T2" in m -> if ("HAND" in m) RobotType.T2_HAND else RobotType.T2
            "T1" in m -> if ("7DOF" in m) RobotType.T1_7DOF else RobotType.T1
            "K1" in m -> RobotType.K1
            else -> RobotType.UNKNOWN
        }
    }

    fun findRobotModel(type: RobotType): String = when (type) {
        RobotType.T1, RobotType.T1_7DOF -> "T1"
        RobotType.K1 -> "K1"
        RobotType.T2, RobotType.T2_HAND -> "T2"
        RobotType.UNKNOWN -> ""
    }

    /** A scanned device is listed only when its model is one this app knows. */
    fun deviceCouldShownByModel(model: String?): Boolean = findRobotType(model) != RobotType.UNKNOWN

    /**
     * Shortcuts are stored with the remote's trigger names (LB, LT); robots driven by a gamepad
     * (T2, T2_HAND) show them under the gamepad's names (L1, L2).
     */
    fun useGamepadTriggerDisplayMapping(type: RobotType): Boolean =
        type == RobotType.T2 || type == RobotType.T2_HAND

    fun shortcutDisplayMapping(type: RobotType): Boolean = useGamepadTriggerDisplayMapping(type)

    private val leftTriggerStorage = listOf("LB", "LT")
    private val gamepadTriggerLabels = mapOf("LB" to "L1", "LT" to "L2", "RB" to "R1", "RT" to "R2")

    /** An agent shortcut is "left1+left2+right"; the two held left keys default to LB and LT. */
    fun defaultAgentLeftTriggerPair(type: RobotType): Pair<String, String> =
        leftTriggerStorage[0] to leftTriggerStorage[1]

    fun mapStorageTriggerToDisplayLabel(storageKey: String, robotType: RobotType): String =
        if (useGamepadTriggerDisplayMapping(robotType)) gamepadTriggerLabels[storageKey] ?: storageKey else storageKey

    fun formatShortcutPartsForDisplay(parts: List<String>, robotType: RobotType, separator: String = " + "): String =
        parts.map { it.trim() }.filter { it.isNotEmpty() }
            .joinToString(separator) { mapStorageTriggerToDisplayLabel(it, robotType) }

    fun formatStoredShortcutStringForDisplay(stored: String, robotType: RobotType): String =
        formatShortcutPartsForDisplay(stored.split("+"), robotType)

    fun orchLeftShortcutLabelsStorage(): List<String> = leftTriggerStorage

    fun orchLeftShortcutLabelsDisplay(robotType: RobotType): List<String> =
        leftTriggerStorage.map { mapStorageTriggerToDisplayLabel(it, robotType) }

    /** The left pair of a stored "left1+left2+right"; the default pair when none is stored yet. */
    fun agentShortcutLeftTriggerPair(robotType: RobotType, storedShortcut: String): Pair<String, String>? {
        if (storedShortcut.isBlank()) return defaultAgentLeftTriggerPair(robotType)
        val parts = storedShortcut.split("+").map { it.trim() }
        return if (parts.size >= 3) parts[0] to parts[1] else null
    }

    fun formatAgentLeftPairForDisplay(storageA: String, storageB: String, robotType: RobotType): String =
        formatShortcutPartsForDisplay(listOf(storageA, storageB), robotType)
}

fun findRobotType(model: String?): RobotType = RobotModelUtilKt.findRobotType(model)

@JvmName("findRobotTypeOfModel")
fun String?.findRobotType(): RobotType = RobotModelUtilKt.findRobotType(this)
