/*
 * Encodes, sizes and decodes the protobuf wire form of RPC request and response envelopes, each
 * holding an optional header message in field 1 and payload bytes in field 2. Envelope encoders
 * write the header through writeMessage using the header's own encodeWith, and envelope sizes add
 * the header's _size with its tag and length prefix. Decoders read tags until input ends, pass
 * field 1 to the header decoder via readMessage, and keep unmatched fields in _unknownFields.
 * presenceMask[0] marks whether the header is present, and numeric enum values map to RpcApiID and
 * OperationStatus cases.
 */
package booster.agent.base

import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.bytes
import kotlinx.rpc.protobuf.internal.enum
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag

/**
 * Narrows the public header type to its internal implementation, which holds the presence, size
 * and unknown-field state the codec functions use; any other implementation fails with
 * IllegalStateException from error.
 */
@PublishedApi internal fun RpcRequestHeader.asInternal(): RpcRequestHeaderInternal =
    this as? RpcRequestHeaderInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validation descends into the header only when presenceMask[0] says it was set; an absent header
 * is skipped, and the header check itself has nothing to enforce.
 */
@PublishedApi internal fun RpcRequestInternal.checkRequiredFields() {
    if (presenceMask[0]) {
        header.asInternal().checkRequiredFields()
    }
}

/**
 * Sums the bytes encodeWith writes for this header, using the same skip conditions for each field.
 * A field costs its tag plus its value, and a string also adds a varint length prefix. Example:
 * apiId 5001 needs a two-byte varint plus a one-byte tag, 3 bytes, and deviceId "abc" costs 1 + 1
 * + 3 = 5 bytes.
 */
