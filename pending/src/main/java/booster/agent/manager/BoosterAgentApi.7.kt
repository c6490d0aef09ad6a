package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import okhttp3.internal.Internal

// This file holds one section of the protobuf glue for the booster agent messages.
// It converts public agent messages to their internal forms and encodes or decodes
// the orchestration messages.
public fun GetAgentUiComponentListRequest.asInternal(): GetAgentUiComponentListRequestInternal = when (this) {
    is GetAgentUiComponentListRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun GetAgentUiComponentListResponse.asInternal(): GetAgentUiComponentListResponseInternal = when (this) {
    is GetAgentUiComponentListResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchCreateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Null name means absent, but an empty string is still written.
    name?.let { encoder.writeString(1, it) }
    // An empty id is left out, and a decoder reads a missing id back as empty.
    if (id.isNotEmpty()) {
        encoder.writeString(2, id)
    }
    // False is left out, since a missing bool decodes as false.
    if (activated) {
        encoder.writeBool(3, activated)
    }
    iconContent?.let { encoder.writeBytes(4, it) }
    // Any extension entry makes encoding throw, with the entry as the message, so a message with
    // extensions set can never be encoded.
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    // Unrecognised fields kept from decoding are appended after the known fields, so they survive
    // a decode and re-encode round trip.
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchCreateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Bit 0 records whether orch was set; when it is clear, the field is left out.
    if (presenceMask[0]) {
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, null) }
    }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchGetRequestInternal.Companion.decodeWith(
    msg: OrchGetRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        // A null tag marks the end of input and ends the loop.
        val tag = decoder.readTag() ?: break

        when (tag.fieldNr) {
            // Field 1 is taken only with a length-delimited wire type; any other wire type falls
            // through and is kept as an unrecognised field.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                msg.orchId = decoder.readString()
                continue
            }
        }
        when (tag.wireType) {
            // An END_GROUP tag with no open group means the input is malformed, so decoding stops
            // with an error.
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }

        // The encoder is created on first need, so a message with no unrecognised fields allocates
        // nothing for them.
        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }

    // Flushing moves buffered bytes into _unknownFields, and clearing the encoder lets a later
    // decode start a fresh one.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchGetRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    orchId?.let { encoder.writeString(1, it) }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchGetResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) {
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, null) }
    }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchGetAllRequestInternal.Companion.decodeWith(
    msg: OrchGetAllRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    // This request has no known fields, so every tag read is kept as an unrecognised field.
    while (true) {
        val tag = decoder.readTag() ?: break

        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }
        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchGetAllResponseInternal.Companion.decodeWith(
    msg: OrchGetAllResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when (tag.fieldNr) {
            // Each occurrence of field 1 appends one decoded element, so repeated entries keep
            // their wire order, e.g. three entries give a list of three.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                // The delegate supplies a fresh mutable list on first access
                val target = msg.orchList as MutableList<OrchestrationInfo>
                val elem = OrchestrationInfoInternal()
                decoder.readMessage(elem.asInternal()) { m, d -> OrchestrationInfoInternal.decodeWith(m, d, null) }
                target.add(elem)
                continue
            }
        }
        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }

        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchGetAllResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // An empty list writes nothing, so a decoder sees the same empty list.
    if (orchList.isNotEmpty()) {
        for (value in orchList) {
            encoder.writeMessage(1, value.asInternal()) { encodeWith(it, null) }
        }
    }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchestrationTrackContentInternal.Companion.decodeWith(
    msg: OrchestrationTrackContentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when (tag.fieldNr) {
            // Each field 1 entry adds one frame in wire order.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                // The delegate supplies a fresh mutable list on first access
                val target = msg.frames as MutableList<JointAnglesUpperBodyFrame>
                val elem = JointAnglesUpperBodyFrameInternal()
                decoder.readMessage(elem.asInternal()) { m, d -> JointAnglesUpperBodyFrameInternal.decodeWith(m, d, null) }
                target.add(elem)
                continue
            }
        }
        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }

        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun AgentManagementRequest.asInternal(): AgentManagementRequestInternal = when (this) {
    is AgentManagementRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun AgentManagementResponse.asInternal(): AgentManagementResponseInternal = when (this) {
    is AgentManagementResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun AgentOrchestrationRequest.asInternal(): AgentOrchestrationRequestInternal = when (this) {
    is AgentOrchestrationRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun AgentOrchestrationResponse.asInternal(): AgentOrchestrationResponseInternal = when (this) {
    is AgentOrchestrationResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun GetShortcutListInnerRequest.asInternal(): GetShortcutListInnerRequestInternal = when (this) {
    is GetShortcutListInnerRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun TeachingStopResponse.asInternal(): TeachingStopResponseInternal = when (this) {
    is TeachingStopResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun ShadowOrchExecuteRequest.asInternal(): ShadowOrchExecuteRequestInternal = when (this) {
    is ShadowOrchExecuteRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun ShadowOrchExecuteResponse.asInternal(): ShadowOrchExecuteResponseInternal = when (this) {
    is ShadowOrchExecuteResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}
