/*
 * Entry points for the DSL: one fills a new builder, and the other starts from an existing event's
 * values through toBuilder.
 */
package booster.agent.manager

@JvmName("-initializecloudSkillTransferEvent")
public inline fun cloudSkillTransferEvent(block: CloudSkillTransferEventKt.Dsl.() -> Unit): BoosterAgentManager.CloudSkillTransferEvent =
  CloudSkillTransferEventKt.Dsl._create(BoosterAgentManager.CloudSkillTransferEvent.newBuilder()).apply { block() }._build()

/**
 * Fields the block does not touch keep whatever toBuilder carried over from the receiver.
 */
public inline fun BoosterAgentManager.CloudSkillTransferEvent.copy(block: CloudSkillTransferEventKt.Dsl.() -> Unit): BoosterAgentManager.CloudSkillTransferEvent =
  CloudSkillTransferEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
