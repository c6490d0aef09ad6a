/*
 * Declares one suspending entry point for skills in two places: cloud skills and the local skill
 * library. Cloud calls cover paged listing, editing of info and icon, copy, delete, upload status,
 * uploads and downloads. Listing starts at page 1 with 20 items, and every filter defaults to
 * null. Local calls take and return the booster.agent.manager request and response messages as
 * they are. Most calls return nullable results, so callers must handle null. Uploads and downloads
 * return sealed results that carry an error text instead. Re-uploading an edited skill needs the
 * bound cloud skill id and its version, while a first export needs the agent id.
 * updatedCloudSkills emits single CloudSkill values, not whole lists.
 */
package com.quameza.kmp.api.feature.skill

import booster.agent.manager.CloudSkillDownloadMode
import booster.agent.manager.SkillAgentRefSummary
import booster.agent.manager.SkillDeleteRequest
import booster.agent.manager.SkillDuplicateRequest
import booster.agent.manager.SkillGetRequest
import booster.agent.manager.SkillGetResponse
import booster.agent.manager.SkillImportPackageWithHashRequest
import booster.agent.manager.SkillLibraryOperationResponse
import booster.agent.manager.SkillLinkAgentRequest
import booster.agent.manager.SkillListAgentLinksRequest
import booster.agent.manager.SkillListAgentLinksResponse
import booster.agent.manager.SkillListRequest
import booster.agent.manager.SkillListResponse
import booster.agent.manager.SkillPlayRequest
import booster.agent.manager.SkillStopRequest
import booster.agent.manager.SkillSummary
import booster.agent.manager.SkillUnlinkAgentRequest
import booster.agent.manager.SkillUpdateBasicInfoRequest
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.feature.skill.data.model.CloudSkillListResponse
import com.quameza.kmp.api.feature.skill.data.model.SkillLocaleName
import com.quameza.kmp.api.feature.skill.data.model.SkillUploadStatusResponse
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.context.GlobalContext

/**
 * 统一封装习得列表、编辑、本地库和云端能力的数据入口。
 */
interface SkillRepository {
    /** 云端技能列表的更新流。 */
    val updatedCloudSkills: SharedFlow<CloudSkill>

    /** 拉取云端技能列表。 */
    suspend fun getCloudSkills(
        page: Int = 1,
        pageSize: Int = 20,
        skillType: String? = null,
        capabilityType: String? = null,
        robotModel: String? = null,
        status: String? = null,
        search: String? = null
    ): CloudSkillListResponse?

    /** 更新云端技能基础信息/图标。 */
    suspend fun updateCloudSkillBasicInfo(
        cloudSkill: CloudSkill,
        localeName: SkillLocaleName? = null,
        iconBytes: ByteArray? = null,
        iconContentType: String? = null
    ): CloudSkill?

    /** 复制云端技能。 */
    suspend fun copyCloudSkill(skillId: Long): CloudSkill?

    /** 删除云端技能。 */
    suspend fun deleteCloudSkill(skillId: Long)

    /** 获取云端技能包上传状态。 */
    suspend fun getCloudSkillUploadStatus(
        packageId: Long
    ): SkillUploadStatusResponse?

    /** 导出本地技能到云端。 */
    suspend fun uploadLocalSkillToCloud(
        agentId: String,
        skillId: String
    ): CloudSkillUploadResult

    /** 将编辑后的本地技能上传到已绑定的云端技能。 */
    suspend fun uploadEditedCloudSkill(
        skillId: String,
        cloudSkillId: Long,
        cloudSkillVersion: Int
    ): CloudSkillUploadResult

    // ── Local skill operations ──────────────────────────────────────────

    /** 导入本地技能。 */
    suspend fun importPackagesWithHash(request: SkillImportPackageWithHashRequest): SkillSummary?

    /** 获取本地技能列表。 */
    suspend fun getSkillList(request: SkillListRequest): SkillListResponse?

    /** 获取本地技能详情。 */
    suspend fun getSkill(request: SkillGetRequest): SkillGetResponse?

    /** 更新本地技能基础信息。 */
    suspend fun updateBasicInfo(request: SkillUpdateBasicInfoRequest): SkillSummary?

    /** 复制本地技能。 */
    suspend fun duplicateSkill(request: SkillDuplicateRequest): SkillSummary?

    /** 删除本地技能。 */
    suspend fun deleteSkill(request: SkillDeleteRequest): SkillLibraryOperationResponse?

    /** 查询技能关联的 agent 状态。 */
    suspend fun listAgentLinks(request: SkillListAgentLinksRequest): SkillListAgentLinksResponse?

    /** 将技能关联到 agent。 */
    suspend fun linkAgent(request: SkillLinkAgentRequest): SkillAgentRefSummary?

    /** 将技能从 agent 解绑。 */
    suspend fun unlinkAgent(request: SkillUnlinkAgentRequest): SkillLibraryOperationResponse?

    /** 播放 agent 上的技能。 */
    suspend fun playSkill(request: SkillPlayRequest): SkillLibraryOperationResponse?

    /** 停止 agent 上的技能。 */
    suspend fun stopSkill(request: SkillStopRequest): SkillLibraryOperationResponse?

    /** 下载云端技能。 */
    suspend fun downloadCloudSkill(
        cloudSkill: CloudSkill,
        mode: CloudSkillDownloadMode
    ): CloudSkillDownloadResult

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun close()

    companion object {
        // Each read resolves SkillRepository from Koin's global context again. Koin must be
        // started and hold a SkillRepository definition before first use, or the lookup throws.
        // Whether repeated reads return the same object depends on how that definition is
        // declared.
        val instance: SkillRepository
            get() = GlobalContext.get().get<SkillRepository>()
    }
}
