/*
 * Encodes, decodes and sizes the protobuf messages of package booster.agent.manager as extension
 * functions on their Internal classes. For each message, encodeWith writes only non-default fields
 * in ascending field-number order, then any extensions, then the preserved unknown bytes.
 * Companion.decodeWith reads tags into a caller-supplied instance until readTag returns null.
 * computeSize returns the body length that a parent message needs for its length prefix. Nested
 * messages go out through writeMessage and come back through readMessage, which call the same
 * per-type functions recursively; unknown tags are copied into _unknownFields through a
 * WireEncoder created on demand and flushed when a decode pass ends. asInternal narrows a public
 * message interface to its Internal class or throws IllegalStateException, and the fromNumber
 * functions turn wire integers into enum cases, keeping unmatched numbers as UNRECOGNIZED.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.CryptographicAlgorithm
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields
import booster.agent.common.computeSize
import booster.agent.common.decodeWith
import booster.agent.common.encodeWith
import booster.agent.common.fromNumber
import booster.agent.base.fromNumber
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
import kotlinx.rpc.protobuf.internal.int64
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField
import kotlinx.rpc.protobuf.internal.sInt64
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32
import kotlinx.rpc.protobuf.internal.uInt32
import kotlinx.rpc.protobuf.internal.uInt64
import kotlinx.rpc.protobuf.internal.uInt64

/**
 * Writes each of the five fields only when it differs from its default (empty string, 0uL or
 * ALGORITHM_UNKNOWN), so a default-valued message contributes nothing but its extensions and
 * unknown bytes. The field numbers used here must match both the branches in decodeWith and the
 * sums in computeSize. Otherwise a round trip misplaces values, or a parent's length prefix
 * disagrees with the bytes actually written.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateRequestInternal.encodeWith(encoder: kotlinx.rpc.protobuf.internal.WireEncoder, config: kotlinx.rpc.protobuf.ProtoConfig?) {
    // A string is tested by length rather than by null because it always holds a value; the empty
    // string is the proto default and is never put on the wire.
    if (filename.length > 0) {
        encoder.writeString(1, filename)
    }
    if (totalSize != 0uL) {
        encoder.writeUInt64(2, totalSize)
    }
    // An enum equal to ALGORITHM_UNKNOWN counts as unset and is omitted, so a reader sees no field
    // 3 at all. Any other case is written as its number, including an UNRECOGNIZED value kept from
    // an earlier decode.
    if (hashAlgorithm != booster.agent.common.CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        encoder.writeEnum(3, hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        encoder.writeString(4, fullFileHashValue)
    }
    if (fileExtension.length > 0) {
        encoder.writeString(5, fileExtension)
    }
    // Extensions follow the regular fields; each key is converted with toInt() to the field number
    // that writeExtension expects.
    for ((key, ext) in _extensions) {
        encoder.writeExtension(key.toInt(), ext)
    }
    // Unknown bytes captured by decodeWith are appended verbatim and last. As a result, fields
    // this code does not know about survive a decode-then-encode pass, unless they were discarded
    // during decoding.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Fills msg in place: readTag returns null when this message's bytes are exhausted, and that ends
 * the loop. A branch only accepts a tag when both the field number and the expected wire type
 * match. A field-1 tag carrying VARINT, for example, falls past every branch and is treated as
 * unknown. A field that occurs twice keeps its last value, because each branch simply assigns.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateRequestInternal.Companion.decodeWith(
    msg: FileUploadCreateRequestInternal,
    decoder: kotlinx.rpc.protobuf.internal.WireDecoder,
    config: kotlinx.rpc.protobuf.ProtoConfig?
) {
    while (true) {
        // The elvis break is the only normal exit from the loop, so the flush after the loop runs
        // exactly once per successful decode.
        val tag = decoder.readTag() ?: break

        when {
            tag.fieldNr == 1 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.filename = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.totalSize = decoder.readUInt64()
            }

            tag.fieldNr == 3 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                // readEnum yields the raw integer, and fromNumber turns numbers it cannot map into
                // UNRECOGNIZED(number), so an unfamiliar algorithm value is kept rather than
                // rejected.
                msg.hashAlgorithm = booster.agent.common.CryptographicAlgorithm.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 4 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }

            tag.fieldNr == 5 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                msg.fileExtension = decoder.readString()
            }

            // END_GROUP cannot begin a field in this format, so it aborts with
            // ProtobufDecodingException. The throw leaves the loop before the flush below, so
            // nothing buffered for unknown fields reaches _unknownFields on that path.
            tag.wireType == kotlinx.rpc.protobuf.internal.WireType.END_GROUP ->
                throw kotlinx.rpc.protobuf.ProtobufDecodingException("Unexpected END_GROUP tag.")

            // With discardUnknownFields set, an unknown tag and its value are skipped and leave no
            // trace. A null config compares unequal to true and therefore keeps unknown data.
            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
            }

            else -> {
                // The encoder over _unknownFields is only created on the first unknown tag, so
                // messages without unknown data never allocate it; later unknown tags in the same
                // pass reuse it.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = kotlinx.rpc.protobuf.internal.WireEncoder(msg._unknownFields)
                }
                // readUnknownField consumes the value that follows the tag and copies the field
                // through the encoder into the message's unknown-field buffer.
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Flushing moves whatever the encoder still buffers into _unknownFields. Clearing the
    // reference means the next decodeWith on this instance starts with a new encoder.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * Adds, for each field encodeWith would write, the tag size; length-delimited fields also add a
 * varint length prefix and the payload. Example: filename "log.bin" is 7 UTF-8 bytes, so field 1
 * costs 1 tag byte + 1 length byte + 7 = 9. totalSize 1048576 needs 21 bits, or three 7-bit varint
 * groups, so field 2 costs 1 + 3 = 4. The result is the body only; a parent adds its own tag and
 * prefix around it.
 */
internal fun FileUploadCreateRequestInternal.computeSize(): kotlin.Int {
    var size = 0
    if (filename.length > 0) {
        // WireSize.string counts encoded bytes, not characters, so a name with multi-byte
        // characters gets a larger length prefix than its character count suggests.
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.string(filename)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            1,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    // The conditions here mirror those in encodeWith exactly; if one side changed its default test
    // without the other, the computed size would disagree with the bytes written.
    if (totalSize != 0uL) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            2,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt64(totalSize)
    }
    // An enum value costs 1 tag byte plus the varint of its number; for example, number 3 costs 2
    // bytes in total.
    if (hashAlgorithm != booster.agent.common.CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            3,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.enum(hashAlgorithm.number)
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
    // Unknown bytes are counted at their stored length; _unknownFields.size is a Long and is
    // narrowed with toInt().
    return size + _unknownFields.size.toInt()
}

/**
 * All serialization state lives on the Internal class, so any other implementation of
 * FileUploadCreateRequest is rejected with IllegalStateException, whose message carries that
 * class's simple name.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateRequest.asInternal(): FileUploadCreateRequestInternal =
    if (this is FileUploadCreateRequestInternal) this else throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes maxChunkSize as uint32 field 1 and currentOffset as uint64 field 2, each only when
 * nonzero. A response at offset 0 therefore carries no field 2, and a reader keeps its default.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateResponseInternal.encodeWith(encoder: kotlinx.rpc.protobuf.internal.WireEncoder, config: kotlinx.rpc.protobuf.ProtoConfig?) {
    if (maxChunkSize != 0u) {
        encoder.writeUInt32(1, maxChunkSize)
    }
    // 0uL is the only skipped offset; every positive offset is written, however small.
    if (currentOffset != 0uL) {
        encoder.writeUInt64(2, currentOffset)
    }
    for ((key, ext) in _extensions) {
        encoder.writeExtension(key.toInt(), ext)
    }
    // As in the other messages of this group, unknown bytes come after the extensions and are
    // written unconditionally; writeRawBytes receives an empty buffer when there is nothing to
    // add.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Same loop shape as the request decoder, with two VARINT fields. A LENGTH_DELIMITED tag numbered
 * 1 or 2 does not match either branch and goes down the unknown-field path instead.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateResponseInternal.Companion.decodeWith(
    msg: FileUploadCreateResponseInternal,
    decoder: kotlinx.rpc.protobuf.internal.WireDecoder,
    config: kotlinx.rpc.protobuf.ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when {
            // readUInt32 fixes the Kotlin type of maxChunkSize to UInt, matching the writeUInt32
            // used by encodeWith.
            tag.fieldNr == 1 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.maxChunkSize = decoder.readUInt32()
            }

            tag.fieldNr == 2 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.currentOffset = decoder.readUInt64()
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

/**
 * Example: maxChunkSize 65536 needs 17 bits, so 3 varint bytes plus a 1-byte tag gives 4. A
 * currentOffset of 0 adds nothing, because encodeWith skips it too.
 */
internal fun FileUploadCreateResponseInternal.computeSize(): kotlin.Int {
    var size = 0
    // The UInt literal 0u compares against the uint32 field; uInt32 sizing then gives 1 to 5 bytes
    // depending on the value.
    if (maxChunkSize != 0u) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            1,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt32(maxChunkSize)
    }
    if (currentOffset != 0uL) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            2,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt64(currentOffset)
    }
    // The total excludes extensions; only fields and stored unknown bytes are summed here.
    return size + _unknownFields.size.toInt()
}

/**
 * Narrows to FileUploadCreateResponseInternal or throws IllegalStateException; the encoders and
 * size functions in this file all work on the Internal type.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadCreateResponse.asInternal(): FileUploadCreateResponseInternal =
    if (this is FileUploadCreateResponseInternal) this else throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Carries one chunk as fields 1 to 4: fullFileHashValue, offset, dataLength and chunkData. The
 * fields are written independently; nothing here relates dataLength to the size of chunkData, so
 * callers must keep the two consistent themselves.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadWriteRequestInternal.encodeWith(encoder: kotlinx.rpc.protobuf.internal.WireEncoder, config: kotlinx.rpc.protobuf.ProtoConfig?) {
    if (fullFileHashValue.length > 0) {
        encoder.writeString(1, fullFileHashValue)
    }
    if (offset != 0uL) {
        encoder.writeUInt64(2, offset)
    }
    // dataLength 0 is omitted, so on the wire a zero length and an absent length cannot be told
    // apart.
    if (dataLength != 0u) {
        encoder.writeUInt32(3, dataLength)
    }
    // Empty chunkData is omitted, so a zero-length chunk and a missing chunk also look the same to
    // the reader.
    if (chunkData.isNotEmpty()) {
        encoder.writeBytes(4, chunkData)
    }
    for ((key, ext) in _extensions) {
        encoder.writeExtension(key.toInt(), ext)
    }
    // Extensions and unknown bytes follow field 4, keeping the chunk payload ahead of any trailing
    // data.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes the four chunk fields by number and wire type. If field 4 occurs twice, chunkData is
 * replaced, not appended, so only the last chunk's bytes are kept.
 */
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
                msg.offset = decoder.readUInt64()
            }

            tag.fieldNr == 3 && tag.wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                msg.dataLength = decoder.readUInt32()
            }

            // readBytes returns the whole length-delimited payload as one value; its size is
            // whatever the length prefix on the wire said.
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

/**
 * Example: a 200-byte chunk costs 1 tag byte + 2 length bytes (200 is above 127) + 200 = 203.
 * offset and dataLength each add 1 tag byte plus their own varint length when nonzero.
 */
internal fun FileUploadWriteRequestInternal.computeSize(): kotlin.Int {
    var size = 0
    if (fullFileHashValue.length > 0) {
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.string(fullFileHashValue)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            1,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    if (offset != 0uL) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            2,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt64(offset)
    }
    if (dataLength != 0u) {
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            3,
            kotlinx.rpc.protobuf.internal.WireType.VARINT
        ) + kotlinx.rpc.protobuf.internal.WireSize.uInt32(dataLength)
    }
    // WireSize.bytes gives the payload length, which is then also sized as the int32 length
    // prefix.
    if (chunkData.isNotEmpty()) {
        val valueSize = kotlinx.rpc.protobuf.internal.WireSize.bytes(chunkData)
        size += kotlinx.rpc.protobuf.internal.WireSize.tag(
            4,
            kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED
        ) + kotlinx.rpc.protobuf.internal.WireSize.int32(valueSize) + valueSize
    }
    // The Int result holds the chunk size plus overhead; very large chunks would overflow Int
    // arithmetic, so chunk sizes stay well below that range in practice.
    return size + _unknownFields.size.toInt()
}

/**
 * Narrows to FileUploadWriteRequestInternal or throws IllegalStateException.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public fun FileUploadWriteRequest.asInternal(): FileUploadWriteRequestInternal =
    if (this is FileUploadWriteRequestInternal) this else throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")


/**
 * Writes a single uint64 field, currentOffset, followed by extensions and unknown bytes.
 */
@InternalRpcApi
public fun FileUploadWriteResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (currentOffset != 0uL) {
        encoder.writeUInt64(1, currentOffset)
    }
    for ((number, ext) in _extensions) {
        // The run block only scopes the call; each extension is written by its number with no
        // conversion, unlike the toInt() used by the messages above.
        run {
            encoder.writeExtension(number, ext)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Here the field branch is the only when case. The END_GROUP check, the discard check and the
 * retain path all sit inside the else block, and the continue after a skip moves straight on to
 * the next tag.
 */
@InternalRpcApi
public fun FileUploadWriteResponseInternal.Companion.decodeWith(
    msg: FileUploadWriteResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.currentOffset = decoder.readUInt64()
            }
            else -> {
                // END_GROUP is checked before the discard setting, so it is rejected even when
                // unknown fields would otherwise be skipped.
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                // A null config keeps unknown data, because only an explicit true value skips it.
                if (config?.discardUnknownFields == true) {
                    decoder.skipUnknownField(tag)
                    continue
                }

                // The backticked name is the same _unknownFieldsEncoder used by the other
                // decoders; the quoting changes nothing.
                if (msg.`_unknownFieldsEncoder` == null) {
                    msg.`_unknownFieldsEncoder` = WireEncoder(msg._unknownFields)
                }

                decoder.readUnknownField(tag, msg.`_unknownFieldsEncoder`!!)
            }
        }
    }

    // Runs only when readTag returns null; an exception thrown inside the loop bypasses it.
    msg.`_unknownFieldsEncoder`?.flush()
    msg.`_unknownFieldsEncoder` = null
}

/**
 * Example: currentOffset 4096 needs 13 bits, so 2 varint bytes + 1 tag byte = 3, plus any stored
 * unknown bytes.
 */
internal fun FileUploadWriteResponseInternal.computeSize(): Int {
    var size = 0
    if (currentOffset != 0uL) {
        size += WireSize.tag(1, WireType.VARINT) + WireSize.uInt64(currentOffset)
    }
    size += _unknownFields.size.toInt()
    return size
}

/**
 * as? yields null for a foreign implementation, and error then throws IllegalStateException with
 * the class name.
 */
