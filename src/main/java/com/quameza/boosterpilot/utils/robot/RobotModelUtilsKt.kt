/*
 * Maps a robot type, a model string or a Bluetooth service UUID to drawable resources,
 * loading-animation timing and model names for the UI, and passes shortcut and trigger label
 * formatting through to RobotModelUtilKt. Most RobotType lookups are a `when` on a nullable
 * receiver in which T2 and T2_HAND share T2 art and every other value, null included, gets K1 art.
 * The mode-change images fall back to T1 art instead. String lookups first turn the model string
 * into a RobotType with findRobotType. The group status and avatar functions choose a
 * state-specific private helper, and that helper then chooses by type; no mutable state is kept.
 */
package com.quameza.boosterpilot.utils.robot

import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothConst
import com.quameza.kmp.internal.util.RobotModelUtilKt
import com.quameza.kmp.internal.util.RobotType
import java.util.UUID

/**
 * Per-frame delays, each paired with the frame list of the same type, give one animation cycle of
 * 9 × 200 = 1800 ms for K1, 9 × 120 = 1080 ms for T1 and 16 × 80 = 1280 ms for T2.
 */
private const val k1ApLoadingFrameDurationMillis = 200L

private const val t1ApLoadingFrameDurationMillis = 120L

private const val t2ApLoadingFrameDurationMillis = 80L

/**
 * The K1 and T1 sequences have nine frames each and the T2 sequence has sixteen, so the frame
 * count cannot be assumed to be the same for every type.
 */
private val k1ApLoadingImageResIds = listOf(
    R.drawable.img_loading_k1_0001,
    R.drawable.img_loading_k1_0002,
    R.drawable.img_loading_k1_0003,
    R.drawable.img_loading_k1_0004,
    R.drawable.img_loading_k1_0005,
    R.drawable.img_loading_k1_0006,
    R.drawable.img_loading_k1_0007,
    R.drawable.img_loading_k1_0008,
    R.drawable.img_loading_k1_0009
)

private val t1ApLoadingImageResIds = listOf(
    R.drawable.img_loading_t1_0001,
    R.drawable.img_loading_t1_0002,
    R.drawable.img_loading_t1_0003,
    R.drawable.img_loading_t1_0004,
    R.drawable.img_loading_t1_0005,
    R.drawable.img_loading_t1_0006,
    R.drawable.img_loading_t1_0007,
    R.drawable.img_loading_t1_0008,
    R.drawable.img_loading_t1_0009
)

private val t2ApLoadingImageResIds = listOf(
    R.drawable.img_loading_t2_0001,
    R.drawable.img_loading_t2_0002,
    R.drawable.img_loading_t2_0003,
    R.drawable.img_loading_t2_0004,
    R.drawable.img_loading_t2_0005,
    R.drawable.img_loading_t2_0006,
    R.drawable.img_loading_t2_0007,
    R.drawable.img_loading_t2_0008,
    R.drawable.img_loading_t2_0009,
    R.drawable.img_loading_t2_0010,
    R.drawable.img_loading_t2_0011,
    R.drawable.img_loading_t2_0012,
    R.drawable.img_loading_t2_0013,
    R.drawable.img_loading_t2_0014,
    R.drawable.img_loading_t2_0015,
    R.drawable.img_loading_t2_0016
)

/**
 * Null, K1, T1_7DOF and UNKNOWN all reach the else branch and get the K1 icon.
 */
fun RobotType?.apTypeImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.ic_ap_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.ic_ap_t2
        else -> R.drawable.ic_ap_k1
    }
}

/**
 * Uses the same branches as apLoadingImageResIds so that a frame list and its delay always come
 * from the same type; changing one mapping without the other would play frames at another type's
 * speed.
 */
fun RobotType?.apLoadingFrameDurationMillis(): Long {
    return when (this) {
        RobotType.T1 -> t1ApLoadingFrameDurationMillis
        RobotType.T2, RobotType.T2_HAND -> t2ApLoadingFrameDurationMillis
        else -> k1ApLoadingFrameDurationMillis
    }
}

fun RobotType?.apLoadingImageResIds(): List<Int> {
    return when (this) {
        RobotType.T1 -> t1ApLoadingImageResIds
        RobotType.T2, RobotType.T2_HAND -> t2ApLoadingImageResIds
        else -> k1ApLoadingImageResIds
    }
}

/**
 * The conditions are checked in order, so master status outranks everything else and isDamping is
 * ignored for a master; for example, isMaster=true, hasError=false and isDamping=true gives the
 * master normal image, and the damping image appears only for a non-master without an error.
 */
fun RobotType?.groupRobotStatusImageRes(
    isMaster: Boolean,
    hasError: Boolean,
    isDamping: Boolean
): Int {
    return when {
        isMaster && hasError -> groupMasterErrorImageRes()
        isMaster -> groupMasterNormalImageRes()
        hasError -> groupSlaveErrorImageRes()
        isDamping -> groupSlaveDampingImageRes()
        else -> groupSlaveNormalImageRes()
    }
}

