package booster.agent.manager

/**
 * A name starting with "-" is not a valid Java identifier, so Java callers cannot reach this
 * function.
 */
@kotlin.jvm.JvmName("-initializeteachingStartResponse")
public inline fun TeachingStartResponse(block: TeachingStartResponseKt.Dsl.() -> kotlin.Unit):
    BoosterAgentApi.TeachingStartResponse =
    TeachingStartResponseKt.Dsl._create(BoosterAgentApi.TeachingStartResponse.newBuilder()).apply { block() }._build()

/**
 * Constructs a copy of the [BoosterAgentApi.TeachingStartResponse] by applying
 * the [block] to
 * a [TeachingStartResponseKt.Dsl].
 *
 * *Example*
 *
 * ```
 * val response = TeachingStartResponse {
 *     // apply field changes to a new object
 * }
 *
 * // use the response
 *
 * val copy = response.copy {
 *     // apply modifications
 * }
 * ```
 *
 * @return A new instance of a `TeachingStartResponse` message, created
 * from the original response.
 */
public inline fun BoosterAgentApi.TeachingStartResponse.copy(block: TeachingStartResponseKt.Dsl.() ->
    kotlin.Unit): BoosterAgentApi.TeachingStartResponse = TeachingStartResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