internal fun RpcRequestHeaderInternal.computeSize(): Int {
    var result = 0
    // UNKNOWN is the zero default and is left out of the wire form, so a decoder that sees no
    // field 1 yields UNKNOWN again.
    if (this.apiId != RpcApiID.UNKNOWN) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.enum(this.apiId.number)
    }
    // clientVersion is nullable, so presence is explicit: a non-null 0 still costs 2 bytes (one
    // tag byte, one varint byte), while a negative value takes a 10-byte varint, as int32 does in
    // protobuf.
    val clientVersion = this.clientVersion
    if (clientVersion != null) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.int32(clientVersion)
    }
    // Empty strings are the default and are skipped. A string whose UTF-8 form exceeds 127 bytes
    // needs a two-byte length prefix, so a 200-byte deviceId costs 1 + 2 + 200 = 203 bytes.
    if (deviceId.isNotEmpty()) {
        val value = deviceId

        result += WireSize.string(value).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (requestId.isNotEmpty()) {
        val value = requestId

        result += WireSize.string(value).let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (appPlatform.isNotEmpty()) {
        val value = appPlatform

        result += WireSize.string(value).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (language.isNotEmpty()) {
        val value = language

        result += WireSize.string(value).let { WireSize.tag(6, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }

    // Unknown fields kept from decoding are written back verbatim by encodeWith, so their raw byte
    // count is added as is.
    result += _unknownFields.size.toInt()
    return result
}

/**
 * Fills msg in place, one tag at a time, and a field seen twice keeps its last value. A tag whose
 * number matches but whose wire type does not, such as field 3 sent as VARINT, is not assigned to
 * deviceId and goes to the unknown-field branch instead.
 */
internal fun RpcRequestHeaderInternal.Companion.decodeWith(
    msg: RpcRequestHeaderInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        when {
            // A null tag means the input is exhausted. Flushing moves any buffered unknown-field
            // bytes into _unknownFields, and clearing the encoder lets a later decode start a
            // fresh one.
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }

            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                // Numbers without a case still decode, as UNRECOGNIZED carrying the raw value,
                // instead of raising an error.
                msg.apiId = RpcApiID.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.clientVersion = decoder.readInt32()
            }

            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.deviceId = decoder.readString()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.requestId = decoder.readString()
            }

            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.appPlatform = decoder.readString()
            }

            tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.language = decoder.readString()
            }

            else -> {
                when (tag.wireType) {
                    // An END_GROUP tag with no group open is malformed input, so decoding stops
                    // with ProtobufDecodingException.
                    WireType.END_GROUP -> {
                        throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    }

                    else -> {
                        // The unknown-field encoder is created only when the first unmatched field
                        // appears, so a message with only known fields allocates none.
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
 * Reached from RpcResponseInternal.checkRequiredFields when the response header is present.
 */
@PublishedApi internal fun RpcResponseHeaderInternal.checkRequiredFields() {
    // no required fields
}

/**
 * Follows the same presence rule as the request check: the header is validated only when
 * presenceMask[0] is set.
 */
@PublishedApi internal fun RpcResponseInternal.checkRequiredFields() {
    if (presenceMask[0]) {
        header.asInternal().checkRequiredFields()
    }
}

/**
 * Fails with IllegalStateException, as the header casts do, for a request not backed by
 * RpcRequestInternal.
 */
@PublishedApi internal fun RpcRequest.asInternal(): RpcRequestInternal = this as? RpcRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@PublishedApi internal fun RpcResponseHeader.asInternal(): RpcResponseHeaderInternal {
    return this as? RpcResponseHeaderInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@PublishedApi internal fun RpcResponse.asInternal(): RpcResponseInternal = this as? RpcResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Decodes the request envelope, reading field 1 as a length-delimited submessage and field 2 as
 * payload bytes. End of input, END_GROUP and unknown fields are handled as in the header decoder.
 */
internal fun RpcRequestInternal.Companion.decodeWith(
    msg: RpcRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }

            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // getOrCreate reuses an existing header, so a second field 1 decodes into the same
                // object and overwrites only the fields it carries, matching protobuf's merge rule
                // for embedded messages.
                val header = msg.__headerDelegate.getOrCreate(msg) { RpcRequestHeaderInternal() }
                // readMessage limits the nested decoder to the submessage's length prefix, so the
                // header loop's null tag ends the header rather than the whole request.
                decoder.readMessage(header.asInternal()) { message, messageDecoder ->
                    RpcRequestHeaderInternal.decodeWith(message, messageDecoder, config)
                }
            }

            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // A repeated field 2 replaces the earlier payload rather than appending to it.
                msg.payload = decoder.readBytes()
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
 * Maps wire numbers to RpcApiID cases. 0 is UNKNOWN, the skipped default, and an unlisted number
 * such as 5200 becomes UNRECOGNIZED(5200) so the value survives decoding.
 */
internal fun RpcApiID.Companion.fromNumber(number: Int): RpcApiID {
    return when (number) {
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
        5012 -> RpcApiID.SKILL_LIBRARY_OPERATION
        5101 -> RpcApiID.PING
        5102 -> RpcApiID.GET_AGENTS
        5103 -> RpcApiID.GET_ACTIVE_AGENT
        5104 -> RpcApiID.GET_AGENT
        5105 -> RpcApiID.SET_AGENT
        5106 -> RpcApiID.START_AGENT
        5107 -> RpcApiID.STOP_AGENT
        5108 -> RpcApiID.SEND_TO_AGENT
        5109 -> RpcApiID.ORCHESTRATION_OPERATION
        5110 -> RpcApiID.GET_AGENT_RESOURCE
        5111 -> RpcApiID.INSTALL_AGENT_BY_LOCAL_PATH
        5112 -> RpcApiID.INSTALL_AGENT_WITH_HASH
        5113 -> RpcApiID.DEPLOY_ORCH_WITH_HASH
        5114 -> RpcApiID.UNINSTALL_AGENT
        5115 -> RpcApiID.SET_ROBOT_MODE
        5116 -> RpcApiID.GET_SHORTCUT_LIST
        5117 -> RpcApiID.SET_LOGPIPE
        5118 -> RpcApiID.GET_AGENT_RUNTIME_CAPABILITIES
        else -> RpcApiID.UNRECOGNIZED(number)
    }
}

@PublishedApi internal fun RpcRequestHeaderInternal.checkRequiredFields() {
    // no required fields
}

/**
 * Writes fields in ascending number order: header, then payload, then extensions, then the
 * unknown-field bytes kept from decoding, so unknown data round-trips after the known fields.
 */
internal fun RpcRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // The header is written whenever presenceMask[0] is set, even if it holds only defaults. An
    // empty present header still emits its tag and a zero length, 2 bytes.
    if (this.presenceMask[0]) {
        val value = this.header.asInternal()

        // writeMessage frames the header as field 1, and the lambda writes its body through the
        // header's encodeWith.
        encoder.writeMessage(1, value) {
            encodeWith(it, config)
        }
    }
    if (payload.isNotEmpty()) {
        val value = payload

        encoder.writeBytes(2, value)
    }

    _extensions.forEach { (fieldNumber, value) ->
        encoder.writeExtension(fieldNumber, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Unlike clientVersion in the request header, serverVersion is a plain Int written only when
 * non-zero, so a version of 0 reads back the same as an absent one.
 */
internal fun RpcResponseHeaderInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (this.apiId != RpcApiID.UNKNOWN) {
        val value = this.apiId.number
        encoder.writeEnum(1, value)
    }
    if (serverVersion != 0) {
        val value = serverVersion

        encoder.writeInt32(2, value)
    }
    if (requestId.isNotEmpty()) {
        val value = requestId

        encoder.writeString(3, value)
    }
    // OperationStatus.UNKNOWN (number 0) is the default and is omitted. SUCCESS is number 1, so a
    // SUCCESS status is written as 2 bytes, a tag plus a one-byte varint.
    if (operationStatus != OperationStatus.UNKNOWN) {
        val value = operationStatus.number
        encoder.writeEnum(4, value)
    }
    if (errorInfo.isNotEmpty()) {
        val value = errorInfo

        encoder.writeString(5, value)
    }

    _extensions.forEach { (fieldNumber, value) ->
        encoder.writeExtension(fieldNumber, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes response header fields 1 to 5 under the same rules as the request header decoder: the
 * last value wins, mismatched wire types go to unknown fields, and END_GROUP aborts.
 */
internal fun RpcResponseHeaderInternal.Companion.decodeWith(
    msg: RpcResponseHeaderInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }

            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                msg.apiId = RpcApiID.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                msg.serverVersion = decoder.readInt32()
            }

            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.requestId = decoder.readString()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                // Status numbers outside the table decode as UNRECOGNIZED with their raw value.
                msg.operationStatus = OperationStatus.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.errorInfo = decoder.readString()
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
 * Encodes a response the same way the request envelope encoder does: header when present, then
 * non-empty payload, extensions and kept unknown bytes.
 */
internal fun RpcResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (this.presenceMask[0]) {
        val value = this.header.asInternal()

        encoder.writeMessage(1, value) {
            encodeWith(it, config)
        }
    }
    if (payload.isNotEmpty()) {
        val value = payload

        encoder.writeBytes(2, value)
    }

    _extensions.forEach { (fieldNumber, value) ->
        encoder.writeExtension(fieldNumber, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Decodes the response envelope. Field 1 merges into the existing or newly created response
 * header, and field 2 replaces the payload.
 */
internal fun RpcResponseInternal.Companion.decodeWith(
    msg: RpcResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        when {
            tag == null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                break
            }

            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val header = msg.__headerDelegate.getOrCreate(msg) { RpcResponseHeaderInternal() }
                decoder.readMessage(header.asInternal()) { message, messageDecoder ->
                    RpcResponseHeaderInternal.decodeWith(message, messageDecoder, config)
                }
            }

            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.payload = decoder.readBytes()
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
 * Writes request header fields 1 to 6 in order, under the same conditions
 * RpcRequestHeaderInternal.computeSize uses. A field added to one of the two must be added to the
 * other so that the computed size matches the bytes written.
 */
public fun RpcRequestHeaderInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    if (this.apiId != RpcApiID.UNKNOWN) {
        val value = this.apiId.number
        encoder.writeEnum(1, value)
    }
    val clientVersion = this.clientVersion
    // A non-null clientVersion is written even when it is 0, unlike serverVersion in the response
    // header.
    if (clientVersion != null) {
        val value = clientVersion

        encoder.writeInt32(2, value)
    }
    if (deviceId.isNotEmpty()) {
        val value = deviceId

        encoder.writeString(3, value)
    }
    if (requestId.isNotEmpty()) {
        val value = requestId

        encoder.writeString(4, value)
    }
    if (appPlatform.isNotEmpty()) {
        val value = appPlatform

        encoder.writeString(5, value)
    }
    if (language.isNotEmpty()) {
        val value = language

        encoder.writeString(6, value)
    }

    _extensions.forEach { (fieldNumber, value) ->
        encoder.writeExtension(fieldNumber, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Maps status numbers to cases grouped in ranges: the 400s and 500s, then 1000s, 2000s, 3000s and
 * 4000s. For example, 404 gives NOT_FOUND, while an unlisted 406 gives UNRECOGNIZED(406) rather
 * than failing.
 */
internal fun OperationStatus.Companion.fromNumber(number: Int): OperationStatus {
    return when (number) {
        0 -> OperationStatus.UNKNOWN
        1 -> OperationStatus.SUCCESS
        400 -> OperationStatus.BAD_REQUEST
        401 -> OperationStatus.UNAUTHORIZED
        403 -> OperationStatus.FORBIDDEN
        404 -> OperationStatus.NOT_FOUND
        405 -> OperationStatus.METHOD_NOT_ALLOWED
        409 -> OperationStatus.CONFLICT
        500 -> OperationStatus.INTERNAL_SERVER_ERROR
        501 -> OperationStatus.NOT_IMPLEMENTED
        502 -> OperationStatus.BAD_GATEWAY
        503 -> OperationStatus.SERVICE_UNAVAILABLE
        504 -> OperationStatus.GATEWAY_TIMEOUT
        507 -> OperationStatus.INSUFFICIENT_STORAGE
        511 -> OperationStatus.NETWORK_AUTHENTICATION_REQUIRED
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
        3007 -> OperationStatus.AGENT_API_LEVEL_OLD_AGENT
        3008 -> OperationStatus.AGENT_API_LEVEL_OLD_FIRMWARE
        4000 -> OperationStatus.ROBOT_ERROR
        4001 -> OperationStatus.ROBOT_MODE_WALK_FORBIDDEN
        4002 -> OperationStatus.ROBOT_MODE_BUSY_FORBIDDEN
        4003 -> OperationStatus.ROBOT_LOW_BATTERY
        else -> OperationStatus.UNRECOGNIZED(number)
    }
}

/**
 * Adds the header's _size plus a one-byte tag and a length prefix when the header is present, then
 * the payload framed the same way, then the kept unknown bytes. Example: a header with _size 10
 * and a 3-byte payload give (1 + 1 + 10) + (1 + 1 + 3) = 17 bytes when there are no unknown
 * fields.
 */
internal fun RpcRequestInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[0]) {
        result += this.header.asInternal()._size.let {
            WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it
        }
    }
    if (payload.isNotEmpty()) {
        val value = payload

        result += WireSize.bytes(value).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }

    result += _unknownFields.size.toInt()
    return result
}

/**
 * Matches RpcResponseHeaderInternal.encodeWith field by field. For example, apiId 5102 (3 bytes),
 * serverVersion 1 (2 bytes) and status SUCCESS (2 bytes) give 7 bytes when both strings are empty.
 */
internal fun RpcResponseHeaderInternal.computeSize(): Int {
    var result = 0
    if (this.apiId != RpcApiID.UNKNOWN) {
        result += WireSize.tag(1, WireType.VARINT) + WireSize.enum(this.apiId.number)
    }
    if (serverVersion != 0) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.int32(serverVersion)
    }
    if (requestId.isNotEmpty()) {
        val value = requestId

        result += WireSize.string(value).let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (operationStatus != OperationStatus.UNKNOWN) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.enum(operationStatus.number)
    }
    if (errorInfo.isNotEmpty()) {
        val value = errorInfo

        result += WireSize.string(value).let { WireSize.tag(5, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }

    result += _unknownFields.size.toInt()
    return result
}

/**
 * Uses the same layout as the request envelope size. A 300-byte payload needs a two-byte length
 * prefix, so it costs 1 + 2 + 300 = 303 bytes.
 */
internal fun RpcResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[0]) {
        result += this.header.asInternal()._size.let {
            WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it
        }
    }
    if (payload.isNotEmpty()) {
        val value = payload

        result += WireSize.bytes(value).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }

    result += _unknownFields.size.toInt()
    return result
}
