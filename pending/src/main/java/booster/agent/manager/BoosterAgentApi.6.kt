package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

// Protobuf encoding and decoding for orchestration and teaching messages, plus the converters that turn
// public messages into their internal forms.

internal fun OrchestrationInfoInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // Default values (empty string, 0, false) are never written, in the proto3 manner. A decoder
    // reading nothing gets the same defaults back.
    if (id.isNotEmpty()) { encoder.writeString(1, id) }

    if (createTime != 0UL) { encoder.writeUInt64(2, createTime) }

    if (name.isNotEmpty()) { encoder.writeString(3, name) }

    if (iconName.isNotEmpty()) { encoder.writeString(4, iconName) }

    if (activated) { encoder.writeBool(5, activated) }

    if (allowDelete) { encoder.writeBool(6, allowDelete) }

    if (shortcut.isNotEmpty()) {
        // Each shortcut is written as its own field-7 entry, in list order. An empty list writes
        // nothing.
        for (value in shortcut) {
            encoder.writeString(7, value)
        }
    }

    if (tracks.isNotEmpty()) {
        for (value in tracks) {
            // Each track is written as a nested length-delimited message on field 8.
            val message = value.asInternal()
            encoder.writeMessage(8, message) { encodeWith(it, config) }
        }
    }

    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    // Unknown fields go last, as raw bytes, exactly as they were captured on decode.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Only the internal implementation can be encoded. Any other implementation is reported and yields
 * null.
 */
internal fun OrchSetShortcutRequest.asInternal(): OrchSetShortcutRequestInternal? = if (this is OrchSetShortcutRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchSetShortcutResponse.asInternal(): OrchSetShortcutResponseInternal? = if (this is OrchSetShortcutResponseInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchDuplicateRequest.asInternal(): OrchDuplicateRequestInternal? = if (this is OrchDuplicateRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchDuplicateResponse.asInternal(): OrchDuplicateResponseInternal? = if (this is OrchDuplicateResponseInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchDeleteRequest.asInternal(): OrchDeleteRequestInternal? = if (this is OrchDeleteRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

/**
 * Decodes fields from the stream into msg in place, appending to what msg already holds.
 * Unrecognised fields are kept as raw bytes so that re-encoding passes them through.
 */
internal fun JointAnglesUpperBodyFrameInternal.Companion.decodeWith(
    msg: JointAnglesUpperBodyFrameInternal,
    decoder: WireDecoder,
    config: ProtoConfig,
) {
    while (true) {
        val tag = decoder.readTag() ?: break // End of stream reached.

        val wireType = tag.wireType

        when (tag.fieldNr) {
            1 -> {
                // A field-1 value with any wire type but varint is kept as an unknown field rather
                // than failing the decode.
                if (wireType != WireType.VARINT) {
                    if (wireType == WireType.END_GROUP) {
                        logError("Unexpected END_GROUP tag.")
                        // Decoding stops here, so fields after the stray END_GROUP are not read.
                        return
                    }
                    // The unknown-field encoder is created only when the first unknown field
                    // appears.
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }

                    decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    continue
                }

                msg.timeMs = decoder.readUInt64()
                continue
            }

            2 -> {
                // Field 2 accepts both repeated-double forms, and both append to the same list. A
                // stream mixing packed and single entries yields their concatenation in arrival
                // order.
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // Packed encoding: the whole list arrives in one length-delimited field.
                        val delegate = msg.__jointAnglesDelegate
                        // The list is created only when the first value arrives.
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, mutableListOf<Double>())
                        }
                        @Suppress("UNCHECKED_CAST")
                        (delegate.value as MutableList<Double>).addAll(decoder.readPackedDouble())
                        continue
                    }

                    // A single unpacked double of 8 bytes.
                    WireType.FIXED64 -> {
                        val delegate = msg.__jointAnglesDelegate
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, mutableListOf<Double>())
                        }
                        @Suppress("UNCHECKED_CAST")
                        (delegate.value as MutableList<Double>).add(decoder.readDouble())
                        continue
                    }

                    else -> {}
                }

                if (wireType == WireType.END_GROUP) {
                    logError("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                continue
            }

            else -> {
                if (wireType == WireType.END_GROUP) {
                    logError("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                continue
            }
        }
    }

    // Flushing pushes buffered unknown-field bytes into _unknownFields. Clearing the encoder lets
    // a later decode into the same msg start a fresh one.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

internal fun OrchDeleteResponse.asInternal(): OrchDeleteResponseInternal? = if (this is OrchDeleteResponseInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun JointAnglesUpperBodyFrameInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // The tag is a single byte, 0x08 (field 1, varint).
    if (timeMs != 0UL) { encoder.writeUInt64(1, timeMs) }

    if (jointAngles.isNotEmpty()) {
        // Written packed: one tag and length for the whole list. For three angles, the payload is
        // 24 bytes.
        encoder.writePackedDouble(2, jointAngles)
    }

    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchGetTrackDataRequest.asInternal(): OrchGetTrackDataRequestInternal? = if (this is OrchGetTrackDataRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchGetTrackDataResponse.asInternal(): OrchGetTrackDataResponseInternal? = if (this is OrchGetTrackDataResponseInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchSetTrackDataRequest.asInternal(): OrchSetTrackDataRequestInternal? = if (this is OrchSetTrackDataRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun OrchestrationTrackContentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (frames.isNotEmpty()) {
        for (value in frames) {
            val message = value.asInternal()
            // Each frame is written as a nested message on field 1, preserving list order.
            encoder.writeMessage(1, message) { encodeWith(it, config) }
        }
    }

    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchSetTrackDataResponse.asInternal(): OrchSetTrackDataResponseInternal? = if (this is OrchSetTrackDataResponseInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun TeachingStartRequest.asInternal(): TeachingStartRequestInternal? = if (this is TeachingStartRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

internal fun TeachingStartResponse.asInternal(): TeachingStartResponseInternal? = if (this is TeachingStartResponseInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }

/**
 * This message has no fields of its own, so only unknown fields are ever written.
 */
internal fun OrchGetAllRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    encoder.writeRawBytes(_unknownFields)
}

internal fun TeachingStopRequest.asInternal(): TeachingStopRequestInternal? = if (this is TeachingStopRequestInternal) this
        else run { reportError("Message ${this::class.simpleName} is a non-internal message type."); null }