/**
 * T1_7DOF, UNKNOWN and null fall back to the K1 offline image.
 */
fun RobotType?.groupRobotOfflineImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.img_group_offline_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_group_offline_t2
        else -> R.drawable.img_group_offline_k1
    }
}

/**
 * Offline takes priority over master, so isOffline=true with isMaster=true gives the offline
 * avatar.
 */
fun RobotType?.groupRobotListAvatarImageRes(
    isOffline: Boolean,
    isMaster: Boolean
): Int {
    return when {
        isOffline -> groupRobotListOfflineAvatarImageRes()
        isMaster -> groupRobotListMasterAvatarImageRes()
        else -> groupRobotListSlaveAvatarImageRes()
    }
}

/**
 * This helper and the seven after it share one type mapping: T1, then T2 or T2_HAND, with any
 * other value getting the K1 drawable.
 */
private fun RobotType?.groupMasterErrorImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.img_group_master_error_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_group_master_error_t2
        else -> R.drawable.img_group_master_error_k1
    }
}

private fun RobotType?.groupMasterNormalImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.img_group_master_normal_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_group_master_normal_t2
        else -> R.drawable.img_group_master_normal_k1
    }
}

private fun RobotType?.groupSlaveErrorImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.img_group_slave_error_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_group_slave_error_t2
        else -> R.drawable.img_group_slave_error_k1
    }
}

private fun RobotType?.groupSlaveDampingImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.img_group_slave_damp_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_group_slave_damp_t2
        else -> R.drawable.img_group_slave_damp_k1
    }
}

private fun RobotType?.groupSlaveNormalImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.img_group_slave_normal_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_group_slave_normal_t2
        else -> R.drawable.img_group_slave_normal_k1
    }
}

private fun RobotType?.groupRobotListMasterAvatarImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.ic_group_robot_list_avatar_master_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.ic_group_robot_list_avatar_master_t2
        else -> R.drawable.ic_group_robot_list_avatar_master_k1
    }
}

private fun RobotType?.groupRobotListSlaveAvatarImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.ic_group_robot_list_avatar_slave_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.ic_group_robot_list_avatar_slave_t2
        else -> R.drawable.ic_group_robot_list_avatar_slave_k1
    }
}

private fun RobotType?.groupRobotListOfflineAvatarImageRes(): Int {
    return when (this) {
        RobotType.T1 -> R.drawable.ic_group_robot_list_avatar_offline_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.ic_group_robot_list_avatar_offline_t2
        else -> R.drawable.ic_group_robot_list_avatar_offline_k1
    }
}

// 将状态映射到图片
fun RobotType?.changeRobotModeImageRes(robotMode: Entity.RobotMode): Int {
    // Only DAMPING and PREPARE have their own images; every other mode, CUSTOM included, uses the
    // walk image.
    return when (robotMode) {
        Entity.RobotMode.DAMPING -> changeRobotModeDampingImageRes()
        Entity.RobotMode.PREPARE -> changeRobotModePrepareImageRes()
        else -> changeRobotModeWalkImageRes()
    }
}

/**
 * This `when` has no else branch, so it must name every RobotType value. Null, T1_7DOF and UNKNOWN
 * get T1 art here, unlike the K1 fallback used in the functions above.
 */
private fun RobotType?.changeRobotModeDampingImageRes(): Int {
    return when (this) {
        null,
        RobotType.T1,
        RobotType.T1_7DOF,
        RobotType.UNKNOWN -> R.drawable.img_robot_mode_change_damp_t1

        RobotType.T2,
        RobotType.T2_HAND -> R.drawable.img_robot_mode_change_damp_t2

        RobotType.K1 -> R.drawable.img_robot_mode_change_damp_k1
    }
}

/**
 * Same type mapping as the damping helper, so null and unrecognised models show the T1 walk image.
 */
private fun RobotType?.changeRobotModeWalkImageRes(): Int {
    return when (this) {
        null,
        RobotType.T1,
        RobotType.T1_7DOF,
        RobotType.UNKNOWN -> R.drawable.img_robot_mode_change_walk_t1

        RobotType.T2,
        RobotType.T2_HAND -> R.drawable.img_robot_mode_change_walk_t2

        RobotType.K1 -> R.drawable.img_robot_mode_change_walk_k1
    }
}

/**
 * Same exhaustive mapping as the two helpers above; a new RobotType value would have to be added
 * to all three.
 */
private fun RobotType?.changeRobotModePrepareImageRes(): Int {
    return when (this) {
        null,
        RobotType.T1,
        RobotType.T1_7DOF,
        RobotType.UNKNOWN -> R.drawable.img_robot_mode_change_prep_t1

        RobotType.T2,
        RobotType.T2_HAND -> R.drawable.img_robot_mode_change_prep_t2

        RobotType.K1 -> R.drawable.img_robot_mode_change_prep_k1
    }
}

