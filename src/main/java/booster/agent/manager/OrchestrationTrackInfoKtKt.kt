/*
 * orchestrationTrackInfo runs the block on a Dsl wrapping a new empty builder. copy starts from
 * this.toBuilder(), so any field the block leaves alone keeps its original value.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchestrationTrackInfo")
public inline fun orchestrationTrackInfo(block: booster.agent.manager.OrchestrationTrackInfoKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchestrationTrackInfo =
  booster.agent.manager.OrchestrationTrackInfoKt.Dsl._create(BoosterAgentApi.OrchestrationTrackInfo.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentApi.OrchestrationTrackInfo.copy(block: booster.agent.manager.OrchestrationTrackInfoKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchestrationTrackInfo =
  booster.agent.manager.OrchestrationTrackInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
