@file:kotlin.jvm.JvmName("SkillListResponseKtKt")

package booster.agent.manager

/**
 * Constructs a [BoosterAgentManager.SkillListResponse] using the [SkillListResponseKt.Dsl].
 * ```
 * val skillListResponse = skillListResponse {
 *   skills += listOf<BoosterAgentManager.SkillSummary>(...)
 * }
 * ```
 * @param block A lambda to configure the [BoosterAgentManager.SkillListResponse].
 * @return A newly constructed [BoosterAgentManager.SkillListResponse].
 */
@kotlin.jvm.JvmName("-initializeskillListResponse")
public inline fun skillListResponse(block: SkillListResponseKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentManager.SkillListResponse =
  SkillListResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillListResponse.newBuilder()).apply { block() }._build()
/**
 * Constructs a new [BoosterAgentManager.SkillListResponse] by applying the [SkillListResponseKt.Dsl].
 * Existing fields are copied into the new instance before the [block] is called to make
 * modifications.
 *
 * This is provided so that updating repeated fields (and maps) is more convenient:
 * ```
 * val newSkillListResponse = skillListResponse.copy {
 *   skills += listOf<BoosterAgentManager.SkillSummary>(...)
 * }
 * ```
 * @param block A lambda to configure the [BoosterAgentManager.SkillListResponse.Builder].
 * @return A newly constructed [BoosterAgentManager.SkillListResponse].
 */
public inline fun booster.agent.manager.BoosterAgentManager.SkillListResponse.copy(block: SkillListResponseKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentManager.SkillListResponse =
  SkillListResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
