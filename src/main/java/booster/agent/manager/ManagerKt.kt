
/*
 * Protobuf wire-format encoding, decoding, size computation and required-field checks for the
 * agent store-install messages: a task record, two responses that wrap one task, a pause request
 * that carries an agent id, and a tasks request with no fields of its own. Each encoder writes the
 * fields that are set, then the extensions, then the raw bytes of the unknown fields. Each decoder
 * reads tags until the input ends, fills known fields, and buffers or skips the rest. Each
 * computeSize adds up the same parts as its encoder except the extensions. The asInternal casts
 * connect the public message types to these internal implementations. In both responses, bit 0 of
 * presenceMask records whether the task submessage is set.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.enum
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32
import kotlin.reflect.cast

// Fields holding their default value are left out of the encoded size.
internal fun AgentInstallFromStoreTaskInternal.computeSize(): Int {
    var result = 0

    if (agentId.isNotEmpty()) {
        val bytesSize = WireSize.string(agentId)
        // Each string field costs its tag, a varint length and the UTF-8 payload. For agentId
        // "abc", the tag for field 1 as length-delimited is 1 byte, the length 3 is 1 byte and the
        // payload is 3 bytes, so the field adds 5.
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }

    if (version.isNotEmpty()) {
        val bytesSize = WireSize.string(version)
        result += WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }

    // The enum counts as default when it is UNKNOWN, so that state is never written and reads back
    // as the default.
    if (state != AgentInstallFromStoreState.UNKNOWN) {
        result += WireSize.tag(3, WireType.VARINT) + WireSize.enum(state.number)
    }

    if (downloadProgress != 0u) {
        result += WireSize.tag(4, WireType.VARINT) + WireSize.uInt32(downloadProgress)
    }

    if (totalProgress != 0u) {
        result += WireSize.tag(5, WireType.VARINT) + WireSize.uInt32(totalProgress)
    }

    if (errorCode != 0) {
        result += WireSize.tag(6, WireType.VARINT) + WireSize.int32(errorCode)
    }

    if (errorInfo.isNotEmpty()) {
        val bytesSize = WireSize.string(errorInfo)
        result += WireSize.tag(7, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }

    if (name.isNotEmpty()) {
        val bytesSize = WireSize.string(name)
        result += WireSize.tag(8, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }

    if (icon.isNotEmpty()) {
        val bytesSize = WireSize.string(icon)
        result += WireSize.tag(9, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }

    // Unknown-field bytes are written back verbatim by the encoder, so their raw byte count is
    // added as is.
    result += _unknownFields.size.toInt()

    return result
}

/**
 * This only casts. Any implementation of AgentInstallFromStoreTask other than the internal class
 * makes it fail through error().
 */
@InternalRpcApi
public fun AgentInstallFromStoreTask.asInternal(): AgentInstallFromStoreTaskInternal = this as? AgentInstallFromStoreTaskInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun AgentInstallFromStoreResponseInternal.checkRequiredFields() {
    // The task is checked only when its presence bit is set, so an absent task never creates or
    // validates a default instance.
    if (presenceMask[0]) {
        task.asInternal().checkRequiredFields()
    }
}

@InternalRpcApi
public fun AgentInstallFromStoreResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) {
        // The nested encoder call is given the same config, so the task is encoded under the same
        // options as its parent.
        encoder.writeMessage(1, task.asInternal()) { encodeWith(it, config) }
    }

    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }

    // The unknown bytes come last, after the known fields and extensions, so fields that were
    // preserved keep their raw encoding.
    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun AgentInstallFromStoreResponseInternal.Companion.decodeWith(msg: AgentInstallFromStoreResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // A null tag means the input is exhausted, and it is the only way out of the loop apart
        // from an exception.
        val tag = decoder.readTag()
        if (tag == null) {
            // Flushing before the encoder is dropped makes sure any buffered unknown-field bytes
            // reach _unknownFields.
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }

        when {
            // Field 1 is accepted only with the length-delimited wire type. The task comes from
            // __taskDelegate.getOrCreate, which is given a lambda that builds a fresh
            // AgentInstallFromStoreTaskInternal, and it is decoded with the same config.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__taskDelegate.getOrCreate(msg) { AgentInstallFromStoreTaskInternal() }.asInternal()) { msg, decoder ->
                AgentInstallFromStoreTaskInternal.decodeWith(msg, decoder, config)
            }
            // An END_GROUP tag with no matching group start is rejected instead of being stored as
            // an unknown field.
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            // Unknown fields are kept unless the config asks to discard them.
            else -> if (config?.discardUnknownFields != true) {
                // The encoder is created only when the first unknown field appears, and it writes
                // into _unknownFields. It is reused until the end of input flushes it.
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            } else {
                decoder.skipUnknownField(tag)
            }
        }
    }
}

