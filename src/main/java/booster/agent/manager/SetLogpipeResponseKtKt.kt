/*
 * Entry points for the DSL: setLogpipeResponse runs the block on a fresh builder, while copy runs
 * it on toBuilder() of an existing message, so fields the block leaves untouched keep their
 * values.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializesetLogpipeResponse")
public inline fun setLogpipeResponse(block: SetLogpipeResponseKt.Dsl.() -> Unit): BoosterAgentManager.SetLogpipeResponse =
  SetLogpipeResponseKt.Dsl._create(BoosterAgentManager.SetLogpipeResponse.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.SetLogpipeResponse.copy(block: @kotlin.ExtensionFunctionType
  SetLogpipeResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SetLogpipeResponse =
  SetLogpipeResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