/**
 * The string is resolved through findRobotType first; T1_7DOF, UNKNOWN and any other result fall
 * to the T1 body image.
 */
fun String?.aboutBodyResFromModel(): Int {
    return when (findRobotType()) {
        RobotType.T1 -> R.drawable.img_about_body_booster_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_about_body_booster_t2
        RobotType.K1 -> R.drawable.img_about_body_booster_k1
        else -> R.drawable.img_about_body_booster_t1
    }
}

/**
 * T1_7DOF is listed on its own and shares the T1 avatar, while a model that resolves to anything
 * else gets the generic default avatar instead of a robot picture.
 */
fun String?.avatarResFromModel():Int{
    return when (findRobotType()) {
        RobotType.T1 -> R.drawable.img_robot_avatar_booster_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_robot_avatar_booster_t2
        RobotType.T1_7DOF -> R.drawable.img_robot_avatar_booster_t1
        RobotType.K1 -> R.drawable.img_robot_avatar_booster_k1
        else -> R.drawable.ic_default_avatar
    }
}

/**
 * Unlike the about-body and full-body images, the fallback here is the K1 half image, not T1.
 */
fun String?.halfBodyResFromModel():Int{
    return when (findRobotType()) {
        RobotType.T1 -> R.drawable.img_t1_half
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_t2_half
        RobotType.T1_7DOF -> R.drawable.img_t1_half
        RobotType.K1 -> R.drawable.img_k1_half
        else -> R.drawable.img_k1_half
    }
}

/**
 * Same fallback as aboutBodyResFromModel: T1_7DOF and unresolved models show the T1 full-body
 * image.
 */
fun String?.fullBodyResFromModel():Int{
    return when (findRobotType()) {
        RobotType.T1 -> R.drawable.img_full_body_booster_t1
        RobotType.T2, RobotType.T2_HAND -> R.drawable.img_full_body_booster_t2
        RobotType.K1 -> R.drawable.img_full_body_booster_k1
        else -> R.drawable.img_full_body_booster_t1
    }
}

fun RobotType.findRobotModel(): String = RobotModelUtilKt.findRobotModel(this)

/**
 * Gives a display name only for the three known service UUIDs, compared by value with ==; a null
 * receiver or any other UUID gives null.
 */
fun UUID?.findRobotModel(): String? {
    if(this == null) return null
    if(this == BluetoothConst.T1_SVC_UUID) {
        return "Booster T1"
    }else if(this == BluetoothConst.T2_SVC_UUID) {
        return "Booster T2"
    }else if(this == BluetoothConst.K1_SVC_UUID) {
        return "Booster K1"
    }
    return null
}

/**
 * Returns a non-null RobotType even for a null receiver, which is why the image lookups above can
 * branch on the result directly.
 */
fun String?.findRobotType(): RobotType = RobotModelUtilKt.findRobotType(this)

fun String?.deviceCouldShownByModel(): Boolean = RobotModelUtilKt.deviceCouldShownByModel(this)

/**
 * This function and all the others through the end of the file delegate directly to
 * RobotModelUtilKt with their arguments unchanged.
 */
fun RobotType.shortcutDisplayMapping(): Boolean = RobotModelUtilKt.shortcutDisplayMapping(this)

fun RobotType.useGamepadTriggerDisplayMapping(): Boolean = RobotModelUtilKt.useGamepadTriggerDisplayMapping(this)

fun RobotType.defaultAgentLeftTriggerPair(): Pair<String, String> = RobotModelUtilKt.defaultAgentLeftTriggerPair(this)

fun mapStorageTriggerToDisplayLabel(storageKey: String, robotType: RobotType): String =
    RobotModelUtilKt.mapStorageTriggerToDisplayLabel(storageKey, robotType)

/**
 * The separator defaults to " + " and is passed on unchanged, so callers only set it to join the
 * shortcut parts another way.
 */
fun formatShortcutPartsForDisplay(
    parts: List<String>,
    robotType: RobotType,
    separator: String = " + "
): String = RobotModelUtilKt.formatShortcutPartsForDisplay(parts, robotType, separator)

fun formatStoredShortcutStringForDisplay(stored: String, robotType: RobotType): String =
    RobotModelUtilKt.formatStoredShortcutStringForDisplay(stored, robotType)

fun orchLeftShortcutLabelsDisplay(robotType: RobotType): List<String> =
    RobotModelUtilKt.orchLeftShortcutLabelsDisplay(robotType)

fun orchLeftShortcutLabelsStorage(): List<String> = RobotModelUtilKt.orchLeftShortcutLabelsStorage()

fun agentShortcutLeftTriggerPair(robotType: RobotType, storedShortcut: String): Pair<String, String>? =
    RobotModelUtilKt.agentShortcutLeftTriggerPair(robotType, storedShortcut)

fun formatAgentLeftPairForDisplay(storageA: String, storageB: String, robotType: RobotType): String =
    RobotModelUtilKt.formatAgentLeftPairForDisplay(storageA, storageB, robotType)
