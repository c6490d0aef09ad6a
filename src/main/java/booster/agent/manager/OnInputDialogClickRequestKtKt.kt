/*
 * Two inline entry points build BoosterAgentApi.OnInputDialogClickRequest messages:
 * onInputDialogClickRequest starts from newBuilder, copy starts from toBuilder of an existing
 * message, and both run the block on a Dsl before building.
 */
@file:kotlin.jvm.JvmName("OnInputDialogClickRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeonInputDialogClickRequest")
public inline fun onInputDialogClickRequest(block: OnInputDialogClickRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OnInputDialogClickRequest =
    OnInputDialogClickRequestKt.Dsl._create(BoosterAgentApi.OnInputDialogClickRequest.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentApi.OnInputDialogClickRequest.copy(block: OnInputDialogClickRequestKt.Dsl.() -> kotlin.Unit):
        BoosterAgentApi.OnInputDialogClickRequest =
    OnInputDialogClickRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
