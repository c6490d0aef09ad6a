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
}

fun findRobotType(model: String?): RobotType = RobotModelUtilKt.findRobotType(model)

@JvmName("findRobotTypeOfModel")
fun String?.findRobotType(): RobotType = RobotModelUtilKt.findRobotType(this)
