/*
 * Encodes and decodes the protobuf wire form of the RPC request and response envelopes, each a
 * header message plus an opaque payload byte field, and turns the wire numbers of the two enums
 * back into enum values. `encodeWith` writes only non-default fields in field-number order, then
 * extensions, then any preserved unknown bytes. `decodeWith` loops over tags until input ends and
 * routes each one by both field number and wire type. The envelope decoders hand the nested header
 * to the header decoder through `readMessage`. Unknown fields go into `_unknownFields` through a
 * lazily made encoder that must be flushed and cleared once the loop ends.
 */
package booster.agent.base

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
import kotlin.reflect.full.cast

// -----------------------------------
// <editor-fold desc="RpcRequestHeaderInternal">

@InternalRpcApi
public fun RpcRequestHeaderInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) { 
    // Zero, UNKNOWN and empty strings are the proto3 defaults and are left off the wire, so a
    // reader sees them as absent. Unknown bytes kept from an earlier decode are written last,
    // after extensions, whatever their position in the input was.
    with(encoder) { 
        if (apiId != RpcApiID.UNKNOWN) { writeEnum(1, apiId.number) } 
        if (clientVersion != 0) { writeInt32(2, clientVersion) } 
        if (deviceId.isNotEmpty()) { writeString(3, deviceId) } 
        if (requestId.isNotEmpty()) { writeString(4, requestId) } 
        for ((k, v) in _extensions) { with(v.descriptor) { encode(encoder, k, valueType.cast(v.value), config) } } 
        writeRawBytes(_unknownFields)
    }
}

/**
 * Fills `msg` in place, so a field missing from the input keeps the value `msg` already had. When
 * a field repeats, the last value read wins.
 */
@InternalRpcApi
public fun RpcRequestHeaderInternal.Companion.decodeWith(msg: RpcRequestHeaderInternal, decoder: WireDecoder, config: ProtoConfig?) { 
    while (true) { 
        val tag = decoder.readTag() ?: break 
        when { 
            // Both the field number and the wire type must match. Field 1 sent as LENGTH_DELIMITED
            // falls through to the unknown-field branches instead of being misread as a varint.
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> msg.apiId = RpcApiID.fromNumber(decoder.readEnum()) 
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> msg.clientVersion = decoder.readInt32() 
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.deviceId = decoder.readString() 
            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.requestId = decoder.readString() 
            // This check comes before the discard branch, so a stray END_GROUP fails the decode
            // even when unknown fields are being dropped.
            tag.wireType == WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") } 
            config?.discardUnknownFields == true -> decoder.skipUnknownField(tag) 
            else -> { 
                // The encoder over `_unknownFields` is made only when the first unknown field is
                // kept, so messages with none pay nothing.
                if (msg._unknownFieldsEncoder == null) { 
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields) 
                } 
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!) 
            }
        }
    }

    // Bytes copied by `readUnknownField` may sit in the encoder until `flush`. Clearing the
    // reference afterwards makes the next decode start a fresh encoder.
    msg._unknownFieldsEncoder?.flush() 
    msg._unknownFieldsEncoder = null
}

/**
 * Adds tag, length prefix and body for each field that `encodeWith` would write, using the same
 * default-skipping tests. For example, FILE_UPLOAD_CREATE (5001) costs a one-byte tag plus a
 * two-byte varint, which is 3 bytes. A `deviceId` of "abc" costs 1 tag byte, 1 length byte and 3
 * UTF-8 bytes, which is 5.
 */
private fun RpcRequestHeaderInternal.computeSize(): Int { 
    var size = 0
    if (apiId != RpcApiID.UNKNOWN) { size += WireSize.tag(1, WireType.VARINT) + WireSize.enum_(apiId.number) }
    if (clientVersion != 0) { size += WireSize.tag(2, WireType.VARINT) + WireSize.int32(clientVersion) }
    if (deviceId.isNotEmpty()) {
        val stringSize = WireSize.string(deviceId)
        size += WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }
    if (requestId.isNotEmpty()) {
        val stringSize = WireSize.string(requestId)
        size += WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }
    return size + _unknownFields.size.toInt()
}

/**
 * Returns the receiver when it is already the internal class. Otherwise `error` throws
 * IllegalStateException naming the runtime class; `null` is never returned.
 */
@InternalRpcApi
public fun RpcRequestHeader.asInternal(): RpcRequestHeaderInternal = 
    if (this is RpcRequestHeaderInternal) this else null 
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Always passes, since the header has no required fields. It exists so
 * `RpcRequestInternal.checkRequiredFields` can recurse into it.
 */
@InternalRpcApi
public fun RpcRequestHeaderInternal.checkRequiredFields() { 
    // no required fields
}

// </editor-fold>
// -----------------------------------

// -----------------------------------
// <editor-fold desc="RpcRequestInternal">

