/*
 * Entry points for the DSL: setRobotModeRequest runs the block on a fresh builder, while copy runs
 * it on toBuilder() of an existing message, so untouched fields keep their values.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializesetRobotModeRequest")
public inline fun setRobotModeRequest(block: SetRobotModeRequestKt.Dsl.() -> Unit): BoosterAgentManager.SetRobotModeRequest =
  SetRobotModeRequestKt.Dsl._create(BoosterAgentManager.SetRobotModeRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.SetRobotModeRequest.copy(block: @kotlin.ExtensionFunctionType
  SetRobotModeRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SetRobotModeRequest =
  SetRobotModeRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
