/*
 * Starts from toBuilder, so the receiver is left unchanged and only the returned message carries
 * the block's edits.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillChangeEvent.copy(block: `booster`.agent.manager.SkillChangeEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillChangeEvent =
  `booster`.agent.manager.SkillChangeEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
