package booster.agent.manager

/**
 * The hyphenated name is not a valid Java identifier, so Java code cannot call this function.
 */
@kotlin.jvm.JvmName("-initializeteachingStopRequest")
public inline fun TeachingStopRequest(block: TeachingStopRequestKt.Dsl.() -> kotlin.Unit):
    BoosterAgentApi.TeachingStopRequest =
    TeachingStopRequestKt.Dsl._create(BoosterAgentApi.TeachingStopRequest.newBuilder()).apply { block() }._build()

/**
 * Constructs a copy of the [BoosterAgentApi.TeachingStopRequest] by applying
 * the [block] to
 * a [TeachingStopRequestKt.Dsl].
 *
 * *Example*
 *
 * ```
 * val request = TeachingStopRequest {
 *     // apply field changes to a new object
 * }
 *
 * // use the request
 *
 * val copy = request.copy {
 *     // apply modifications
 * }
 * ```
 *
 * @return A new instance of a `TeachingStopRequest` message, created from
 * the original request.
 */
public inline fun BoosterAgentApi.TeachingStopRequest.copy(block: TeachingStopRequestKt.Dsl.() -> kotlin.Unit):
    BoosterAgentApi.TeachingStopRequest = TeachingStopRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
