/*
 * Offers two inline DSL entry points for BoosterAgentApi.TeachingStopResponse. One starts from a
 * new empty builder and the other from toBuilder of an existing message. Both run the block once
 * on a Dsl, then call _build.
 */
package booster.agent.manager

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

@kotlin.jvm.JvmSynthetic
@JvmName("_initializeteachingStopResponse")
@OptIn(ExperimentalContracts::class)
public inline fun teachingStopResponse(
    block: TeachingStopResponseKt.Dsl.() -> Unit
): BoosterAgentApi.TeachingStopResponse {
    // The contract tells the compiler block runs exactly once, so callers may assign vals inside
    // it.
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    val builder = BoosterAgentApi.TeachingStopResponse.newBuilder()
    return TeachingStopResponseKt.Dsl._create(builder).apply { block() }._build()
}

@kotlin.jvm.JvmSynthetic
@OptIn(ExperimentalContracts::class)
public inline fun BoosterAgentApi.TeachingStopResponse.copy(
    block: TeachingStopResponseKt.Dsl.() -> Unit
): BoosterAgentApi.TeachingStopResponse {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    // toBuilder starts from this message's values, so fields the block leaves alone keep them, and
    // the receiver itself is not modified.
    return TeachingStopResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
}
