package booster.agent.manager

/**
 * Constructs an instance of [BoosterAgentManager.SkillPlayResponse] using the type-safe
 * Kotlin DSL.
 *
 * Example usage:
 * ```
 * val skillPlayResponse = skillPlayResponse {
 *   sessionId = "example"
 * }
 * ```
 */
@kotlin.jvm.JvmName("_initializeskillPlayResponse")
public inline fun skillPlayResponse(block: SkillPlayResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SkillPlayResponse =
    SkillPlayResponseKt.Dsl._create(BoosterAgentManager.SkillPlayResponse.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this message with the changes made in [block] applied; this instance is left unchanged.
 *
 * Example usage:
 * ```
 * val updatedMessage = originalMessage.copy {
 *   field = value
 * }
 * ```
 */
public inline fun BoosterAgentManager.SkillPlayResponse.copy(block: SkillPlayResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SkillPlayResponse =
    SkillPlayResponseKt.Dsl._create(toBuilder()).apply { block() }._build()
