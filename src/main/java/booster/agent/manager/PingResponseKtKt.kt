/*
 * pingResponse applies the block to a fresh builder, while copy applies it to the receiver's
 * toBuilder and so keeps its values. The hyphenated JvmName cannot be called from Java source.
 */
package booster.agent.manager

@JvmName("-initializepingResponse")
public inline fun pingResponse(block: PingResponseKt.Dsl.() -> Unit): BoosterAgentManager.PingResponse =
  PingResponseKt.Dsl._create(BoosterAgentManager.PingResponse.newBuilder()).apply { block() }._build()
/**
 * Copies the Protobuf object.
 * ```
 * val copy = original.copy { ... }
 * ```
 */
public inline fun BoosterAgentManager.PingResponse.copy(block: PingResponseKt.Dsl.() -> Unit): BoosterAgentManager.PingResponse =
  PingResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
