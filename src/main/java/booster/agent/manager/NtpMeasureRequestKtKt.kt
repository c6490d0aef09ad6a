/*
 * Top-level entry points for the DSL. _initializentpMeasureRequest runs the block on a Dsl over a
 * new builder and then builds the message. copy does the same but starts from toBuilder, so any
 * field the block leaves alone keeps this message's value.
 */
@file:JvmName("NtpMeasureRequestKtKt")

package booster.agent.manager

public inline fun _initializentpMeasureRequest(
    block: booster.agent.manager.NtpMeasureRequestKt.Dsl.() -> Unit
): booster.agent.manager.BoosterAgentManager.NtpMeasureRequest =
    booster.agent.manager.NtpMeasureRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.NtpMeasureRequest.newBuilder()).apply { block() }._build()

/**
 * The block edits a builder made from the receiver, and a new message is returned.
 */
public inline fun booster.agent.manager.BoosterAgentManager.NtpMeasureRequest.copy(
    block: booster.agent.manager.NtpMeasureRequestKt.Dsl.() -> Unit
): booster.agent.manager.BoosterAgentManager.NtpMeasureRequest =
    booster.agent.manager.NtpMeasureRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
