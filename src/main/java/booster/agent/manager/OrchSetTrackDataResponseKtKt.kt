/*
 * copy starts from this message's toBuilder, while orchSetTrackDataResponse starts from a new
 * builder. Both run the block on a Dsl and then build. orchOrNull returns orch only when hasOrch
 * is true and null otherwise, so callers can tell an unset field from a set one.
 */
package booster.agent.manager

public inline fun BoosterAgentApi.OrchSetTrackDataResponse.copy(block:
    OrchSetTrackDataResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchSetTrackDataResponse {
  val builder = OrchSetTrackDataResponseKt.Dsl._create(this.toBuilder())
  builder.block()
  return builder._build()
}

/**
 * Construct an immutable [OrchSetTrackDataResponse] message.
 */
@JvmName(name = "_initializeorchSetTrackDataResponse")
public inline fun orchSetTrackDataResponse(block: OrchSetTrackDataResponseKt.Dsl.() -> Unit):
    BoosterAgentApi.OrchSetTrackDataResponse {
  val builder = OrchSetTrackDataResponseKt.Dsl._create(BoosterAgentApi.OrchSetTrackDataResponse.newBuilder())
  builder.block()
  return builder._build()
}

@Suppress("UNUSED")
public val BoosterAgentApi.OrchSetTrackDataResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
  @JvmName("getOrchOrNull")
  get() = if (hasOrch()) {
    getOrch()
  } else {
    null
  }
