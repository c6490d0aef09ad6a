/*
 * Top-level DSL entry points. setLogpipeRequest starts from an empty builder. copy starts from
 * this message's toBuilder, so fields the block leaves alone keep their current values.
 */
@file:kotlin.jvm.JvmName("SetLogpipeRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName(name = "_initializesetLogpipeRequest")
public inline fun setLogpipeRequest(block: SetLogpipeRequestKt.Dsl.() -> Unit): BoosterAgentManager.SetLogpipeRequest = SetLogpipeRequestKt.Dsl._create(builder = BoosterAgentManager.SetLogpipeRequest.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.SetLogpipeRequest.copy(block: SetLogpipeRequestKt.Dsl.() -> Unit): BoosterAgentManager.SetLogpipeRequest = SetLogpipeRequestKt.Dsl._create(builder = this.toBuilder()).apply { block() }._build()
