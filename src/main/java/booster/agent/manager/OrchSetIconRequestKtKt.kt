package booster.agent.manager

import kotlin.contracts.contract

/**
 * An uninitialized builder for a new [OrchSetIconRequest] message.
 * Use as:
 * ```
 * val msg = orchSetIconRequest {
 *      ...
 * }
 * ```
 */
@JvmName("_initializeorchSetIconRequest")
@kotlin.contracts.ExperimentalContracts
public inline fun orchSetIconRequest(block: OrchSetIconRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetIconRequest {
    // This contract lets block assign vals declared outside the lambda.
    contract { callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE) }

    // A new builder leaves every field unset until block assigns it.
    val builder = BoosterAgentApi.OrchSetIconRequest.newBuilder()
    val dsl = OrchSetIconRequestKt.Dsl._create(builder)

    return dsl.apply(block)._build()
}

/**
 * Constructs a new instance of [OrchSetIconRequest] that includes every field of [this],
 * with modifications from [block] applied.
 *
 * For example:
 * ```
 * val old = orchSetIconRequest { ... }
 * val new = old.copy { ... }
 * ```
 */
@kotlin.contracts.ExperimentalContracts
public inline fun BoosterAgentApi.OrchSetIconRequest.copy(block: OrchSetIconRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetIconRequest {
    contract { callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE) }

    // toBuilder starts from this message's fields; the receiver itself is not changed.
    val builder = this.toBuilder()
    val dsl = OrchSetIconRequestKt.Dsl._create(builder)

    return dsl.apply(block)._build()
}