@InternalRpcApi
public fun RpcRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) { 
    with(encoder) { 
        // Bit 0 of `presenceMask` records whether a header was set. The header is written as a
        // length-delimited nested message only when that bit is on, even if the header has default
        // contents.
        if (presenceMask.get(0)) { writeMessage(1, header.asInternal()) { encodeWith(it, config) } } 
        // An empty payload is skipped like any proto3 default, so an empty payload and an absent
        // one decode alike.
        if (payload.isNotEmpty()) { writeBytes(2, payload) } 
        for ((k, v) in _extensions) { with(v.descriptor) { encode(encoder, k, valueType.cast(v.value), config) } } 
        writeRawBytes(_unknownFields)
    }
}

/**
 * Same loop as the header decoder, with field 1 as a nested message and field 2 as raw bytes.
 */
@InternalRpcApi
public fun RpcRequestInternal.Companion.decodeWith(msg: RpcRequestInternal, decoder: WireDecoder, config: ProtoConfig?) { 
    while (true) { 
        val tag = decoder.readTag() ?: break 
        when { 
            // The header object comes from `__headerDelegate.getOrCreate`, and `readMessage`
            // limits `headerDecoder` to the field's length. The nested loop therefore stops at the
            // end of the header instead of consuming the rest of the request. A second field-1
            // entry is decoded into whatever object the delegate returns then.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__headerDelegate.getOrCreate(msg) { RpcRequestHeaderInternal() }.asInternal()) { header, headerDecoder -> RpcRequestHeaderInternal.decodeWith(header, headerDecoder, config) } 
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.payload = decoder.readBytes() 
            tag.wireType == WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") } 
            config?.discardUnknownFields == true -> decoder.skipUnknownField(tag) 
            else -> { 
                if (msg._unknownFieldsEncoder == null) { 
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields) 
                } 
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!) 
            }
        }
    }

    // As with the header, the kept unknown bytes must be flushed before `msg` is used or
    // re-encoded.
    msg._unknownFieldsEncoder?.flush() 
    msg._unknownFieldsEncoder = null
}

/**
 * The header's share is its tag, a length varint and the header's own `_size`. A 5-byte header
 * gives 1 + 1 + 5 = 7 bytes before the payload.
 */
private fun RpcRequestInternal.computeSize(): Int { 
    var size = 0
    if (presenceMask.get(0)) {
        // `asInternal` throws here if the stored header is not the internal class, the same as
        // during encoding.
        val headerSize = header.asInternal()._size
        size = WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(headerSize) + headerSize
    }
    if (payload.isNotEmpty()) {
        val bytesSize = WireSize.bytes(payload)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }
    return size + _unknownFields.size.toInt()
}

@InternalRpcApi
public fun RpcRequest.asInternal(): RpcRequestInternal = 
    if (this is RpcRequestInternal) this else null 
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun RpcRequestInternal.checkRequiredFields() { 
    // Only a header marked present in `presenceMask` is checked. An absent header is not created
    // just to be validated.
    if (presenceMask.get(0)) { header.asInternal().checkRequiredFields() }
}

// </editor-fold>
// -----------------------------------

// -----------------------------------
// <editor-fold desc="RpcResponseHeaderInternal">

@InternalRpcApi
public fun RpcResponseHeaderInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) { 
    // Has the same layout rules as the request header, with `serverVersion` in place of
    // `clientVersion` and two more fields for status and error text.
    with(encoder) { 
        if (apiId != RpcApiID.UNKNOWN) { writeEnum(1, apiId.number) } 
        if (serverVersion != 0) { writeInt32(2, serverVersion) } 
        if (requestId.isNotEmpty()) { writeString(3, requestId) } 
        // UNKNOWN (0) is the default status and is never written. A decoded response with no field
        // 4 keeps whatever status `msg` held before.
        if (operationStatus != OperationStatus.UNKNOWN) { writeEnum(4, operationStatus.number) } 
        if (errorInfo.isNotEmpty()) { writeString(5, errorInfo) } 
        for ((k, v) in _extensions) { with(v.descriptor) { encode(encoder, k, valueType.cast(v.value), config) } } 
        writeRawBytes(_unknownFields)
    }
}

/**
 * Decodes a response header in place, matching each of the five fields by number and wire type.
 * Anything else goes through the same END_GROUP, discard and keep rules as the request header.
 */
