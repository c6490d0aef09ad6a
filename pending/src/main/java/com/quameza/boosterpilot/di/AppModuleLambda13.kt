/*
 * Picks one of thirty functions using an integer id fixed at construction, and passes both call
 * arguments to that function. The id is the instance's only state, so every call on one instance
 * reaches the same target and returns that target's result unchanged. Ids 1 to 15 send an object
 * and a WireDecoder to BoosterAgentManagerKt. Id 0, ids 16 to 28 and every other id send a Scope
 * and a ParametersHolder to AppModuleKt, which is the argument shape Koin uses for definitions.
 */
package com.quameza.boosterpilot.di

import booster.agent.common.LocaleStringInternal
import booster.agent.manager.AgentInfoInternal
import booster.agent.manager.AgentUiRequestInternal
import booster.agent.manager.BoosterAgentManagerKt
import booster.agent.manager.OrchestrationOperationRequestInternal
import booster.agent.manager.PrepareCloudSkillUploadResponseInternal
import booster.agent.manager.SendToAgentRequestInternal
import booster.agent.manager.SkillAgentRefSummaryInternal
import booster.agent.manager.SkillListAgentLinksResponseInternal
import booster.agent.manager.SkillPlayResponseInternal
import booster.agent.manager.SkillSummaryInternal

import kotlinx.rpc.protobuf.internal.WireDecoder

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The id is never range-checked, so an instance built with an unexpected value runs the fallback
 * target rather than failing at construction.
 */
