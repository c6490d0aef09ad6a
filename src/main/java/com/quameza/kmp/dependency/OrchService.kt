package com.quameza.kmp.dependency

import booster.agent.manager.SkillAgentRefSummary
import booster.agent.manager.SkillSummary
import com.quameza.kmp.dependency.annotation.AppService

/**
 * kmp功能 依赖app层提供的orch模块服务
 */
@AppService
interface OrchService {
    /**
     * agentId 智能体id
     * name 创建编排的名称
     * base64Image 创建编排的封面地址
     * onCreate 创建编排回调，创建完成后携带orchId返回
     */
    fun createOrch(agentId: String, name: String, base64Image: String?, onCreate: (orchId: String) -> Unit)

    /**
     * 关联app层 orch 模块 更新 skill 关联的 agent 数据
     */
    fun linkAgent(skillAgentRefSummary: SkillAgentRefSummary)

    /**
     * 关联app层 orch 模块 解除 skill 关联的 agent 数据
     */
    fun unlinkAgent(skillId: String)

    /**
     * 关联app层 orch 模块 更新 skill 基础信息
     */
    fun updateBasicInfo(skillSummary: SkillSummary)
}
