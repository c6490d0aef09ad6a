/*
 * One page of cloud skills; absent JSON fields decode as an empty list and default pagination.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CloudSkillListResponse(
    val list: List<CloudSkill> = emptyList(),
    val pagination: SkillCloudPagination = SkillCloudPagination(),
)
