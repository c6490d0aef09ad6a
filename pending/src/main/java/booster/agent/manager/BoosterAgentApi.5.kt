package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Each public message type has an Internal implementation that holds the wire state. Any other
 * implementation of the interface makes this throw IllegalStateException instead of returning.
 */
public fun OrchGetAllResponse.asInternal(): OrchGetAllResponseInternal {
    return this as? OrchGetAllResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetRequest.asInternal(): OrchGetRequestInternal {
    return this as? OrchGetRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetResponse.asInternal(): OrchGetResponseInternal {
    return this as? OrchGetResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchCreateRequest.asInternal(): OrchCreateRequestInternal {
    return this as? OrchCreateRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchCreateResponse.asInternal(): OrchCreateResponseInternal {
    return this as? OrchCreateResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetActivatedRequest.asInternal(): OrchSetActivatedRequestInternal {
    return this as? OrchSetActivatedRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

internal fun OrchestrationTrackInfoInternal.Companion.decodeWith(
    msg: OrchestrationTrackInfoInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    // Reads fields until readTag returns null at end of input. If a field appears more than once,
    // the later value overwrites the earlier one, so the last occurrence wins.
    while (true) {
        val tag = decoder.readTag() ?: break

        when {
            // A field is matched only when both its number and its wire type agree. A known number
            // arriving with another wire type falls to the else branch and is kept as an unknown
            // field.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.trackId = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                val value = decoder.readEnum()
                msg.trackType = AgentTrackType.fromNumber(value)
            }

            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.durationMs = decoder.readUInt64()
            }

            else -> {
                // An END_GROUP here has no matching start group, so the input is rejected as
                // malformed.
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                // Unknown fields are kept so they can be written back when encoding.
                if (msg._unknownFieldsEncoder == null) {
                    // The encoder is created only on the first unknown field, so a message without
                    // unknown fields allocates none.
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Flushing pushes any buffered bytes into _unknownFields. Clearing the encoder lets a later
    // decode into the same message start a fresh one.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

internal fun AgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Zero is the proto3 default and is not written. A reader that finds no field 4 gets 0 back,
    // so the round trip keeps the value.
    if (agentApiLevel != 0) {
        encoder.writeInt32(4, agentApiLevel)
    }
    // Only the case that is set is written, and a null body writes none of fields 1 to 3. Writing
    // field 4 before them is harmless because readers accept fields in any order.
    when (val currentBody = body) {
        is AgentResponse.Body.SendToAgent -> {
            encoder.writeMessage(1, currentBody.value.asInternal()) { encodeWith(it, config) }
        }

        is AgentResponse.Body.OrchestrationOperation -> {
            encoder.writeMessage(2, currentBody.value.asInternal()) { encodeWith(it, config) }
        }

        is AgentResponse.Body.AgentManagement -> {
            encoder.writeMessage(3, currentBody.value.asInternal()) { encodeWith(it, config) }
        }

        null -> {}
    }
    _extensions.forEach { extension ->
        with(extension.value) {
            encoder.handleExtension()
        }
    }
    // Unknown fields go out last, byte for byte as they were read.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Fields equal to their defaults (empty string, UNKNOWN, 0) are omitted. An all-default track
 * therefore encodes only its extensions and unknown bytes.
 */
internal fun OrchestrationTrackInfoInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // trackId:
    if (trackId.isNotEmpty()) {
        encoder.writeString(1, trackId)
    }
    // trackType:
    if (trackType != AgentTrackType.UNKNOWN) {
        encoder.writeEnum(2, trackType.number)
    }
    // durationMs:
    if (durationMs != 0uL) {
        encoder.writeUInt64(3, durationMs)
    }
    _extensions.forEach { extension ->
        with(extension.value) {
            encoder.handleExtension()
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchestrationInfoInternal.Companion.decodeWith(
    msg: OrchestrationInfoInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                val value = decoder.readUInt64()
                msg.createTime = value
            }

            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.name = decoder.readString()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.iconName = decoder.readString()
            }

            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                val value = decoder.readBool()
                msg.activated = value
            }

            tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
                val value = decoder.readBool()
                msg.allowDelete = value
            }

            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val delegate = msg.__shortcutDelegate
                // The list is created on the first field 7 and each occurrence appends one string.
                // A message with no field 7 leaves the delegate unset.
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, mutableListOf<String>())
                }
                @Suppress("UNCHECKED_CAST")
                val shortcut = delegate.value as MutableList<String>
                shortcut.add(decoder.readString())
            }

            tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val delegate = msg.__tracksDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, mutableListOf<OrchestrationTrackInfoInternal>())
                }
                @Suppress("UNCHECKED_CAST")
                val tracks = delegate.value as MutableList<OrchestrationTrackInfoInternal>
                // Each field 8 occurrence is one length-delimited track. It is decoded into a
                // fresh instance and appended, so tracks keep their input order.
                val track = OrchestrationTrackInfoInternal()
                decoder.readMessage(track.asInternal()) { trackMsg, trackDecoder ->
                    OrchestrationTrackInfoInternal.decodeWith(trackMsg, trackDecoder, null)
                }
                tracks.add(track)
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                // Unknown fields are kept so they can be written back when encoding.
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

public fun OrchSetActivatedResponse.asInternal(): OrchSetActivatedResponseInternal {
    return this as? OrchSetActivatedResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetIconRequest.asInternal(): OrchGetIconRequestInternal {
    return this as? OrchGetIconRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetIconResponse.asInternal(): OrchGetIconResponseInternal {
    return this as? OrchGetIconResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetIconRequest.asInternal(): OrchSetIconRequestInternal {
    return this as? OrchSetIconRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetIconResponse.asInternal(): OrchSetIconResponseInternal {
    return this as? OrchSetIconResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetNameRequest.asInternal(): OrchSetNameRequestInternal {
    return this as? OrchSetNameRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetNameResponse.asInternal(): OrchSetNameResponseInternal {
    return this as? OrchSetNameResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}
