package booster.agent.manager

import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.bytes
import kotlinx.rpc.protobuf.internal.enum_
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32
import kotlinx.rpc.protobuf.internal.uInt64
import kotlin.reflect.cast

// Protobuf helpers for the manager messages: size computation, encoding, decoding and
// internal casts.

private fun NtpMeasureRequestInternal.computeSize(): Int {
    var result = 0
    // Example: measureId "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
    if (measureId.length > 0) {
        val s = WireSize.string(measureId)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    if (sequence != 0U) {
        result += WireSize.tag(2, WireType.VARINT)  + WireSize.uInt32(sequence)
    }
    if (clockType != MonoClockType.UNKNOWN) {
        result += WireSize.tag(3, WireType.VARINT)  + WireSize.enum_(clockType.number)
    }
    // Unknown fields are stored already encoded, so their byte count is added as is.
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Any NtpMeasureRequest other than the internal class fails here with IllegalStateException.
 */
@InternalRpcApi
public fun NtpMeasureRequest.asInternal(): NtpMeasureRequestInternal = when (this) {
    is NtpMeasureRequestInternal -> this
    else -> throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun NtpMeasureResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (measureId.length > 0) encoder.writeString(1, measureId)
    if (sequence != 0U) encoder.writeUInt32(2, sequence)
    if (clockType != MonoClockType.UNKNOWN) encoder.writeEnum(3, clockType.number)
    if (clockEpochId.length > 0) encoder.writeString(4, clockEpochId)
    if (robotRecvMonoNs != 0uL) encoder.writeUInt64(5, robotRecvMonoNs)
    if (robotSendMonoNs != 0uL) encoder.writeUInt64(6, robotSendMonoNs)
    // Extensions follow the known fields, and the retained unknown bytes are written last,
    // unchanged.
    for ((key, value) in _extensions) {
        value.descriptor.encode(encoder, key, value.descriptor.valueType.cast(value.value), config)
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun NtpMeasureResponseInternal.Companion.decodeWith(msg: NtpMeasureResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // A known field number that arrives with a different wire type matches no branch here and
        // is handled as an unknown field.
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // If a field occurs more than once, the last value read wins, since each match
            // overwrites the property.
            msg.measureId = decoder.readString()
        } else if (tag.fieldNr == 2 && tag.wireType == WireType.VARINT) {
            msg.sequence = decoder.readUInt32()
        } else if (tag.fieldNr == 3 && tag.wireType == WireType.VARINT) {
            msg.clockType = MonoClockType.fromNumber(decoder.readEnum())
        } else if (tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED) {
            msg.clockEpochId = decoder.readString()
        } else if (tag.fieldNr == 5 && tag.wireType == WireType.VARINT) {
            msg.robotRecvMonoNs = decoder.readUInt64()
        } else if (tag.fieldNr == 6 && tag.wireType == WireType.VARINT) {
            msg.robotSendMonoNs = decoder.readUInt64()
        } else if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        } else {
            // With a null config, unknown fields are kept rather than skipped, so re-encoding
            // writes them back out.
            if (config?.discardUnknownFields ?: false) {
                decoder.skipUnknownField(tag)
                continue
            }
            // The encoder is created only on the first unknown field, so messages without any
            // never allocate one.
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    // Flush so all bytes written by the encoder land in _unknownFields. Clearing it afterwards
    // makes a later decode into the same message start a new encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

private fun NtpMeasureResponseInternal.computeSize(): Int {
    var result = 0
    // Default values are skipped under the same conditions as in encodeWith, so this size equals
    // the encoded length.
    if (measureId.length > 0) {
        val s = WireSize.string(measureId)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    if (sequence != 0U) {
        // Example: sequence 300 needs a 2-byte varint plus 1 tag byte, 3 in all.
        result += WireSize.tag(2, WireType.VARINT)  + WireSize.uInt32(sequence)
    }
    if (clockType != MonoClockType.UNKNOWN) {
        result += WireSize.tag(3, WireType.VARINT)  + WireSize.enum_(clockType.number)
    }
    if (clockEpochId.length > 0) {
        val s = WireSize.string(clockEpochId)
        result += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    if (robotRecvMonoNs != 0uL) {
        // A uint64 varint takes up to 10 bytes, so a large nanosecond reading can cost 11 bytes
        // with its tag.
        result += WireSize.tag(5, WireType.VARINT)  + WireSize.uInt64(robotRecvMonoNs)
    }
    if (robotSendMonoNs != 0uL) {
        result += WireSize.tag(6, WireType.VARINT)  + WireSize.uInt64(robotSendMonoNs)
    }
    result += _unknownFields.size.toInt()
    return result
}

@InternalRpcApi
public fun NtpMeasureResponse.asInternal(): NtpMeasureResponseInternal = when (this) {
    is NtpMeasureResponseInternal -> this
    else -> throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun ScheduledActionPayloadInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (actionType != ScheduledActionType.UNKNOWN) encoder.writeEnum(1, actionType.number)
    // An empty body is not written, so it decodes the same as an absent one.
    if (actionBody.isNotEmpty()) encoder.writeBytes(2, actionBody)
    for ((key, value) in _extensions) {
        value.descriptor.encode(encoder, key, value.descriptor.valueType.cast(value.value), config)
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun ScheduledActionPayloadInternal.Companion.decodeWith(msg: ScheduledActionPayloadInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.fieldNr == 1 && tag.wireType == WireType.VARINT) {
            msg.actionType = ScheduledActionType.fromNumber(decoder.readEnum())
        } else if (tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED) {
            msg.actionBody = decoder.readBytes()
        } else if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        } else {
            if (config?.discardUnknownFields ?: false) {
                decoder.skipUnknownField(tag)
                continue
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

private fun ScheduledActionPayloadInternal.computeSize(): Int {
    var result = 0
    if (actionType != ScheduledActionType.UNKNOWN) {
        result += WireSize.tag(1, WireType.VARINT)  + WireSize.enum_(actionType.number)
    }
    if (actionBody.isNotEmpty()) {
        val s = WireSize.bytes(actionBody)
        result += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    result += _unknownFields.size.toInt()
    return result
}

@InternalRpcApi
public fun ScheduledActionPayload.asInternal(): ScheduledActionPayloadInternal = when (this) {
    is ScheduledActionPayloadInternal -> this
    else -> throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun ScheduleActionCreateRequestInternal.checkRequiredFields() {
    // The nested payload is checked only when its presence bit is set.
    if (presenceMask[0]) {
        action.asInternal().checkRequiredFields()
    }
}

@InternalRpcApi
public fun ScheduleActionCreateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (scheduleId.length > 0) encoder.writeString(1, scheduleId)
    if (clockEpochId.length > 0) encoder.writeString(2, clockEpochId)
    if (targetRobotMonoNs != 0uL) encoder.writeUInt64(3, targetRobotMonoNs)
    // Unlike the scalar fields, the action is written whenever its presence bit is set, even if
    // all its fields are at their defaults. An empty payload then still goes out as field 4 with a
    // zero length.
    if (presenceMask[0]) encoder.writeMessage(4, action.asInternal()) { encodeWith(it, config) }
    for ((key, value) in _extensions) {
        value.descriptor.encode(encoder, key, value.descriptor.valueType.cast(value.value), config)
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun ScheduleActionCreateRequestInternal.Companion.decodeWith(msg: ScheduleActionCreateRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            msg.scheduleId = decoder.readString()
        } else if (tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED) {
            msg.clockEpochId = decoder.readString()
        } else if (tag.fieldNr == 3 && tag.wireType == WireType.VARINT) {
            msg.targetRobotMonoNs = decoder.readUInt64()
        } else if (tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // Field 4 is decoded as a nested message, bounded by its own length prefix, into the
            // payload supplied through the action delegate.
            decoder.readMessage(msg.__actionDelegate.getOrCreate(msg) { ScheduledActionPayloadInternal() }.asInternal()) { msg, decoder -> ScheduledActionPayloadInternal.decodeWith(msg, decoder, config) }
        } else if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        } else {
            if (config?.discardUnknownFields ?: false) {
                decoder.skipUnknownField(tag)
                continue
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}
