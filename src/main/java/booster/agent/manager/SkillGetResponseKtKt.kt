/*
 * Entry points for the DSL. One builds a new response from an empty builder. The other copies an
 * existing response through toBuilder, so its current fields are kept unless block changes them.
 */
package booster.agent.manager

public inline fun _initializeskillGetResponse(block: `SkillGetResponseKt`.Dsl.() -> kotlin.Unit):
    BoosterAgentManager.SkillGetResponse =
    `SkillGetResponseKt`.Dsl._create(BoosterAgentManager.SkillGetResponse.newBuilder()).apply {
      block()
    }._build()

public inline fun BoosterAgentManager.SkillGetResponse.copy(block: `SkillGetResponseKt`.Dsl.() ->
    kotlin.Unit): BoosterAgentManager.SkillGetResponse =
    `SkillGetResponseKt`.Dsl._create(this.toBuilder()).apply {
      block()
    }._build()

/**
 * Returns null when no skill is set, instead of the default instance that getSkill would give.
 */
public val BoosterAgentManager.SkillGetResponseOrBuilder.skillOrNull: BoosterAgentManager.SkillSummary?
  get() = if (hasSkill()) getSkill() else null