internal fun AgentInstallFromStoreResponseInternal.computeSize(): Int {
    var result = 0

    if (presenceMask[0]) {
        // This uses the task's _size property, not a fresh computeSize call, and adds the length
        // prefix and the tag for field 1.
        val size_task = task.asInternal()._size
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(size_task) + size_task
    }

    result += _unknownFields.size.toInt()

    return result
}

@InternalRpcApi
public fun AgentInstallFromStoreResponse.asInternal(): AgentInstallFromStoreResponseInternal = this as? AgentInstallFromStoreResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun AgentInstallFromStorePauseRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // An empty agentId is treated as the default and is left out of the output.
    if (agentId.isNotEmpty()) {
        encoder.writeString(1, agentId)
    }

    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }

    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun AgentInstallFromStorePauseRequestInternal.Companion.decodeWith(msg: AgentInstallFromStorePauseRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }

        when {
            // A field 1 that arrives with any other wire type does not match here and falls
            // through to the unknown-field branch.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> msg.agentId = decoder.readString()
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> if (config?.discardUnknownFields != true) {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            } else {
                decoder.skipUnknownField(tag)
            }
        }
    }
}

/**
 * This matches encodeWith: when agentId is empty, the size is just the unknown-field byte count.
 */
internal fun AgentInstallFromStorePauseRequestInternal.computeSize(): Int {
    var result = 0

    if (agentId.isNotEmpty()) {
        val bytesSize = WireSize.string(agentId)
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(bytesSize) + bytesSize
    }

    result += _unknownFields.size.toInt()

    return result
}

@InternalRpcApi
public fun AgentInstallFromStorePauseRequest.asInternal(): AgentInstallFromStorePauseRequestInternal = this as? AgentInstallFromStorePauseRequestInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun AgentInstallFromStorePauseResponseInternal.checkRequiredFields() {
    // This works the same way as the store response: the task is validated only when bit 0 of
    // presenceMask says it is present.
    if (presenceMask[0]) {
        task.asInternal().checkRequiredFields()
    }
}

@InternalRpcApi
public fun AgentInstallFromStorePauseResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) {
        encoder.writeMessage(1, task.asInternal()) { encodeWith(it, config) }
    }

    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }

    encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
public fun AgentInstallFromStorePauseResponseInternal.Companion.decodeWith(msg: AgentInstallFromStorePauseResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }

        when {
            // This decodes the task exactly as AgentInstallFromStoreResponse does, through the
            // same delegate pattern and with the config passed down.
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> decoder.readMessage(msg.__taskDelegate.getOrCreate(msg) { AgentInstallFromStoreTaskInternal() }.asInternal()) { msg, decoder ->
                AgentInstallFromStoreTaskInternal.decodeWith(msg, decoder, config)
            }
            tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            else -> if (config?.discardUnknownFields != true) {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
            } else {
                decoder.skipUnknownField(tag)
            }
        }
    }
}

internal fun AgentInstallFromStorePauseResponseInternal.computeSize(): Int {
    var result = 0

    if (presenceMask[0]) {
        // The size covers one length-delimited field 1 holding the task's _size bytes, plus any
        // preserved unknown bytes.
        val size_task = task.asInternal()._size
        result += WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(size_task) + size_task
    }

    result += _unknownFields.size.toInt()

    return result
}

@InternalRpcApi
public fun AgentInstallFromStorePauseResponse.asInternal(): AgentInstallFromStorePauseResponseInternal = this as? AgentInstallFromStorePauseResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

@InternalRpcApi
public fun AgentInstallFromStoreTasksRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // The message has no known fields, so its encoding consists only of extensions followed by
    // unknown-field bytes.
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }

    encoder.writeRawBytes(_unknownFields)
}
