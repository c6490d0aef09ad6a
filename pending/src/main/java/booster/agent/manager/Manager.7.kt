package booster.agent.manager

import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.tag
import kotlin.reflect.cast

@InternalRpcApi
public fun AgentInstallFromStoreTasksRequestInternal.Companion.decodeWith(
    msg: AgentInstallFromStoreTasksRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // An END_GROUP tag with no matching start group means the input is malformed, so decoding
        // stops with an error instead of skipping it.
        if (tag.wireType == WireType.END_GROUP) throw ProtobufDecodingException("Unexpected END_GROUP tag.")

        // With discardUnknownFields set, unknown fields are dropped here and will not be written
        // back out when this message is encoded again.
        if (config?.discardUnknownFields ?: false) {
            decoder.skipUnknownField(tag)
            continue
        }

        // The encoder is created only when the first unknown field arrives, so messages without
        // unknown fields never allocate one.
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }

        decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
    }

    // Flush so everything read through the encoder reaches _unknownFields. Then clear it so a
    // later decode into the same message starts a fresh encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * This request has no known fields, so its encoded size is just the stored unknown bytes.
 */
private fun AgentInstallFromStoreTasksRequestInternal.computeSize(): Int =
    _unknownFields.size.toInt()

/**
 * Only the Internal implementation carries the encoding state. Any other implementation of the
 * interface fails here with an error.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksRequest.asInternal(): AgentInstallFromStoreTasksRequestInternal =
    this as? AgentInstallFromStoreTasksRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")


@InternalRpcApi
public fun AgentInstallFromStoreTasksResponseInternal.checkRequiredFields(
) {
    // This message has no required fields of its own, but each nested task is still checked.
    for (msg in tasks) {
        val msgInternal = msg.asInternal()
        msgInternal.checkRequiredFields()
    }
}

@InternalRpcApi
public fun AgentInstallFromStoreTasksResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // serialize each tasks entry
    if (tasks.isNotEmpty()) {
        for (msg in tasks) {
            // Field 1 is repeated. Each task is written as its own length-delimited record, in
            // list order.
            encoder.writeMessage(1, msg.asInternal()) { msg, encoder ->
                msg.encodeWith(encoder, config)
            }
        }
    }

    // Extensions are written after the known fields and before the preserved unknown bytes.
    for ((number, value) in _extensions) {
        @Suppress("UNCHECKED_CAST")
        val valueCast = value.descriptor.valueType.cast(value.value)
        value.descriptor.encode(encoder, number, valueCast, config)
    }

    // Unknown fields are written back last, byte for byte as they were read, so they survive a
    // decode/encode round trip.
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun AgentInstallFromStoreTasksResponseInternal.Companion.decodeWith(
    msg: AgentInstallFromStoreTasksResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // Only field 1 with a length-delimited wire type is read as a task. Field 1 with any other
        // wire type falls through to the unknown-field handling below.
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            val collection =
                msg._tasksDelegate.getOrCreate(msg, ::createTaskList)
            val value =
                AgentInstallFromStoreTaskInternal()
            decoder.readMessage(value.asInternal()) { msg, decoder -> decodeTask(config, msg, decoder) }
            collection.add(value)
            continue
        }
        if (tag.wireType == WireType.END_GROUP) throw ProtobufDecodingException("Unexpected END_GROUP tag.")

        if (config?.discardUnknownFields ?: false) {
            decoder.skipUnknownField(tag)
            continue
        }

        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }

        decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

@Suppress("NOTHING_TO_INLINE")
private inline fun createTaskList(): MutableList<AgentInstallFromStoreTask> =
    mutableListOf()

@Suppress("NOTHING_TO_INLINE")
private inline fun decodeTask(
    config: ProtoConfig?,
    msg: AgentInstallFromStoreTaskInternal,
    decoder: WireDecoder
) = AgentInstallFromStoreTaskInternal.decodeWith(msg, decoder, config)

private fun AgentInstallFromStoreTasksResponseInternal.computeSize(): Int {
    var size = 0

    if (tasks.isNotEmpty()) {
        for (msg in tasks) {
            // This size must match what encodeWith writes, or the length prefixes will be wrong.
            val msgSize = msg.asInternal()._size

            size += with(WireSize) {
                // Tag, varint length, then body. For example, a 200-byte task takes 1 + 2 + 200 =
                // 203 bytes.
                tag(1, WireType.LENGTH_DELIMITED) + int32(msgSize) + msgSize
            }
        }
    }

    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun AgentInstallFromStoreTasksResponse.asInternal(): AgentInstallFromStoreTasksResponseInternal =
    this as? AgentInstallFromStoreTasksResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Numbers without a named constant are kept as UNRECOGNIZED(number), so values from newer peers
 * are not lost. The same holds for the other fromNumber mappings below.
 */
