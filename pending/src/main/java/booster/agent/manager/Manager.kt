package booster.agent.manager

import booster.agent.common.fromNumber
import kotlin.reflect.cast
import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.protobuf.internal.bytes
import kotlinx.rpc.protobuf.internal.enum_
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32_Qn1smSk
import kotlinx.rpc.protobuf.internal.uInt64_2TYgG_w

/**
 * Writes fields in number order and skips proto3 defaults (empty string, zero, ALGORITHM_UNKNOWN).
 * A fully default message encodes to only its extensions and unknown bytes.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateRequestInternal.encodeWith(encoder: kotlinx.rpc.protobuf.internal.WireEncoder, config: kotlinx.rpc.protobuf.ProtoConfig?) {
    if (filename.length > 0) {
        encoder.writeString(1, filename)
    }
    if (totalSize_s_VKNKU != 0uL) {
        encoder.writeUInt64_2TYgG_w(2, totalSize_s_VKNKU)
    }
    if (hashAlgorithm != booster.agent.common.CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        encoder.writeEnum(3, hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        encoder.writeString(4, fullFileHashValue)
    }
    if (fileExtension.length > 0) {
        encoder.writeString(5, fileExtension)
    }
    for ((key, ext) in _extensions) {
        ext.descriptor.encode(encoder, key.toInt(), ext.descriptor.valueType.cast(ext.value), config)
    }
    // Unknown fields kept during decode are written back verbatim after the known ones, so fields
    // outside this schema survive a decode/encode round trip.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Fills msg in place. A field seen twice keeps its last value, and a field never seen keeps
 * whatever msg already held.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateRequestInternal.Companion.decodeWith(
    msg: FileUploadCreateRequestInternal,
    decoder: kotlinx.rpc.protobuf.internal.WireDecoder,
    config: kotlinx.rpc.protobuf.ProtoConfig?
) {
    while (true) {
        // readTag returns null at end of input, which is the only normal way out of the loop.
        val tag = decoder.readTag() ?: break

        when {
            // A known field number with an unexpected wire type does not match here. It falls
            // through to unknown-field handling instead of failing.
            tag.fieldNr == 1 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.filename = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.totalSize_VKZWuLQ = decoder.readUInt64_s_VKNKU()
            }

            tag.fieldNr == 3 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.hashAlgorithm = booster.agent.common.CryptographicAlgorithm.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 4 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }

            tag.fieldNr == 5 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.fileExtension = decoder.readString()
            }

            // A stray END_GROUP at message level cannot close any open group, so the input is
            // rejected.
            tag.wireType == kotlinx.rpc.protobuf.internal.WireType.END_GROUP ->
                throw kotlinx.rpc.protobuf.ProtobufDecodingException("Unexpected END_GROUP tag.")

            // With discardUnknownFields set, unknown fields are dropped and will not be
            // re-encoded. A null config keeps them.
            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
            }

            else -> {
                // The encoder is created lazily, so a message with no unknown fields never
                // allocates one.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = kotlinx.rpc.protobuf.internal.WireEncoder(msg._unknownFields)
                }
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Flushing moves buffered bytes into _unknownFields. Clearing the reference lets a later
    // decode into the same msg start a fresh encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * Mirrors the skip conditions of encodeWith for known fields. Example: filename "a.txt" costs 1
 * tag byte (field 1 fits in one byte) + 1 length byte + 5 = 7.
 */
