package booster.agent.manager

import booster.agent.common.CryptographicAlgorithm
import booster.agent.common.fromNumber
import kotlin.reflect.cast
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

/**
 * Fields are written in field-number order. Decoders accept them in any order, so the order
 * affects only the bytes produced, not whether they can be read.
 */
@InternalRpcApi
public fun FileUploadWriteResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // Proto3 defaults are omitted: a zero offset is not written, and decodeWith leaves the field
    // at zero when it is absent, so both cases read the same.
    if (currentOffset != 0uL) {
        encoder.writeUInt64(1, currentOffset)
    }
    // Extensions are written after the known fields and before the retained unknown bytes. Each
    // value is cast to the descriptor's declared type, and the cast throws if the stored value has
    // a different type.
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    // Unknown fields captured during decoding are written verbatim at the end, so data this schema
    // does not describe survives a decode and re-encode.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes into an existing msg and assigns only fields present in the input. Fields absent from
 * the input keep whatever value msg already held.
 */
@InternalRpcApi
public fun FileUploadWriteResponseInternal.Companion.decodeWith(
    msg: FileUploadWriteResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        // readTag returns null once the input is exhausted, which is the only normal way out of
        // the loop.
        val tag = decoder.readTag() ?: break
        when {
            // A tag matches only when both the field number and the wire type agree. A field 1
            // that arrives with another wire type falls to the else branch and is kept or skipped
            // as unknown rather than rejected.
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                // Each occurrence overwrites the previous value, so when a field repeats in the
                // input, the last one wins.
                msg.currentOffset = decoder.readUInt64()
            }
            else -> {
                // END_GROUP is valid only to close a group that was opened. Reaching one here
                // means the input is malformed, so decoding stops with an exception instead of
                // copying the tag.
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                // With discardUnknownFields set, unrecognised fields are consumed and dropped, so
                // encodeWith will not emit them again. A null config keeps them.
                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                // The encoder is created lazily, so a message without unknown fields never
                // allocates one. It writes into _unknownFields.
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                // The tag and its payload are copied as raw wire bytes, so encodeWith can write
                // them back unchanged. The !! holds because the field is set just above whenever
                // it was null.
                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    // Flushing before clearing is required: bytes still buffered in the encoder would otherwise
    // never reach _unknownFields, which is the only thing computeSize and encodeWith read.
    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

/**
 * The size applies the same default checks as encodeWith field by field; if a condition changes in
 * one, it must change in the other, or the computed size will not match the bytes written.
 */
private fun FileUploadWriteResponseInternal.computeSize(): Int {
    var size = 0
    if (currentOffset != 0uL) {
        // Example: currentOffset 300 needs 9 bits, so its varint takes 2 bytes. With the 1-byte
        // tag, the field costs 3 bytes.
        size += WireSize.tag(1, WireType.VARINT) + WireSize.uInt64(currentOffset)
    }
    // Unknown bytes are counted as stored, because encodeWith writes them raw with no extra
    // framing.
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileUploadWriteResponse.asInternal(): FileUploadWriteResponseInternal {
    // Only instances of the Internal implementation can be encoded. Any other implementation of
    // the interface fails here with an error naming its class.
    return this as? FileUploadWriteResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileUploadStatusRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (filename.length > 0) {
        encoder.writeString(1, filename)
    }
    if (totalSize != 0uL) {
        encoder.writeUInt64(2, totalSize)
    }
    // ALGORITHM_UNKNOWN counts as the default and is not sent, so a receiver cannot tell it apart
    // from an absent field.
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        encoder.writeEnum(3, hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        encoder.writeString(4, fullFileHashValue)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileUploadStatusRequestInternal.Companion.decodeWith(
    msg: FileUploadStatusRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.filename = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.totalSize = decoder.readUInt64()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                // The raw number is mapped through fromNumber, so how values outside the enum are
                // represented is decided there.
                msg.hashAlgorithm = CryptographicAlgorithm.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileUploadStatusRequestInternal.computeSize(): Int {
    var size = 0
    if (filename.length > 0) {
        // len is the encoded byte count, which exceeds filename.length for non-ASCII text. The
        // emptiness check above only decides whether the field is written.
        val len = WireSize.string(filename)
        // A length-delimited field costs its tag, plus a varint holding the byte length, plus the
        // bytes. Example: a 5-byte filename costs 1 + 1 + 5 = 7 bytes, and a 200-byte one needs a
        // 2-byte length, giving 1 + 2 + 200 = 203.
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (totalSize != 0uL) {
        size += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(totalSize)
    }
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        // The enum number is sized as a varint. A number from 1 to 127 takes 1 byte, so with its
        // tag this field adds 2 bytes.
        size += WireSize.tag(3, WireType.VARINT) + WireSize.enum(hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        val len = WireSize.string(fullFileHashValue)
        size += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileUploadStatusRequest.asInternal(): FileUploadStatusRequestInternal {
    return this as? FileUploadStatusRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileUploadStatusResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (fileUploadStatus != FileUploadStatus.UNKNOWN) {
        encoder.writeEnum(1, fileUploadStatus.number)
    }
    // A maxChunkSize of 0 is not sent and reads back as unset, so zero cannot carry a distinct
    // meaning on the wire.
    if (maxChunkSize != 0u) {
        encoder.writeUInt32(2, maxChunkSize)
    }
    if (currentOffset != 0uL) {
        encoder.writeUInt64(3, currentOffset)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileUploadStatusResponseInternal.Companion.decodeWith(
    msg: FileUploadStatusResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.fileUploadStatus = FileUploadStatus.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.maxChunkSize = decoder.readUInt32()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.currentOffset = decoder.readUInt64()
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileUploadStatusResponseInternal.computeSize(): Int {
    var size = 0
    if (fileUploadStatus != FileUploadStatus.UNKNOWN) {
        size += WireSize.tag(1, WireType.VARINT) + WireSize.enum(fileUploadStatus.number)
    }
    if (maxChunkSize != 0u) {
        size += WireSize.tag(2, WireType.VARINT) + WireSize.uInt32(maxChunkSize)
    }
    if (currentOffset != 0uL) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(currentOffset)
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileUploadStatusResponse.asInternal(): FileUploadStatusResponseInternal {
    return this as? FileUploadStatusResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileDownloadCreateRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // An empty targetIdentifier is omitted like any other default and decodes back as an empty
    // string.
    if (targetIdentifier.length > 0) {
        encoder.writeString(1, targetIdentifier)
    }
    if (targetType != FileDownloadType.UNKNOWN) {
        encoder.writeEnum(2, targetType.number)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadCreateRequestInternal.Companion.decodeWith(
    msg: FileDownloadCreateRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.targetIdentifier = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.targetType = FileDownloadType.fromNumber(decoder.readEnum())
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileDownloadCreateRequestInternal.computeSize(): Int {
    var size = 0
    if (targetIdentifier.length > 0) {
        val len = WireSize.string(targetIdentifier)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (targetType != FileDownloadType.UNKNOWN) {
        size += WireSize.tag(2, WireType.VARINT) + WireSize.enum(targetType.number)
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileDownloadCreateRequest.asInternal(): FileDownloadCreateRequestInternal {
    return this as? FileDownloadCreateRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileDownloadCreateResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (downloadId.length > 0) {
        encoder.writeString(1, downloadId)
    }
    if (targetFilename.length > 0) {
        encoder.writeString(2, targetFilename)
    }
    if (totalFileSize != 0uL) {
        encoder.writeUInt64(3, totalFileSize)
    }
    // As with the status response, a zero maxChunkSize is omitted and is indistinguishable from an
    // unset one.
    if (maxChunkSize != 0u) {
        encoder.writeUInt32(4, maxChunkSize)
    }
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        encoder.writeEnum(5, hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        encoder.writeString(6, fullFileHashValue)
    }
    // FileDownloadType.UNKNOWN is the default and is not sent, so downloadType decodes as UNKNOWN
    // when absent.
    if (downloadType != FileDownloadType.UNKNOWN) {
        encoder.writeEnum(7, downloadType.number)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadCreateResponseInternal.Companion.decodeWith(
    msg: FileDownloadCreateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.downloadId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.targetFilename = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.totalFileSize = decoder.readUInt64()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.maxChunkSize = decoder.readUInt32()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                msg.hashAlgorithm = CryptographicAlgorithm.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }
            tag.fieldNr == 7 && tag.wireType == WireType.VARINT -> {
                msg.downloadType = FileDownloadType.fromNumber(decoder.readEnum())
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileDownloadCreateResponseInternal.computeSize(): Int {
    var size = 0
    if (downloadId.length > 0) {
        val len = WireSize.string(downloadId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (targetFilename.length > 0) {
        val len = WireSize.string(targetFilename)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (totalFileSize != 0uL) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(totalFileSize)
    }
    if (maxChunkSize != 0u) {
        size += WireSize.tag(4, WireType.VARINT) + WireSize.uInt32(maxChunkSize)
    }
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        size += WireSize.tag(5, WireType.VARINT) + WireSize.enum(hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        val len = WireSize.string(fullFileHashValue)
        size += WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (downloadType != FileDownloadType.UNKNOWN) {
        size += WireSize.tag(7, WireType.VARINT) + WireSize.enum(downloadType.number)
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileDownloadCreateResponse.asInternal(): FileDownloadCreateResponseInternal {
    return this as? FileDownloadCreateResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileDownloadReadRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (downloadId.length > 0) {
        encoder.writeString(1, downloadId)
    }
    if (currentOffset != 0uL) {
        encoder.writeUInt64(2, currentOffset)
    }
    // A requestedSize of 0 is omitted, so the receiver sees the same value as when the field is
    // unset.
    if (requestedSize != 0u) {
        encoder.writeUInt32(3, requestedSize)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadReadRequestInternal.Companion.decodeWith(
    msg: FileDownloadReadRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.downloadId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.currentOffset = decoder.readUInt64()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.requestedSize = decoder.readUInt32()
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileDownloadReadRequestInternal.computeSize(): Int {
    var size = 0
    if (downloadId.length > 0) {
        val len = WireSize.string(downloadId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (currentOffset != 0uL) {
        size += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(currentOffset)
    }
    if (requestedSize != 0u) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.uInt32(requestedSize)
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileDownloadReadRequest.asInternal(): FileDownloadReadRequestInternal {
    return this as? FileDownloadReadRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileDownloadReadResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // An empty data array is not written and decodes back as the default, so an empty chunk and an
    // absent one look the same.
    if (data.size > 0) {
        encoder.writeBytes(1, data)
    }
    // false is the default and is omitted, so only a true isEof appears on the wire and a missing
    // field decodes as false.
    if (isEof) {
        encoder.writeBool(2, isEof)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDownloadReadResponseInternal.Companion.decodeWith(
    msg: FileDownloadReadResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.data = decoder.readBytes()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.isEof = decoder.readBool()
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileDownloadReadResponseInternal.computeSize(): Int {
    var size = 0
    if (data.size > 0) {
        val len = WireSize.bytes(data)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (isEof) {
        // A bool is a one-byte varint, so a true isEof adds 2 bytes including the tag.
        size += WireSize.tag(2, WireType.VARINT) + WireSize.bool(isEof)
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileDownloadReadResponse.asInternal(): FileDownloadReadResponseInternal {
    return this as? FileDownloadReadResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileDeleteRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (filename.length > 0) {
        encoder.writeString(1, filename)
    }
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDeleteRequestInternal.Companion.decodeWith(
    msg: FileDeleteRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.filename = decoder.readString()
            }
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

private fun FileDeleteRequestInternal.computeSize(): Int {
    var size = 0
    if (filename.length > 0) {
        val len = WireSize.string(filename)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileDeleteRequest.asInternal(): FileDeleteRequestInternal {
    return this as? FileDeleteRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
public fun FileDeleteResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun FileDeleteResponseInternal.Companion.decodeWith(
    msg: FileDeleteResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // This message declares no fields, so every tag takes the unknown-field path.
        when {
            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

/**
 * With no declared fields, the size is just the retained unknown bytes.
 */
private fun FileDeleteResponseInternal.computeSize(): Int {
    var size = 0
    size += _unknownFields.size.toInt()
    return size
}

@InternalRpcApi
public fun FileDeleteResponse.asInternal(): FileDeleteResponseInternal {
    return this as? FileDeleteResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}