class `AppModuleKt$$ExternalSyntheticLambda13`(@JvmField val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Arguments arrive untyped, and each branch casts both to the types its target takes. A null or
   * mismatched argument makes the cast throw before the target runs.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (`$r8$classId`) {
    0 -> AppModuleKt.`$r8$lambda$Q1RIeVGbEG7j38ocNk0aM6mFGWo`(p1 as Scope, p2 as ParametersHolder)
    // Several decoder branches share a receiver type: ids 1 and 12 both take
    // SkillAgentRefSummaryInternal, and ids 5, 6 and 10 all take LocaleStringInternal. The id, not
    // the argument type, decides which function runs.
    1 -> BoosterAgentManagerKt.`$r8$lambda$I_VPU3kS2RiGFVCx2kMB0T_RKQ0`(p1 as SkillAgentRefSummaryInternal, p2 as
        WireDecoder)
    2 -> BoosterAgentManagerKt.`$r8$lambda$JWHnsBDE8zUxVg6eOrx1lew8_ds`(p1 as AgentInfoInternal, p2 as
        WireDecoder)
    3 -> BoosterAgentManagerKt.`$r8$lambda$E6iDQEFnfYcqfp5ooKoGgjlfcZw`(p1 as AgentInfoInternal, p2 as
        WireDecoder)
    4 -> BoosterAgentManagerKt.`$r8$lambda$2dkNOwBetdHvGOtIg_FGJHAAfXE`(p1 as SkillSummaryInternal, p2 as
        WireDecoder)
    5 -> BoosterAgentManagerKt.`$r8$lambda$gw1SmbGIJn88bxj01mD1Y1xukyQ`(p1 as LocaleStringInternal, p2 as
        WireDecoder)
    6 -> BoosterAgentManagerKt.`$r8$lambda$KQOZnkYQWUH93paOhZhzhxwq7QU`(p1 as LocaleStringInternal, p2 as
        WireDecoder)
    7 -> BoosterAgentManagerKt.`$r8$lambda$ID90twiA4a2Q9OHt94adKJ5Invw`(p1 as AgentUiRequestInternal, p2 as
        WireDecoder)
    8 -> BoosterAgentManagerKt.`$r8$lambda$hqNjbkH_AK8JSTuCUK9vjpsLOh8`(p1 as SendToAgentRequestInternal, p2 as
        WireDecoder)
    9 -> BoosterAgentManagerKt.`$r8$lambda$eT7csVjgz3mfnhSfIwMwsmbcCp4`(p1 as
        OrchestrationOperationRequestInternal, p2 as WireDecoder)
    10 -> BoosterAgentManagerKt.`$r8$lambda$IinoZIXkukHLcyqyX3WeE2ttajQ`(p1 as LocaleStringInternal, p2 as
        WireDecoder)
    11 -> BoosterAgentManagerKt.`$r8$lambda$NuTc3r6N1noFV2fNzPdVPe_3l8g`(p1 as SkillPlayResponseInternal, p2 as
        WireDecoder)
    12 -> BoosterAgentManagerKt.`$r8$lambda$DGU_sqGPQ_H1g7NgSHU_R_1CC48`(p1 as SkillAgentRefSummaryInternal, p2 as
        WireDecoder)
    13 -> BoosterAgentManagerKt.`$r8$lambda$3C25H02oOQYHSU5QbaX9pl8JsUk`(p1 as
        SkillListAgentLinksResponseInternal, p2 as WireDecoder)
    14 -> BoosterAgentManagerKt.`$r8$lambda$RXdGz1KtZPBE3pRnGmAlQ4srrLk`(p1 as SkillSummaryInternal, p2 as
        WireDecoder)
    15 -> BoosterAgentManagerKt.`$r8$lambda$JN7yOoey_u9QUeizrmpAk0LhAPc`(p1 as
        PrepareCloudSkillUploadResponseInternal, p2 as WireDecoder)
    // From here the ids go back to the Scope and ParametersHolder shape used by id 0, so one class
    // serves both argument families.
    16 -> AppModuleKt.`$r8$lambda$mXSlSQOC2_2jIE1KQ2QtdvKQNtA`(p1 as Scope, p2 as ParametersHolder)
    17 -> AppModuleKt.`$r8$lambda$EFKOx3nGTISegDlWHA8x_2rEp1s`(p1 as Scope, p2 as ParametersHolder)
    18 -> AppModuleKt.`$r8$lambda$4KKXixDlpuEGHWRV_sojuOWBd6E`(p1 as Scope, p2 as ParametersHolder)
    19 -> AppModuleKt.`$r8$lambda$ZnTayUua_H2_hOUCU5wLtNsA4wA`(p1 as Scope, p2 as ParametersHolder)
    20 -> AppModuleKt.`$r8$lambda$zRHYk4Y5f7w3gg9OC9niKqSHqNw`(p1 as Scope, p2 as ParametersHolder)
    21 -> AppModuleKt.`$r8$lambda$qNwqPkPZmdPOMrGgbDQiV8wCueg`(p1 as Scope, p2 as ParametersHolder)
    22 -> AppModuleKt.`$r8$lambda$KkFaEt6M8tM7ir_edP_K7_0RWHc`(p1 as Scope, p2 as ParametersHolder)
    23 -> AppModuleKt.`$r8$lambda$y7jWpeilrejwyAY09rJ7fr3rYqE`(p1 as Scope, p2 as ParametersHolder)
    24 -> AppModuleKt.`$r8$lambda$B9cvQPqrbiKL_oPX7Uvc538hxeI`(p1 as Scope, p2 as ParametersHolder)
    25 -> AppModuleKt.`$r8$lambda$vYoE_d1u5uzRmWmd2srNgDS5nrM`(p1 as Scope, p2 as ParametersHolder)
    26 -> AppModuleKt.`$r8$lambda$Y41_En65LfeFvk2qayHspJW_XZA`(p1 as Scope, p2 as ParametersHolder)
    27 -> AppModuleKt.`$r8$lambda$CjnfuNgFjfN4SaDjrPkCE2Eyhyo`(p1 as Scope, p2 as ParametersHolder)
    // Id 28 is the last explicit case. Any id above it or below 0, such as 29 or -1, reaches the
    // unlabelled final branch.
    28 -> AppModuleKt.`$r8$lambda$gNOZYZBkYSi9nV_03RiedSnb_wQ`(p1 as Scope, p2 as ParametersHolder)
    else -> AppModuleKt.`$r8$lambda$sLNk0enf2IQbRomt_Zk1EyVla6c`(p1 as Scope, p2 as ParametersHolder)
  }
}