@InternalRpcApi
public fun RpcResponseHeaderInternal.Companion.decodeWith(msg: RpcResponseHeaderInternal, decoder: WireDecoder, config: ProtoConfig?) { 
    while (true) { 
        val tag = decoder.readTag() ?: break 
        when { 
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> msg.apiId = RpcApiID.fromNumber(decoder.readEnum()) 
            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> msg.serverVersion = decoder.readInt32() 
            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.requestId = decoder.readString() 
            // A status number that `fromNumber` does not list becomes UNRECOGNIZED rather than
            // failing the decode.
            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> msg.operationStatus = OperationStatus.fromNumber(decoder.readEnum()) 
            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.errorInfo = decoder.readString() 
            tag.wireType == WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") } 
            config?.discardUnknownFields == true -> decoder.skipUnknownField(tag) 
            else -> { 
                if (msg._unknownFieldsEncoder == null) { 
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields) 
                } 
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!) 
            }
        }
    }

    msg._unknownFieldsEncoder?.flush() 
    msg._unknownFieldsEncoder = null
}

/**
 * Adds the size of the five header fields under the same skip rules as `encodeWith`, then adds the
 * kept unknown bytes. For example, BAD_REQUEST (400) needs a two-byte varint, so field 4 costs 3
 * bytes with its tag.
 */
private fun RpcResponseHeaderInternal.computeSize(): Int { 
    var size = 0
    if (apiId != RpcApiID.UNKNOWN) { size += WireSize.tag(1, WireType.VARINT) + WireSize.enum_(apiId.number) }
    if (serverVersion != 0) { size += WireSize.tag(2, WireType.VARINT) + WireSize.int32(serverVersion) }
    if (requestId.isNotEmpty()) {
        val stringSize = WireSize.string(requestId)
        size += WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }
    if (operationStatus != OperationStatus.UNKNOWN) { size += WireSize.tag(4, WireType.VARINT) + WireSize.enum_(operationStatus.number) }
    if (errorInfo.isNotEmpty()) {
        val stringSize = WireSize.string(errorInfo)
        size += WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(stringSize) + stringSize
    }
    return size + _unknownFields.size.toInt()
}

@InternalRpcApi
public fun RpcResponseHeader.asInternal(): RpcResponseHeaderInternal = 
    if (this is RpcResponseHeaderInternal) this else null 
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun RpcResponseHeaderInternal.checkRequiredFields() { 
    // no required fields
}

// </editor-fold>
// -----------------------------------

// -----------------------------------
// <editor-fold desc="RpcResponseInternal">

@InternalRpcApi
public fun RpcResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) { 
    with(encoder) { 
        // The response header is written only when bit 0 of `presenceMask` is set, and it is
        // encoded with the same `config` as the outer message.
        if (presenceMask.get(0)) { writeMessage(1, header.asInternal()) { encodeWith(it, config) } } 
        if (payload.isNotEmpty()) { writeBytes(2, payload) } 
        for ((k, v) in _extensions) { with(v.descriptor) { encode(encoder, k, valueType.cast(v.value), config) } } 
        writeRawBytes(_unknownFields)
    }
}

@InternalRpcApi
public fun RpcResponseInternal.Companion.decodeWith(msg: RpcResponseInternal, decoder: WireDecoder, config: ProtoConfig?) { 
    while (true) { 
        val tag = decoder.readTag() ?: break 
        when { 
            // Merges field 1 into the header object from `__headerDelegate` through a decoder
            // limited to that field's bytes. Field 2 replaces `payload` outright.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__headerDelegate.getOrCreate(msg) { RpcResponseHeaderInternal() }.asInternal()) { header, headerDecoder -> RpcResponseHeaderInternal.decodeWith(header, headerDecoder, config) } 
            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.payload = decoder.readBytes() 
            tag.wireType == WireType.END_GROUP -> { throw ProtobufDecodingException("Unexpected END_GROUP tag.") } 
            config?.discardUnknownFields == true -> decoder.skipUnknownField(tag) 
            else -> { 
                if (msg._unknownFieldsEncoder == null) { 
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields) 
                } 
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!) 
            }
        }
    }

    msg._unknownFieldsEncoder?.flush() 
    msg._unknownFieldsEncoder = null
}

/**
 * Counts the header as tag, length varint and its `_size`, and the payload as tag, length varint
 * and byte count. The kept unknown bytes are added at the end.
 */
private fun RpcResponseInternal.computeSize(): Int { 
    var size = 0
    if (presenceMask.get(0)) {
        val headerSize = header.asInternal()._size
        size = WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(headerSize) + headerSize
    }
    if (payload.isNotEmpty()) {
        val bytesSize = WireSize.bytes(payload)
        size += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }
    return size + _unknownFields.size.toInt()
}

@InternalRpcApi
public fun RpcResponse.asInternal(): RpcResponseInternal = 
    if (this is RpcResponseInternal) this else null 
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun RpcResponseInternal.checkRequiredFields() { 
    // Recurses into the header only when it is present, so a response without a header always
    // passes.
    if (presenceMask.get(0)) { header.asInternal().checkRequiredFields() }
}

// </editor-fold>
// -----------------------------------

// -----------------------------------
// <editor-fold desc="RpcApiID">

