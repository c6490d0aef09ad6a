package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField
import kotlinx.rpc.protobuf.internal.writeMessage

/**
 * Decodes into msg in place, so fields absent from the input keep whatever values msg already
 * holds.
 */
fun OrchDeleteRequestInternal.Companion.decodeWith(msg: OrchDeleteRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // A null tag marks the end of the input and is the only normal way out of the loop.
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        // A field is taken only when both its number and its wire type match. A field 1 with any
        // other wire type falls through and is kept as an unknown field instead of failing. If
        // field 1 appears more than once, each read overwrites the last, so the last value wins.
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
            continue
        }
        // No group is open at this level, so an END_GROUP tag is malformed input rather than an
        // unknown field to keep.
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        // Created only when the first unknown field arrives, so a message with none never
        // allocates an encoder.
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        readOrSkipUnknownField(decoder, tag, encoder)
    }
    // Unknown bytes may stay buffered in the encoder until flushed, and without the flush
    // _unknownFields could be incomplete. Setting the encoder back to null afterwards makes a
    // later decode into the same message start a fresh encoder.
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun OrchDeleteResponseInternal.Companion.decodeWith(msg: OrchDeleteResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // This message declares no fields, so every tag read here ends up in _unknownFields.
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        readOrSkipUnknownField(decoder, tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun AgentOrchestrationResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    val op = operation
    // operation is a oneof: at most one case is written, and null writes nothing. The numbers 1 to
    // 15 are the wire field numbers. Changing one breaks compatibility with the other side.
    if (op != null) {
        when (op) {
            is AgentOrchestrationResponse.Operation.OrchGetAll -> {
                val internal = op.value.asInternal()
                // Nested messages are encoded with a null config, whatever config this call
                // received.
                encoder.writeMessage(1, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchGet -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(2, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchCreate -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(3, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetActivated -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(4, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchGetIcon -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(5, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetIcon -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(6, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetName -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(7, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetShortcut -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(8, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchDuplicate -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(9, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchDelete -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(10, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchGetTrackData -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(11, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetTrackData -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(12, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.TeachingStart -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(13, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.TeachingStop -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(14, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.ShadowOrchExecute -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(15, internal) { encodeWith(it, null) }
            }
        }
    }
    // Any extension at all aborts encoding. Bytes already written for the oneof remain in the
    // encoder.
    val iterator = _extensions.iterator()
    if (iterator.hasNext()) {
        val extension = iterator.next()
        val value = extension.value
        // Encoding extension fields is not supported.
        throw UnsupportedOperationException("Unsupported extension: $value")
    }
    // Unknown fields go last and unchanged, so fields that were decoded but not understood are
    // sent on again.
    encoder.writeRawBytes(_unknownFields)
}

fun OrchGetTrackDataRequestInternal.Companion.decodeWith(msg: OrchGetTrackDataRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
            continue
        }
        // The same rule as field 1 applies: only a LENGTH_DELIMITED field 2 is read as trackId,
        // and any other wire type is kept as unknown.
        if (fieldNumber == 2 && wireType == WireType.LENGTH_DELIMITED) {
            msg.trackId = decoder.readString()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        readOrSkipUnknownField(decoder, tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun OrchGetTrackDataResponseInternal.Companion.decodeWith(msg: OrchGetTrackDataResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.trackId = decoder.readString()
            continue
        }
        if (fieldNumber == 2 && wireType == WireType.VARINT) {
            // The raw varint is passed to AgentTrackType.fromNumber. What an unlisted number maps
            // to is decided there.
            msg.trackType = AgentTrackType.fromNumber(decoder.readEnum())
            continue
        }
        if (fieldNumber == 3 && wireType == WireType.LENGTH_DELIMITED) {
            val temp = msg.__contentDelegate
            // Create the content message on first use, then merge into it.
            if (!temp.valueSet) {
                temp.storeValue(msg, OrchestrationTrackContentInternal())
            }
            // Each occurrence of field 3 decodes into the same instance. Fields seen again replace
            // or extend earlier ones, so split content arrives as one message.
            decoder.readMessage((temp.value as OrchestrationTrackContent).asInternal()) { message, messageDecoder ->
                OrchestrationTrackContentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        readOrSkipUnknownField(decoder, tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun OrchSetTrackDataRequestInternal.Companion.decodeWith(msg: OrchSetTrackDataRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
            continue
        }
        if (fieldNumber == 2 && wireType == WireType.LENGTH_DELIMITED) {
            msg.trackId = decoder.readString()
            continue
        }
        if (fieldNumber == 3 && wireType == WireType.VARINT) {
            msg.trackType = AgentTrackType.fromNumber(decoder.readEnum())
            continue
        }
        // Like field 3 in the response, repeated occurrences of field 4 merge into a single
        // content message.
        if (fieldNumber == 4 && wireType == WireType.LENGTH_DELIMITED) {
            val temp = msg.__contentDelegate
            // Create the content message on first use, then merge into it.
            if (!temp.valueSet) {
                temp.storeValue(msg, OrchestrationTrackContentInternal())
            }
            decoder.readMessage((temp.value as OrchestrationTrackContent).asInternal()) { message, messageDecoder ->
                OrchestrationTrackContentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        readOrSkipUnknownField(decoder, tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}
