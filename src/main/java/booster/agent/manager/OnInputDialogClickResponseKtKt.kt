/*
 * Builds an OnInputDialogClickResponse by running a DSL block either over a fresh builder or over
 * toBuilder of an existing message, and then calls _build. Because copy starts from toBuilder,
 * fields the block leaves alone keep their values.
 */
@file:kotlin.jvm.JvmName("OnInputDialogClickResponseKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeonInputDialogClickResponse")
public inline fun onInputDialogClickResponse(block: OnInputDialogClickResponseKt.Dsl.() -> kotlin.Unit):
    BoosterAgentApi.OnInputDialogClickResponse {
  val builder = BoosterAgentApi.OnInputDialogClickResponse.newBuilder()
  return OnInputDialogClickResponseKt.Dsl._create(builder).apply { block() }._build()
}

public inline fun BoosterAgentApi.OnInputDialogClickResponse.copy(block: OnInputDialogClickResponseKt.Dsl.() -> kotlin.Unit):
    BoosterAgentApi.OnInputDialogClickResponse {
  val builder = this.toBuilder()
  return OnInputDialogClickResponseKt.Dsl._create(builder).apply { block() }._build()
}

/**
 * Gives null rather than whatever result returns when hasResult is false.
 */
public val BoosterAgentApi.OnInputDialogClickResponseOrBuilder.resultOrNull: BoosterAgentComponent.UiActionResult?
  get() = if (hasResult()) result else null
