/*
 * Encodes, decodes and sizes protobuf wire data for five file-transfer messages: a download create
 * response, a download read request and response, and a delete request and response. Each message
 * gets the same set of functions. encodeWith writes every non-default declared field in
 * field-number order, then extension values, then retained unknown bytes. decodeWith fills a
 * caller-supplied message tag by tag. computeSize adds up the tag, length and value bytes of
 * non-default declared fields plus the retained unknown bytes, and asInternal casts a public
 * message to its Internal class. Decoding stores unrecognised tags in _unknownFields, which
 * encodeWith later writes back verbatim.
 */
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
 * Proto3 defaults are skipped here, so an empty string, a zero number or an UNKNOWN enum never
 * reaches the wire and reads back as unset on the other side.
 */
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
    // totalFileSize is written as an unsigned varint, so small sizes cost few bytes: 300 takes 2
    // value bytes.
    if (totalFileSize != 0uL) {
        encoder.writeUInt64(3, totalFileSize)
    }
    // As with the status response, a zero maxChunkSize is omitted and is indistinguishable from an
    // unset one.
    if (maxChunkSize != 0u) {
        encoder.writeUInt32(4, maxChunkSize)
    }
    // hashAlgorithm travels as its number only, so the value read back depends on how
    // CryptographicAlgorithm.fromNumber maps that number.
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
    // Extensions follow the declared fields. Each stored value is cast to its descriptor's
    // valueType, which throws ClassCastException if the value has another type.
    for ((number, ext) in _extensions) {
        with(ext.descriptor) {
            encode(encoder, number, valueType.cast(ext.value), config)
        }
    }
    // Unknown fields kept by decodeWith are appended last, byte for byte, so a decode-then-encode
    // round trip preserves fields this code does not declare.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Fills msg in place instead of building a new message, so fields absent from the input keep
 * whatever msg already held. If a field appears twice, the last value read wins, because each
 * match overwrites the property.
 */
@InternalRpcApi
public fun FileDownloadCreateResponseInternal.Companion.decodeWith(
    msg: FileDownloadCreateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        // readTag returning null at the end of input is the only normal way out of this loop.
        val tag = decoder.readTag() ?: break
        when {
            // A field is taken only when both its number and its wire type match. A known number
            // with the wrong wire type falls to the else branch and is handled as an unknown
            // field.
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
                // This loop never opens a group, so an END_GROUP tag cannot close anything here
                // and decoding stops with an exception rather than storing it.
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                // Only an explicit true drops the field; a null config or false keeps it in
                // _unknownFields.
                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                // The encoder over _unknownFields is created only on the first unknown tag, so
                // input without unknown fields allocates nothing extra.
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    // Flushing makes the bytes written through the temporary encoder reach _unknownFields before
    // it is cleared. Clearing it lets a later decodeWith on the same msg start with a fresh
    // encoder.
    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

/**
 * A present length-delimited field costs tag + varint length prefix + payload. For example,
 * downloadId "abc" adds 1 + 1 + 3 = 5 bytes, and totalFileSize 300 adds 1 tag byte plus 2 varint
 * bytes.
 */
private fun FileDownloadCreateResponseInternal.computeSize(): Int {
    var size = 0
    if (downloadId.length > 0) {
        // The length prefix uses the byte count from WireSize.string, not downloadId.length.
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
    // _unknownFields already holds complete tag-value pairs, so its raw size is added without any
    // further framing.
    size += _unknownFields.size.toInt()
    return size
}

/**
 * Only an object that already is FileDownloadCreateResponseInternal passes. Any other
 * implementation fails with IllegalStateException, and the message names its class.
 */
@InternalRpcApi
public fun FileDownloadCreateResponse.asInternal(): FileDownloadCreateResponseInternal {
    return this as? FileDownloadCreateResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * A request for offset 0 carries no field 2 at all, because currentOffset is written only when it
 * is nonzero.
 */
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

/**
 * Mirrors the create-response decoder with fields 1 to 3 only; any other field number, or a
 * wire-type mismatch, takes the unknown-field path.
 */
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

/**
 * Example: a 10-byte ASCII downloadId, currentOffset 0 and requestedSize 65536 give 12 + 0 + (1 +
 * 3) = 16 bytes, since 65536 needs a 3-byte varint.
 */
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
                // readBytes replaces data with the newly read array, so repeated field-1 tags are
                // not concatenated; only the last chunk is kept.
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
        // A 16384-byte chunk needs a 3-byte length prefix, so field 1 costs 1 + 3 + 16384 = 16388
        // bytes.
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

/**
 * A request whose filename is empty and which has no extensions or unknown fields encodes to zero
 * bytes.
 */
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

/**
 * With no declared fields, the output is just the extension values followed by the retained
 * unknown bytes.
 */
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

/**
 * As with the other asInternal functions, callers must pass a message that was created as
 * FileDeleteResponseInternal.
 */
@InternalRpcApi
public fun FileDeleteResponse.asInternal(): FileDeleteResponseInternal {
    return this as? FileDeleteResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}
