/*
 * Provides the entry points for the SkillUpdateBasicInfoRequest DSL. skillUpdateBasicInfoRequest
 * starts from an empty builder, while copy starts from toBuilder of an existing message, so fields
 * the block leaves alone keep their old values. Both wrap the builder with _create, run the block
 * on it, then call _build. Two null-returning readers turn the has/get pair for the message-typed
 * fields into one nullable value.
 */
package booster.agent.manager

/**
 * ```
 * // Update basic information of a skill
 * ```
 *
 * Protobuf type `booster.agent.manager.SkillUpdateBasicInfoRequest`
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
@kotlin.jvm.JvmName("_initializeskillUpdateBasicInfoRequest")
public inline fun skillUpdateBasicInfoRequest(
    block: booster.agent.manager.SkillUpdateBasicInfoRequestKt.Dsl.() -> kotlin.Unit
): booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest =
  booster.agent.manager.SkillUpdateBasicInfoRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 * // Update basic information of a skill
 * ```
 *
 * Protobuf type `booster.agent.manager.SkillUpdateBasicInfoRequest`
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest.copy(block: booster.agent.manager.SkillUpdateBasicInfoRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequest =
  booster.agent.manager.SkillUpdateBasicInfoRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both messages and builders through the OrBuilder interface. For example, a request
 * whose description was never set yields null here, while getDescription would yield a default
 * LocaleString.
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public inline fun booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequestOrBuilder.getDescriptionOrNull(): booster.agent.common.BoosterAgentCommon.LocaleString? =
  if (hasDescription()) {
      getDescription()
    } else {
      null
    }

/**
 * Same pattern for the locale name: the value is returned only when hasLocaleName is true,
 * otherwise null.
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public inline fun booster.agent.manager.BoosterAgentManager.SkillUpdateBasicInfoRequestOrBuilder.getLocaleNameOrNull(): booster.agent.common.BoosterAgentCommon.LocaleString? =
  if (hasLocaleName()) {
      getLocaleName()
    } else {
      null
    }
