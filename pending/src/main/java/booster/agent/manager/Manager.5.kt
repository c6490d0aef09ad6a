package booster.agent.manager

import kotlin.reflect.cast
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.bool
import kotlinx.rpc.protobuf.internal.enum
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt64

/**
 * This must skip exactly the same default values that the matching encodeWith skips. Otherwise the
 * length written ahead of this message would not match its bytes.
 */
private fun ScheduleActionCreateRequestInternal.computeSize(): Int {
    var size = 0

    if (scheduleId.isNotEmpty()) {
        val stringSize = WireSize.string(scheduleId)
        // A 3-byte id costs 1 tag byte + 1 length byte + 3 = 5 bytes.
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    if (clockEpochId.isNotEmpty()) {
        val stringSize = WireSize.string(clockEpochId)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    if (targetRobotMonoNs != 0uL) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(targetRobotMonoNs)
    }

    // the action message is only counted when it has been set
    if (presenceMask[0]) {
        // The length prefix is a varint of the nested size, so it grows with the payload. A
        // 200-byte action costs 1 tag byte + 2 prefix bytes + 200 = 203 bytes.
        val actionSize = action.asInternal()._size
        size += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(actionSize) + actionSize
    }

    // Unknown fields kept from decoding are written back verbatim, so their raw byte count adds
    // directly.
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun ScheduleActionCreateRequest.asInternal(): ScheduleActionCreateRequestInternal =
    this as? ScheduleActionCreateRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun ScheduleActionCreateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Defaults (empty string, false, zero, UNKNOWN or NONE) are never written. A reader treats an
    // absent field as that default.
    if (scheduleId.isNotEmpty()) {
        encoder.writeString(1, scheduleId)
    }

    if (clockEpochId.isNotEmpty()) {
        encoder.writeString(2, clockEpochId)
    }

    if (accepted != false) {
        encoder.writeBool(3, accepted)
    }

    if (state != ScheduleActionState.UNKNOWN) {
        encoder.writeEnum(4, state.number)
    }

    if (rejectReason != ScheduleActionRejectReason.NONE) {
        encoder.writeEnum(5, rejectReason.number)
    }

    if (rejectMessage.isNotEmpty()) {
        encoder.writeString(6, rejectMessage)
    }

    if (serverRecvMonoNs != 0uL) {
        encoder.writeUInt64(7, serverRecvMonoNs)
    }

    if (targetRobotMonoNs != 0uL) {
        encoder.writeUInt64(8, targetRobotMonoNs)
    }

    // Extensions follow the known fields, and preserved unknown bytes go last. Field order on the
    // wire does not change what a protobuf reader decodes.
    for ((fieldNr, value) in _extensions) {
        val descriptor = value.descriptor
        descriptor.encode.invoke(
            encoder,
            fieldNr,
            descriptor.valueType.cast(value.value),
            config
        )
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun ScheduleActionCreateResponseInternal.Companion.decodeWith(
    msg: ScheduleActionCreateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        // A null tag means end of input. If a field appears twice, the last value read wins.
        val tag = decoder.readTag() ?: break
        when {
            (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) -> {
                msg.scheduleId = decoder.readString()
                continue
            }

            (tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED) -> {
                msg.clockEpochId = decoder.readString()
                continue
            }

            (tag.fieldNr == 3 && tag.wireType == WireType.VARINT) -> {
                msg.accepted = decoder.readBool()
                continue
            }

            (tag.fieldNr == 4 && tag.wireType == WireType.VARINT) -> {
                msg.state = ScheduleActionState.fromNumber(decoder.readEnum())
                continue
            }

            (tag.fieldNr == 5 && tag.wireType == WireType.VARINT) -> {
                msg.rejectReason = ScheduleActionRejectReason.fromNumber(decoder.readEnum())
                continue
            }

            (tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED) -> {
                msg.rejectMessage = decoder.readString()
                continue
            }

            (tag.fieldNr == 7 && tag.wireType == WireType.VARINT) -> {
                msg.serverRecvMonoNs = decoder.readUInt64()
                continue
            }

            (tag.fieldNr == 8 && tag.wireType == WireType.VARINT) -> {
                msg.targetRobotMonoNs = decoder.readUInt64()
                continue
            }

            (tag.wireType == WireType.END_GROUP) -> {
                // An END_GROUP here has no open group to close, so decoding fails rather than
                // skipping it.
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            // With discardUnknownFields the bytes are skipped and not kept, so re-encoding this
            // message drops them.
            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
                continue
            }

            else -> {
                // The encoder is created only when the first unknown field arrives, so messages
                // without any allocate nothing.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder = msg._unknownFieldsEncoder!!
                decoder.readUnknownField(tag, encoder)
                continue
            }
        }
    }
    // Flushing moves buffered unknown bytes into _unknownFields before computeSize or encodeWith
    // read it. Clearing the encoder lets a later decode start a fresh one.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

private fun ScheduleActionCreateResponseInternal.computeSize(): Int {
    var size = 0

    if (scheduleId.isNotEmpty()) {
        val stringSize = WireSize.string(scheduleId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    if (clockEpochId.isNotEmpty()) {
        val stringSize = WireSize.string(clockEpochId)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    // Counted only when true, matching the `accepted != false` check in encodeWith.
    if (accepted) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.bool(accepted)
    }

    if (state != ScheduleActionState.UNKNOWN) {
        size += WireSize.tag(4, WireType.VARINT) + WireSize.enum(state.number)
    }

    if (rejectReason != ScheduleActionRejectReason.NONE) {
        size += WireSize.tag(5, WireType.VARINT) + WireSize.enum(rejectReason.number)
    }

    if (rejectMessage.isNotEmpty()) {
        val stringSize = WireSize.string(rejectMessage)
        size += WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    if (serverRecvMonoNs != 0uL) {
        size += WireSize.tag(7, WireType.VARINT) + WireSize.uInt64(serverRecvMonoNs)
    }

    if (targetRobotMonoNs != 0uL) {
        size += WireSize.tag(8, WireType.VARINT) + WireSize.uInt64(targetRobotMonoNs)
    }

    size += _unknownFields.size.toInt()
    return size
}

/**
 * Throws for any ScheduleActionCreateResponse that is not the internal class, such as another
 * implementation of the interface.
 */
@InternalRpcApi
public fun ScheduleActionCreateResponse.asInternal(): ScheduleActionCreateResponseInternal =
    this as? ScheduleActionCreateResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun ScheduleActionStatusRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (scheduleId.isNotEmpty()) {
        encoder.writeString(1, scheduleId)
    }

    for ((fieldNr, value) in _extensions) {
        val descriptor = value.descriptor
        descriptor.encode.invoke(
            encoder,
            fieldNr,
            descriptor.valueType.cast(value.value),
            config
        )
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun ScheduleActionStatusRequestInternal.Companion.decodeWith(
    msg: ScheduleActionStatusRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) -> {
                msg.scheduleId = decoder.readString()
                continue
            }

            (tag.wireType == WireType.END_GROUP) -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
                continue
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder = msg._unknownFieldsEncoder!!
                decoder.readUnknownField(tag, encoder)
                continue
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

private fun ScheduleActionStatusRequestInternal.computeSize(): Int {
    var size = 0

    if (scheduleId.isNotEmpty()) {
        val stringSize = WireSize.string(scheduleId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun ScheduleActionStatusRequest.asInternal(): ScheduleActionStatusRequestInternal =
    this as? ScheduleActionStatusRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun ScheduleActionStatusResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (scheduleId.isNotEmpty()) {
        encoder.writeString(1, scheduleId)
    }

    if (state != ScheduleActionState.UNKNOWN) {
        encoder.writeEnum(2, state.number)
    }

    if (clockEpochId.isNotEmpty()) {
        encoder.writeString(3, clockEpochId)
    }

    if (targetRobotMonoNs != 0uL) {
        encoder.writeUInt64(4, targetRobotMonoNs)
    }

    if (acceptedRobotMonoNs != 0uL) {
        encoder.writeUInt64(5, acceptedRobotMonoNs)
    }

    if (actualFireRobotMonoNs != 0uL) {
        encoder.writeUInt64(6, actualFireRobotMonoNs)
    }

    // Zigzag sint64 maps -1 to 1, which takes one byte where a plain int64 -1 would take ten.
    // Negative errors therefore stay small on the wire.
    if (fireErrorUs != 0L) {
        encoder.writeSInt64(7, fireErrorUs)
    }

    // No field numbered 8 is written; actionDurationUs goes out as field 9.
    if (actionDurationUs != 0u) {
        encoder.writeUInt32(9, actionDurationUs)
    }

    if (resultCode.isNotEmpty()) {
        encoder.writeString(10, resultCode)
    }

    if (resultMessage.isNotEmpty()) {
        encoder.writeString(11, resultMessage)
    }

    for ((fieldNr, value) in _extensions) {
        val descriptor = value.descriptor
        descriptor.encode.invoke(
            encoder,
            fieldNr,
            descriptor.valueType.cast(value.value),
            config
        )
    }
    encoder.writeRawBytes(_unknownFields)
}
