/*
 * Adds a copy extension that starts from toBuilder, applies the block through Dsl and builds,
 * returning a new message.
 */
@file:JvmName("SkillUnlinkAgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

public inline fun booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest.copy(block: booster.agent.manager.SkillUnlinkAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillUnlinkAgentRequest =
  booster.agent.manager.SkillUnlinkAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