@InternalRpcApi
public fun FileUploadStatus.Companion.fromNumber(number: Int): FileUploadStatus =
    when (number) {
        0 -> FileUploadStatus.UNKNOWN
        1 -> FileUploadStatus.NOT_STARTED
        2 -> FileUploadStatus.ON_GOING
        3 -> FileUploadStatus.VERIFYING
        4 -> FileUploadStatus.VERIFY_FAIL
        5 -> FileUploadStatus.COMPLETED
        else -> FileUploadStatus.UNRECOGNIZED(number)
    }

@InternalRpcApi
public fun FileDownloadType.Companion.fromNumber(number: Int): FileDownloadType =
    when (number) {
        0 -> FileDownloadType.UNKNOWN
        1 -> FileDownloadType.ORCHESTRATION_DATA
        else -> FileDownloadType.UNRECOGNIZED(number)
    }

@InternalRpcApi
public fun MonoClockType.Companion.fromNumber(number: Int): MonoClockType =
    when (number) {
        0 -> MonoClockType.UNKNOWN
        1 -> MonoClockType.MONOTONIC
        2 -> MonoClockType.MONOTONIC_RAW
        else -> MonoClockType.UNRECOGNIZED(number)
    }

@InternalRpcApi
public fun ScheduledActionType.Companion.fromNumber(number: Int): ScheduledActionType =
    when (number) {
        0 -> ScheduledActionType.UNKNOWN
        1 -> ScheduledActionType.SERVER_CALL
        else -> ScheduledActionType.UNRECOGNIZED(number)
    }

@InternalRpcApi
public fun ScheduleActionState.Companion.fromNumber(number: Int): ScheduleActionState =
    when (number) {
        0 -> ScheduleActionState.UNKNOWN
        1 -> ScheduleActionState.ACCEPTED
        2 -> ScheduleActionState.REJECTED
        3 -> ScheduleActionState.TRIGGERED
        4 -> ScheduleActionState.SUCCEEDED
        5 -> ScheduleActionState.FAILED
        6 -> ScheduleActionState.CANCELED
        7 -> ScheduleActionState.EXPIRED
        else -> ScheduleActionState.UNRECOGNIZED(number)
    }

@InternalRpcApi
public fun ScheduleActionRejectReason.Companion.fromNumber(number: Int): ScheduleActionRejectReason =
    when (number) {
        0 -> ScheduleActionRejectReason.NONE
        1 -> ScheduleActionRejectReason.INVALID_EPOCH
        2 -> ScheduleActionRejectReason.TOO_LATE
        3 -> ScheduleActionRejectReason.INVALID_DEADLINE
        4 -> ScheduleActionRejectReason.DUPLICATE_CONFLICT
        5 -> ScheduleActionRejectReason.QUEUE_FULL
        6 -> ScheduleActionRejectReason.INTERNAL_ERROR
        else -> ScheduleActionRejectReason.UNRECOGNIZED(number)
    }

@InternalRpcApi
public fun AgentInstallFromStoreState.Companion.fromNumber(number: Int): AgentInstallFromStoreState =
    when (number) {
        0 -> AgentInstallFromStoreState.UNKNOWN
        1 -> AgentInstallFromStoreState.DOWNLOADING
        2 -> AgentInstallFromStoreState.PAUSED
        3 -> AgentInstallFromStoreState.VERIFYING
        4 -> AgentInstallFromStoreState.INSTALLING
        5 -> AgentInstallFromStoreState.COMPLETED
        6 -> AgentInstallFromStoreState.FAILED
        else -> AgentInstallFromStoreState.UNRECOGNIZED(number)
    }

/**
 * These messages have no required or nested fields to check, so the checks are empty.
 */
@InternalRpcApi
public fun AgentInstallFromStorePauseRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun AgentInstallFromStoreRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun AgentInstallFromStoreTaskInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun AgentInstallFromStoreTasksRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileDownloadCreateRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileDownloadCreateResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileDownloadReadRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileDownloadReadResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileUploadCreateRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileUploadCreateResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileUploadStatusRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileUploadStatusResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileUploadWriteRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun FileUploadWriteResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun NtpMeasureRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun NtpMeasureResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun ScheduleActionCreateResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun ScheduleActionStatusRequestInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun ScheduleActionStatusResponseInternal.checkRequiredFields(
) {
}

@InternalRpcApi
public fun ScheduledActionPayloadInternal.checkRequiredFields(
) {
}
