/*
 * Exception that carries the skill ID, version and retry count when a cloud skill is still
 * preparing after retries.
 */
package com.quameza.kmp.api.feature.skill.data.datasource

class SkillDownloadRetryExhaustedException(
    val skillId: Long,
    val version: Int,
    val retryCount: Int
) : Exception(
    "Cloud skill $skillId version $version is still preparing after $retryCount retries"
)
