/*
 * Offers the entry points to the DSL: orchGetTrackDataResponse starts from an empty builder, and
 * copy starts from toBuilder, so untouched fields keep this message's values. contentOrNull turns
 * unset content into null.
 */
package booster.agent.manager

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

@JvmName("-initializeorchGetTrackDataResponse")
public inline fun orchGetTrackDataResponse(block: OrchGetTrackDataResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchGetTrackDataResponse =
    OrchGetTrackDataResponseKt.Dsl._create(BoosterAgentApi.OrchGetTrackDataResponse.newBuilder()).apply { block() }._build()

@OptIn(ExperimentalContracts::class)
public inline fun BoosterAgentApi.OrchGetTrackDataResponse.copy(block: OrchGetTrackDataResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchGetTrackDataResponse {
    // The contract lets the compiler treat block as run exactly once, so callers may assign vals
    // inside it.
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    return OrchGetTrackDataResponseKt.Dsl
        ._create(this.toBuilder()).apply { block() }._build()
}

public inline val BoosterAgentApi.OrchGetTrackDataResponseOrBuilder.contentOrNull: BoosterAgentApi.OrchestrationTrackContent? get() = if (hasContent()) content else null
