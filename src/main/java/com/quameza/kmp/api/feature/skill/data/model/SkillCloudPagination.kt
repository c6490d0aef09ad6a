package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging block of the cloud skill list (CloudSkillListResponse.pagination).
 */
@Serializable
data class SkillCloudPagination(
    val page: Int = 1,
    @SerialName("page_size")
    val pageSize: Int = 20,
    val total: Int = 0,
    @SerialName("total_pages")
    val totalPages: Int = 1,
)
