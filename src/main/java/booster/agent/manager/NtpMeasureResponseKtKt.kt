/*
 * Offers two entry points to the DSL. copy starts from toBuilder of an existing message, and
 * _initializentpMeasureResponse starts from an empty newBuilder. Each runs block on a Dsl wrapping
 * that builder and returns the built message.
 */
@file:JvmName("NtpMeasureResponseKtKt")

package booster.agent.manager

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Edits go to the builder made by toBuilder, so the receiver message is left as it was.
 */
public inline fun BoosterAgentManager.NtpMeasureResponse.copy(block: NtpMeasureResponseKt.Dsl.() -> Unit): BoosterAgentManager.NtpMeasureResponse =
    NtpMeasureResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@OptIn(ExperimentalContracts::class)
public inline fun _initializentpMeasureResponse(block: NtpMeasureResponseKt.Dsl.() -> Unit):
    BoosterAgentManager.NtpMeasureResponse {
    // This contract lets the compiler assume block runs exactly once, so it may assign a val
    // declared outside.
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    return NtpMeasureResponseKt.Dsl._create(BoosterAgentManager.NtpMeasureResponse.newBuilder()).apply { block() }._build()
}
