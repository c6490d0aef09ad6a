package booster.agent.manager

import booster.agent.common.asInternal
import booster.agent.common.encodeWith
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

// Wire decoding and encoding for the booster agent manager messages: each decoder reads fields
// into a message until the tag stream ends, and each encoder writes the set fields, extensions
// and unknown bytes.

public fun OrchSetTrackDataResponseInternal.Companion.decodeWith(
    msg: OrchSetTrackDataResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // Reads until readTag returns null at the end of input. Empty input leaves every field at its
    // default.
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val delegate = msg._orchDelegate
                // Start from a default message when the field has not been read yet
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, OrchestrationInfoInternal())
                }
                // Reading into the existing value merges a repeated field 1 into what earlier
                // occurrences set, instead of replacing it.
                decoder.readMessage(delegate.value.asInternal()) { message, messageDecoder ->
                    OrchestrationInfoInternal.decodeWith(message, messageDecoder, null)
                }
            }

            else -> {
                // An END_GROUP here has no matching START_GROUP, so the input is rejected instead
                // of skipped.
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                // Unrecognised fields are kept so they can be written back unchanged
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                // A tag whose number matches a known field but whose wire type does not also lands
                // here, so it is kept as unknown bytes rather than misread.
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Flushing moves buffered bytes into _unknownFields before anything encodes them. Clearing the
    // reference makes a later decode into the same message start a new encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStartRequestInternal.Companion.decodeWith(
    msg: TeachingStartRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        // A scalar field seen more than once keeps the last value read.
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.trackType = AgentTrackType.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.publishSpan = decoder.readUInt32()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun AgentManagementRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // A null field is left out of the output entirely, so it reads back as unset.
    operation?.let {
        encoder.writeEnum(1, it.number)
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    // Fields come first, then extensions, then the unknown bytes kept from decoding, so those
    // bytes are written back unchanged.
    encoder.writeRawBytes(_unknownFields)
}

public fun AgentManagementResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun GetAgentUiComponentListRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun TeachingStartResponseInternal.Companion.decodeWith(
    msg: TeachingStartResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            // If field 1 never appears, success keeps its default.
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.success = decoder.readBool()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun GetAgentUiComponentListResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun GetShortcutListInnerRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun TeachingStopRequestInternal.Companion.decodeWith(
    msg: TeachingStopRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // This message has no known fields, so every tag except END_GROUP is kept in _unknownFields.
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun GetShortcutListInnerResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (shortcutList.isNotEmpty()) {
        // Each entry is written as its own field 1 message. An empty list writes nothing for this
        // field.
        for (shortcut in shortcutList) {
            encoder.writeMessage(1, shortcut.asInternal()) { encodeWith(it, null) }
        }
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun TeachingStopResponseInternal.Companion.decodeWith(
    msg: TeachingStopResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.success = decoder.readBool()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OnComponentClickRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    componentId?.let {
        encoder.writeString(1, it)
    }
    state?.let {
        // Protobuf int32 encoding sign-extends negatives, so state = -1 takes ten varint bytes
        // while state = 1 takes one.
        encoder.writeInt32(2, it)
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun ShadowOrchExecuteRequestInternal.Companion.decodeWith(
    msg: ShadowOrchExecuteRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.shadowHash = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.execAgentId = decoder.readString()
            }

            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.execComponentId = decoder.readString()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.execComponentState = decoder.readInt32()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OnComponentClickResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Bit 0 tells whether the result field is present
    if (presenceMask[0]) {
        encoder.writeMessage(1, result.asInternal()) { encodeWith(it, null) }
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OnInputDialogClickRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    componentId?.let {
        encoder.writeString(1, it)
    }
    isConfirm?.let {
        encoder.writeBool(2, it)
    }
    input?.let {
        encoder.writeString(3, it)
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun ShadowOrchExecuteResponseInternal.Companion.decodeWith(
    msg: ShadowOrchExecuteResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // This message has no known fields, so every tag except END_GROUP is kept in _unknownFields.
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}