@InternalRpcApi
public fun RpcApiID.Companion.fromNumber(number: Int): RpcApiID = when (number) { 
    // Maps a wire number to its API id. Any number not listed, such as 5012, becomes
    // UNRECOGNIZED(5012) instead of throwing, and 0 gives UNKNOWN, which `encodeWith` then leaves
    // out.
    0 -> RpcApiID.UNKNOWN 
    5001 -> RpcApiID.FILE_UPLOAD_CREATE 
    5002 -> RpcApiID.FILE_UPLOAD_WRITE 
    5003 -> RpcApiID.FILE_UPLOAD_STATUS 
    5004 -> RpcApiID.FILE_DOWNLOAD_CREATE 
    5005 -> RpcApiID.FILE_DOWNLOAD_READ 
    5006 -> RpcApiID.NTP_MEASURE 
    5007 -> RpcApiID.SCHEDULE_ACTION_CREATE 
    5008 -> RpcApiID.SCHEDULE_ACTION_STATUS 
    5009 -> RpcApiID.AGENT_INSTALL_FROM_STORE 
    5010 -> RpcApiID.AGENT_INSTALL_FROM_STORE_PAUSE 
    5011 -> RpcApiID.AGENT_INSTALL_FROM_STORE_TASKS 
    else -> RpcApiID.UNRECOGNIZED(number)
}

// </editor-fold>
// -----------------------------------

// -----------------------------------
// <editor-fold desc="OperationStatus">

@InternalRpcApi
public fun OperationStatus.Companion.fromNumber(number: Int): OperationStatus = when (number) { 
    // Maps a wire number to its status. The branches are not in numeric order, but each number
    // appears once, so the order does not change the result. For example, 404 gives NOT_FOUND, and
    // an unlisted 600 gives UNRECOGNIZED(600).
    0 -> OperationStatus.UNKNOWN 
    1 -> OperationStatus.SUCCESS 
    400 -> OperationStatus.BAD_REQUEST 
    401 -> OperationStatus.UNAUTHORIZED 
    409 -> OperationStatus.CONFLICT 
    507 -> OperationStatus.INSUFFICIENT_STORAGE 
    511 -> OperationStatus.NETWORK_AUTHENTICATION_REQUIRED 
    403 -> OperationStatus.FORBIDDEN 
    404 -> OperationStatus.NOT_FOUND 
    405 -> OperationStatus.METHOD_NOT_ALLOWED 
    500 -> OperationStatus.INTERNAL_SERVER_ERROR 
    501 -> OperationStatus.NOT_IMPLEMENTED 
    502 -> OperationStatus.BAD_GATEWAY 
    503 -> OperationStatus.SERVICE_UNAVAILABLE 
    504 -> OperationStatus.GATEWAY_TIMEOUT 
    1000 -> OperationStatus.SYSTEM_ERROR 
    1001 -> OperationStatus.OUT_OF_MEMORY 
    1002 -> OperationStatus.FILE_NOT_FOUND 
    1003 -> OperationStatus.IO_ERROR 
    1004 -> OperationStatus.BOOSTER_ENV_ERROR 
    2000 -> OperationStatus.BUSINESS_ERROR 
    2001 -> OperationStatus.PARAMETER_MISSING 
    2002 -> OperationStatus.PARAMETER_INVALID 
    2003 -> OperationStatus.REQUEST_DUPLICATED 
    2004 -> OperationStatus.OBJECT_NOT_FOUND 
    2005 -> OperationStatus.OBJECT_EXISTS 
    2006 -> OperationStatus.CALCULATION_ERROR 
    2007 -> OperationStatus.TIMEOUT 
    2008 -> OperationStatus.BUSINESS_FORBIDDEN 
    2009 -> OperationStatus.STORAGE_CORRUPTED 
    3000 -> OperationStatus.AGENT_ERROR 
    3001 -> OperationStatus.AGENT_CONFIG_MISSING 
    3002 -> OperationStatus.AGENT_CONFIG_INVALID 
    3003 -> OperationStatus.AGENT_LIFECYCLE_ERROR 
    3004 -> OperationStatus.AGENT_PACKAGE_PARSE_ERROR 
    3005 -> OperationStatus.AGENT_PACKAGE_NOT_SIGNED 
    3006 -> OperationStatus.AGENT_PACKAGE_SIGNATURE_ERROR 
    3007 -> OperationStatus.AGENT_API_LEVEL_INCOMPATIBLE 
    4000 -> OperationStatus.ROBOT_ERROR 
    4001 -> OperationStatus.ROBOT_MODE_WALK_FORBIDDEN 
    4002 -> OperationStatus.ROBOT_MODE_BUSY_FORBIDDEN 
    else -> OperationStatus.UNRECOGNIZED(number)
}

// </editor-fold>
// -----------------------------------
