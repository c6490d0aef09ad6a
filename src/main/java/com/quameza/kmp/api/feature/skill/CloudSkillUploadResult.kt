/*
 * Upload outcome: success may still carry a null cloud skill, and failure carries an error text;
 * both subclasses are listed here, so a when can be exhaustive.
 */
package com.quameza.kmp.api.feature.skill

import com.quameza.kmp.api.feature.skill.data.model.CloudSkill

/**
 * 云端技能上传结果。
 */
sealed class CloudSkillUploadResult {

    data class Success(val cloudSkill: CloudSkill?) : CloudSkillUploadResult()

    data class Failure(val errorInfo: String) : CloudSkillUploadResult()
}
