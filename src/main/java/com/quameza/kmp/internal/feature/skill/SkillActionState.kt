/*
 * Builds and updates the skill action UI item from agent skill summaries, and converts component
 * nodes into serializable skill components. Items start from a summary, optionally with a cloud
 * skill, and are then replaced by copies when the summary or play state changes. Also filters
 * skills by robot model and shortens identifiers.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.ComponentNode
import booster.agent.manager.SkillSummary

import com.quameza.kmp.api.feature.skill.data.model.CloudSkill

internal val SkillActionUiItem.id: String
    get() = summary.id

internal fun SkillSummary.toSkillActionUiItem(): SkillActionUiItem = SkillActionUiItem(
    summary = this,
)

internal fun SkillSummary.toCloudSkillActionUiItem(cloudSkill: CloudSkill): SkillActionUiItem =
    SkillActionUiItem(
        summary = this,
        cloudSkill = cloudSkill,
    )

/**
 * Omitting cloudSkill clears any existing one, because the null default is copied in.
 */
internal fun SkillActionUiItem.updateSummary(
    skillSummary: SkillSummary,
    cloudSkill: CloudSkill? = null,
): SkillActionUiItem = copy(
    summary = skillSummary,
    cloudSkill = cloudSkill,
)

internal fun SkillActionUiItem.updatePlayState(
    state: Int,
    selectionRing: SkillSelectionRing?,
): SkillActionUiItem = copy(
    state = state,
    selectionRing = selectionRing,
)

/**
 * A StateIcon keeps its integer state, boolean states become 1 or 0, and any other body gives 0.
 * Only DefaultStateIcon and Orchestration bodies yield a selection ring, with their times
 * converted to Long.
 */
internal fun ComponentNode.toLegacySkillComponent(): SkillComponent = SkillComponent(
    id = id,
    state = when (val nodeBody = body) {
        is ComponentNode.Body.StateIcon -> nodeBody.value.state
        is ComponentNode.Body.DefaultStateIcon -> if (nodeBody.value.state) 1 else 0
        is ComponentNode.Body.Orchestration -> if (nodeBody.value.defaultStateIcon.state) 1 else 0
        else -> 0
    },
    selectionRing = when (val nodeBody = body) {
        is ComponentNode.Body.DefaultStateIcon -> nodeBody.value.selectionRing.let { ring ->
            SkillSelectionRing(
                isLoading = ring.isLoading,
                totalRunningTimeMs = ring.totalRunningTimeMs.toLong(),
                elapsedTimeMs = ring.elapsedTimeMs.toLong(),
            )
        }
        is ComponentNode.Body.Orchestration -> nodeBody.value.defaultStateIcon.selectionRing.let { ring ->
            SkillSelectionRing(
                isLoading = ring.isLoading,
                totalRunningTimeMs = ring.totalRunningTimeMs.toLong(),
                elapsedTimeMs = ring.elapsedTimeMs.toLong(),
            )
        }
        else -> null
    },
)

internal fun SkillSummary.supportsRobotModel(robotModel: String): Boolean {
    val targetModel = robotModel.trim()
    // A blank model or an empty supported list counts as no restriction, so the result is true.
    // Matching ignores case and surrounding whitespace, so " X1 " matches "x1".
    if (targetModel.isBlank() || supportedModels.isEmpty()) return true
    return supportedModels.any { supportedModel ->
        supportedModel.trim().equals(targetModel, ignoreCase = true)
    }
}

// Keeps only the part after the last ':' or '/' separator, if anything follows it.
internal fun String.toSkillActionIdentity(): String {
    val separatorIndex = indexOfLast { it == ':' || it == '/' }
    // For example, "a:b/c" gives "c". "a/" stays "a/" because nothing follows the separator, and a
    // string without separators is returned unchanged.
    return if (separatorIndex >= 0 && separatorIndex < length - 1) {
        substring(separatorIndex + 1)
    } else {
        this
    }
}
