package booster.agent.manager

import booster.agent.common.CryptographicAlgorithm
import booster.agent.common.fromNumber
import kotlin.reflect.cast
import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.bool
import kotlinx.rpc.protobuf.internal.bytes
import kotlinx.rpc.protobuf.internal.enum
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32
import kotlinx.rpc.protobuf.internal.uInt64

@InternalRpcApi
public fun FileDownloadCreateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Fields that equal their default (empty, false, zero, ALGORITHM_UNKNOWN) are left off the
    // wire. The decoder then leaves them at their default, so a round trip gives back the same
    // values.
    if (fullFileHashValue.isNotEmpty())
        encoder.writeString(1, fullFileHashValue)
    if (processing)
        encoder.writeBool(2, processing)
    if (totalSize != 0uL)
        encoder.writeUInt64(3, totalSize)
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN)
        encoder.writeEnum(4, hashAlgorithm.number)
    if (filename.isNotEmpty())
        encoder.writeString(5, filename)
    for ((tag, extension) in _extensions) {
        with(extension.descriptor) { encode(encoder, tag.toInt(), valueType.cast(extension.value), config) }
    }
    // Unknown fields are written after the known fields and the extensions. Their position
    // relative to the known fields is not preserved.
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadCreateResponseInternal.Companion.decodeWith(msg: FileDownloadCreateResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // A null tag means the input is exhausted, which is the only normal exit from the loop.
        // When a field number repeats, the later value overwrites the earlier one.
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.processing = decoder.readBool()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.totalSize = decoder.readUInt64()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.hashAlgorithm = CryptographicAlgorithm.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.filename = decoder.readString()
            }
            // A lone END_GROUP has no matching START_GROUP here, so decoding stops with an error
            // rather than skipping it.
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                // A null config counts as false, so unknown fields are kept by default and only
                // dropped when discardUnknownFields is set.
                if (config?.discardUnknownFields ?: false) {
                    decoder.skipUnknownField(tag)
                } else {
                    // The encoder is created only when the first unknown field arrives, so a
                    // message with none allocates nothing. It writes straight into _unknownFields,
                    // and everything it writes ends up there.
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
                }
            }
        }
    }
    // Flushing makes sure the buffered unknown bytes reach _unknownFields. Clearing the field
    // afterwards means a later decodeWith into the same msg starts a fresh encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
    return
}

private fun FileDownloadCreateResponseInternal.computeSize(): Int {
    var result: Int = 0
    val fullFileHashValue = this.fullFileHashValue
    if (fullFileHashValue.isNotEmpty()) {
        val fullFileHashValueSize = WireSize.string(fullFileHashValue)
        // A string costs its tag, a varint length prefix, and its encoded bytes. For field 5, a
        // 5-byte filename takes 1 + 1 + 5 = 7 bytes.
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(fullFileHashValueSize) + fullFileHashValueSize
    }
    val processing = this.processing
    if (processing !== false) result += WireSize.tag(2, WireType.VARINT) + WireSize.bool(processing)
    val totalSize = this.totalSize
    // A varint grows with the value. A totalSize of 300 needs 2 bytes, plus 1 for the tag, for 3
    // in all.
    if (totalSize != 0uL) result += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(totalSize)
    val hashAlgorithm = this.hashAlgorithm
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) result += WireSize.tag(4, WireType.VARINT) + WireSize.enum(hashAlgorithm.number)
    val filename = this.filename
    if (filename.isNotEmpty()) {
        val filenameSize = WireSize.string(filename)
        result += WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(filenameSize) + filenameSize
    }
    // Unknown bytes are counted as they are stored, because they are written back out raw.
    result += _unknownFields.size.toInt()
    return result
}

