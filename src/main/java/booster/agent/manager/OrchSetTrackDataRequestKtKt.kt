package booster.agent.manager

/**
 * A DSL for building [BoosterAgentApi.OrchSetTrackDataRequest] messages.
 *
 * Protobuf type `booster.agent.manager.OrchSetTrackDataRequest`
 */
@JvmName("-initializeorchSetTrackDataRequest")
inline fun orchSetTrackDataRequest(block: OrchSetTrackDataRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetTrackDataRequest =
  OrchSetTrackDataRequestKt.Dsl._create(BoosterAgentApi.OrchSetTrackDataRequest.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this message with [block] applied to its builder.
 */
fun BoosterAgentApi.OrchSetTrackDataRequest.copy(block: OrchSetTrackDataRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetTrackDataRequest =
  OrchSetTrackDataRequestKt.Dsl._create(toBuilder()).apply { block() }._build()

/**
 * The `content` field, or null when it is not set.
 */
val BoosterAgentApi.OrchSetTrackDataRequestOrBuilder.contentOrNull: BoosterAgentApi.OrchestrationTrackContent?
  get() = if (hasContent()) getContent() else null
