/*
 * Entry points for the DSL: orchSetShortcutRequest starts from an empty builder, and copy starts
 * from toBuilder of an existing message. Each runs the block on a Dsl and then builds, so the
 * original message is never changed.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchSetShortcutRequest")
@kotlin.jvm.JvmSynthetic
public inline fun orchSetShortcutRequest(block: booster.agent.manager.OrchSetShortcutRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest =
  booster.agent.manager.OrchSetShortcutRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest.copy(block: booster.agent.manager.OrchSetShortcutRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchSetShortcutRequest =
  booster.agent.manager.OrchSetShortcutRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
