/*
 * Adds copy, which starts from this message's builder, so fields the block leaves alone keep their
 * values in the new message.
 */
@file:kotlin.jvm.JvmName("OrchestrationInfoKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.agent.manager

@kotlin.jvm.JvmSynthetic
inline fun booster.agent.manager.BoosterAgentApi.OrchestrationInfo.copy(block: booster.agent.manager.OrchestrationInfoKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchestrationInfo =
  booster.agent.manager.OrchestrationInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