@InternalRpcApi
public fun FileDownloadCreateResponse.asInternal(): FileDownloadCreateResponseInternal = this as? FileDownloadCreateResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun FileDownloadReadRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (fullFileHashValue.isNotEmpty())
        encoder.writeString(1, fullFileHashValue)
    // An offset of 0 is not sent, so a decoder cannot tell an explicit 0 from an absent one.
    if (offset != 0uL)
        encoder.writeUInt64(2, offset)
    // A dataLength of 0 is likewise omitted and reads back as 0.
    if (dataLength != 0u)
        encoder.writeUInt32(3, dataLength)
    for ((tag, extension) in _extensions) {
        with(extension.descriptor) { encode(encoder, tag.toInt(), valueType.cast(extension.value), config) }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadReadRequestInternal.Companion.decodeWith(msg: FileDownloadReadRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.offset = decoder.readUInt64()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.dataLength = decoder.readUInt32()
            }
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                if (config?.discardUnknownFields ?: false) {
                    decoder.skipUnknownField(tag)
                } else {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
                }
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
    return
}

private fun FileDownloadReadRequestInternal.computeSize(): Int {
    var result: Int = 0
    val fullFileHashValue = this.fullFileHashValue
    if (fullFileHashValue.isNotEmpty()) {
        val fullFileHashValueSize = WireSize.string(fullFileHashValue)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(fullFileHashValueSize) + fullFileHashValueSize
    }
    val offset = this.offset
    if (offset != 0uL) result += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(offset)
    val dataLength = this.dataLength
    if (dataLength != 0u) result += WireSize.tag(3, WireType.VARINT) + WireSize.uInt32(dataLength)
    result += _unknownFields.size.toInt()
    return result
}

@InternalRpcApi
public fun FileDownloadReadRequest.asInternal(): FileDownloadReadRequestInternal = this as? FileDownloadReadRequestInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun FileDownloadReadResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (chunkData.isNotEmpty())
        encoder.writeBytes(1, chunkData)
    if (currentOffset != 0uL)
        encoder.writeUInt64(2, currentOffset)
    for ((tag, extension) in _extensions) {
        with(extension.descriptor) { encode(encoder, tag.toInt(), valueType.cast(extension.value), config) }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadReadResponseInternal.Companion.decodeWith(msg: FileDownloadReadResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.chunkData = decoder.readBytes()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.currentOffset = decoder.readUInt64()
            }
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                if (config?.discardUnknownFields ?: false) {
                    decoder.skipUnknownField(tag)
                } else {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
                }
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
    return
}

private fun FileDownloadReadResponseInternal.computeSize(): Int {
    var result: Int = 0
    val chunkData = this.chunkData
    // An empty chunkData adds nothing to the size, which matches encodeWith skipping it.
    if (chunkData.isNotEmpty()) run {
        val chunkDataSize = WireSize.bytes(chunkData)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(chunkDataSize) + chunkDataSize
    }
    val currentOffset = this.currentOffset
    if (currentOffset != 0uL) result += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(currentOffset)
    result += _unknownFields.size.toInt()
    return result
}

@InternalRpcApi
public fun FileDownloadReadResponse.asInternal(): FileDownloadReadResponseInternal = this as? FileDownloadReadResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun NtpMeasureRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (measureId.isNotEmpty())
        encoder.writeString(1, measureId)
    if (sequence != 0u)
        encoder.writeUInt32(2, sequence)
    // MonoClockType.UNKNOWN is treated as the default and is never written.
    if (clockType != MonoClockType.UNKNOWN)
        encoder.writeEnum(3, clockType.number)
    for ((tag, extension) in _extensions) {
        with(extension.descriptor) { encode(encoder, tag.toInt(), valueType.cast(extension.value), config) }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun NtpMeasureRequestInternal.Companion.decodeWith(msg: NtpMeasureRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.measureId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.sequence = decoder.readUInt32()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.clockType = MonoClockType.fromNumber(decoder.readEnum())
            }
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                if (config?.discardUnknownFields ?: false) {
                    decoder.skipUnknownField(tag)
                } else {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
                }
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
    return
}