private fun FileUploadCreateRequestInternal.computeSize(): kotlin.Int {
    var size = 0
    if (filename.length > 0) {
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.string(filename)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            1,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    if (totalSize_s_VKNKU != 0uL) {
        // Varint size grows with the value: 300 takes 2 bytes, and the largest ULong takes 10.
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            2,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt64_2TYgG_w(totalSize_s_VKNKU)
    }
    if (hashAlgorithm != booster.agent.common.CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            3,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.enum_(hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.string(fullFileHashValue)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            4,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    if (fileExtension.length > 0) {
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.string(fileExtension)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            5,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    return size + _unknownFields.size.toInt()
}

/**
 * Only the Internal class carries the encoding state, so any other implementation of the interface
 * throws here.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateRequest.asInternal(): FileUploadCreateRequestInternal =
    if (this is FileUploadCreateRequestInternal) this else throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")

@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateResponseInternal.encodeWith(encoder: kotlinx.rpc.protobuf.internal.WireEncoder, config: kotlinx.rpc.protobuf.ProtoConfig?) {
    // Zero is omitted, so a receiver cannot tell a zero maxChunkSize from an absent one.
    if (maxChunkSize_pVg5ArA != 0u) {
        encoder.writeUInt32_Qn1smSk(1, maxChunkSize_pVg5ArA)
    }
    if (currentOffset_s_VKNKU != 0uL) {
        encoder.writeUInt64_2TYgG_w(2, currentOffset_s_VKNKU)
    }
    for ((key, ext) in _extensions) {
        ext.descriptor.encode(encoder, key.toInt(), ext.descriptor.valueType.cast(ext.value), config)
    }
    encoder.writeRawBytes(_unknownFields)
}

@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateResponseInternal.Companion.decodeWith(
    msg: FileUploadCreateResponseInternal,
    decoder: kotlinx.rpc.protobuf.internal.WireDecoder,
    config: kotlinx.rpc.protobuf.ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when {
            tag.fieldNr == 1 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.maxChunkSize_WZ4Q5Ns = decoder.readUInt32_pVg5ArA()
            }

            tag.fieldNr == 2 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.currentOffset_VKZWuLQ = decoder.readUInt64_s_VKNKU()
            }

            tag.wireType == kotlinx.rpc.protobuf.internal.WireType.END_GROUP ->
                throw kotlinx.rpc.protobuf.ProtobufDecodingException("Unexpected END_GROUP tag.")

            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = kotlinx.rpc.protobuf.internal.WireEncoder(msg._unknownFields)
                }
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

private fun FileUploadCreateResponseInternal.computeSize(): kotlin.Int {
    var size = 0
    if (maxChunkSize_pVg5ArA != 0u) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            1,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt32_Qn1smSk(maxChunkSize_pVg5ArA)
    }
    if (currentOffset_s_VKNKU != 0uL) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            2,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt64_2TYgG_w(currentOffset_s_VKNKU)
    }
    return size + _unknownFields.size.toInt()
}

@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateResponse.asInternal(): FileUploadCreateResponseInternal =
    if (this is FileUploadCreateResponseInternal) this else throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")

@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadWriteRequestInternal.encodeWith(encoder: kotlinx.rpc.protobuf.internal.WireEncoder, config: kotlinx.rpc.protobuf.ProtoConfig?) {
    if (fullFileHashValue.length > 0) {
        encoder.writeString(1, fullFileHashValue)
    }
    // An offset of 0 is not written and decodes as the default, so a zero offset and a missing
    // offset look the same.
    if (offset_s_VKNKU != 0uL) {
        encoder.writeUInt64_2TYgG_w(2, offset_s_VKNKU)
    }
    if (dataLength_pVg5ArA != 0u) {
        encoder.writeUInt32_Qn1smSk(3, dataLength_pVg5ArA)
    }
    // dataLength and chunkData are written independently; nothing here checks that they agree.
    if (chunkData.isNotEmpty()) {
        encoder.writeBytes(4, chunkData)
    }
    for ((key, ext) in _extensions) {
        ext.descriptor.encode(encoder, key.toInt(), ext.descriptor.valueType.cast(ext.value), config)
    }
    encoder.writeRawBytes(_unknownFields)
}

@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadWriteRequestInternal.Companion.decodeWith(
    msg: FileUploadWriteRequestInternal,
    decoder: kotlinx.rpc.protobuf.internal.WireDecoder,
    config: kotlinx.rpc.protobuf.ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when {
            tag.fieldNr == 1 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.offset_VKZWuLQ = decoder.readUInt64_s_VKNKU()
            }

            tag.fieldNr == 3 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.dataLength_WZ4Q5Ns = decoder.readUInt32_pVg5ArA()
            }

            tag.fieldNr == 4 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.chunkData = decoder.readBytes()
            }

            tag.wireType == kotlinx.rpc.protobuf.internal.WireType.END_GROUP ->
                throw kotlinx.rpc.protobuf.ProtobufDecodingException("Unexpected END_GROUP tag.")

            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = kotlinx.rpc.protobuf.internal.WireEncoder(msg._unknownFields)
                }
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

private fun FileUploadWriteRequestInternal.computeSize(): kotlin.Int {
    var size = 0
    if (fullFileHashValue.length > 0) {
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.string(fullFileHashValue)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            1,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    if (offset_s_VKNKU != 0uL) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            2,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt64_2TYgG_w(offset_s_VKNKU)
    }
    if (dataLength_pVg5ArA != 0u) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            3,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt32_Qn1smSk(dataLength_pVg5ArA)
    }
    if (chunkData.isNotEmpty()) {
        // Example: a 1000-byte chunk costs 1 tag byte + 2 length bytes + 1000 = 1003.
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.bytes(chunkData)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            4,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    return size + _unknownFields.size.toInt()
}

@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadWriteRequest.asInternal(): FileUploadWriteRequestInternal =
    if (this is FileUploadWriteRequestInternal) this else throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
