package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ExtensionValue
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import okhttp3.internal.Internal

// Protobuf wire encode and decode helpers for the booster agent API messages: orchestration,
// teaching, shadow execution and agent requests and responses.

public fun OrchSetNameResponseInternal.Companion.decodeWith(msg: OrchSetNameResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // readTag returns null at end of input, and that is the only normal way out of the loop.
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            // A known field number with the wrong wire type skips this branch and is kept as an
            // unknown field instead of failing.
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // The nested message is created on first use and then decoded in place.
                val delegate = msg._orchDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, decodeWithLambda29())
                }
                // Every occurrence of field 1 is decoded into the same instance, so a repeated
                // nested message merges into the earlier one instead of replacing it.
                decoder.readMessage(
                    (delegate.value as OrchestrationInfo).asInternal(),
                    { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, null) }
                )
            }

            else -> if (wireType == WireType.END_GROUP) {
                // An END_GROUP tag has no matching start group in this message, so decoding stops
                // with an exception.
                error("Unexpected END_GROUP tag.")
            } else {
                // The unknown-field encoder is created only when the first unknown field appears,
                // so a message without any never allocates one.
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    // Flushing moves the buffered unknown-field bytes into _unknownFields. Resetting to null makes
    // a later decode into the same message start a new encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchSetTrackDataResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // Bit 0 of presenceMask gates field 1. When it is clear, orch is not read and nothing is
    // written for it.
    if (presenceMask[0]) {
        val value = orch.asInternal()
        val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

        val codedEncoder = encoder.codedOutputStream
        // Passing the enum ordinal as the wire type assumes WireType is declared in protobuf
        // wire-type order, with LENGTH_DELIMITED at 2.
        codedEncoder.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
        // The length prefix is taken from value._size and must equal the number of bytes
        // encodeWithLambda65 writes next. If they differ, the reader mis-frames every field after
        // this one.
        codedEncoder.writeUInt32NoTag(value._size)
        encodeWithLambda65(encoder = encoder, config = null, internal = value)
    }

    // Extensions are written after the known fields, and the raw unknown bytes go last. This way,
    // fields not understood during decode are passed through unchanged on re-encode.
    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchSetShortcutRequestInternal.Companion.decodeWith(msg: OrchSetShortcutRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // A later occurrence overwrites the earlier string, so the last value on the wire
                // wins.
                msg.orchId = decoder.readString()
            }

            2 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // Repeated field: the list is created on first use and each entry is appended.
                val delegate = msg._shortcutDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, decodeWithLambda31())
                }
                (delegate.value as MutableList<String>).add(decoder.readString())
            }

            3 if wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                // Like field 1, a repeated occurrence overwrites, so the last value read is kept.
                msg.shortcutProvided = decoder.codedInputStream.readBool()
            }

            else -> if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStartRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // Copying the property into a local lets Kotlin smart-cast it to non-null. A null field is
    // left off the wire entirely.
    val agentId = agentId
    if (agentId != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            1,
            agentId
        )
    }
    val trackType = trackType
    if (trackType != null) {
        val value = trackType
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeEnum(2, value.number)
    }
    val publishSpan = publishSpan
    if (publishSpan != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeUInt32(
            3,
            publishSpan
        )
    }

    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun TeachingStartResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // false is the default and is not written, so an absent field decodes as false.
    if (success) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeBool(1, success)
    }

    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun TeachingStopRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // This message has no fields of its own. With no extensions and no unknown bytes it encodes to
    // zero bytes.
    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchSetShortcutResponseInternal.Companion.decodeWith(msg: OrchSetShortcutResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                val delegate = msg._orchDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, decodeWithLambda32())
                }
                decoder.readMessage(
                    (delegate.value as OrchestrationInfo).asInternal(),
                    { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, null) }
                )
            }

            else -> if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStopResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    if (success) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeBool(1, success)
    }

    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun ShadowOrchExecuteRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    val shadowHash = shadowHash
    if (shadowHash != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            1,
            shadowHash
        )
    }
    val execAgentId = execAgentId
    if (execAgentId != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            2,
            execAgentId
        )
    }
    val execComponentId = execComponentId
    if (execComponentId != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            3,
            execComponentId
        )
    }
    val execComponentState = execComponentState
    if (execComponentState != null) {
        val value = execComponentState.toInt()
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeInt32(4, value)
    }

    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchDuplicateRequestInternal.Companion.decodeWith(
    msg: OrchDuplicateRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        // With a single known field, a plain if replaces the when. Any other field number or wire
        // type goes to the unknown-field path.
        if (tag.fieldNr == 1 && wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
        } else {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }

            if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                WireEncoder(msg._unknownFields)

            Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun ShadowOrchExecuteResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchDuplicateResponseInternal.Companion.decodeWith(
    msg: OrchDuplicateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                val delegate = msg._orchDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, decodeWithLambda34())
                }
                decoder.readMessage(
                    (delegate.value as OrchestrationInfo).asInternal(),
                    { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, null) }
                )
            }

            else -> if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * Fields 4 to 6 are written before the oneof at fields 1 to 3. Protobuf readers accept fields in
 * any order.
 */
public fun AgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    val appApiLevel = appApiLevel
    if (appApiLevel != null) {
        val value = appApiLevel.toInt()
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeInt32(4, value)
    }
    // An empty language is left off the wire.
    if (language.isNotEmpty()) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeString(5, language)
    }
    val agentManagerApiLevel = agentManagerApiLevel
    if (agentManagerApiLevel != null) {
        val value = agentManagerApiLevel.toInt()
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeInt32(6, value)
    }
    // The oneof body is written under the field number of whichever case is set.
    when (val value = body) {
        // With no body case set, no field from 1 to 3 is written.
        null -> {}
        is AgentRequest.Body.SendToAgent -> {
            val value = value.value.asInternal()
            val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

            val codedEncoder = encoder.codedOutputStream
            codedEncoder.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            codedEncoder.writeUInt32NoTag(value._size)
            encodeWithLambda2_0(
                encoder = encoder,
                config = null,
                internal = value
            )
        }

        is AgentRequest.Body.OrchestrationOperation -> {
            val value = value.value.asInternal()
            val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

            val codedEncoder = encoder.codedOutputStream
            codedEncoder.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
            codedEncoder.writeUInt32NoTag(value._size)
            encodeWithLambda2_1(
                encoder = encoder,
                config = null,
                internal = value
            )
        }

        is AgentRequest.Body.AgentManagement -> {
            val value = value.value.asInternal()
            val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

            val codedEncoder = encoder.codedOutputStream
            codedEncoder.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
            codedEncoder.writeUInt32NoTag(value._size)
            encodeWithLambda2_2(
                encoder = encoder,
                config = null,
                internal = value
            )
        }
    }

    for ((i, extension) in _extensions) {
        ExtensionValue.serializeWithImpl(i, extension.get(), this, encoder, config)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}