@InternalRpcApi
public fun FileUploadWriteResponse.asInternal(): FileUploadWriteResponseInternal {
    return this as? FileUploadWriteResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Carries the same four fields, under the same numbers, as fields 1 to 4 of
 * FileUploadCreateRequest, but has no fileExtension. A field-5 tag sent to this decoder is
 * therefore kept or discarded as unknown data.
 */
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
    // CryptographicAlgorithm comes from the common package; ALGORITHM_UNKNOWN is the value left
    // off the wire.
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        encoder.writeEnum(3, hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        encoder.writeString(4, fullFileHashValue)
    }
    // Extensions are written after field 4; their order follows the iteration order of
    // _extensions.
    for ((number, ext) in _extensions) {
        run {
            encoder.writeExtension(number, ext)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Matches fields 1 to 4 by number and wire type; any other combination goes to the else block
 * below.
 */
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
            // Numbers outside the known cases become UNRECOGNIZED through fromNumber, so the value
            // can be re-encoded unchanged.
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.hashAlgorithm = CryptographicAlgorithm.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }
            else -> {
                // Rejected before the discard decision, so a stray END_GROUP always fails the
                // decode.
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }

                // When discarding, continue skips the retain code below and moves on to the next
                // tag.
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
 * Example: filename "a.bin" (5 bytes) costs 1 + 1 + 5 = 7, and an enum number of 3 costs 2, for a
 * total of 9 with the other fields left at their defaults.
 */
internal fun FileUploadStatusRequestInternal.computeSize(): Int {
    var size = 0
    if (filename.length > 0) {
        val len = WireSize.string(filename)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    if (totalSize != 0uL) {
        size += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(totalSize)
    }
    // Same exclusion as encodeWith: ALGORITHM_UNKNOWN adds nothing.
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.enum(hashAlgorithm.number)
    }
    if (fullFileHashValue.length > 0) {
        val len = WireSize.string(fullFileHashValue)
        size += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(len) + len
    }
    size += _unknownFields.size.toInt()
    return size
}

/**
 * Narrows to FileUploadStatusRequestInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun FileUploadStatusRequest.asInternal(): FileUploadStatusRequestInternal {
    return this as? FileUploadStatusRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Writes fileUploadStatus, maxChunkSize and currentOffset as fields 1 to 3. UNKNOWN (number 0) is
 * omitted; any other status, including an UNRECOGNIZED one kept from decoding, is written by its
 * number.
 */
@InternalRpcApi
public fun FileUploadStatusResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // The comparison is against the UNKNOWN case, so it relies on fromNumber mapping 0 to that
    // same case.
    if (fileUploadStatus != FileUploadStatus.UNKNOWN) {
        encoder.writeEnum(1, fileUploadStatus.number)
    }
    if (maxChunkSize != 0u) {
        encoder.writeUInt32(2, maxChunkSize)
    }
    if (currentOffset != 0uL) {
        encoder.writeUInt64(3, currentOffset)
    }
    // Extensions follow the three fields, before the raw unknown bytes.
    for ((number, ext) in _extensions) {
        run {
            encoder.writeExtension(number, ext)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Status numbers 0 to 5 map to named cases through fromNumber; any other number is kept as
 * UNRECOGNIZED.
 */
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
                // A later field-1 tag overwrites the status; only the last occurrence counts.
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

                // Unknown tags are dropped here only when config explicitly asks for it.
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
 * Example: COMPLETED (number 5) costs 2 bytes, maxChunkSize 1024 (11 bits) costs 1 + 2 = 3, and
 * currentOffset 0 costs nothing, for 5 in total.
 */
internal fun FileUploadStatusResponseInternal.computeSize(): Int {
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

/**
 * Narrows to FileUploadStatusResponseInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun FileUploadStatusResponse.asInternal(): FileUploadStatusResponseInternal {
    return this as? FileUploadStatusResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Writes targetIdentifier and targetType as fields 1 and 2. targetType UNKNOWN is skipped, so only
 * ORCHESTRATION_DATA or an UNRECOGNIZED number ever reaches field 2.
 */
@InternalRpcApi
public fun FileDownloadCreateRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (targetIdentifier.length > 0) {
        encoder.writeString(1, targetIdentifier)
    }
    // FileDownloadType.UNKNOWN maps from number 0, so skipping it matches the proto default.
    if (targetType != FileDownloadType.UNKNOWN) {
        encoder.writeEnum(2, targetType.number)
    }
    for ((number, ext) in _extensions) {
        run {
            encoder.writeExtension(number, ext)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes the identifier string and the target type; any other field number or wire type is
 * handled as unknown.
 */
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
                // fromNumber keeps numbers other than 0 and 1 as UNRECOGNIZED.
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

/**
 * Example: a 300-byte targetIdentifier needs a 2-byte length prefix, so it costs 1 + 2 + 300 =
 * 303.
 */
internal fun FileDownloadCreateRequestInternal.computeSize(): Int {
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

/**
 * Narrows to FileDownloadCreateRequestInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun FileDownloadCreateRequest.asInternal(): FileDownloadCreateRequestInternal {
    return this as? FileDownloadCreateRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}


/**
 * Writes five fields: hash string 1, processing bool 2, totalSize uint64 3, hashAlgorithm enum 4
 * and filename string 5. processing is written only when true; false is the default and never
 * appears on the wire.
 */
@InternalRpcApi
public fun FileDownloadCreateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (fullFileHashValue.isNotEmpty())
        encoder.writeString(1, fullFileHashValue)
    // The guard doubles as the value, so whenever field 2 is written it always carries true.
    if (processing)
        encoder.writeBool(2, processing)
    if (totalSize != 0uL)
        encoder.writeUInt64(3, totalSize)
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN)
        encoder.writeEnum(4, hashAlgorithm.number)
    if (filename.isNotEmpty())
        encoder.writeString(5, filename)
    // Extension keys pass through toInt(), as in the upload messages.
    for ((tag, extension) in _extensions) {
        encoder.writeExtension(tag.toInt(), extension)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Here END_GROUP has its own when branch, and the discard decision is an if/else inside else.
 * config?.discardUnknownFields ?: false treats a null config as "keep".
 */
@InternalRpcApi
public fun FileDownloadCreateResponseInternal.Companion.decodeWith(msg: FileDownloadCreateResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.fullFileHashValue = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                // readBool decodes the varint as a Boolean; a missing field 2 leaves processing at
                // the instance's current value.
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
            // Any END_GROUP tag fails the decode, whatever its field number.
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                // The elvis form and the == true form used by other decoders behave the same way:
                // only an explicit true discards.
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
    // The trailing return does nothing; the function ends here in any case.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
    return
}

/**
 * Copies each field to a local before testing it, then adds tag, prefix and payload as encodeWith
 * writes them. Example: processing true costs 2 bytes; a 64-byte ASCII fullFileHashValue costs 1 +
 * 1 + 64 = 66; totalSize 0 adds nothing.
 */
internal fun FileDownloadCreateResponseInternal.computeSize(): Int {
    var result: Int = 0
    val fullFileHashValue = this.fullFileHashValue
    if (fullFileHashValue.isNotEmpty()) {
        val fullFileHashValueSize = WireSize.string(fullFileHashValue)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(fullFileHashValueSize) + fullFileHashValueSize
    }
    val processing = this.processing
    if (processing !== false) result += WireSize.tag(2, WireType.VARINT) + WireSize.bool(processing)
    val totalSize = this.totalSize
    if (totalSize != 0uL) result += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(totalSize)
    // An enum costs 1 tag byte plus its number's varint, and is skipped at ALGORITHM_UNKNOWN just
    // as in encodeWith.
    val hashAlgorithm = this.hashAlgorithm
    if (hashAlgorithm != CryptographicAlgorithm.ALGORITHM_UNKNOWN) result += WireSize.tag(4, WireType.VARINT) + WireSize.enum(hashAlgorithm.number)
    val filename = this.filename
    if (filename.isNotEmpty()) {
        val filenameSize = WireSize.string(filename)
        result += WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(filenameSize) + filenameSize
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to FileDownloadCreateResponseInternal in a single expression, or throws
 * IllegalStateException.
 */
@InternalRpcApi
public fun FileDownloadCreateResponse.asInternal(): FileDownloadCreateResponseInternal = this as? FileDownloadCreateResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes fullFileHashValue, offset and dataLength as fields 1 to 3 when non-default. An offset of
 * 0 is omitted, so a read from the start sends only the hash and the length.
 */
@InternalRpcApi
public fun FileDownloadReadRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (fullFileHashValue.isNotEmpty())
        encoder.writeString(1, fullFileHashValue)
    if (offset != 0uL)
        encoder.writeUInt64(2, offset)
    // dataLength is uint32, so it is written with writeUInt32 rather than the uint64 used for
    // offset.
    if (dataLength != 0u)
        encoder.writeUInt32(3, dataLength)
    for ((tag, extension) in _extensions) {
        encoder.writeExtension(tag.toInt(), extension)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes the three read parameters; a field-2 or field-3 tag with a non-VARINT wire type is
 * treated as unknown.
 */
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
            // Checked ahead of the discard setting, so a stray END_GROUP always fails.
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                // Null config keeps unknown data, and an explicit true skips it.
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

/**
 * Example: offset 1000000000 needs 30 bits, so 5 varint bytes + 1 tag = 6; dataLength 65536 costs
 * 1 + 3 = 4.
 */
internal fun FileDownloadReadRequestInternal.computeSize(): Int {
    var result: Int = 0
    val fullFileHashValue = this.fullFileHashValue
    if (fullFileHashValue.isNotEmpty()) {
        val fullFileHashValueSize = WireSize.string(fullFileHashValue)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(fullFileHashValueSize) + fullFileHashValueSize
    }
    // The local copy is read once, so the test and the size both see the same value.
    val offset = this.offset
    if (offset != 0uL) result += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(offset)
    val dataLength = this.dataLength
    if (dataLength != 0u) result += WireSize.tag(3, WireType.VARINT) + WireSize.uInt32(dataLength)
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to FileDownloadReadRequestInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun FileDownloadReadRequest.asInternal(): FileDownloadReadRequestInternal = this as? FileDownloadReadRequestInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes the chunk bytes as field 1 and currentOffset as field 2; empty chunkData is left out.
 */
@InternalRpcApi
public fun FileDownloadReadResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // isNotEmpty on the ByteString skips the zero-length case, matching the check in computeSize.
    if (chunkData.isNotEmpty())
        encoder.writeBytes(1, chunkData)
    if (currentOffset != 0uL)
        encoder.writeUInt64(2, currentOffset)
    for ((tag, extension) in _extensions) {
        encoder.writeExtension(tag.toInt(), extension)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * A second field-1 occurrence replaces chunkData, so only the last chunk in one message survives.
 */
@InternalRpcApi
public fun FileDownloadReadResponseInternal.Companion.decodeWith(msg: FileDownloadReadResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // The bytes read here are exactly the length the prefix announced.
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

/**
 * The run block only groups the two statements. Example: a 16384-byte chunk costs 1 + 3 + 16384,
 * because 16384 needs 15 bits and therefore 3 varint bytes.
 */
internal fun FileDownloadReadResponseInternal.computeSize(): Int {
    var result: Int = 0
    val chunkData = this.chunkData
    // The guard matches encodeWith, so an empty chunk adds neither a tag nor a prefix.
    if (chunkData.isNotEmpty()) run {
        val chunkDataSize = WireSize.bytes(chunkData)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(chunkDataSize) + chunkDataSize
    }
    val currentOffset = this.currentOffset
    if (currentOffset != 0uL) result += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(currentOffset)
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to FileDownloadReadResponseInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun FileDownloadReadResponse.asInternal(): FileDownloadReadResponseInternal = this as? FileDownloadReadResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes measureId, sequence and clockType as fields 1 to 3. clockType UNKNOWN is omitted, so the
 * receiver only ever sees MONOTONIC, MONOTONIC_RAW or an UNRECOGNIZED number.
 */
@InternalRpcApi
public fun NtpMeasureRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (measureId.isNotEmpty())
        encoder.writeString(1, measureId)
    if (sequence != 0u)
        encoder.writeUInt32(2, sequence)
    // MonoClockType.UNKNOWN corresponds to number 0 in fromNumber, so skipping it matches the
    // proto default.
    if (clockType != MonoClockType.UNKNOWN)
        encoder.writeEnum(3, clockType.number)
    for ((tag, extension) in _extensions) {
        encoder.writeExtension(tag.toInt(), extension)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Reads the three request fields; each branch assigns, so repeats keep their last value.
 */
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
                // Numbers other than 0, 1 and 2 survive as UNRECOGNIZED through fromNumber.
                msg.clockType = MonoClockType.fromNumber(decoder.readEnum())
            }
            tag.wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }
            else -> {
                // Only an explicit true discards unknown tags; otherwise they are kept for
                // re-encoding.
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
    // The flush runs after the loop so that all unknown fields from this pass land in
    // _unknownFields together.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
    return
}


// Protobuf helpers for the manager messages: size computation, encoding, decoding and
// internal casts.

internal fun NtpMeasureRequestInternal.computeSize(): Int {
    // Sums fields 1 to 3 the same way encodeWith gates them. Example: measureId "m1" costs 1 + 1 +
    // 2 = 4, sequence 300 (9 bits) costs 1 + 2 = 3, and clockType with number 1 costs 2, for 9 in
    // total.
    var result = 0
    if (measureId.length > 0) {
        val s = WireSize.string(measureId)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    if (sequence != 0U) {
        result += WireSize.tag(2, WireType.VARINT)  + WireSize.uInt32(sequence)
    }
    // UNKNOWN adds nothing, as in encodeWith.
    if (clockType != MonoClockType.UNKNOWN) {
        result += WireSize.tag(3, WireType.VARINT)  + WireSize.enum(clockType.number)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Uses a when over the runtime type; a non-Internal implementation reaches the else branch and
 * throws IllegalStateException.
 */
@InternalRpcApi
public fun NtpMeasureRequest.asInternal(): NtpMeasureRequestInternal = when (this) {
    is NtpMeasureRequestInternal -> this
    else -> throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Writes measureId, sequence and clockType under the same numbers as in the request (1 to 3). It
 * then adds clockEpochId as string field 4 and robotRecvMonoNs and robotSendMonoNs as uint64
 * fields 5 and 6.
 */
@InternalRpcApi
public fun NtpMeasureResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (measureId.length > 0) encoder.writeString(1, measureId)
    if (sequence != 0U) encoder.writeUInt32(2, sequence)
    if (clockType != MonoClockType.UNKNOWN) encoder.writeEnum(3, clockType.number)
    if (clockEpochId.length > 0) encoder.writeString(4, clockEpochId)
    // Both uint64 values are skipped only at exactly 0uL; every other value is written in full as
    // a varint.
    if (robotRecvMonoNs != 0uL) encoder.writeUInt64(5, robotRecvMonoNs)
    if (robotSendMonoNs != 0uL) encoder.writeUInt64(6, robotSendMonoNs)
    // Extension keys are passed as they are, without the toInt() conversion used in other
    // messages.
    for ((key, value) in _extensions) {
        encoder.writeExtension(key, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * An if/else chain dispatches on field number and wire type. The unknown-field path uses continue
 * after a skip and falls through to the retain code otherwise.
 */
@InternalRpcApi
public fun NtpMeasureResponseInternal.Companion.decodeWith(msg: NtpMeasureResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // The first branch that matches wins; since the field numbers are distinct, at most one
        // branch can match each tag.
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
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
            // With discarding enabled, continue jumps to the next tag without creating the
            // unknown-field encoder.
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
    // Runs only on normal loop exit; an exception skips it.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * Example: a robotRecvMonoNs around 10^13 needs 44 bits, so 7 varint bytes + 1 tag = 8, and
 * robotSendMonoNs of similar size adds another 8.
 */
internal fun NtpMeasureResponseInternal.computeSize(): Int {
    var result = 0
    if (measureId.length > 0) {
        val s = WireSize.string(measureId)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    if (sequence != 0U) {
        result += WireSize.tag(2, WireType.VARINT)  + WireSize.uInt32(sequence)
    }
    if (clockType != MonoClockType.UNKNOWN) {
        result += WireSize.tag(3, WireType.VARINT)  + WireSize.enum(clockType.number)
    }
    if (clockEpochId.length > 0) {
        val s = WireSize.string(clockEpochId)
        result += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    // Same zero test as encodeWith, so 0uL contributes nothing.
    if (robotRecvMonoNs != 0uL) {
        result += WireSize.tag(5, WireType.VARINT)  + WireSize.uInt64(robotRecvMonoNs)
    }
    if (robotSendMonoNs != 0uL) {
        result += WireSize.tag(6, WireType.VARINT)  + WireSize.uInt64(robotSendMonoNs)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to NtpMeasureResponseInternal via when, or throws IllegalStateException.
 */
@InternalRpcApi
public fun NtpMeasureResponse.asInternal(): NtpMeasureResponseInternal = when (this) {
    is NtpMeasureResponseInternal -> this
    else -> throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Writes actionType as enum field 1 and actionBody as bytes field 2, then the payload oneof. Only
 * the active case is written: SendToAgent as field 3 or OrchestrationOperation as field 4. Each is
 * length-delimited and encoded by that type's own encodeWith with the same config.
 */
@InternalRpcApi
public fun ScheduledActionPayloadInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (actionType != ScheduledActionType.UNKNOWN) encoder.writeEnum(1, actionType.number)
    if (actionBody.isNotEmpty()) encoder.writeBytes(2, actionBody)
    // The when covers both oneof cases and null; a new case added to
    // ScheduledActionPayload.Payload would have to be handled here, in decodeWith and in
    // computeSize alike.
    when (val value = payload) {
        is ScheduledActionPayload.Payload.SendToAgent -> encoder.writeMessage(3, value.value.asInternal()) { encodeWith(it, config) }
        is ScheduledActionPayload.Payload.OrchestrationOperation -> encoder.writeMessage(4, value.value.asInternal()) { encodeWith(it, config) }
        // A null payload writes neither field 3 nor field 4.
        null -> {}
    }
    // Extensions come after the oneof field and before the unknown bytes.
    for ((key, value) in _extensions) {
        encoder.writeExtension(key, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Fields 3 and 4 each decode into a fresh Internal instance and replace payload. If both appear,
 * the later one wins and the earlier case is dropped entirely, and repeated occurrences of the
 * same case are not merged.
 */
@InternalRpcApi
public fun ScheduledActionPayloadInternal.Companion.decodeWith(msg: ScheduledActionPayloadInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.fieldNr == 1 && tag.wireType == WireType.VARINT) {
            msg.actionType = ScheduledActionType.fromNumber(decoder.readEnum())
        } else if (tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED) {
            msg.actionBody = decoder.readBytes()
        } else if (tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // The nested decodeWith reads tags until readTag returns null; readMessage hands it
            // the submessage bytes, so its loop ends at the end of those bytes and the outer loop
            // resumes after them.
            val field = SendToAgentRequestInternal()
            decoder.readMessage(field) { m, d -> SendToAgentRequestInternal.decodeWith(m, d, config) }
            // Wrapping the decoded request in the SendToAgent case is what makes it the active
            // branch of the oneof.
            msg.payload = ScheduledActionPayload.Payload.SendToAgent(field)
        } else if (tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // Mirrors field 3, using the OrchestrationOperation case and its request type.
            val field = OrchestrationOperationRequestInternal()
            decoder.readMessage(field) { m, d -> OrchestrationOperationRequestInternal.decodeWith(m, d, config) }
            msg.payload = ScheduledActionPayload.Payload.OrchestrationOperation(field)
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

/**
 * Nested payload size comes from the child's _size, wrapped in a tag and a length prefix. Example:
 * a child body of 150 bytes costs 1 + 2 + 150 = 153, and actionBody of 10 bytes costs 1 + 1 + 10 =
 * 12.
 */
internal fun ScheduledActionPayloadInternal.computeSize(): Int {
    var result = 0
    if (actionType != ScheduledActionType.UNKNOWN) {
        result += WireSize.tag(1, WireType.VARINT)  + WireSize.enum(actionType.number)
    }
    if (actionBody.isNotEmpty()) {
        val s = WireSize.bytes(actionBody)
        result += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(s) + s
    }
    // Only the active oneof case is counted, matching the single field that encodeWith writes.
    when (val value = payload) {
        is ScheduledActionPayload.Payload.SendToAgent ->
            result += value.value.asInternal()._size.let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is ScheduledActionPayload.Payload.OrchestrationOperation ->
            result += value.value.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        null -> {}
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to ScheduledActionPayloadInternal via when, or throws IllegalStateException.
 */
@InternalRpcApi
public fun ScheduledActionPayload.asInternal(): ScheduledActionPayloadInternal = when (this) {
    is ScheduledActionPayloadInternal -> this
    else -> throw IllegalStateException("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Descends into action only when presence bit 0 marks it as set.
 * ScheduledActionPayloadInternal.checkRequiredFields is empty, so the visible effect is the
 * asInternal cast, which throws if action is not an Internal instance.
 */
@InternalRpcApi
public fun ScheduleActionCreateRequestInternal.checkRequiredFields() {
    // The literal index 0 is this message's presence slot for action; the other presence checks in
    // this message use the same index.
    if (presenceMask[0]) {
        action.asInternal().checkRequiredFields()
    }
}

/**
 * Writes scheduleId, clockEpochId and targetRobotMonoNs as fields 1 to 3, then the action as
 * nested field 4. The presence bit alone decides field 4, so a set action that encodes to nothing
 * still yields a tag and a zero length byte, which a reader can distinguish from "no action".
 */
@InternalRpcApi
public fun ScheduleActionCreateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (scheduleId.length > 0) encoder.writeString(1, scheduleId)
    if (clockEpochId.length > 0) encoder.writeString(2, clockEpochId)
    if (targetRobotMonoNs != 0uL) encoder.writeUInt64(3, targetRobotMonoNs)
    // The nested encodeWith receives the same config, so the whole payload tree is written with
    // one setting.
    if (presenceMask[0]) encoder.writeMessage(4, action.asInternal()) { encodeWith(it, config) }
    for ((key, value) in _extensions) {
        encoder.writeExtension(key, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes the scalar fields by assignment. Field 4 is read into the instance that
 * __actionDelegate.getOrCreate returns for msg, created by the given factory when needed, instead
 * of a new object each time. Inside the lambda, the msg and decoder parameters shadow the outer
 * ones.
 */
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
            // The asInternal call on the delegate's result throws if the stored action is not an
            // Internal instance, before any bytes are decoded into it.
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


/**
 * Example: scheduleId "s1" costs 4, clockEpochId "e" costs 3, and targetRobotMonoNs 5000000000
 * needs 33 bits, so 5 varint bytes + 1 tag = 6; without an action the total is 13.
 */
internal fun ScheduleActionCreateRequestInternal.computeSize(): Int {
    var size = 0

    if (scheduleId.isNotEmpty()) {
        val stringSize = WireSize.string(scheduleId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    if (clockEpochId.isNotEmpty()) {
        val stringSize = WireSize.string(clockEpochId)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    // uInt64 sizing is unsigned, so even the largest values stay within 10 bytes.
    if (targetRobotMonoNs != 0uL) {
        size += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(targetRobotMonoNs)
    }

    // the action message is only counted when it has been set
    if (presenceMask[0]) {
        val actionSize = action.asInternal()._size
        size += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(actionSize) + actionSize
    }

    // Unknown bytes are added last, as in every size function here.
    size += _unknownFields.size.toInt()
    return size
}

/**
 * Narrows to ScheduleActionCreateRequestInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun ScheduleActionCreateRequest.asInternal(): ScheduleActionCreateRequestInternal =
    this as? ScheduleActionCreateRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes eight fields: scheduleId 1, clockEpochId 2, accepted 3, state 4, rejectReason 5,
 * rejectMessage 6, serverRecvMonoNs 7 and targetRobotMonoNs 8. accepted false, state UNKNOWN and
 * rejectReason NONE are defaults and are left off the wire.
 */
@InternalRpcApi
public fun ScheduleActionCreateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (scheduleId.isNotEmpty()) {
        encoder.writeString(1, scheduleId)
    }

    if (clockEpochId.isNotEmpty()) {
        encoder.writeString(2, clockEpochId)
    }

    // Only true is written, so a rejection is signalled by the absence of field 3 together with
    // the state and reason fields.
    if (accepted != false) {
        encoder.writeBool(3, accepted)
    }

    if (state != ScheduleActionState.UNKNOWN) {
        encoder.writeEnum(4, state.number)
    }

    // NONE maps from number 0 in fromNumber, so it is the value that counts as unset.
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

    // Extensions are keyed by field number and written as they are.
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Every branch ends with continue, which has the same effect as falling out of the when. The
 * discard test is a when condition that is reached only after the END_GROUP check.
 */
@InternalRpcApi
public fun ScheduleActionCreateResponseInternal.Companion.decodeWith(
    msg: ScheduleActionCreateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) -> {
                msg.scheduleId = decoder.readString()
                // A later scheduleId occurrence overwrites the earlier one.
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
                // Reasons 0 to 6 map to named cases; anything else becomes UNRECOGNIZED.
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
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            // Only discards when config is present and explicitly true.
            config?.discardUnknownFields == true -> {
                decoder.skipUnknownField(tag)
                continue
            }

            else -> {
                // The encoder is created once per decode pass and reused for every later unknown
                // tag.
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

/**
 * Example: accepted true costs 2, state ACCEPTED (number 1) costs 2, and serverRecvMonoNs near
 * 2^40 needs 41 bits, or 6 varint bytes + 1 tag = 7; that is 11 before strings and unknown bytes.
 */
internal fun ScheduleActionCreateResponseInternal.computeSize(): Int {
    var size = 0

    if (scheduleId.isNotEmpty()) {
        val stringSize = WireSize.string(scheduleId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    if (clockEpochId.isNotEmpty()) {
        val stringSize = WireSize.string(clockEpochId)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    // The Boolean test matches encodeWith's accepted != false, so both skip false.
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

    // Both uint64 timestamps skip 0uL, exactly as encodeWith does.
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
 * Narrows to ScheduleActionCreateResponseInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun ScheduleActionCreateResponse.asInternal(): ScheduleActionCreateResponseInternal =
    this as? ScheduleActionCreateResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes only scheduleId as field 1, followed by extensions and unknown bytes.
 */
@InternalRpcApi
public fun ScheduleActionStatusRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (scheduleId.isNotEmpty()) {
        encoder.writeString(1, scheduleId)
    }

    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * One known field; every other tag goes through END_GROUP rejection, then discard or retention.
 */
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

            // A null config keeps unknown tags, because == true fails for null.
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

/**
 * Example: scheduleId "abc" costs 1 + 1 + 3 = 5.
 */
internal fun ScheduleActionStatusRequestInternal.computeSize(): Int {
    var size = 0

    if (scheduleId.isNotEmpty()) {
        val stringSize = WireSize.string(scheduleId)
        size += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }

    size += _unknownFields.size.toInt()
    return size
}

/**
 * Narrows to ScheduleActionStatusRequestInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun ScheduleActionStatusRequest.asInternal(): ScheduleActionStatusRequestInternal =
    this as? ScheduleActionStatusRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Writes up to ten fields. Field numbers skip 8: actionDurationUs is field 9, so a field-8 tag
 * from any sender is treated as unknown by decodeWith. fireErrorUs is the only signed value here
 * and uses sint64 zigzag encoding.
 */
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

    // writeSInt64 zigzag-maps the value: -1500 becomes 2999, which takes two varint bytes, whereas
    // a plain int64 encoding of a negative number would take ten.
    if (fireErrorUs != 0L) {
        encoder.writeSInt64(7, fireErrorUs)
    }

    // actionDurationUs is uint32, so its varint is at most 5 bytes.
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
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}


@InternalRpcApi
fun ScheduleActionStatusResponseInternal.Companion.decodeWith(
  msg: ScheduleActionStatusResponseInternal,
  decoder: WireDecoder,
  config: ProtoConfig?
) {
  while (true) {
    val tag = decoder.readTag() ?: break
    when {
      tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.scheduleId = decoder.readString()
        continue
      }
      tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
        msg.state = ScheduleActionState.fromNumber(decoder.readEnum())
        continue
      }
      tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.clockEpochId = decoder.readString()
        continue
      }
      tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
        msg.targetRobotMonoNs = decoder.readUInt64()
        continue
      }
      tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
        msg.acceptedRobotMonoNs = decoder.readUInt64()
        continue
      }
      tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
        msg.actualFireRobotMonoNs = decoder.readUInt64()
        continue
      }
      tag.fieldNr == 7 && tag.wireType == WireType.VARINT -> {
        // readSInt64 reverses the zigzag mapping, so the 2999 written for -1500 reads back as
        // -1500.
        msg.fireErrorUs = decoder.readSInt64()
        continue
      }
      // Field 9 follows 7 directly; there is no branch for 8.
      tag.fieldNr == 9 && tag.wireType == WireType.VARINT -> {
        msg.actionDurationUs = decoder.readUInt32()
        continue
      }
      tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.resultCode = decoder.readString()
        continue
      }
      tag.fieldNr == 11 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.resultMessage = decoder.readString()
        continue
      }
      // END_GROUP fails the decode before the unknown-field handling is reached.
      tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
      else -> {
        // Skipping with config set to discard means the skipped fields are lost for any later
        // re-encode.
        if (config?.discardUnknownFields ?: false) {
          decoder.skipUnknownField(tag)
        } else {
          if (msg._unknownFieldsEncoder == null) {
            @OptIn(InternalRpcApi::class)
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
          }
          @OptIn(InternalRpcApi::class)
          decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
      }
    }
  }
  // Flush remaining bytes in the unknown fields encoder
  @OptIn(InternalRpcApi::class)
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}

/**
 * Binds WireSize to protoSize and computes each value size first, adding the tag inside let.
 * Example: fireErrorUs -1500 zigzags to 2999, so 2 bytes + 1 tag = 3; actionDurationUs 250000
 * needs 18 bits, so 3 bytes + 1 = 4.
 */
internal fun ScheduleActionStatusResponseInternal.computeSize(): Int {
  // protoSize is just a local alias for the WireSize object.
  val protoSize = WireSize
  var size = 0
  if (scheduleId.isNotEmpty()) {
    size += protoSize.string(scheduleId).let { protoSize.tag(1, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (state != ScheduleActionState.UNKNOWN) {
    size += protoSize.enum(state.number).let { v -> protoSize.tag(2, WireType.VARINT) + v }
  }
  if (clockEpochId.isNotEmpty()) {
    size += protoSize.string(clockEpochId).let { protoSize.tag(3, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (targetRobotMonoNs != 0uL) {
    size += protoSize.uInt64(targetRobotMonoNs).let { protoSize.tag(4, WireType.VARINT) + it }
  }
  if (acceptedRobotMonoNs != 0uL) {
    size += protoSize.uInt64(acceptedRobotMonoNs).let { protoSize.tag(5, WireType.VARINT) + it }
  }
  if (actualFireRobotMonoNs != 0uL) {
    size += protoSize.uInt64(actualFireRobotMonoNs).let { protoSize.tag(6, WireType.VARINT) + it }
  }
  // sInt64 must be used here rather than int64, so that the size matches what writeSInt64 writes.
  if (fireErrorUs != 0L) {
    size += protoSize.sInt64(fireErrorUs).let { protoSize.tag(7, WireType.VARINT) + it }
  }
  if (actionDurationUs != 0u) {
    size += protoSize.uInt32(actionDurationUs).let { protoSize.tag(9, WireType.VARINT) + it }
  }
  if (resultCode.isNotEmpty()) {
    size += protoSize.string(resultCode).let { protoSize.tag(10, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (resultMessage.isNotEmpty()) {
    size += protoSize.string(resultMessage).let { protoSize.tag(11, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }

  size += _unknownFields.size.toInt()
  return size
}

/**
 * Inline narrowing to ScheduleActionStatusResponseInternal; the suppression silences the warning
 * about inlining a function with no lambda parameters.
 */
@Suppress("NOTHING_TO_INLINE")
@InternalRpcApi
inline fun ScheduleActionStatusResponse.asInternal(): ScheduleActionStatusResponseInternal {
  return this as? ScheduleActionStatusResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Writes six string fields, agentId, version, url, sha256, name and icon, as fields 1 to 6, each
 * only when nonempty.
 */
@InternalRpcApi
fun AgentInstallFromStoreRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (agentId.isNotEmpty()) {
    encoder.writeString(1, agentId)
  }
  if (version.isNotEmpty()) {
    encoder.writeString(2, version)
  }
  if (url.isNotEmpty()) {
    encoder.writeString(3, url)
  }
  if (sha256.isNotEmpty()) {
    encoder.writeString(4, sha256)
  }
  if (name.isNotEmpty()) {
    encoder.writeString(5, name)
  }
  if (icon.isNotEmpty()) {
    encoder.writeString(6, icon)
  }
  // Extensions follow field 6, keyed by their number.
  for ((extensionNumber, extension) in _extensions) {
    encoder.writeExtension(extensionNumber, extension)
  }
  encoder.writeRawBytes(_unknownFields)
}

/**
 * All six known fields are LENGTH_DELIMITED strings; a VARINT tag under any of those numbers is
 * handled as unknown.
 */
@InternalRpcApi
fun AgentInstallFromStoreRequestInternal.Companion.decodeWith(
  msg: AgentInstallFromStoreRequestInternal,
  decoder: WireDecoder,
  config: ProtoConfig?
) {
  while (true) {
    val tag = decoder.readTag() ?: break
    when {
      tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.agentId = decoder.readString()
        continue
      }
      tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.version = decoder.readString()
        continue
      }
      tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.url = decoder.readString()
        continue
      }
      tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.sha256 = decoder.readString()
        continue
      }
      tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.name = decoder.readString()
        continue
      }
      tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.icon = decoder.readString()
        continue
      }
      // A single-expression branch throws for END_GROUP regardless of field number.
      tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
      else -> {
        if (config?.discardUnknownFields ?: false) {
          decoder.skipUnknownField(tag)
        } else {
          if (msg._unknownFieldsEncoder == null) {
            @OptIn(InternalRpcApi::class)
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
          }
          @OptIn(InternalRpcApi::class)
          decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
      }
    }
  }
  // Flush remaining bytes in the unknown fields encoder
  @OptIn(InternalRpcApi::class)
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}

/**
 * Example: a url of 130 bytes needs a 2-byte prefix, so it costs 1 + 2 + 130 = 133; agentId "x"
 * costs 3.
 */
internal fun AgentInstallFromStoreRequestInternal.computeSize(): Int {
  val protoSize = WireSize
  var size = 0
  if (agentId.isNotEmpty()) {
    size += protoSize.string(agentId).let { protoSize.tag(1, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (version.isNotEmpty()) {
    size += protoSize.string(version).let { protoSize.tag(2, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (url.isNotEmpty()) {
    size += protoSize.string(url).let { protoSize.tag(3, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (sha256.isNotEmpty()) {
    size += protoSize.string(sha256).let { protoSize.tag(4, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (name.isNotEmpty()) {
    size += protoSize.string(name).let { protoSize.tag(5, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (icon.isNotEmpty()) {
    size += protoSize.string(icon).let { protoSize.tag(6, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }

  size += _unknownFields.size.toInt()
  return size
}

/**
 * Inline narrowing to AgentInstallFromStoreRequestInternal, or IllegalStateException.
 */
@Suppress("NOTHING_TO_INLINE")
@InternalRpcApi
inline fun AgentInstallFromStoreRequest.asInternal(): AgentInstallFromStoreRequestInternal {
  return this as? AgentInstallFromStoreRequestInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Writes nine fields: agentId, version, state, downloadProgress, totalProgress, errorCode,
 * errorInfo, name and icon as fields 1 to 9. state UNKNOWN, zero counters, errorCode 0 and empty
 * strings are omitted.
 */
@InternalRpcApi
fun AgentInstallFromStoreTaskInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (agentId.isNotEmpty()) {
    encoder.writeString(1, agentId)
  }
  if (version.isNotEmpty()) {
    encoder.writeString(2, version)
  }
  if (state != AgentInstallFromStoreState.UNKNOWN) {
    encoder.writeEnum(3, state.number)
  }
  // The two progress counters are uint32 and are written independently; nothing here relates one
  // to the other.
  if (downloadProgress != 0u) {
    encoder.writeUInt32(4, downloadProgress)
  }
  if (totalProgress != 0u) {
    encoder.writeUInt32(5, totalProgress)
  }
  // errorCode is a signed Int written with writeInt32, so negative codes are still written because
  // they differ from 0.
  if (errorCode != 0) {
    encoder.writeInt32(6, errorCode)
  }
  if (errorInfo.isNotEmpty()) {
    encoder.writeString(7, errorInfo)
  }
  if (name.isNotEmpty()) {
    encoder.writeString(8, name)
  }
  if (icon.isNotEmpty()) {
    encoder.writeString(9, icon)
  }
  for ((extensionNumber, extension) in _extensions) {
    encoder.writeExtension(extensionNumber, extension)
  }
  encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes the nine task fields; enum numbers beyond 0 to 6 become UNRECOGNIZED states.
 */
@InternalRpcApi
fun AgentInstallFromStoreTaskInternal.Companion.decodeWith(
  msg: AgentInstallFromStoreTaskInternal,
  decoder: WireDecoder,
  config: ProtoConfig?
) {
  while (true) {
    val tag = decoder.readTag() ?: break
    when {
      tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.agentId = decoder.readString()
        continue
      }
      tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.version = decoder.readString()
        continue
      }
      tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
        // fromNumber turns 0 to 6 into named states; any other number is kept as UNRECOGNIZED.
        msg.state = AgentInstallFromStoreState.fromNumber(decoder.readEnum())
        continue
      }
      tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
        msg.downloadProgress = decoder.readUInt32()
        continue
      }
      tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
        msg.totalProgress = decoder.readUInt32()
        continue
      }
      tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
        // readInt32 matches the writeInt32 used by encodeWith, so signed values round-trip.
        msg.errorCode = decoder.readInt32()
        continue
      }
      tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.errorInfo = decoder.readString()
        continue
      }
      tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.name = decoder.readString()
        continue
      }
      tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.icon = decoder.readString()
        continue
      }
      tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
      else -> {
        if (config?.discardUnknownFields ?: false) {
          decoder.skipUnknownField(tag)
        } else {
          if (msg._unknownFieldsEncoder == null) {
            @OptIn(InternalRpcApi::class)
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
          }
          @OptIn(InternalRpcApi::class)
          decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
      }
    }
  }
  // Flush remaining bytes in the unknown fields encoder
  @OptIn(InternalRpcApi::class)
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}


/**
 * The message has no fields of its own, so every tag other than END_GROUP is unknown: skipped when
 * discardUnknownFields is true, and otherwise kept verbatim.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksRequestInternal.Companion.decodeWith(
    msg: AgentInstallFromStoreTasksRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // Rejected before the discard check, so a stray END_GROUP always fails the decode.
        if (tag.wireType == WireType.END_GROUP) throw ProtobufDecodingException("Unexpected END_GROUP tag.")

        // Continue avoids creating the encoder when unknown data is being thrown away.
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

/**
 * With no fields, the size is just the stored unknown bytes, 0 for a fresh instance.
 */
internal fun AgentInstallFromStoreTasksRequestInternal.computeSize(): Int =
    _unknownFields.size.toInt()

/**
 * Narrows to AgentInstallFromStoreTasksRequestInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksRequest.asInternal(): AgentInstallFromStoreTasksRequestInternal =
    this as? AgentInstallFromStoreTasksRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")


/**
 * Walks every task. AgentInstallFromStoreTaskInternal.checkRequiredFields is empty, so the effect
 * is the asInternal cast on each element, which throws at the first non-Internal task.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksResponseInternal.checkRequiredFields(
) {
    for (msg in tasks) {
        val msgInternal = msg.asInternal()
        msgInternal.checkRequiredFields()
    }
}

/**
 * Each task becomes its own field-1 length-delimited record, written in list order. The isNotEmpty
 * guard only skips the loop, so an empty list writes nothing either way.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // serialize each tasks entry
    if (tasks.isNotEmpty()) {
        for (msg in tasks) {
            // Each task is encoded by its own encodeWith under the same config.
            encoder.writeMessage(1, msg.asInternal()) {
                encodeWith(it, config)
            }
        }
    }

    for ((number, value) in _extensions) {
        @Suppress("UNCHECKED_CAST")
        encoder.writeExtension(number, value)
    }

    encoder.writeRawBytes(_unknownFields)
}

/**
 * Each field-1 record decodes into a new AgentInstallFromStoreTaskInternal, which is then
 * appended. The list order follows the wire order, and duplicate tasks are all kept.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksResponseInternal.Companion.decodeWith(
    msg: AgentInstallFromStoreTasksResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // The list comes from __tasksDelegate.getOrCreate with createTaskList as the factory.
            // The add through the MutableList cast mutates that list in place, and it depends on
            // the stored list really being mutable.
            val collection =
                msg.__tasksDelegate.getOrCreate(msg, ::createTaskList)
            val value =
                AgentInstallFromStoreTaskInternal()
            // decodeTask forwards config, so nested tasks follow the same unknown-field setting as
            // the outer message.
            decoder.readMessage(value.asInternal()) { msg, decoder -> decodeTask(config, msg, decoder) }
            (collection as MutableList<AgentInstallFromStoreTask>).add(value)
            continue
        }
        // END_GROUP is checked after the tasks branch, so it only catches tags that are not
        // field-1 records.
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

/**
 * Factory for getOrCreate: returns an empty MutableList that the decoder can append to.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun createTaskList(): MutableList<AgentInstallFromStoreTask> =
    mutableListOf()

/**
 * Adapts readMessage's (msg, decoder) callback shape to decodeWith, with config fixed by the
 * caller.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun decodeTask(
    config: ProtoConfig?,
    msg: AgentInstallFromStoreTaskInternal,
    decoder: WireDecoder
) = AgentInstallFromStoreTaskInternal.decodeWith(msg, decoder, config)

/**
 * Each task adds tag(1) + length prefix + body. Example: three tasks of 40 bytes each give 3 × (1
 * + 1 + 40) = 126.
 */
internal fun AgentInstallFromStoreTasksResponseInternal.computeSize(): Int {
    var size = 0

    if (tasks.isNotEmpty()) {
        for (msg in tasks) {
            // The child's _size supplies the body length used in both the prefix and the total.
            val msgSize = msg.asInternal()._size

            size += with(WireSize) {
                tag(1, WireType.LENGTH_DELIMITED) + int32(msgSize) + msgSize
            }
        }
    }

    size += _unknownFields.size.toInt()
    return size
}

/**
 * Narrows to AgentInstallFromStoreTasksResponseInternal or throws IllegalStateException.
 */
@InternalRpcApi
public fun AgentInstallFromStoreTasksResponse.asInternal(): AgentInstallFromStoreTasksResponseInternal =
    this as? AgentInstallFromStoreTasksResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Maps wire numbers 0 to 5 to named statuses. Anything else, negative numbers included, becomes
 * UNRECOGNIZED(number), so the value can be re-encoded unchanged.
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

/**
 * Only 0 and 1 have names; for example, 7 maps to UNRECOGNIZED(7).
 */
@InternalRpcApi
public fun FileDownloadType.Companion.fromNumber(number: Int): FileDownloadType =
    when (number) {
        0 -> FileDownloadType.UNKNOWN
        1 -> FileDownloadType.ORCHESTRATION_DATA
        else -> FileDownloadType.UNRECOGNIZED(number)
    }

/**
 * Maps 0 to 2 to named clock types and keeps any other number as UNRECOGNIZED.
 */
@InternalRpcApi
public fun MonoClockType.Companion.fromNumber(number: Int): MonoClockType =
    when (number) {
        0 -> MonoClockType.UNKNOWN
        1 -> MonoClockType.MONOTONIC
        2 -> MonoClockType.MONOTONIC_RAW
        else -> MonoClockType.UNRECOGNIZED(number)
    }

/**
 * Only 0 and 1 are named; other action type numbers are preserved as UNRECOGNIZED.
 */
@InternalRpcApi
public fun ScheduledActionType.Companion.fromNumber(number: Int): ScheduledActionType =
    when (number) {
        0 -> ScheduledActionType.UNKNOWN
        1 -> ScheduledActionType.SERVER_CALL
        else -> ScheduledActionType.UNRECOGNIZED(number)
    }

/**
 * Covers states 0 to 7; for example, 8 becomes UNRECOGNIZED(8) and is written back as 8.
 */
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

/**
 * Number 0 is NONE, the value that encodeWith treats as "no rejection"; numbers 1 to 6 are named
 * reasons.
 */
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

/**
 * Maps 0 to 6; any other number becomes UNRECOGNIZED and keeps its value.
 */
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
 * These message types hold no nested messages to check, so their functions do nothing. Parents
 * such as AgentInstallFromStoreTasksResponse can still call checkRequiredFields on every element
 * uniformly.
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

/**
 * Empty like the others above; the create response holds only scalar fields.
 */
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

/**
 * ScheduleActionCreateRequest's check calls this one, so validation of a set action ends here.
 */
@InternalRpcApi
public fun ScheduledActionPayloadInternal.checkRequiredFields(
) {
}

@PublishedApi internal fun AgentInfo.asInternal(): AgentInfoInternal = this as? AgentInfoInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates localeName only when its presence bit is set; the bit index comes from PresenceIndices
 * rather than a literal.
 */
@PublishedApi internal fun AgentInfoInternal.checkRequiredFields() {
    if (presenceMask[AgentInfoInternal.PresenceIndices.localeName]) {
        localeName.asInternal().checkRequiredFields()
    }
}

/**
 * Writes seventeen fields in number order, with localeName as nested field 16 guarded by its
 * presence bit. This group of encoders has no extension loop, and writes _unknownFields only when
 * it is nonempty.
 */
internal fun AgentInfoInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (id.isNotEmpty()) {
        encoder.writeString(1, this.id)
    }
    if (version.isNotEmpty()) {
        encoder.writeString(2, this.version)
    }
    if (agentApiLevel != 0) {
        encoder.writeInt32(3, this.agentApiLevel)
    }
    if (gait.isNotEmpty()) {
        encoder.writeString(4, this.gait)
    }
    if (gaitSubType != 0) {
        encoder.writeInt32(5, this.gaitSubType)
    }
    if (description.isNotEmpty()) {
        encoder.writeString(6, this.description)
    }
    if (appImage.isNotEmpty()) {
        encoder.writeString(7, this.appImage)
    }
    if (assignedShortcut.isNotEmpty()) {
        encoder.writeString(8, this.assignedShortcut)
    }
    // The Boolean is both the guard and the value, so field 9 is only ever written as true.
    if (canUninstall) {
        encoder.writeBool(9, this.canUninstall)
    }
    if (running) {
        encoder.writeBool(10, this.running)
    }
    if (agentState.isNotEmpty()) {
        encoder.writeString(11, this.agentState)
    }
    // The three uint64 times are skipped only at 0uL.
    if (latestExecTime != 0uL) {
        encoder.writeUInt64(12, this.latestExecTime)
    }
    if (updateTime != 0uL) {
        encoder.writeUInt64(13, this.updateTime)
    }
    if (installTime != 0uL) {
        encoder.writeUInt64(14, this.installTime)
    }
    if (logoPath.isNotEmpty()) {
        encoder.writeString(15, this.logoPath)
    }
    // Fields from 16 upward need a two-byte tag: (16 << 3) | 2 = 130, which is above 127.
    if (presenceMask[AgentInfoInternal.PresenceIndices.localeName]) {
        encoder.writeMessage(16, this.localeName.asInternal()) { encodeWith(it, config) }
    }
    if (lowQosThresholdMs != 0) {
        encoder.writeInt32(17, this.lowQosThresholdMs)
    }
    // The size test avoids a writeRawBytes call with an empty buffer; the resulting bytes are the
    // same.
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Here the end of input is a when branch: a null tag flushes and clears the unknown-field encoder,
 * then breaks. Unknown tags go to readOrSkipUnknownField with no config check, unlike the
 * file-transfer decoders.
 */
internal fun AgentInfoInternal.Companion.decodeWith(msg: AgentInfoInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            // Handled first so that the field tests below never see a null tag.
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }

            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.version = decoder.readString()
            }

            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.agentApiLevel = decoder.readInt32()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.gait = decoder.readString()
            }

            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                msg.gaitSubType = decoder.readInt32()
            }

            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.description = decoder.readString()
            }

            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.appImage = decoder.readString()
            }

            tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.assignedShortcut = decoder.readString()
            }

            tag.fieldNr == 9 && tag.wireType == WireType.VARINT -> {
                msg.canUninstall = decoder.readBool()
            }

            tag.fieldNr == 10 && tag.wireType == WireType.VARINT -> {
                msg.running = decoder.readBool()
            }

            tag.fieldNr == 11 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentState = decoder.readString()
            }

            tag.fieldNr == 12 && tag.wireType == WireType.VARINT -> {
                msg.latestExecTime = decoder.readUInt64()
            }

            tag.fieldNr == 13 && tag.wireType == WireType.VARINT -> {
                msg.updateTime = decoder.readUInt64()
            }

            tag.fieldNr == 14 && tag.wireType == WireType.VARINT -> {
                msg.installTime = decoder.readUInt64()
            }

            tag.fieldNr == 15 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.logoPath = decoder.readString()
            }

            // localeName is fetched through __localeNameDelegate.getOrCreate, so a second field 16
            // is decoded into the instance the delegate returns. The other nested fields in this
            // file assign a fresh instance instead.
            tag.fieldNr == 16 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = msg.__localeNameDelegate.getOrCreate(msg) { LocaleStringInternal() }
                decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                    LocaleStringInternal.decodeWith(message, messageDecoder, config)
                }
            }

            tag.fieldNr == 17 && tag.wireType == WireType.VARINT -> {
                msg.lowQosThresholdMs = decoder.readInt32()
            }

            else -> {
                // A known field number with the wrong wire type also arrives here and is handled
                // as unknown.
                when (tag.wireType) {
                    WireType.END_GROUP -> {
                        throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    }

                    else -> {
                        if (msg._unknownFieldsEncoder == null) {
                            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                        }
                        // readOrSkipUnknownField gets the tag and the encoder but not config; what
                        // it keeps or skips is decided inside that call.
                        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    }
                }
            }
        }
    }
}

/**
 * Example: id "a1" costs 4, running true costs 2, and installTime 1000000000000 needs 40 bits, so
 * 6 varint bytes + 1 tag = 7. lowQosThresholdMs 200 costs a 2-byte tag + 2-byte varint = 4, which
 * makes 17 in all.
 */
internal fun AgentInfoInternal.computeSize(): Int {
    var result = 0
    if (id.isNotEmpty()) {
        result += WireSize.string(this.id).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (version.isNotEmpty()) {
        result += WireSize.string(this.version).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (agentApiLevel != 0) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.int32(this.agentApiLevel)
    }
    if (gait.isNotEmpty()) {
        result += WireSize.string(this.gait).let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (gaitSubType != 0) {
        result += WireSize.tag(5, WireType.VARINT) + WireSize.int32(this.gaitSubType)
    }
    if (description.isNotEmpty()) {
        result += WireSize.string(this.description).let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (appImage.isNotEmpty()) {
        result += WireSize.string(this.appImage).let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (assignedShortcut.isNotEmpty()) {
        result += WireSize.string(this.assignedShortcut).let { WireSize.tag(8, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (canUninstall) {
        result += WireSize.tag(9, WireType.VARINT) + WireSize.bool(this.canUninstall)
    }
    if (running) {
        result += WireSize.tag(10, WireType.VARINT) + WireSize.bool(this.running)
    }
    if (agentState.isNotEmpty()) {
        result += WireSize.string(this.agentState).let { WireSize.tag(11, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (latestExecTime != 0uL) {
        result += WireSize.tag(12, WireType.VARINT) + WireSize.uInt64(this.latestExecTime)
    }
    if (updateTime != 0uL) {
        result += WireSize.tag(13, WireType.VARINT) + WireSize.uInt64(this.updateTime)
    }
    if (installTime != 0uL) {
        result += WireSize.tag(14, WireType.VARINT) + WireSize.uInt64(this.installTime)
    }
    if (logoPath.isNotEmpty()) {
        result += WireSize.string(this.logoPath).let { WireSize.tag(15, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // The nested size is the child's _size wrapped in a field-16 tag (2 bytes) and a length
    // prefix.
    if (presenceMask[AgentInfoInternal.PresenceIndices.localeName]) {
        result += this.localeName.asInternal()._size.let { WireSize.tag(16, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // Field 17 also has a two-byte tag, because (17 << 3) = 136.
    if (lowQosThresholdMs != 0) {
        result += WireSize.tag(17, WireType.VARINT) + WireSize.int32(this.lowQosThresholdMs)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillAgentRefSummaryInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillAgentRefSummary.asInternal(): SkillAgentRefSummaryInternal = this as? SkillAgentRefSummaryInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks agentLocaleName only when its presence bit is set.
 */
@PublishedApi internal fun SkillAgentRefSummaryInternal.checkRequiredFields() {
    if (presenceMask[SkillAgentRefSummaryInternal.PresenceIndices.agentLocaleName]) {
        agentLocaleName.asInternal().checkRequiredFields()
    }
}

/**
 * Writes agentId, agentLocaleName, activated, isDefault, createdAt, skillId and the repeated
 * shortcut as fields 1 to 7. The nested locale name is written only when its presence bit is set.
 */
internal fun SkillAgentRefSummaryInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (agentId.isNotEmpty()) {
        encoder.writeString(1, this.agentId)
    }
    if (presenceMask[SkillAgentRefSummaryInternal.PresenceIndices.agentLocaleName]) {
        encoder.writeMessage(2, this.agentLocaleName.asInternal()) { encodeWith(it, config) }
    }
    if (activated) {
        encoder.writeBool(3, this.activated)
    }
    if (isDefault) {
        encoder.writeBool(4, this.isDefault)
    }
    // createdAt is a signed Long written as int64 whenever it is nonzero.
    if (createdAt != 0L) {
        encoder.writeInt64(5, this.createdAt)
    }
    if (skillId.isNotEmpty()) {
        encoder.writeString(6, this.skillId)
    }
    // Each shortcut element is its own field-7 record, written in list order; empty strings in the
    // list are written too.
    this.shortcut.forEach { encoder.writeString(7, it) }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes summary fields until end of input. Each repeated shortcut string is appended by building
 * a new list with +, so msg.shortcut is replaced on every occurrence and wire order is kept.
 */
internal fun SkillAgentRefSummaryInternal.Companion.decodeWith(msg: SkillAgentRefSummaryInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }

            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = msg.__agentLocaleNameDelegate.getOrCreate(msg) { LocaleStringInternal() }
                decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                    LocaleStringInternal.decodeWith(message, messageDecoder, config)
                }
            }

            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.activated = decoder.readBool()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.isDefault = decoder.readBool()
            }

            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                msg.createdAt = decoder.readInt64()
            }

            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }

            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // Duplicate strings are kept; there is no deduplication.
                msg.shortcut = msg.shortcut + decoder.readString()
            }

            else -> {
                when (tag.wireType) {
                    WireType.END_GROUP -> {
                        throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    }

                    else -> {
                        if (msg._unknownFieldsEncoder == null) {
                            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                        }
                        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    }
                }
            }
        }
    }
}

/**
 * Example: shortcut ["a", "bc"] costs (1 + 1 + 1) + (1 + 1 + 2) = 7, and isDefault true costs 2.
 */
internal fun SkillAgentRefSummaryInternal.computeSize(): Int {
    var result = 0
    if (agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SkillAgentRefSummaryInternal.PresenceIndices.agentLocaleName]) {
        result += this.agentLocaleName.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (activated) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.bool(this.activated)
    }
    if (isDefault) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.bool(this.isDefault)
    }
    if (createdAt != 0L) {
        result += WireSize.tag(5, WireType.VARINT) + WireSize.int64(this.createdAt)
    }
    if (skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // The inner it shadows the outer element and stands for the encoded string length inside let.
    this.shortcut.forEach { result += WireSize.string(it).let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to CloudSkillTransferEventInternal or throws IllegalStateException.
 */
@PublishedApi internal fun CloudSkillTransferEvent.asInternal(): CloudSkillTransferEventInternal = this as? CloudSkillTransferEventInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Nothing to validate: the event holds only scalar and enum fields.
 */
@PublishedApi internal fun CloudSkillTransferEventInternal.checkRequiredFields() {
}

/**
 * Writes twelve fields. The two enums are tested by .number != 0 rather than against a named case,
 * so whichever case has number 0 is the one omitted.
 */
internal fun CloudSkillTransferEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.sessionId.isNotEmpty()) {
        encoder.writeString(1, this.sessionId)
    }
    if (this.transferId.isNotEmpty()) {
        encoder.writeString(2, this.transferId)
    }
    if (this.itemId.isNotEmpty()) {
        encoder.writeString(3, this.itemId)
    }
    if (this.cloudDraftId.isNotEmpty()) {
        encoder.writeString(4, this.cloudDraftId)
    }
    if (this.totalSize != 0uL) {
        encoder.writeUInt64(5, this.totalSize)
    }
    if (this.transferredSize != 0uL) {
        encoder.writeUInt64(6, this.transferredSize)
    }
    if (this.progressPercent != 0u) {
        encoder.writeUInt32(7, this.progressPercent)
    }
    // stage is written as its number, so an UNRECOGNIZED stage keeps the number it was read with.
    if (this.stage.number != 0) {
        encoder.writeEnum(8, this.stage.number)
    }
    if (this.errorInfo.isNotEmpty()) {
        encoder.writeString(9, this.errorInfo)
    }
    // operationStatus comes from booster.agent.base and is handled the same way as stage.
    if (this.operationStatus.number != 0) {
        encoder.writeEnum(10, this.operationStatus.number)
    }
    if (this.fileUploadId != 0uL) {
        encoder.writeUInt64(11, this.fileUploadId)
    }
    if (this.localSkillId.isNotEmpty()) {
        encoder.writeString(12, this.localSkillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Reads the event fields and routes every other tag to readOrSkipUnknownField.
 */
internal fun CloudSkillTransferEventInternal.Companion.decodeWith(msg: CloudSkillTransferEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.sessionId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.transferId = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.itemId = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.cloudDraftId = decoder.readString()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                msg.totalSize = decoder.readUInt64()
            }
            tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
                msg.transferredSize = decoder.readUInt64()
            }
            tag.fieldNr == 7 && tag.wireType == WireType.VARINT -> {
                msg.progressPercent = decoder.readUInt32()
            }
            tag.fieldNr == 8 && tag.wireType == WireType.VARINT -> {
                // CloudSkillTransferStage.fromNumber searches its entries and falls back to
                // UNRECOGNIZED.
                msg.stage = CloudSkillTransferStage.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.errorInfo = decoder.readString()
            }
            tag.fieldNr == 10 && tag.wireType == WireType.VARINT -> {
                // The fully qualified fromNumber is the base package's, imported at the top.
                msg.operationStatus = booster.agent.base.OperationStatus.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 11 && tag.wireType == WireType.VARINT -> {
                msg.fileUploadId = decoder.readUInt64()
            }
            tag.fieldNr == 12 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.localSkillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: totalSize 10000000 (24 bits, so 4 varint bytes) and transferredSize 5000000 (23 bits,
 * also 4 bytes) cost 5 each, and progressPercent 50 costs 2.
 */
internal fun CloudSkillTransferEventInternal.computeSize(): Int {
    var result = 0
    if (this.sessionId.isNotEmpty()) {
        result += WireSize.string(this.sessionId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.transferId.isNotEmpty()) {
        result += WireSize.string(this.transferId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.itemId.isNotEmpty()) {
        result += WireSize.string(this.itemId).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.cloudDraftId.isNotEmpty()) {
        result += WireSize.string(this.cloudDraftId).let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.totalSize != 0uL) {
        result += WireSize.tag(5, WireType.VARINT) + WireSize.uInt64(this.totalSize)
    }
    if (this.transferredSize != 0uL) {
        result += WireSize.tag(6, WireType.VARINT) + WireSize.uInt64(this.transferredSize)
    }
    if (this.progressPercent != 0u) {
        result += WireSize.tag(7, WireType.VARINT) + WireSize.uInt32(this.progressPercent)
    }
    // Uses the same .number != 0 test as encodeWith, so the two stay in step.
    if (this.stage.number != 0) {
        result += WireSize.tag(8, WireType.VARINT) + WireSize.enum(this.stage.number)
    }
    if (this.errorInfo.isNotEmpty()) {
        result += WireSize.string(this.errorInfo).let { WireSize.tag(9, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.operationStatus.number != 0) {
        result += WireSize.tag(10, WireType.VARINT) + WireSize.enum(this.operationStatus.number)
    }
    if (this.fileUploadId != 0uL) {
        result += WireSize.tag(11, WireType.VARINT) + WireSize.uInt64(this.fileUploadId)
    }
    if (this.localSkillId.isNotEmpty()) {
        result += WireSize.string(this.localSkillId).let { WireSize.tag(12, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to CloudSkillUploadTargetInternal or throws IllegalStateException.
 */
@PublishedApi internal fun CloudSkillUploadTarget.asInternal(): CloudSkillUploadTargetInternal = this as? CloudSkillUploadTargetInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun CloudSkillUploadTargetInternal.checkRequiredFields() {
}

/**
 * Writes fileUploadId, uploadUrl and itemId as fields 1 to 3, then uploadHeaders as a map. Each
 * map entry becomes one field-4 entry message, in the map's iteration order.
 */
internal fun CloudSkillUploadTargetInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.fileUploadId != 0uL) {
        encoder.writeUInt64(1, this.fileUploadId)
    }
    if (this.uploadUrl.isNotEmpty()) {
        encoder.writeString(2, this.uploadUrl)
    }
    if (this.itemId.isNotEmpty()) {
        encoder.writeString(3, this.itemId)
    }
    // Each header is wrapped in a temporary UploadHeadersEntryInternal with key as field 1 and
    // value as field 2, and encoded as a nested message.
    this.uploadHeaders.forEach { (k, v) ->
        val entry = CloudSkillUploadTargetInternal.UploadHeadersEntryInternal().apply { key = k; value = v }
        encoder.writeMessage(4, entry) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the scalars by assignment and builds uploadHeaders from field-4 entries. Each entry is
 * added with +, which replaces an earlier header of the same key, so the last duplicate wins.
 */
internal fun CloudSkillUploadTargetInternal.Companion.decodeWith(msg: CloudSkillUploadTargetInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.fileUploadId = decoder.readUInt64()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.uploadUrl = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.itemId = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // The entry gets a fresh object each time; an entry missing key or value keeps the
                // entry class's defaults.
                val entry = CloudSkillUploadTargetInternal.UploadHeadersEntryInternal()
                decoder.readMessage(entry) { m, d -> CloudSkillUploadTargetInternal.UploadHeadersEntryInternal.decodeWith(m, d, config) }
                // Map plus pair returns a new map, which is assigned back, so the message's map is
                // replaced on every header.
                msg.uploadHeaders = msg.uploadHeaders + (entry.key to entry.value)
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Builds the same temporary entry per header to read its _size. Example: key "k" and value "v"
 * give an entry body of 3 + 3 = 6 and an outer cost of 1 + 1 + 6 = 8.
 */
internal fun CloudSkillUploadTargetInternal.computeSize(): Int {
    var result = 0
    if (this.fileUploadId != 0uL) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.uInt64(this.fileUploadId)
    }
    if (this.uploadUrl.isNotEmpty()) {
        result += WireSize.string(this.uploadUrl).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.itemId.isNotEmpty()) {
        result += WireSize.string(this.itemId).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // A new entry object per header keeps the size equal to what encodeWith writes for that
    // header.
    this.uploadHeaders.forEach { (k, v) ->
        result += CloudSkillUploadTargetInternal.UploadHeadersEntryInternal().apply { key = k; value = v }._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to DeployOrchWithHashRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun DeployOrchWithHashRequest.asInternal(): DeployOrchWithHashRequestInternal = this as? DeployOrchWithHashRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun DeployOrchWithHashRequestInternal.checkRequiredFields() {
}

/**
 * Writes the hash string as field 1 when it is nonempty.
 */
internal fun DeployOrchWithHashRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.hash.isNotEmpty()) {
        encoder.writeString(1, this.hash)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One known field; other tags go through END_GROUP rejection or readOrSkipUnknownField.
 */
internal fun DeployOrchWithHashRequestInternal.Companion.decodeWith(msg: DeployOrchWithHashRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.hash = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 64-byte hash costs 1 + 1 + 64 = 66.
 */
internal fun DeployOrchWithHashRequestInternal.computeSize(): Int {
    var result = 0
    if (this.hash.isNotEmpty()) {
        result += WireSize.string(this.hash).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to DeployOrchWithHashResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun DeployOrchWithHashResponse.asInternal(): DeployOrchWithHashResponseInternal = this as? DeployOrchWithHashResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun DeployOrchWithHashResponseInternal.checkRequiredFields() {
}

/**
 * The message has no fields, so only stored unknown bytes are written.
 */
internal fun DeployOrchWithHashResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is unknown for this message.
 */
internal fun DeployOrchWithHashResponseInternal.Companion.decodeWith(msg: DeployOrchWithHashResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size is just the unknown bytes.
 */
internal fun DeployOrchWithHashResponseInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to DownloadCloudSkillRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun DownloadCloudSkillRequest.asInternal(): DownloadCloudSkillRequestInternal = this as? DownloadCloudSkillRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates localeName only when its presence bit is set.
 */
@PublishedApi internal fun DownloadCloudSkillRequestInternal.checkRequiredFields() {
    if (presenceMask[DownloadCloudSkillRequestInternal.PresenceIndices.localeName]) {
        this.localeName.asInternal().checkRequiredFields()
    }
}

/**
 * Writes ten fields, with localeName nested as field 6 under a presence check and mode written by
 * number when nonzero.
 */
internal fun DownloadCloudSkillRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.cloudSkillId != 0uL) {
        encoder.writeUInt64(1, this.cloudSkillId)
    }
    if (this.sizeBytes != 0uL) {
        encoder.writeUInt64(2, this.sizeBytes)
    }
    if (this.contentMd5.isNotEmpty()) {
        encoder.writeString(3, this.contentMd5)
    }
    if (this.downloadUrl.isNotEmpty()) {
        encoder.writeString(4, this.downloadUrl)
    }
    if (this.cloudVersion != 0uL) {
        encoder.writeUInt64(5, this.cloudVersion)
    }
    // The presence bit, not the content, decides field 6, so a set but empty locale name still
    // writes a tag and a zero length.
    if (presenceMask[DownloadCloudSkillRequestInternal.PresenceIndices.localeName]) {
        encoder.writeMessage(6, this.localeName.asInternal()) { encodeWith(it, config) }
    }
    if (this.iconUrl.isNotEmpty()) {
        encoder.writeString(7, this.iconUrl)
    }
    if (this.displaySequence != 0u) {
        encoder.writeUInt32(8, this.displaySequence)
    }
    if (this.mode.number != 0) {
        encoder.writeEnum(9, this.mode.number)
    }
    // cloudManifestId is nullable and written whenever it is non-null, even as an empty string, so
    // a reader can tell an empty value from an absent one.
    if (this.cloudManifestId != null) {
        encoder.writeString(10, this.cloudManifestId!!)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the download fields. localeName is decoded into a new LocaleStringInternal and assigned,
 * so a repeated field 6 replaces it rather than merging.
 */
internal fun DownloadCloudSkillRequestInternal.Companion.decodeWith(msg: DownloadCloudSkillRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.cloudSkillId = decoder.readUInt64()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.sizeBytes = decoder.readUInt64()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.contentMd5 = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.downloadUrl = decoder.readString()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                msg.cloudVersion = decoder.readUInt64()
            }
            // The fully qualified type is the common package's LocaleStringInternal, the same
            // class imported at the top.
            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = booster.agent.common.LocaleStringInternal()
                decoder.readMessage(field) { m, d -> booster.agent.common.LocaleStringInternal.decodeWith(m, d, config) }
                msg.localeName = field
            }
            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.iconUrl = decoder.readString()
            }
            tag.fieldNr == 8 && tag.wireType == WireType.VARINT -> {
                msg.displaySequence = decoder.readUInt32()
            }
            tag.fieldNr == 9 && tag.wireType == WireType.VARINT -> {
                msg.mode = CloudSkillDownloadMode.fromNumber(decoder.readEnum())
            }
            // Any field-10 occurrence makes cloudManifestId non-null, including an empty string.
            tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.cloudManifestId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 200-byte downloadUrl costs 1 + 2 + 200 = 203, and cloudManifestId "" still costs 2,
 * because it is counted whenever it is non-null.
 */
internal fun DownloadCloudSkillRequestInternal.computeSize(): Int {
    var result = 0
    if (this.cloudSkillId != 0uL) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.uInt64(this.cloudSkillId)
    }
    if (this.sizeBytes != 0uL) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.uInt64(this.sizeBytes)
    }
    if (this.contentMd5.isNotEmpty()) {
        result += WireSize.string(this.contentMd5).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.downloadUrl.isNotEmpty()) {
        result += WireSize.string(this.downloadUrl).let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.cloudVersion != 0uL) {
        result += WireSize.tag(5, WireType.VARINT) + WireSize.uInt64(this.cloudVersion)
    }
    if (presenceMask[DownloadCloudSkillRequestInternal.PresenceIndices.localeName]) {
        result += this.localeName.asInternal()._size.let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.iconUrl.isNotEmpty()) {
        result += WireSize.string(this.iconUrl).let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.displaySequence != 0u) {
        result += WireSize.tag(8, WireType.VARINT) + WireSize.uInt32(this.displaySequence)
    }
    if (this.mode.number != 0) {
        result += WireSize.tag(9, WireType.VARINT) + WireSize.enum(this.mode.number)
    }
    // The non-null test matches encodeWith; the !! cannot fail after it.
    if (this.cloudManifestId != null) {
        result += WireSize.string(this.cloudManifestId!!).let { WireSize.tag(10, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetActiveAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetActiveAgentRequest.asInternal(): GetActiveAgentRequestInternal = this as? GetActiveAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetActiveAgentRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun GetActiveAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is passed on as unknown.
 */
internal fun GetActiveAgentRequestInternal.Companion.decodeWith(msg: GetActiveAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun GetActiveAgentRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetActiveAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetActiveAgentResponse.asInternal(): GetActiveAgentResponseInternal = this as? GetActiveAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates the nested agent only when it is present, which in turn checks its localeName.
 */
@PublishedApi internal fun GetActiveAgentResponseInternal.checkRequiredFields() {
    if (presenceMask[GetActiveAgentResponseInternal.PresenceIndices.agent]) {
        this.agent.asInternal().checkRequiredFields()
    }
}

/**
 * Writes agent as nested field 1 when its presence bit is set.
 */
internal fun GetActiveAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[GetActiveAgentResponseInternal.PresenceIndices.agent]) {
        encoder.writeMessage(1, this.agent.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the optional agent; other tags go to readOrSkipUnknownField.
 */
internal fun GetActiveAgentResponseInternal.Companion.decodeWith(msg: GetActiveAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            // A second field 1 replaces the agent with a freshly decoded one rather than merging
            // into the first.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentInfoInternal()
                decoder.readMessage(field) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agent = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: an agent body of 120 bytes costs 1 + 1 + 120 = 122, since 120 fits in one varint byte.
 */
internal fun GetActiveAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[GetActiveAgentResponseInternal.PresenceIndices.agent]) {
        result += this.agent.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentRequest.asInternal(): GetAgentRequestInternal = this as? GetAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetAgentRequestInternal.checkRequiredFields() {
}

/**
 * Writes the id string as field 1 when it is nonempty.
 */
internal fun GetAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.id.isNotEmpty()) {
        encoder.writeString(1, this.id)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field; every other tag is unknown.
 */
internal fun GetAgentRequestInternal.Companion.decodeWith(msg: GetAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: id "agent" costs 1 + 1 + 5 = 7.
 */
internal fun GetAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.id.isNotEmpty()) {
        result += WireSize.string(this.id).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentResourceRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentResourceRequest.asInternal(): GetAgentResourceRequestInternal = this as? GetAgentResourceRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetAgentResourceRequestInternal.checkRequiredFields() {
}

/**
 * Writes agentId and agentResourcePath as string fields 1 and 2.
 */
internal fun GetAgentResourceRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(1, this.agentId)
    }
    if (this.agentResourcePath.isNotEmpty()) {
        encoder.writeString(2, this.agentResourcePath)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Both known fields are strings; a repeated tag overwrites.
 */
internal fun GetAgentResourceRequestInternal.Companion.decodeWith(msg: GetAgentResourceRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentResourcePath = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: agentResourcePath of 20 bytes costs 22.
 */
internal fun GetAgentResourceRequestInternal.computeSize(): Int {
    var result = 0
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.agentResourcePath.isNotEmpty()) {
        result += WireSize.string(this.agentResourcePath).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentResourceResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentResourceResponse.asInternal(): GetAgentResourceResponseInternal = this as? GetAgentResourceResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetAgentResourceResponseInternal.checkRequiredFields() {
}

/**
 * Writes resourceContent as bytes field 1 when its size is above zero.
 */
internal fun GetAgentResourceResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.resourceContent.size > 0) {
        encoder.writeBytes(1, this.resourceContent)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A repeated field 1 replaces resourceContent, so only the last payload is kept.
 */
internal fun GetAgentResourceResponseInternal.Companion.decodeWith(msg: GetAgentResourceResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.resourceContent = decoder.readBytes()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 1000000-byte resource needs a 20-bit, 3-byte length prefix, so it costs 1 + 3 +
 * 1000000.
 */
internal fun GetAgentResourceResponseInternal.computeSize(): Int {
    var result = 0
    if (this.resourceContent.size > 0) {
        result += WireSize.bytes(this.resourceContent).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentResponse.asInternal(): GetAgentResponseInternal = this as? GetAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates the agent only when it is present.
 */
@PublishedApi internal fun GetAgentResponseInternal.checkRequiredFields() {
    if (presenceMask[GetAgentResponseInternal.PresenceIndices.agent]) {
        this.agent.asInternal().checkRequiredFields()
    }
}

/**
 * Writes the agent as nested field 1 when its presence bit is set.
 */
internal fun GetAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[GetAgentResponseInternal.PresenceIndices.agent]) {
        encoder.writeMessage(1, this.agent.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A repeated field 1 replaces the agent with the later decode.
 */
internal fun GetAgentResponseInternal.Companion.decodeWith(msg: GetAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentInfoInternal()
                decoder.readMessage(field) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agent = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The agent's _size plus tag and prefix, or 0 when it is absent, plus unknown bytes.
 */
internal fun GetAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[GetAgentResponseInternal.PresenceIndices.agent]) {
        result += this.agent.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentRuntimeCapabilitiesRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentRuntimeCapabilitiesRequest.asInternal(): GetAgentRuntimeCapabilitiesRequestInternal = this as? GetAgentRuntimeCapabilitiesRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetAgentRuntimeCapabilitiesRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun GetAgentRuntimeCapabilitiesRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is treated as unknown.
 */
internal fun GetAgentRuntimeCapabilitiesRequestInternal.Companion.decodeWith(msg: GetAgentRuntimeCapabilitiesRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun GetAgentRuntimeCapabilitiesRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentsRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentsRequest.asInternal(): GetAgentsRequestInternal = this as? GetAgentsRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetAgentsRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun GetAgentsRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is treated as unknown.
 */
internal fun GetAgentsRequestInternal.Companion.decodeWith(msg: GetAgentsRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun GetAgentsRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentsResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentsResponse.asInternal(): GetAgentsResponseInternal = this as? GetAgentsResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks every agent, and each agent checks its own localeName.
 */
@PublishedApi internal fun GetAgentsResponseInternal.checkRequiredFields() {
    this.agents.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Each agent is written as its own field-1 record, in list order.
 */
internal fun GetAgentsResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    this.agents.forEach { encoder.writeMessage(1, it.asInternal()) { encodeWith(it, config) } }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Each field-1 record is decoded into a new AgentInfoInternal and appended, keeping wire order and
 * duplicates.
 */
internal fun GetAgentsResponseInternal.Companion.decodeWith(msg: GetAgentsResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            // The appended list replaces msg.agents on each record, because + returns a new list.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = AgentInfoInternal()
                decoder.readMessage(elem) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agents = msg.agents + elem
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: two agents of 100 and 200 bytes cost (1 + 1 + 100) + (1 + 2 + 200) = 305.
 */
internal fun GetAgentsResponseInternal.computeSize(): Int {
    var result = 0
    this.agents.forEach { result += it.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetShortcutListResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetShortcutListResponse.asInternal(): GetShortcutListResponseInternal = this as? GetShortcutListResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks each ShortcutInfo element through its own checkRequiredFields.
 */
@PublishedApi internal fun GetShortcutListResponseInternal.checkRequiredFields() {
    this.shortcutList.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Writes agentApiLevel as int32 field 1, then each shortcut as a field-2 record.
 */
internal fun GetShortcutListResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentApiLevel != 0) {
        encoder.writeInt32(1, this.agentApiLevel)
    }
    this.shortcutList.forEach { encoder.writeMessage(2, it.asInternal()) { encodeWith(it, config) } }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the API level and appends one ShortcutInfoInternal per field-2 record.
 */
internal fun GetShortcutListResponseInternal.Companion.decodeWith(msg: GetShortcutListResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.agentApiLevel = decoder.readInt32()
            }
            // ShortcutInfoInternal and its decodeWith come from the common package.
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = booster.agent.common.ShortcutInfoInternal()
                decoder.readMessage(elem) { m, d -> booster.agent.common.ShortcutInfoInternal.decodeWith(m, d, config) }
                msg.shortcutList = msg.shortcutList + elem
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: agentApiLevel 3 costs 2; one shortcut body of 50 bytes costs 52.
 */
internal fun GetShortcutListResponseInternal.computeSize(): Int {
    var result = 0
    if (this.agentApiLevel != 0) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.int32(this.agentApiLevel)
    }
    this.shortcutList.forEach { result += it.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to InstallAgentByLocalPathRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun InstallAgentByLocalPathRequest.asInternal(): InstallAgentByLocalPathRequestInternal = this as? InstallAgentByLocalPathRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun InstallAgentByLocalPathRequestInternal.checkRequiredFields() {
}

/**
 * Writes image and triggerSource as string fields 1 and 2.
 */
internal fun InstallAgentByLocalPathRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.image.isNotEmpty()) {
        encoder.writeString(1, this.image)
    }
    if (this.triggerSource.isNotEmpty()) {
        encoder.writeString(2, this.triggerSource)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Two string fields; other tags go to readOrSkipUnknownField.
 */
internal fun InstallAgentByLocalPathRequestInternal.Companion.decodeWith(msg: InstallAgentByLocalPathRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.image = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.triggerSource = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: an image path of 140 bytes costs 1 + 2 + 140 = 143.
 */
internal fun InstallAgentByLocalPathRequestInternal.computeSize(): Int {
    var result = 0
    if (this.image.isNotEmpty()) {
        result += WireSize.string(this.image).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.triggerSource.isNotEmpty()) {
        result += WireSize.string(this.triggerSource).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to InstallAgentByLocalPathResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun InstallAgentByLocalPathResponse.asInternal(): InstallAgentByLocalPathResponseInternal = this as? InstallAgentByLocalPathResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates the installed agent only when present.
 */
@PublishedApi internal fun InstallAgentByLocalPathResponseInternal.checkRequiredFields() {
    if (presenceMask[InstallAgentByLocalPathResponseInternal.PresenceIndices.agent]) {
        this.agent.asInternal().checkRequiredFields()
    }
}

/**
 * Writes the agent as nested field 1 under its presence bit.
 */
internal fun InstallAgentByLocalPathResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[InstallAgentByLocalPathResponseInternal.PresenceIndices.agent]) {
        encoder.writeMessage(1, this.agent.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A repeated field 1 replaces the agent.
 */
internal fun InstallAgentByLocalPathResponseInternal.Companion.decodeWith(msg: InstallAgentByLocalPathResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentInfoInternal()
                decoder.readMessage(field) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agent = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Sizes the nested agent only when its presence bit is set, as encodeWith does.
 */
internal fun InstallAgentByLocalPathResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[InstallAgentByLocalPathResponseInternal.PresenceIndices.agent]) {
        result += this.agent.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to InstallAgentWithHashRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun InstallAgentWithHashRequest.asInternal(): InstallAgentWithHashRequestInternal = this as? InstallAgentWithHashRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun InstallAgentWithHashRequestInternal.checkRequiredFields() {
}

/**
 * Writes hash and triggerSource as string fields 1 and 2 when they are nonempty.
 */
internal fun InstallAgentWithHashRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.hash.isNotEmpty()) {
        encoder.writeString(1, this.hash)
    }
    if (this.triggerSource.isNotEmpty()) {
        encoder.writeString(2, this.triggerSource)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Two string fields; a repeated tag overwrites.
 */
internal fun InstallAgentWithHashRequestInternal.Companion.decodeWith(msg: InstallAgentWithHashRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.hash = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.triggerSource = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 64-byte hash and an 8-byte triggerSource cost 66 + 10 = 76.
 */
internal fun InstallAgentWithHashRequestInternal.computeSize(): Int {
    var result = 0
    if (this.hash.isNotEmpty()) {
        result += WireSize.string(this.hash).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.triggerSource.isNotEmpty()) {
        result += WireSize.string(this.triggerSource).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to OrchestrationOperationRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun OrchestrationOperationRequest.asInternal(): OrchestrationOperationRequestInternal = this as? OrchestrationOperationRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates agentReq only when its presence bit is set.
 */
@PublishedApi internal fun OrchestrationOperationRequestInternal.checkRequiredFields() {
    if (presenceMask[OrchestrationOperationRequestInternal.PresenceIndices.agentReq]) {
        this.agentReq.asInternal().checkRequiredFields()
    }
}

/**
 * Writes agentId as field 1 and agentReq as nested field 2 under its presence bit.
 */
internal fun OrchestrationOperationRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(1, this.agentId)
    }
    if (presenceMask[OrchestrationOperationRequestInternal.PresenceIndices.agentReq]) {
        encoder.writeMessage(2, this.agentReq.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes agentId and the nested AgentOrchestrationRequestInternal.
 */
internal fun OrchestrationOperationRequestInternal.Companion.decodeWith(msg: OrchestrationOperationRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            // A fresh instance is decoded and assigned, so a repeated field 2 replaces rather than
            // merges.
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentOrchestrationRequestInternal()
                decoder.readMessage(field) { m, d -> AgentOrchestrationRequestInternal.decodeWith(m, d, config) }
                msg.agentReq = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The nested request costs tag + prefix + its _size when present.
 */
internal fun OrchestrationOperationRequestInternal.computeSize(): Int {
    var result = 0
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[OrchestrationOperationRequestInternal.PresenceIndices.agentReq]) {
        result += this.agentReq.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to OrchestrationOperationResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun OrchestrationOperationResponse.asInternal(): OrchestrationOperationResponseInternal = this as? OrchestrationOperationResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates agentResp only when present.
 */
@PublishedApi internal fun OrchestrationOperationResponseInternal.checkRequiredFields() {
    if (presenceMask[OrchestrationOperationResponseInternal.PresenceIndices.agentResp]) {
        this.agentResp.asInternal().checkRequiredFields()
    }
}

/**
 * Writes agentApiLevel as int32 field 1 and agentResp as nested field 2 under its presence bit.
 */
internal fun OrchestrationOperationResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentApiLevel != 0) {
        encoder.writeInt32(1, this.agentApiLevel)
    }
    if (presenceMask[OrchestrationOperationResponseInternal.PresenceIndices.agentResp]) {
        encoder.writeMessage(2, this.agentResp.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the level and the nested AgentOrchestrationResponseInternal.
 */
internal fun OrchestrationOperationResponseInternal.Companion.decodeWith(msg: OrchestrationOperationResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.agentApiLevel = decoder.readInt32()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentOrchestrationResponseInternal()
                decoder.readMessage(field) { m, d -> AgentOrchestrationResponseInternal.decodeWith(m, d, config) }
                msg.agentResp = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: agentApiLevel 2 costs 2, and a 30-byte agentResp costs 32.
 */
internal fun OrchestrationOperationResponseInternal.computeSize(): Int {
    var result = 0
    if (this.agentApiLevel != 0) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.int32(this.agentApiLevel)
    }
    if (presenceMask[OrchestrationOperationResponseInternal.PresenceIndices.agentResp]) {
        result += this.agentResp.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to PingRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun PingRequest.asInternal(): PingRequestInternal = this as? PingRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun PingRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun PingRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is unknown.
 */
internal fun PingRequestInternal.Companion.decodeWith(msg: PingRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun PingRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to PingResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun PingResponse.asInternal(): PingResponseInternal = this as? PingResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun PingResponseInternal.checkRequiredFields() {
}

/**
 * Writes the result string as field 1 when it is nonempty; this.result is the message field, not
 * the local used in computeSize.
 */
internal fun PingResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.result.isNotEmpty()) {
        encoder.writeString(1, this.result)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field; other tags go to readOrSkipUnknownField.
 */
internal fun PingResponseInternal.Companion.decodeWith(msg: PingResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.result = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Here the local result accumulator and the field this.result share a name; the this qualifier
 * selects the field.
 */
internal fun PingResponseInternal.computeSize(): Int {
    var result = 0
    if (this.result.isNotEmpty()) {
        result += WireSize.string(this.result).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to PrepareCloudSkillUploadRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun PrepareCloudSkillUploadRequest.asInternal(): PrepareCloudSkillUploadRequestInternal = this as? PrepareCloudSkillUploadRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun PrepareCloudSkillUploadRequestInternal.checkRequiredFields() {
}

/**
 * Writes agentId, mode and skillId as fields 1 to 3.
 */
internal fun PrepareCloudSkillUploadRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(1, this.agentId)
    }
    // mode is omitted when its number is 0, whichever case that is.
    if (this.mode.number != 0) {
        encoder.writeEnum(2, this.mode.number)
    }
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(3, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the three fields; CloudSkillUploadMode.fromNumber keeps unmatched numbers as
 * UNRECOGNIZED.
 */
internal fun PrepareCloudSkillUploadRequestInternal.Companion.decodeWith(msg: PrepareCloudSkillUploadRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            // A later field-2 tag overwrites the mode.
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.mode = CloudSkillUploadMode.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: agentId "a" costs 3, mode number 1 costs 2, and skillId "s" costs 3, for 8 in total.
 */
internal fun PrepareCloudSkillUploadRequestInternal.computeSize(): Int {
    var result = 0
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.mode.number != 0) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.enum(this.mode.number)
    }
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to PrepareCloudSkillUploadResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun PrepareCloudSkillUploadResponse.asInternal(): PrepareCloudSkillUploadResponseInternal = this as? PrepareCloudSkillUploadResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks each prepared file; PreparedCloudSkillFileInternal's check is empty, so this mainly casts
 * each element.
 */
@PublishedApi internal fun PrepareCloudSkillUploadResponseInternal.checkRequiredFields() {
    this.files.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Writes deletePaths as repeated string field 1, then files as repeated nested field 2, then mode,
 * options and preparationId.
 */
internal fun PrepareCloudSkillUploadResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Every path is written, empty strings included, one record per element.
    this.deletePaths.forEach { encoder.writeString(1, it) }
    this.files.forEach { encoder.writeMessage(2, it.asInternal()) { encodeWith(it, config) } }
    if (this.mode.number != 0) {
        encoder.writeEnum(3, this.mode.number)
    }
    if (this.options.isNotEmpty()) {
        encoder.writeString(4, this.options)
    }
    if (this.preparationId.isNotEmpty()) {
        encoder.writeString(5, this.preparationId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Repeated fields 1 and 2 are appended in wire order; scalar fields 3 to 5 keep their last value.
 */
internal fun PrepareCloudSkillUploadResponseInternal.Companion.decodeWith(msg: PrepareCloudSkillUploadResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            // Each occurrence adds one path to a new list built with +.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.deletePaths = msg.deletePaths + decoder.readString()
            }
            // Each file is decoded into a fresh PreparedCloudSkillFileInternal before it is
            // appended.
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = PreparedCloudSkillFileInternal()
                decoder.readMessage(elem) { m, d -> PreparedCloudSkillFileInternal.decodeWith(m, d, config) }
                msg.files = msg.files + elem
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.mode = CloudSkillUploadMode.fromNumber(decoder.readEnum())
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.options = decoder.readString()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.preparationId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: deletePaths ["x"] costs 3; one 40-byte file costs 42; preparationId "p" costs 3, for 48
 * in total.
 */
internal fun PrepareCloudSkillUploadResponseInternal.computeSize(): Int {
    var result = 0
    this.deletePaths.forEach { result += WireSize.string(it).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    this.files.forEach { result += it.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    if (this.mode.number != 0) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.enum(this.mode.number)
    }
    if (this.options.isNotEmpty()) {
        result += WireSize.string(this.options).let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.preparationId.isNotEmpty()) {
        result += WireSize.string(this.preparationId).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to PreparedCloudSkillFileInternal or throws IllegalStateException.
 */
@PublishedApi internal fun PreparedCloudSkillFile.asInternal(): PreparedCloudSkillFileInternal = this as? PreparedCloudSkillFileInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun PreparedCloudSkillFileInternal.checkRequiredFields() {
}

/**
 * Writes itemId, archivePath, contentType, sizeBytes and contentMd5 as fields 1 to 5.
 */
internal fun PreparedCloudSkillFileInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.itemId.isNotEmpty()) {
        encoder.writeString(1, this.itemId)
    }
    if (this.archivePath.isNotEmpty()) {
        encoder.writeString(2, this.archivePath)
    }
    if (this.contentType.isNotEmpty()) {
        encoder.writeString(3, this.contentType)
    }
    if (this.sizeBytes != 0uL) {
        encoder.writeUInt64(4, this.sizeBytes)
    }
    if (this.contentMd5.isNotEmpty()) {
        encoder.writeString(5, this.contentMd5)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the five file fields; sizeBytes is the only VARINT field.
 */
internal fun PreparedCloudSkillFileInternal.Companion.decodeWith(msg: PreparedCloudSkillFileInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.itemId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.archivePath = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.contentType = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.sizeBytes = decoder.readUInt64()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.contentMd5 = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: sizeBytes 2000000 (21 bits, so 3 varint bytes) costs 4, and a 32-byte contentMd5 costs
 * 34.
 */
internal fun PreparedCloudSkillFileInternal.computeSize(): Int {
    var result = 0
    if (this.itemId.isNotEmpty()) {
        result += WireSize.string(this.itemId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.archivePath.isNotEmpty()) {
        result += WireSize.string(this.archivePath).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.contentType.isNotEmpty()) {
        result += WireSize.string(this.contentType).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.sizeBytes != 0uL) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.uInt64(this.sizeBytes)
    }
    if (this.contentMd5.isNotEmpty()) {
        result += WireSize.string(this.contentMd5).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SendToAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SendToAgentRequest.asInternal(): SendToAgentRequestInternal = this as? SendToAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates agentReq only when its presence bit is set.
 */
@PublishedApi internal fun SendToAgentRequestInternal.checkRequiredFields() {
    if (presenceMask[SendToAgentRequestInternal.PresenceIndices.agentReq]) {
        this.agentReq.asInternal().checkRequiredFields()
    }
}

/**
 * Writes agentId as field 1 and agentReq as nested field 2 under its presence bit.
 */
internal fun SendToAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(1, this.agentId)
    }
    if (presenceMask[SendToAgentRequestInternal.PresenceIndices.agentReq]) {
        encoder.writeMessage(2, this.agentReq.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes agentId and the nested AgentUiRequestInternal.
 */
internal fun SendToAgentRequestInternal.Companion.decodeWith(msg: SendToAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            // The later of two field-2 records wins; they are not merged.
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentUiRequestInternal()
                decoder.readMessage(field) { m, d -> AgentUiRequestInternal.decodeWith(m, d, config) }
                msg.agentReq = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Sizes the nested request from its _size when present.
 */
internal fun SendToAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SendToAgentRequestInternal.PresenceIndices.agentReq]) {
        result += this.agentReq.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SendToAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SendToAgentResponse.asInternal(): SendToAgentResponseInternal = this as? SendToAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Uses presence index 0 as a literal for agentResp; encodeWith and computeSize use the same index,
 * so all three agree.
 */
@PublishedApi internal fun SendToAgentResponseInternal.checkRequiredFields() {
    if (presenceMask[0]) {
        this.agentResp.asInternal().checkRequiredFields()
    }
}

/**
 * Writes agentApiLevel as field 1 and agentResp as nested field 2 when presence bit 0 is set.
 */
internal fun SendToAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentApiLevel != 0) {
        encoder.writeInt32(1, this.agentApiLevel)
    }
    if (presenceMask[0]) {
        encoder.writeMessage(2, this.agentResp.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the level and the nested AgentUiResponseInternal.
 */
internal fun SendToAgentResponseInternal.Companion.decodeWith(msg: SendToAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.agentApiLevel = decoder.readInt32()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentUiResponseInternal()
                decoder.readMessage(field) { m, d -> AgentUiResponseInternal.decodeWith(m, d, config) }
                msg.agentResp = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: agentApiLevel 1 costs 2, and a 10-byte agentResp costs 12.
 */
internal fun SendToAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (this.agentApiLevel != 0) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.int32(this.agentApiLevel)
    }
    if (presenceMask[0]) {
        result += this.agentResp.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SetAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SetAgentResponse.asInternal(): SetAgentResponseInternal = this as? SetAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SetAgentResponseInternal.checkRequiredFields() {
    if (presenceMask[SetAgentResponseInternal.PresenceIndices.agent]) {
        this.agent.asInternal().checkRequiredFields()
    }
}

/**
 * Writes the agent as nested field 1 under its presence bit.
 */
internal fun SetAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[SetAgentResponseInternal.PresenceIndices.agent]) {
        encoder.writeMessage(1, this.agent.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A repeated field 1 replaces the agent.
 */
internal fun SetAgentResponseInternal.Companion.decodeWith(msg: SetAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentInfoInternal()
                decoder.readMessage(field) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agent = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Nested agent size plus tag and prefix when present.
 */
internal fun SetAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[SetAgentResponseInternal.PresenceIndices.agent]) {
        result += this.agent.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SetLogpipeRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SetLogpipeRequest.asInternal(): SetLogpipeRequestInternal = this as? SetLogpipeRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SetLogpipeRequestInternal.checkRequiredFields() {
}

/**
 * Writes enabled only when true, so disabling is sent as an empty message.
 */
internal fun SetLogpipeRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.enabled) {
        encoder.writeBool(1, this.enabled)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A missing field 1 leaves enabled at its current value.
 */
internal fun SetLogpipeRequestInternal.Companion.decodeWith(msg: SetLogpipeRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.enabled = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * True costs 2 bytes; false costs nothing.
 */
internal fun SetLogpipeRequestInternal.computeSize(): Int {
    var result = 0
    if (this.enabled) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.enabled)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SetLogpipeResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SetLogpipeResponse.asInternal(): SetLogpipeResponseInternal = this as? SetLogpipeResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SetLogpipeResponseInternal.checkRequiredFields() {
}

/**
 * Writes success only when it is true.
 */
internal fun SetLogpipeResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.success) {
        encoder.writeBool(1, this.success)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the single Boolean field.
 */
internal fun SetLogpipeResponseInternal.Companion.decodeWith(msg: SetLogpipeResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.success = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * True costs 2 bytes; false costs nothing.
 */
internal fun SetLogpipeResponseInternal.computeSize(): Int {
    var result = 0
    if (this.success) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.success)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SetRobotModeRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SetRobotModeRequest.asInternal(): SetRobotModeRequestInternal = this as? SetRobotModeRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SetRobotModeRequestInternal.checkRequiredFields() {
}

/**
 * Writes modeValue as int32 field 1 when it is nonzero.
 */
internal fun SetRobotModeRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.modeValue != 0) {
        encoder.writeInt32(1, this.modeValue)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes modeValue with readInt32, matching the writer.
 */
internal fun SetRobotModeRequestInternal.Companion.decodeWith(msg: SetRobotModeRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.modeValue = decoder.readInt32()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: modeValue 5 costs 2 bytes.
 */
internal fun SetRobotModeRequestInternal.computeSize(): Int {
    var result = 0
    if (this.modeValue != 0) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.int32(this.modeValue)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SetRobotModeResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SetRobotModeResponse.asInternal(): SetRobotModeResponseInternal = this as? SetRobotModeResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SetRobotModeResponseInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun SetRobotModeResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is treated as unknown.
 */
internal fun SetRobotModeResponseInternal.Companion.decodeWith(msg: SetRobotModeResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun SetRobotModeResponseInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to ShortcutBindingInternal or throws IllegalStateException.
 */
@PublishedApi internal fun ShortcutBinding.asInternal(): ShortcutBindingInternal = this as? ShortcutBindingInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun ShortcutBindingInternal.checkRequiredFields() {
}

/**
 * Writes each shortcut string as its own field-1 record, in list order.
 */
internal fun ShortcutBindingInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    this.shortcut.forEach { encoder.writeString(1, it) }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Appends one string per field-1 record.
 */
internal fun ShortcutBindingInternal.Companion.decodeWith(msg: ShortcutBindingInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // Duplicates and empty strings are all kept in order.
                msg.shortcut = msg.shortcut + decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: ["up", "down"] costs (1 + 1 + 2) + (1 + 1 + 4) = 10.
 */
internal fun ShortcutBindingInternal.computeSize(): Int {
    var result = 0
    this.shortcut.forEach { result += WireSize.string(it).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillChangeEventInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillChangeEvent.asInternal(): SkillChangeEventInternal = this as? SkillChangeEventInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillChangeEventInternal.checkRequiredFields() {
}

/**
 * Writes eventType and skillId as string fields 1 and 2.
 */
internal fun SkillChangeEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.eventType.isNotEmpty()) {
        encoder.writeString(1, this.eventType)
    }
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(2, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Two string fields; other tags go to readOrSkipUnknownField.
 */
internal fun SkillChangeEventInternal.Companion.decodeWith(msg: SkillChangeEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.eventType = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: eventType "add" and skillId "s1" cost 5 + 4 = 9.
 */
internal fun SkillChangeEventInternal.computeSize(): Int {
    var result = 0
    if (this.eventType.isNotEmpty()) {
        result += WireSize.string(this.eventType).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillDeleteRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillDeleteRequest.asInternal(): SkillDeleteRequestInternal = this as? SkillDeleteRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillDeleteRequestInternal.checkRequiredFields() {
}

/**
 * Writes skillId as field 1 when it is nonempty.
 */
internal fun SkillDeleteRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun SkillDeleteRequestInternal.Companion.decodeWith(msg: SkillDeleteRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: skillId "s1" costs 4.
 */
internal fun SkillDeleteRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillDuplicateRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillDuplicateRequest.asInternal(): SkillDuplicateRequestInternal = this as? SkillDuplicateRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates localeName only when it is present.
 */
@PublishedApi internal fun SkillDuplicateRequestInternal.checkRequiredFields() {
    if (presenceMask[SkillDuplicateRequestInternal.PresenceIndices.localeName]) {
        this.localeName.asInternal().checkRequiredFields()
    }
}

/**
 * Writes localeName as nested field 1, before skillId as field 2.
 */
internal fun SkillDuplicateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[SkillDuplicateRequestInternal.PresenceIndices.localeName]) {
        encoder.writeMessage(1, this.localeName.asInternal()) { encodeWith(it, config) }
    }
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(2, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes localeName into a fresh instance, and skillId.
 */
internal fun SkillDuplicateRequestInternal.Companion.decodeWith(msg: SkillDuplicateRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            // Assigning a new LocaleStringInternal replaces any earlier one; repeated field-1
            // records are not merged.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = booster.agent.common.LocaleStringInternal()
                decoder.readMessage(field) { m, d -> booster.agent.common.LocaleStringInternal.decodeWith(m, d, config) }
                msg.localeName = field
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 12-byte localeName body costs 14, and skillId "s" costs 3.
 */
internal fun SkillDuplicateRequestInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[SkillDuplicateRequestInternal.PresenceIndices.localeName]) {
        result += this.localeName.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillGetResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillGetResponse.asInternal(): SkillGetResponseInternal = this as? SkillGetResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates skill only when present; SkillSummary's check walks its nested locale names, refs and
 * policy.
 */
@PublishedApi internal fun SkillGetResponseInternal.checkRequiredFields() {
    if (presenceMask[SkillGetResponseInternal.PresenceIndices.skill]) {
        this.skill.asInternal().checkRequiredFields()
    }
}

/**
 * Writes skill as nested field 1 and iconContent as string field 2.
 */
internal fun SkillGetResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[SkillGetResponseInternal.PresenceIndices.skill]) {
        encoder.writeMessage(1, this.skill.asInternal()) { encodeWith(it, config) }
    }
    if (this.iconContent.isNotEmpty()) {
        encoder.writeString(2, this.iconContent)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes a fresh SkillSummaryInternal for field 1, plus the iconContent string.
 */
internal fun SkillGetResponseInternal.Companion.decodeWith(msg: SkillGetResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillSummaryInternal()
                decoder.readMessage(field) { m, d -> SkillSummaryInternal.decodeWith(m, d, config) }
                msg.skill = field
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.iconContent = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * A nested skill of 300 bytes costs 1 + 2 + 300 = 303.
 */
internal fun SkillGetResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[SkillGetResponseInternal.PresenceIndices.skill]) {
        result += this.skill.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.iconContent.isNotEmpty()) {
        result += WireSize.string(this.iconContent).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillImportPackageWithHashRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillImportPackageWithHashRequest.asInternal(): SkillImportPackageWithHashRequestInternal = this as? SkillImportPackageWithHashRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillImportPackageWithHashRequestInternal.checkRequiredFields() {
}

/**
 * Writes the hash as field 1 when it is nonempty.
 */
internal fun SkillImportPackageWithHashRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.hash.isNotEmpty()) {
        encoder.writeString(1, this.hash)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun SkillImportPackageWithHashRequestInternal.Companion.decodeWith(msg: SkillImportPackageWithHashRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.hash = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 40-byte hash costs 42.
 */
internal fun SkillImportPackageWithHashRequestInternal.computeSize(): Int {
    var result = 0
    if (this.hash.isNotEmpty()) {
        result += WireSize.string(this.hash).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillLinkAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillLinkAgentRequest.asInternal(): SkillLinkAgentRequestInternal = this as? SkillLinkAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates the shortcut binding only when present; its own check is empty.
 */
@PublishedApi internal fun SkillLinkAgentRequestInternal.checkRequiredFields() {
    if (presenceMask[SkillLinkAgentRequestInternal.PresenceIndices.shortcut]) {
        this.shortcut.asInternal().checkRequiredFields()
    }
}

/**
 * Writes skillId, agentId, the nullable activated and the nested shortcut as fields 1 to 4.
 */
internal fun SkillLinkAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(2, this.agentId)
    }
    // activated is nullable, so false is still written when set; only null leaves field 3 out, and
    // that lets the reader tell "no change" from false.
    if (this.activated != null) {
        encoder.writeBool(3, this.activated!!)
    }
    if (presenceMask[SkillLinkAgentRequestInternal.PresenceIndices.shortcut]) {
        encoder.writeMessage(4, this.shortcut.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the link fields; any field-3 occurrence makes activated non-null.
 */
internal fun SkillLinkAgentRequestInternal.Companion.decodeWith(msg: SkillLinkAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            // readBool's result is assigned to the nullable property, so after this branch
            // activated is never null.
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.activated = decoder.readBool()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = ShortcutBindingInternal()
                decoder.readMessage(field) { m, d -> ShortcutBindingInternal.decodeWith(m, d, config) }
                msg.shortcut = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: activated false still costs 2 bytes, because it is counted whenever non-null.
 */
internal fun SkillLinkAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // The non-null test matches encodeWith.
    if (this.activated != null) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.bool(this.activated!!)
    }
    if (presenceMask[SkillLinkAgentRequestInternal.PresenceIndices.shortcut]) {
        result += this.shortcut.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillListRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillListRequest.asInternal(): SkillListRequestInternal = this as? SkillListRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillListRequestInternal.checkRequiredFields() {
}

/**
 * Writes type, origin and agentId as strings 1 to 3, and includeRefs as bool 4 when true.
 */
internal fun SkillListRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.type.isNotEmpty()) {
        encoder.writeString(1, this.type)
    }
    if (this.origin.isNotEmpty()) {
        encoder.writeString(2, this.origin)
    }
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(3, this.agentId)
    }
    if (this.includeRefs) {
        encoder.writeBool(4, this.includeRefs)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the four filter fields.
 */
internal fun SkillListRequestInternal.Companion.decodeWith(msg: SkillListRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.type = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.origin = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.includeRefs = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: includeRefs true costs 2, and type "x" costs 3.
 */
internal fun SkillListRequestInternal.computeSize(): Int {
    var result = 0
    if (this.type.isNotEmpty()) {
        result += WireSize.string(this.type).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.origin.isNotEmpty()) {
        result += WireSize.string(this.origin).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.includeRefs) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.bool(this.includeRefs)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillListResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillListResponse.asInternal(): SkillListResponseInternal = this as? SkillListResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks every skill summary in the list.
 */
@PublishedApi internal fun SkillListResponseInternal.checkRequiredFields() {
    this.skills.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Each skill is written as its own field-1 record.
 */
internal fun SkillListResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    this.skills.forEach { encoder.writeMessage(1, it.asInternal()) { encodeWith(it, config) } }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Appends one fresh SkillSummaryInternal per field-1 record, keeping wire order.
 */
internal fun SkillListResponseInternal.Companion.decodeWith(msg: SkillListResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = SkillSummaryInternal()
                decoder.readMessage(elem) { m, d -> SkillSummaryInternal.decodeWith(m, d, config) }
                msg.skills = msg.skills + elem
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The sum over skills of tag + prefix + _size, plus unknown bytes.
 */
internal fun SkillListResponseInternal.computeSize(): Int {
    var result = 0
    this.skills.forEach { result += it.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillPlayRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillPlayRequest.asInternal(): SkillPlayRequestInternal = this as? SkillPlayRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillPlayRequestInternal.checkRequiredFields() {
}

/**
 * Writes skillId as field 1 when it is nonempty.
 */
internal fun SkillPlayRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun SkillPlayRequestInternal.Companion.decodeWith(msg: SkillPlayRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: skillId "s1" costs 4.
 */
internal fun SkillPlayRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillPlayResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillPlayResponse.asInternal(): SkillPlayResponseInternal = this as? SkillPlayResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillPlayResponseInternal.checkRequiredFields() {
}

/**
 * Writes sessionId as field 1 when it is nonempty.
 */
internal fun SkillPlayResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.sessionId.isNotEmpty()) {
        encoder.writeString(1, this.sessionId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun SkillPlayResponseInternal.Companion.decodeWith(msg: SkillPlayResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.sessionId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: a 36-byte sessionId costs 38.
 */
internal fun SkillPlayResponseInternal.computeSize(): Int {
    var result = 0
    if (this.sessionId.isNotEmpty()) {
        result += WireSize.string(this.sessionId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillPlaybackEventInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillPlaybackEvent.asInternal(): SkillPlaybackEventInternal = this as? SkillPlaybackEventInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillPlaybackEventInternal.checkRequiredFields() {
}

/**
 * Writes sessionId, skillId, state, errorCode and message as strings 1 to 5, and timestampMs as
 * int64 field 6.
 */
internal fun SkillPlaybackEventInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.sessionId.isNotEmpty()) {
        encoder.writeString(1, this.sessionId)
    }
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(2, this.skillId)
    }
    if (this.state.isNotEmpty()) {
        encoder.writeString(3, this.state)
    }
    if (this.errorCode.isNotEmpty()) {
        encoder.writeString(4, this.errorCode)
    }
    if (this.message.isNotEmpty()) {
        encoder.writeString(5, this.message)
    }
    // timestampMs is a signed Long written when it is nonzero.
    if (this.timestampMs != 0L) {
        encoder.writeInt64(6, this.timestampMs)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the six event fields; state and errorCode are plain strings here, not enums.
 */
internal fun SkillPlaybackEventInternal.Companion.decodeWith(msg: SkillPlaybackEventInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.sessionId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.state = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.errorCode = decoder.readString()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.message = decoder.readString()
            }
            tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
                msg.timestampMs = decoder.readInt64()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: timestampMs 1000000 (20 bits, so 3 varint bytes) costs 4, and state "done" costs 6.
 */
internal fun SkillPlaybackEventInternal.computeSize(): Int {
    var result = 0
    if (this.sessionId.isNotEmpty()) {
        result += WireSize.string(this.sessionId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.state.isNotEmpty()) {
        result += WireSize.string(this.state).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.errorCode.isNotEmpty()) {
        result += WireSize.string(this.errorCode).let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.message.isNotEmpty()) {
        result += WireSize.string(this.message).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.timestampMs != 0L) {
        result += WireSize.tag(6, WireType.VARINT) + WireSize.int64(this.timestampMs)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillPolicyInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillPolicy.asInternal(): SkillPolicyInternal = this as? SkillPolicyInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillPolicyInternal.checkRequiredFields() {
}

/**
 * Writes the four permission bools as fields 1 to 4, each only when true.
 */
internal fun SkillPolicyInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.canPlay) {
        encoder.writeBool(1, this.canPlay)
    }
    if (this.canEditBasicInfo) {
        encoder.writeBool(2, this.canEditBasicInfo)
    }
    if (this.canEditContent) {
        encoder.writeBool(3, this.canEditContent)
    }
    if (this.canDelete) {
        encoder.writeBool(4, this.canDelete)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the four Booleans; any flag that is absent on the wire keeps its current value.
 */
internal fun SkillPolicyInternal.Companion.decodeWith(msg: SkillPolicyInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.canPlay = decoder.readBool()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.canEditBasicInfo = decoder.readBool()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.canEditContent = decoder.readBool()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.canDelete = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Each true flag costs 2 bytes, so all four set gives 8.
 */
internal fun SkillPolicyInternal.computeSize(): Int {
    var result = 0
    if (this.canPlay) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.canPlay)
    }
    if (this.canEditBasicInfo) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.bool(this.canEditBasicInfo)
    }
    if (this.canEditContent) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.bool(this.canEditContent)
    }
    if (this.canDelete) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.bool(this.canDelete)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillStopRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillStopRequest.asInternal(): SkillStopRequestInternal = this as? SkillStopRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillStopRequestInternal.checkRequiredFields() {
}

/**
 * skillId and sessionId are both nullable and are written whenever non-null, even as empty
 * strings; both can be sent together.
 */
internal fun SkillStopRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId != null) {
        encoder.writeString(1, this.skillId!!)
    }
    if (this.sessionId != null) {
        encoder.writeString(2, this.sessionId!!)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Either field being present on the wire makes it non-null.
 */
internal fun SkillStopRequestInternal.Companion.decodeWith(msg: SkillStopRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.sessionId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: skillId "" costs 2 and sessionId null costs nothing.
 */
internal fun SkillStopRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId != null) {
        result += WireSize.string(this.skillId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.sessionId != null) {
        result += WireSize.string(this.sessionId!!).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillUpdateBasicInfoRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillUpdateBasicInfoRequest.asInternal(): SkillUpdateBasicInfoRequestInternal = this as? SkillUpdateBasicInfoRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates description and localeName separately, each only when its presence bit is set.
 */
@PublishedApi internal fun SkillUpdateBasicInfoRequestInternal.checkRequiredFields() {
    if (presenceMask[SkillUpdateBasicInfoRequestInternal.PresenceIndices.description]) {
        this.description.asInternal().checkRequiredFields()
    }
    if (presenceMask[SkillUpdateBasicInfoRequestInternal.PresenceIndices.localeName]) {
        this.localeName.asInternal().checkRequiredFields()
    }
}

/**
 * Writes skillId, then description, meta, localeName and iconContent as fields 2 to 5; the nested
 * ones depend on presence bits, the nullable strings on being non-null.
 */
internal fun SkillUpdateBasicInfoRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (presenceMask[SkillUpdateBasicInfoRequestInternal.PresenceIndices.description]) {
        encoder.writeMessage(2, this.description.asInternal()) { encodeWith(it, config) }
    }
    // A non-null empty meta is still written, so a reader can tell "set to empty" from "not sent".
    if (this.meta != null) {
        encoder.writeString(3, this.meta!!)
    }
    if (presenceMask[SkillUpdateBasicInfoRequestInternal.PresenceIndices.localeName]) {
        encoder.writeMessage(4, this.localeName.asInternal()) { encodeWith(it, config) }
    }
    if (this.iconContent != null) {
        encoder.writeString(5, this.iconContent!!)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the update fields; the nested locale strings are fresh instances, assigned so that a
 * later record replaces an earlier one.
 */
internal fun SkillUpdateBasicInfoRequestInternal.Companion.decodeWith(msg: SkillUpdateBasicInfoRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            // description and localeName share the LocaleStringInternal type and differ only by
            // field number, 2 versus 4.
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = booster.agent.common.LocaleStringInternal()
                decoder.readMessage(field) { m, d -> booster.agent.common.LocaleStringInternal.decodeWith(m, d, config) }
                msg.description = field
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.meta = decoder.readString()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = booster.agent.common.LocaleStringInternal()
                decoder.readMessage(field) { m, d -> booster.agent.common.LocaleStringInternal.decodeWith(m, d, config) }
                msg.localeName = field
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.iconContent = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: meta "" costs 2, and a 10-byte description body costs 12.
 */
internal fun SkillUpdateBasicInfoRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SkillUpdateBasicInfoRequestInternal.PresenceIndices.description]) {
        result += this.description.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.meta != null) {
        result += WireSize.string(this.meta!!).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SkillUpdateBasicInfoRequestInternal.PresenceIndices.localeName]) {
        result += this.localeName.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.iconContent != null) {
        result += WireSize.string(this.iconContent!!).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillWatchRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillWatchRequest.asInternal(): SkillWatchRequestInternal = this as? SkillWatchRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillWatchRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun SkillWatchRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is treated as unknown.
 */
internal fun SkillWatchRequestInternal.Companion.decodeWith(msg: SkillWatchRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun SkillWatchRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to StartAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun StartAgentRequest.asInternal(): StartAgentRequestInternal = this as? StartAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun StartAgentRequestInternal.checkRequiredFields() {
}

/**
 * Writes id as field 1 and debug as field 2 when true.
 */
internal fun StartAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.id.isNotEmpty()) {
        encoder.writeString(1, this.id)
    }
    if (this.debug) {
        encoder.writeBool(2, this.debug)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes id and the debug flag.
 */
internal fun StartAgentRequestInternal.Companion.decodeWith(msg: StartAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.debug = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: id "a" costs 3, and debug true costs 2, for 5 in total.
 */
internal fun StartAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.id.isNotEmpty()) {
        result += WireSize.string(this.id).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.debug) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.bool(this.debug)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to StartAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun StartAgentResponse.asInternal(): StartAgentResponseInternal = this as? StartAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun StartAgentResponseInternal.checkRequiredFields() {
}

/**
 * Writes justStarted only when it is true.
 */
internal fun StartAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.justStarted) {
        encoder.writeBool(1, this.justStarted)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the single Boolean.
 */
internal fun StartAgentResponseInternal.Companion.decodeWith(msg: StartAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.justStarted = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * True costs 2 bytes.
 */
internal fun StartAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (this.justStarted) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.justStarted)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to StopAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun StopAgentRequest.asInternal(): StopAgentRequestInternal = this as? StopAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun StopAgentRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun StopAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is unknown.
 */
internal fun StopAgentRequestInternal.Companion.decodeWith(msg: StopAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun StopAgentRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to StopAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun StopAgentResponse.asInternal(): StopAgentResponseInternal = this as? StopAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun StopAgentResponseInternal.checkRequiredFields() {
}

/**
 * Writes justStopped only when it is true.
 */
internal fun StopAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.justStopped) {
        encoder.writeBool(1, this.justStopped)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the single Boolean.
 */
internal fun StopAgentResponseInternal.Companion.decodeWith(msg: StopAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.justStopped = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * True costs 2 bytes.
 */
internal fun StopAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (this.justStopped) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.justStopped)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to UninstallAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun UninstallAgentRequest.asInternal(): UninstallAgentRequestInternal = this as? UninstallAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun UninstallAgentRequestInternal.checkRequiredFields() {
}

/**
 * Writes id as field 1 when it is nonempty.
 */
internal fun UninstallAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.id.isNotEmpty()) {
        encoder.writeString(1, this.id)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun UninstallAgentRequestInternal.Companion.decodeWith(msg: UninstallAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: id "agent1" costs 8.
 */
internal fun UninstallAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.id.isNotEmpty()) {
        result += WireSize.string(this.id).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to UploadCloudSkillRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun UploadCloudSkillRequest.asInternal(): UploadCloudSkillRequestInternal = this as? UploadCloudSkillRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks each upload target; that check is empty, so this casts each element.
 */
@PublishedApi internal fun UploadCloudSkillRequestInternal.checkRequiredFields() {
    this.targets.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Writes cloudSkillId, preparationId, the nullable targetCloudVersion and the repeated targets as
 * fields 1 to 4.
 */
internal fun UploadCloudSkillRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.cloudSkillId != 0uL) {
        encoder.writeUInt64(1, this.cloudSkillId)
    }
    if (this.preparationId.isNotEmpty()) {
        encoder.writeString(2, this.preparationId)
    }
    // A non-null targetCloudVersion of 0uL is still written, unlike cloudSkillId, whose 0 is
    // omitted.
    if (this.targetCloudVersion != null) {
        encoder.writeUInt64(3, this.targetCloudVersion!!)
    }
    // Each target becomes its own field-4 record, in list order.
    this.targets.forEach { encoder.writeMessage(4, it.asInternal()) { encodeWith(it, config) } }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Appends one fresh CloudSkillUploadTargetInternal per field-4 record.
 */
internal fun UploadCloudSkillRequestInternal.Companion.decodeWith(msg: UploadCloudSkillRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.cloudSkillId = decoder.readUInt64()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.preparationId = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.targetCloudVersion = decoder.readUInt64()
            }
            // Each target is decoded with its header map, using the same config.
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = CloudSkillUploadTargetInternal()
                decoder.readMessage(elem) { m, d -> CloudSkillUploadTargetInternal.decodeWith(m, d, config) }
                msg.targets = msg.targets + elem
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: targetCloudVersion 0uL costs 2 because it is non-null, and a 60-byte target costs 62.
 */
internal fun UploadCloudSkillRequestInternal.computeSize(): Int {
    var result = 0
    if (this.cloudSkillId != 0uL) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.uInt64(this.cloudSkillId)
    }
    if (this.preparationId.isNotEmpty()) {
        result += WireSize.string(this.preparationId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.targetCloudVersion != null) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.uInt64(this.targetCloudVersion!!)
    }
    this.targets.forEach { result += it.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to WatchSkillPlaybackRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun WatchSkillPlaybackRequest.asInternal(): WatchSkillPlaybackRequestInternal = this as? WatchSkillPlaybackRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun WatchSkillPlaybackRequestInternal.checkRequiredFields() {
}

/**
 * No fields: only unknown bytes are written.
 */
internal fun WatchSkillPlaybackRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Every tag except END_GROUP is unknown.
 */
internal fun WatchSkillPlaybackRequestInternal.Companion.decodeWith(msg: WatchSkillPlaybackRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * The size equals the unknown byte count.
 */
internal fun WatchSkillPlaybackRequestInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetAgentRuntimeCapabilitiesResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetAgentRuntimeCapabilitiesResponse.asInternal(): GetAgentRuntimeCapabilitiesResponseInternal = this as? GetAgentRuntimeCapabilitiesResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetAgentRuntimeCapabilitiesResponseInternal.checkRequiredFields() {
}

/**
 * Writes platform and robotModel strings, three int64 API levels, and two nullable version strings
 * as fields 1 to 7.
 */
internal fun GetAgentRuntimeCapabilitiesResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.platform.isNotEmpty()) {
        encoder.writeString(1, this.platform)
    }
    if (this.robotModel.isNotEmpty()) {
        encoder.writeString(2, this.robotModel)
    }
    // The int64 levels are skipped only at 0L; negative values would still be written.
    if (this.systemApiLevel != 0L) {
        encoder.writeInt64(3, this.systemApiLevel)
    }
    if (this.minSupportedCppApiLevel != 0L) {
        encoder.writeInt64(4, this.minSupportedCppApiLevel)
    }
    if (this.minSupportedPythonApiLevel != 0L) {
        encoder.writeInt64(5, this.minSupportedPythonApiLevel)
    }
    // Both version strings are nullable and are written whenever non-null, so an empty version is
    // distinguishable from an absent one.
    if (this.nvidiaJetpackMainVersion != null) {
        encoder.writeString(6, this.nvidiaJetpackMainVersion!!)
    }
    if (this.qtiQnnMainVersion != null) {
        encoder.writeString(7, this.qtiQnnMainVersion!!)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the capability fields; fields 6 and 7 become non-null when present.
 */
internal fun GetAgentRuntimeCapabilitiesResponseInternal.Companion.decodeWith(msg: GetAgentRuntimeCapabilitiesResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.platform = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.robotModel = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.systemApiLevel = decoder.readInt64()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.minSupportedCppApiLevel = decoder.readInt64()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                msg.minSupportedPythonApiLevel = decoder.readInt64()
            }
            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.nvidiaJetpackMainVersion = decoder.readString()
            }
            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.qtiQnnMainVersion = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: systemApiLevel 30 costs 2, and a version string "6" costs 3 when non-null.
 */
internal fun GetAgentRuntimeCapabilitiesResponseInternal.computeSize(): Int {
    var result = 0
    if (this.platform.isNotEmpty()) {
        result += WireSize.string(this.platform).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.robotModel.isNotEmpty()) {
        result += WireSize.string(this.robotModel).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.systemApiLevel != 0L) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.int64(this.systemApiLevel)
    }
    if (this.minSupportedCppApiLevel != 0L) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.int64(this.minSupportedCppApiLevel)
    }
    if (this.minSupportedPythonApiLevel != 0L) {
        result += WireSize.tag(5, WireType.VARINT) + WireSize.int64(this.minSupportedPythonApiLevel)
    }
    if (this.nvidiaJetpackMainVersion != null) {
        result += WireSize.string(this.nvidiaJetpackMainVersion!!).let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.qtiQnnMainVersion != null) {
        result += WireSize.string(this.qtiQnnMainVersion!!).let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to GetShortcutListRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun GetShortcutListRequest.asInternal(): GetShortcutListRequestInternal = this as? GetShortcutListRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun GetShortcutListRequestInternal.checkRequiredFields() {
}

/**
 * Writes agentId as field 1 when it is nonempty.
 */
internal fun GetShortcutListRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(1, this.agentId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun GetShortcutListRequestInternal.Companion.decodeWith(msg: GetShortcutListRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: agentId "a1" costs 4.
 */
internal fun GetShortcutListRequestInternal.computeSize(): Int {
    var result = 0
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to InstallAgentWithHashResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun InstallAgentWithHashResponse.asInternal(): InstallAgentWithHashResponseInternal = this as? InstallAgentWithHashResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun InstallAgentWithHashResponseInternal.checkRequiredFields() {
    if (presenceMask[InstallAgentWithHashResponseInternal.PresenceIndices.agent]) {
        this.agent.asInternal().checkRequiredFields()
    }
}

/**
 * Writes the agent as nested field 1 under its presence bit.
 */
internal fun InstallAgentWithHashResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[InstallAgentWithHashResponseInternal.PresenceIndices.agent]) {
        encoder.writeMessage(1, this.agent.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A repeated field 1 replaces the agent.
 */
internal fun InstallAgentWithHashResponseInternal.Companion.decodeWith(msg: InstallAgentWithHashResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentInfoInternal()
                decoder.readMessage(field) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agent = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Nested agent size plus tag and prefix when present.
 */
internal fun InstallAgentWithHashResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[InstallAgentWithHashResponseInternal.PresenceIndices.agent]) {
        result += this.agent.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SetAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SetAgentRequest.asInternal(): SetAgentRequestInternal = this as? SetAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SetAgentRequestInternal.checkRequiredFields() {
}

/**
 * Writes id and assignedShortcut as string fields 1 and 2.
 */
internal fun SetAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.id.isNotEmpty()) {
        encoder.writeString(1, this.id)
    }
    if (this.assignedShortcut.isNotEmpty()) {
        encoder.writeString(2, this.assignedShortcut)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Two string fields.
 */
internal fun SetAgentRequestInternal.Companion.decodeWith(msg: SetAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.assignedShortcut = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: id "a" and assignedShortcut "F1" cost 3 + 4 = 7.
 */
internal fun SetAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.id.isNotEmpty()) {
        result += WireSize.string(this.id).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.assignedShortcut.isNotEmpty()) {
        result += WireSize.string(this.assignedShortcut).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillGetRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillGetRequest.asInternal(): SkillGetRequestInternal = this as? SkillGetRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillGetRequestInternal.checkRequiredFields() {
}

/**
 * Writes skillId as field 1 and includeRefs as field 2 when true.
 */
internal fun SkillGetRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (this.includeRefs) {
        encoder.writeBool(2, this.includeRefs)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes skillId and the includeRefs flag.
 */
internal fun SkillGetRequestInternal.Companion.decodeWith(msg: SkillGetRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.includeRefs = decoder.readBool()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: skillId "s" costs 3, and includeRefs true costs 2.
 */
internal fun SkillGetRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.includeRefs) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.bool(this.includeRefs)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillLibraryOperationRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillLibraryOperationRequest.asInternal(): SkillLibraryOperationRequestInternal = this as? SkillLibraryOperationRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Empty, so the nested operation requests are not validated from here.
 */
@PublishedApi internal fun SkillLibraryOperationRequestInternal.checkRequiredFields() {
}

/**
 * The request oneof has twelve cases, one field number each from 1 to 12, and only the active case
 * is written as a nested message; a null request writes no field.
 */
internal fun SkillLibraryOperationRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // A case added to the oneof must be added here, in decodeWith and in computeSize, with the
    // same field number in all three.
    when (val value = this.request) {
        is SkillLibraryOperationRequest.Request.Play -> encoder.writeMessage(1, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.Stop -> encoder.writeMessage(2, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.List -> encoder.writeMessage(3, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.Get -> encoder.writeMessage(4, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.Delete -> encoder.writeMessage(5, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.Duplicate -> encoder.writeMessage(6, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.UpdateBasicInfo -> encoder.writeMessage(7, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload -> encoder.writeMessage(8, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.ImportPackageWithHash -> encoder.writeMessage(9, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.ListAgentLinks -> encoder.writeMessage(10, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.LinkAgent -> encoder.writeMessage(11, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationRequest.Request.UnlinkAgent -> encoder.writeMessage(12, value.value.asInternal()) { encodeWith(it, config) }
        // Null means no operation is set.
        null -> {}
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Each of fields 1 to 12 decodes into a fresh request object and replaces request, so the last
 * operation on the wire wins and any earlier one is discarded.
 */
internal fun SkillLibraryOperationRequestInternal.Companion.decodeWith(msg: SkillLibraryOperationRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            // Play is field 1; the nested SkillPlayRequest is decoded with the same config.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillPlayRequestInternal()
                decoder.readMessage(field) { m, d -> SkillPlayRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.Play(field)
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillStopRequestInternal()
                decoder.readMessage(field) { m, d -> SkillStopRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.Stop(field)
            }
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillListRequestInternal()
                decoder.readMessage(field) { m, d -> SkillListRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.List(field)
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillGetRequestInternal()
                decoder.readMessage(field) { m, d -> SkillGetRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.Get(field)
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillDeleteRequestInternal()
                decoder.readMessage(field) { m, d -> SkillDeleteRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.Delete(field)
            }
            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillDuplicateRequestInternal()
                decoder.readMessage(field) { m, d -> SkillDuplicateRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.Duplicate(field)
            }
            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillUpdateBasicInfoRequestInternal()
                decoder.readMessage(field) { m, d -> SkillUpdateBasicInfoRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.UpdateBasicInfo(field)
            }
            tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = PrepareCloudSkillUploadRequestInternal()
                decoder.readMessage(field) { m, d -> PrepareCloudSkillUploadRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload(field)
            }
            tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillImportPackageWithHashRequestInternal()
                decoder.readMessage(field) { m, d -> SkillImportPackageWithHashRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.ImportPackageWithHash(field)
            }
            tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillListAgentLinksRequestInternal()
                decoder.readMessage(field) { m, d -> SkillListAgentLinksRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.ListAgentLinks(field)
            }
            tag.fieldNr == 11 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillLinkAgentRequestInternal()
                decoder.readMessage(field) { m, d -> SkillLinkAgentRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.LinkAgent(field)
            }
            tag.fieldNr == 12 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillUnlinkAgentRequestInternal()
                decoder.readMessage(field) { m, d -> SkillUnlinkAgentRequestInternal.decodeWith(m, d, config) }
                msg.request = SkillLibraryOperationRequest.Request.UnlinkAgent(field)
            }
            // END_GROUP fails the decode before unknown handling.
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Sizes only the active case: for example, a Get case whose body is 5 bytes costs 1 + 1 + 5 = 7.
 */
internal fun SkillLibraryOperationRequestInternal.computeSize(): Int {
    var result = 0
    when (val value = this.request) {
        is SkillLibraryOperationRequest.Request.Play -> result += value.value.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.Stop -> result += value.value.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.List -> result += value.value.asInternal()._size.let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.Get -> result += value.value.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.Delete -> result += value.value.asInternal()._size.let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.Duplicate -> result += value.value.asInternal()._size.let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.UpdateBasicInfo -> result += value.value.asInternal()._size.let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload -> result += value.value.asInternal()._size.let { WireSize.tag(8, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.ImportPackageWithHash -> result += value.value.asInternal()._size.let { WireSize.tag(9, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.ListAgentLinks -> result += value.value.asInternal()._size.let { WireSize.tag(10, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.LinkAgent -> result += value.value.asInternal()._size.let { WireSize.tag(11, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationRequest.Request.UnlinkAgent -> result += value.value.asInternal()._size.let { WireSize.tag(12, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        // No active case adds nothing.
        null -> {}
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillLibraryOperationResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillLibraryOperationResponse.asInternal(): SkillLibraryOperationResponseInternal = this as? SkillLibraryOperationResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Empty, so the nested results are not validated from here.
 */
@PublishedApi internal fun SkillLibraryOperationResponseInternal.checkRequiredFields() {
}

/**
 * The result oneof has nine cases under fields 1 to 9. UpdateBasicInfo, ImportPackageWithHash and
 * Duplicate all carry a SkillSummary and are told apart only by field number: 3, 5 and 8.
 */
internal fun SkillLibraryOperationResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    when (val value = this.result) {
        is SkillLibraryOperationResponse.Result.List -> encoder.writeMessage(1, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.Get -> encoder.writeMessage(2, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.UpdateBasicInfo -> encoder.writeMessage(3, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload -> encoder.writeMessage(4, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.ImportPackageWithHash -> encoder.writeMessage(5, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.LinkAgent -> encoder.writeMessage(6, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.ListAgentLinks -> encoder.writeMessage(7, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.Duplicate -> encoder.writeMessage(8, value.value.asInternal()) { encodeWith(it, config) }
        is SkillLibraryOperationResponse.Result.Play -> encoder.writeMessage(9, value.value.asInternal()) { encodeWith(it, config) }
        null -> {}
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Each result field decodes into a fresh object and replaces result; the last one on the wire
 * wins.
 */
internal fun SkillLibraryOperationResponseInternal.Companion.decodeWith(msg: SkillLibraryOperationResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillListResponseInternal()
                decoder.readMessage(field) { m, d -> SkillListResponseInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.List(field)
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillGetResponseInternal()
                decoder.readMessage(field) { m, d -> SkillGetResponseInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.Get(field)
            }
            // Field 3 decodes a SkillSummaryInternal, but it is wrapped as UpdateBasicInfo; the
            // wrapper, not the payload type, records which operation it was.
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillSummaryInternal()
                decoder.readMessage(field) { m, d -> SkillSummaryInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.UpdateBasicInfo(field)
            }
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = PrepareCloudSkillUploadResponseInternal()
                decoder.readMessage(field) { m, d -> PrepareCloudSkillUploadResponseInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload(field)
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillSummaryInternal()
                decoder.readMessage(field) { m, d -> SkillSummaryInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.ImportPackageWithHash(field)
            }
            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillAgentRefSummaryInternal()
                decoder.readMessage(field) { m, d -> SkillAgentRefSummaryInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.LinkAgent(field)
            }
            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillListAgentLinksResponseInternal()
                decoder.readMessage(field) { m, d -> SkillListAgentLinksResponseInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.ListAgentLinks(field)
            }
            tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillSummaryInternal()
                decoder.readMessage(field) { m, d -> SkillSummaryInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.Duplicate(field)
            }
            tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillPlayResponseInternal()
                decoder.readMessage(field) { m, d -> SkillPlayResponseInternal.decodeWith(m, d, config) }
                msg.result = SkillLibraryOperationResponse.Result.Play(field)
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Sizes only the active result case, with its tag, prefix and _size.
 */
internal fun SkillLibraryOperationResponseInternal.computeSize(): Int {
    var result = 0
    when (val value = this.result) {
        is SkillLibraryOperationResponse.Result.List -> result += value.value.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.Get -> result += value.value.asInternal()._size.let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.UpdateBasicInfo -> result += value.value.asInternal()._size.let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload -> result += value.value.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.ImportPackageWithHash -> result += value.value.asInternal()._size.let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.LinkAgent -> result += value.value.asInternal()._size.let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.ListAgentLinks -> result += value.value.asInternal()._size.let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.Duplicate -> result += value.value.asInternal()._size.let { WireSize.tag(8, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        is SkillLibraryOperationResponse.Result.Play -> result += value.value.asInternal()._size.let { WireSize.tag(9, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
        null -> {}
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillListAgentLinksRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillListAgentLinksRequest.asInternal(): SkillListAgentLinksRequestInternal = this as? SkillListAgentLinksRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillListAgentLinksRequestInternal.checkRequiredFields() {
}

/**
 * Writes skillId as field 1 when it is nonempty.
 */
internal fun SkillListAgentLinksRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * One string field.
 */
internal fun SkillListAgentLinksRequestInternal.Companion.decodeWith(msg: SkillListAgentLinksRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: skillId "s2" costs 4.
 */
internal fun SkillListAgentLinksRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillListAgentLinksResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillListAgentLinksResponse.asInternal(): SkillListAgentLinksResponseInternal = this as? SkillListAgentLinksResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Checks every ref, each of which checks its agentLocaleName when present.
 */
@PublishedApi internal fun SkillListAgentLinksResponseInternal.checkRequiredFields() {
    this.refs.forEach { it.asInternal().checkRequiredFields() }
}

/**
 * Writes the refs as repeated field 1 first, then skillId as field 2.
 */
internal fun SkillListAgentLinksResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    this.refs.forEach { encoder.writeMessage(1, it.asInternal()) { encodeWith(it, config) } }
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(2, this.skillId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Appends one fresh SkillAgentRefSummaryInternal per field-1 record, and assigns skillId.
 */
internal fun SkillListAgentLinksResponseInternal.Companion.decodeWith(msg: SkillListAgentLinksResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = SkillAgentRefSummaryInternal()
                decoder.readMessage(elem) { m, d -> SkillAgentRefSummaryInternal.decodeWith(m, d, config) }
                msg.refs = msg.refs + elem
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: two refs of 20 bytes each and skillId "s" cost 2 × 22 + 3 = 47.
 */
internal fun SkillListAgentLinksResponseInternal.computeSize(): Int {
    var result = 0
    this.refs.forEach { result += it.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillSummaryInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillSummary.asInternal(): SkillSummaryInternal = this as? SkillSummaryInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates localeName, description and policy when each is present, plus every ref.
 */
@PublishedApi internal fun SkillSummaryInternal.checkRequiredFields() {
    if (presenceMask[SkillSummaryInternal.PresenceIndices.localeName]) {
        this.localeName.asInternal().checkRequiredFields()
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.description]) {
        this.description.asInternal().checkRequiredFields()
    }
    this.refs.forEach { it.asInternal().checkRequiredFields() }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.policy]) {
        this.policy.asInternal().checkRequiredFields()
    }
}

/**
 * Writes seventeen fields in number order, mixing scalars, three optional nested messages (6, 7
 * and 13) and five repeated lists (tags 8, refs 10, bodyScope 14, requireModes 15, supportedModels
 * 16).
 */
internal fun SkillSummaryInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.id.isNotEmpty()) {
        encoder.writeString(1, this.id)
    }
    if (this.type.isNotEmpty()) {
        encoder.writeString(2, this.type)
    }
    if (this.createdAt != 0L) {
        encoder.writeInt64(3, this.createdAt)
    }
    if (this.updatedAt != 0L) {
        encoder.writeInt64(4, this.updatedAt)
    }
    if (this.meta.isNotEmpty()) {
        encoder.writeString(5, this.meta)
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.localeName]) {
        encoder.writeMessage(6, this.localeName.asInternal()) { encodeWith(it, config) }
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.description]) {
        encoder.writeMessage(7, this.description.asInternal()) { encodeWith(it, config) }
    }
    // Every tag string is a separate field-8 record, written in list order.
    this.tags.forEach { encoder.writeString(8, it) }
    if (this.iconName.isNotEmpty()) {
        encoder.writeString(9, this.iconName)
    }
    this.refs.forEach { encoder.writeMessage(10, it.asInternal()) { encodeWith(it, config) } }
    if (this.revision != 0u) {
        encoder.writeUInt32(11, this.revision)
    }
    if (this.origin.isNotEmpty()) {
        encoder.writeString(12, this.origin)
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.policy]) {
        encoder.writeMessage(13, this.policy.asInternal()) { encodeWith(it, config) }
    }
    // Fields 14 and 15 have one-byte tags; field 16 needs two, because (16 << 3) | 2 = 130.
    this.bodyScope.forEach { encoder.writeString(14, it) }
    this.requireModes.forEach { encoder.writeString(15, it) }
    this.supportedModels.forEach { encoder.writeString(16, it) }
    if (this.minManagerApiLevel != 0u) {
        encoder.writeUInt32(17, this.minManagerApiLevel)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes the summary. The repeated lists are extended with +, keeping wire order, while nested
 * single messages and scalars keep their last occurrence.
 */
internal fun SkillSummaryInternal.Companion.decodeWith(msg: SkillSummaryInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.type = decoder.readString()
            }
            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                msg.createdAt = decoder.readInt64()
            }
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                msg.updatedAt = decoder.readInt64()
            }
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.meta = decoder.readString()
            }
            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = booster.agent.common.LocaleStringInternal()
                decoder.readMessage(field) { m, d -> booster.agent.common.LocaleStringInternal.decodeWith(m, d, config) }
                msg.localeName = field
            }
            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = booster.agent.common.LocaleStringInternal()
                decoder.readMessage(field) { m, d -> booster.agent.common.LocaleStringInternal.decodeWith(m, d, config) }
                msg.description = field
            }
            // Each occurrence adds one string to a new list.
            tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.tags = msg.tags + decoder.readString()
            }
            tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.iconName = decoder.readString()
            }
            tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val elem = SkillAgentRefSummaryInternal()
                decoder.readMessage(elem) { m, d -> SkillAgentRefSummaryInternal.decodeWith(m, d, config) }
                msg.refs = msg.refs + elem
            }
            tag.fieldNr == 11 && tag.wireType == WireType.VARINT -> {
                msg.revision = decoder.readUInt32()
            }
            tag.fieldNr == 12 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.origin = decoder.readString()
            }
            // policy is decoded into a fresh SkillPolicyInternal and replaces any earlier one.
            tag.fieldNr == 13 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = SkillPolicyInternal()
                decoder.readMessage(field) { m, d -> SkillPolicyInternal.decodeWith(m, d, config) }
                msg.policy = field
            }
            tag.fieldNr == 14 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.bodyScope = msg.bodyScope + decoder.readString()
            }
            tag.fieldNr == 15 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.requireModes = msg.requireModes + decoder.readString()
            }
            tag.fieldNr == 16 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.supportedModels = msg.supportedModels + decoder.readString()
            }
            tag.fieldNr == 17 && tag.wireType == WireType.VARINT -> {
                msg.minManagerApiLevel = decoder.readUInt32()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: tags ["x"] costs 3, supportedModels ["x"] costs 2 + 1 + 1 = 4 because of its two-byte
 * tag, and revision 1 costs 2.
 */
internal fun SkillSummaryInternal.computeSize(): Int {
    var result = 0
    if (this.id.isNotEmpty()) {
        result += WireSize.string(this.id).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.type.isNotEmpty()) {
        result += WireSize.string(this.type).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.createdAt != 0L) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.int64(this.createdAt)
    }
    if (this.updatedAt != 0L) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.int64(this.updatedAt)
    }
    if (this.meta.isNotEmpty()) {
        result += WireSize.string(this.meta).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.localeName]) {
        result += this.localeName.asInternal()._size.let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.description]) {
        result += this.description.asInternal()._size.let { WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    this.tags.forEach { result += WireSize.string(it).let { WireSize.tag(8, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    if (this.iconName.isNotEmpty()) {
        result += WireSize.string(this.iconName).let { WireSize.tag(9, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    this.refs.forEach { result += it.asInternal()._size.let { WireSize.tag(10, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    if (this.revision != 0u) {
        result += WireSize.tag(11, WireType.VARINT) + WireSize.uInt32(this.revision)
    }
    if (this.origin.isNotEmpty()) {
        result += WireSize.string(this.origin).let { WireSize.tag(12, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (presenceMask[SkillSummaryInternal.PresenceIndices.policy]) {
        result += this.policy.asInternal()._size.let { WireSize.tag(13, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    this.bodyScope.forEach { result += WireSize.string(it).let { WireSize.tag(14, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    this.requireModes.forEach { result += WireSize.string(it).let { WireSize.tag(15, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    // The two-byte tag of field 16 is included through WireSize.tag, so it matches what encodeWith
    // writes.
    this.supportedModels.forEach { result += WireSize.string(it).let { WireSize.tag(16, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    // Field 17 also has a two-byte tag, (17 << 3) = 136, so minManagerApiLevel 1 costs 3.
    if (this.minManagerApiLevel != 0u) {
        result += WireSize.tag(17, WireType.VARINT) + WireSize.uInt32(this.minManagerApiLevel)
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to SkillUnlinkAgentRequestInternal or throws IllegalStateException.
 */
@PublishedApi internal fun SkillUnlinkAgentRequest.asInternal(): SkillUnlinkAgentRequestInternal = this as? SkillUnlinkAgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun SkillUnlinkAgentRequestInternal.checkRequiredFields() {
}

/**
 * Writes skillId and agentId as string fields 1 and 2.
 */
internal fun SkillUnlinkAgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.skillId.isNotEmpty()) {
        encoder.writeString(1, this.skillId)
    }
    if (this.agentId.isNotEmpty()) {
        encoder.writeString(2, this.agentId)
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * Two string fields.
 */
internal fun SkillUnlinkAgentRequestInternal.Companion.decodeWith(msg: SkillUnlinkAgentRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.skillId = decoder.readString()
            }
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Example: skillId "s" and agentId "a" cost 3 + 3 = 6.
 */
internal fun SkillUnlinkAgentRequestInternal.computeSize(): Int {
    var result = 0
    if (this.skillId.isNotEmpty()) {
        result += WireSize.string(this.skillId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.agentId.isNotEmpty()) {
        result += WireSize.string(this.agentId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Narrows to UninstallAgentResponseInternal or throws IllegalStateException.
 */
@PublishedApi internal fun UninstallAgentResponse.asInternal(): UninstallAgentResponseInternal = this as? UninstallAgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates the agent only when it is present.
 */
@PublishedApi internal fun UninstallAgentResponseInternal.checkRequiredFields() {
    if (presenceMask[UninstallAgentResponseInternal.PresenceIndices.agent]) {
        this.agent.asInternal().checkRequiredFields()
    }
}

/**
 * Writes the agent as nested field 1 under its presence bit.
 */
internal fun UninstallAgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[UninstallAgentResponseInternal.PresenceIndices.agent]) {
        encoder.writeMessage(1, this.agent.asInternal()) { encodeWith(it, config) }
    }
    if (_unknownFields.size > 0L) {
        encoder.writeRawBytes(_unknownFields)
    }
}

/**
 * A repeated field 1 replaces the agent.
 */
internal fun UninstallAgentResponseInternal.Companion.decodeWith(msg: UninstallAgentResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val field = AgentInfoInternal()
                decoder.readMessage(field) { m, d -> AgentInfoInternal.decodeWith(m, d, config) }
                msg.agent = field
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
}

/**
 * Nested agent size plus tag and prefix when present.
 */
internal fun UninstallAgentResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[UninstallAgentResponseInternal.PresenceIndices.agent]) {
        result += this.agent.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Searches entries for a case whose number matches, and falls back to UNRECOGNIZED(number) when
 * none does.
 */
internal fun CloudSkillDownloadMode.Companion.fromNumber(number: Int): CloudSkillDownloadMode =
    entries.firstOrNull { it.number == number } ?: CloudSkillDownloadMode.UNRECOGNIZED(number)

/**
 * Same lookup for transfer stages; the search is linear over entries.
 */
internal fun CloudSkillTransferStage.Companion.fromNumber(number: Int): CloudSkillTransferStage =
    entries.firstOrNull { it.number == number } ?: CloudSkillTransferStage.UNRECOGNIZED(number)

/**
 * Same lookup for upload modes, used by both the prepare request and its response.
 */
internal fun CloudSkillUploadMode.Companion.fromNumber(number: Int): CloudSkillUploadMode =
    entries.firstOrNull { it.number == number } ?: CloudSkillUploadMode.UNRECOGNIZED(number)

/**
 * Nothing to validate: a header entry holds two strings.
 */
@PublishedApi internal fun CloudSkillUploadTargetInternal.UploadHeadersEntryInternal.checkRequiredFields() {
}

/**
 * Writes key and value as strings 1 and 2; this entry type has no unknown-field output, so only
 * the two strings make up its body.
 */
internal fun CloudSkillUploadTargetInternal.UploadHeadersEntryInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.key.isNotEmpty()) {
        encoder.writeString(1, this.key)
    }
    if (this.value.isNotEmpty()) {
        encoder.writeString(2, this.value)
    }
}

/**
 * Assigns key and value from fields 1 and 2. Every other tag except END_GROUP is skipped with
 * skipUnknownField whatever the config says, so nothing is kept for re-encoding.
 */
internal fun CloudSkillUploadTargetInternal.UploadHeadersEntryInternal.Companion.decodeWith(msg: CloudSkillUploadTargetInternal.UploadHeadersEntryInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.key = decoder.readString()
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.value = decoder.readString()
            // END_GROUP still aborts the decode here.
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> decoder.skipUnknownField(tag)
        }
    }
}

/**
 * Example: key "Host" and value "x" cost (1 + 1 + 4) + (1 + 1 + 1) = 9.
 */
internal fun CloudSkillUploadTargetInternal.UploadHeadersEntryInternal.computeSize(): Int {
    var result = 0
    if (this.key.isNotEmpty()) {
        result += WireSize.string(this.key).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.value.isNotEmpty()) {
        result += WireSize.string(this.value).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // No unknown bytes are added, matching encodeWith, which writes none for this entry.
    return result
}
