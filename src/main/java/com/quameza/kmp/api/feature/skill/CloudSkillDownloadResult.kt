/*
 * Download outcome: the transfer event on success or an error text on failure; because the
 * interface is sealed, a when over it can be exhaustive.
 */
package com.quameza.kmp.api.feature.skill

import booster.agent.manager.CloudSkillTransferEvent

/**
 * 云端技能下载结果。
 */
sealed interface CloudSkillDownloadResult {

    data class Success(
        val event: CloudSkillTransferEvent
    ) : CloudSkillDownloadResult

    data class Failure(
        val errorInfo: String
    ) : CloudSkillDownloadResult
}
