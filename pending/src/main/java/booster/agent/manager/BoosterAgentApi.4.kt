package booster.agent.manager

import booster.agent.common.ShortcutInfoInternal
import booster.agent.common.encodeWith
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType

// Encoder callbacks that write a nested message through its encodeWith.
private fun encodeOrchSetActivatedRequest(
    config: ProtoConfig?,
    internal: OrchSetActivatedRequestInternal,
    encoder: WireEncoder,
) {
    // Adapts encodeWith to a callback that takes config first. The config is forwarded unchanged,
    // and the other encode callbacks here follow the same pattern.
    internal.encodeWith(encoder, config)
}

private fun encodeOrchGetIconRequest(
    config: ProtoConfig?,
    internal: OrchGetIconRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetIconRequest(
    config: ProtoConfig?,
    internal: OrchSetIconRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetNameRequest(
    config: ProtoConfig?,
    internal: OrchSetNameRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetShortcutRequest(
    config: ProtoConfig?,
    internal: OrchSetShortcutRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchDuplicateRequest(
    config: ProtoConfig?,
    internal: OrchDuplicateRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchDeleteRequest(
    config: ProtoConfig?,
    internal: OrchDeleteRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchGetAllResponse(
    config: ProtoConfig?,
    internal: OrchGetAllResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchGetResponse(
    config: ProtoConfig?,
    internal: OrchGetResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchGetTrackDataResponse(
    config: ProtoConfig?,
    internal: OrchGetTrackDataResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetTrackDataResponse(
    config: ProtoConfig?,
    internal: OrchSetTrackDataResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeTeachingStartResponse(
    config: ProtoConfig?,
    internal: TeachingStartResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeTeachingStopResponse(
    config: ProtoConfig?,
    internal: TeachingStopResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeShadowOrchExecuteResponse(
    config: ProtoConfig?,
    internal: ShadowOrchExecuteResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchCreateResponse(
    config: ProtoConfig?,
    internal: OrchCreateResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetActivatedResponse(
    config: ProtoConfig?,
    internal: OrchSetActivatedResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchGetIconResponse(
    config: ProtoConfig?,
    internal: OrchGetIconResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetIconResponse(
    config: ProtoConfig?,
    internal: OrchSetIconResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetNameResponse(
    config: ProtoConfig?,
    internal: OrchSetNameResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchSetShortcutResponse(
    config: ProtoConfig?,
    internal: OrchSetShortcutResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchDuplicateResponse(
    config: ProtoConfig?,
    internal: OrchDuplicateResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeOrchDeleteResponse(
    config: ProtoConfig?,
    internal: OrchDeleteResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeShortcutInfo(
    config: ProtoConfig?,
    internal: ShortcutInfoInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

private fun encodeUiActionResult(
    config: ProtoConfig?,
    internal: UiActionResultInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

/**
 * Returns the [AgentManagementOperation] of a given [number].
 */
public fun AgentManagementOperation.Companion.fromNumber(
    number: Int,
): AgentManagementOperation = when (number) {
    // Numbers with no named constant are wrapped in UNRECOGNIZED and never rejected, so the raw
    // value survives a decode and re-encode.
    0 -> AgentManagementOperation.UNKNOWN
    1 -> AgentManagementOperation.ACTIVATE
    2 -> AgentManagementOperation.DEACTIVATE
    3 -> AgentManagementOperation.CLOSE
    else -> AgentManagementOperation.UNRECOGNIZED(number)
}

/**
 * Returns the [AgentTrackType] of a given [number].
 */
public fun AgentTrackType.Companion.fromNumber(
    number: Int,
): AgentTrackType = when (number) {
    // Same rule as AgentManagementOperation: any number other than 0, 1 or 2 becomes
    // UNRECOGNIZED(number).
    0 -> AgentTrackType.UNKNOWN
    1 -> AgentTrackType.JOINT_ANGLES_UPPER_BODY
    2 -> AgentTrackType.AUDIO
    else -> AgentTrackType.UNRECOGNIZED(number)
}

// region AsInternal

/**
 * Returns the internal message variant of type [AgentResponse].
 */
public fun AgentResponse.asInternal(): AgentResponseInternal = this as? AgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchestrationTrackInfo].
 */
public fun OrchestrationTrackInfo.asInternal(): OrchestrationTrackInfoInternal = this as? OrchestrationTrackInfoInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchestrationInfo].
 */
public fun OrchestrationInfo.asInternal(): OrchestrationInfoInternal = this as? OrchestrationInfoInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [JointAnglesUpperBodyFrame].
 */
public fun JointAnglesUpperBodyFrame.asInternal(): JointAnglesUpperBodyFrameInternal = this as? JointAnglesUpperBodyFrameInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchestrationTrackContent].
 */
public fun OrchestrationTrackContent.asInternal(): OrchestrationTrackContentInternal = this as? OrchestrationTrackContentInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchGetAllRequest].
 */
public fun OrchGetAllRequest.asInternal(): OrchGetAllRequestInternal = this as? OrchGetAllRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

// endregion

// region Decode

internal fun AgentResponseInternal.Companion.decodeWith(
    msg: AgentResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        // Reading stops when readTag returns null. Every decoded field ends in continue, so a
        // known field number with the wrong wire type falls through and is kept as an unknown
        // field instead of being dropped.
        val tag = (decoder as WireDecoderJvm).readTag() ?: break
        val tagWireType = tag.wireType
        when (tag.fieldNr) {
            4 -> if (tagWireType == WireType.VARINT) {
                // A repeated field 4 overwrites the earlier value, so the last one read is kept.
                msg.agentApiLevel = decoder.codedInputStream.readInt32()
                continue
            }
            1 -> if (tagWireType == WireType.LENGTH_DELIMITED) {
                // The fields numbered 1, 2 and 3 share the one body. If the same field repeats,
                // the bytes are merged into the message already held there. If a different case
                // was set earlier, a new empty message replaces it, so the last case on the wire
                // wins.
                var response = (msg.body as? AgentResponse.Body.SendToAgent)?.value
                if (response == null) {
                    response = AgentUiResponseInternal()
                    msg.body = AgentResponse.Body.SendToAgent(response)
                }
                decoder.readMessage(response.asInternal()) { message, messageDecoder ->
                    AgentUiResponseInternal.decodeWith(message, messageDecoder, null)
                }
                continue
            }
            2 -> if (tagWireType == WireType.LENGTH_DELIMITED) {
                // Same reuse-or-replace rule as field 1, for the OrchestrationOperation case.
                var response = (msg.body as? AgentResponse.Body.OrchestrationOperation)?.value
                if (response == null) {
                    response = AgentOrchestrationResponseInternal()
                    msg.body = AgentResponse.Body.OrchestrationOperation(response)
                }
                decoder.readMessage(response.asInternal()) { message, messageDecoder ->
                    AgentOrchestrationResponseInternal.decodeWith(message, messageDecoder, null)
                }
                continue
            }
            3 -> if (tagWireType == WireType.LENGTH_DELIMITED) {
                // Same reuse-or-replace rule as field 1, for the AgentManagement case.
                var response = (msg.body as? AgentResponse.Body.AgentManagement)?.value
                if (response == null) {
                    response = AgentManagementResponseInternal()
                    msg.body = AgentResponse.Body.AgentManagement(response)
                }
                decoder.readMessage(response.asInternal()) { message, messageDecoder ->
                    AgentManagementResponseInternal.decodeWith(message, messageDecoder, null)
                }
                continue
            }
        }
        when (tagWireType) {
            // A stray END_GROUP with no open group is reported, and decoding of this message stops
            // there.
            WireType.END_GROUP -> {
                reportError("Unexpected END_GROUP tag.")
                return
            }

            else -> {
                // The unknown-field encoder is created only when the first unknown field shows up,
                // so a message made only of known fields never creates one.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Writes any buffered unknown-field bytes into msg._unknownFields. Clearing the reference
    // afterwards means a later decode into the same message starts a fresh encoder over that
    // buffer.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}
