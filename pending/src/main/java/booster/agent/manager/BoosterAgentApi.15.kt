package booster.agent.manager

import booster.agent.common.ShortcutInfoInternal
import booster.agent.common.asInternal
import booster.agent.common.decodeWith
import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

public fun AgentUiResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // With no event set, nothing is written for fields 1 to 5.
    val tmp = event
    if (tmp != null) {
        when (tmp) {
            is AgentUiResponse.Event.GetAgentUiComponentList -> {
                val v = tmp.value.asInternal()
                // Only WireEncoderJvm encoders are accepted. Any other WireEncoder throws
                // ClassCastException here.
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
                // The length prefix is written from _size before the body, so _size must equal the
                // bytes v.encodeWith writes. If they differ, the reader splits the stream in the
                // wrong place.
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.GetShortcutList -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.OnComponentClick -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.OnInputDialogClick -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.AppComponentPostMessage -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(5, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }
        }
    }
    // Order: the oneof first, then extensions, then the unknown fields copied back unchanged.
    _extensions.forEach { (num, ext) ->
        ext.encodeWith(encoder, num, config)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun AgentRequestInternal.Companion.decodeWith(
    msg: AgentRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            // At end of input, flush the unknown-field encoder so its buffered bytes reach
            // _unknownFields. Then drop it, so a later decode into the same msg starts a new one.
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr

        // A field must match both number and wire type. Field 4 sent as LENGTH_DELIMITED is not
        // read into appApiLevel and goes to the unknown fields.
        if (fieldNr == 4 && wireType == WireType.VARINT) {
            msg.appApiLevel = decoder.codedInputStream.readInt32()
            continue
        }

        if (fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED) {
            msg.language = decoder.readString()
            continue
        }

        if (fieldNr == 6 && wireType == WireType.VARINT) {
            msg.agentManagerApiLevel = decoder.codedInputStream.readInt32()
            continue
        }

        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // reuse the message already set in the oneof, otherwise start a new one
            var request: AgentUiRequest? = (msg.body as? AgentRequest.Body.SendToAgent)?.value
            // If field 1 occurs again, it merges into the message already in the oneof. If body
            // holds a different case, that case is replaced by a new AgentUiRequest.
            if (request == null) {
                request = AgentUiRequestInternal()
                msg.body = AgentRequest.Body.SendToAgent(request)
            }
            decoder.readMessage(request.asInternal()) { message, messageDecoder ->
                AgentUiRequestInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        if (fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED) {
            var request: AgentOrchestrationRequest? = (msg.body as? AgentRequest.Body.OrchestrationOperation)?.value
            if (request == null) {
                request = AgentOrchestrationRequestInternal()
                msg.body = AgentRequest.Body.OrchestrationOperation(request)
            }
            decoder.readMessage(request.asInternal()) { message, messageDecoder ->
                AgentOrchestrationRequestInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        if (fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED) {
            var request: AgentManagementRequest? = (msg.body as? AgentRequest.Body.AgentManagement)?.value
            if (request == null) {
                request = AgentManagementRequestInternal()
                msg.body = AgentRequest.Body.AgentManagement(request)
            }
            decoder.readMessage(request.asInternal()) { message, messageDecoder ->
                AgentManagementRequestInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        run {
            if (wireType == WireType.END_GROUP) {
                // An END_GROUP with no matching start is malformed input, so decoding stops with
                // IllegalStateException.
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            // Unrecognised fields, and known ones with the wrong wire type, are kept in
            // _unknownFields rather than dropped.
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun AgentManagementRequestInternal.Companion.decodeWith(
    msg: AgentManagementRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr

        if (fieldNr == 1 && wireType == WireType.VARINT) {
            // The enum is read as a raw varint number and mapped through fromNumber.
            msg.operation = (AgentManagementOperation.fromNumber(decoder.codedInputStream.readEnum()))
            continue
        }

        run {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun AgentManagementResponseInternal.Companion.decodeWith(
    msg: AgentManagementResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        // This message has no known fields, so every field read is kept as unknown.
        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun GetAgentUiComponentListRequestInternal.Companion.decodeWith(
    msg: GetAgentUiComponentListRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}

/**
 * Serialized size in bytes: the set fields with their tags plus the unknown fields.
 */
private fun AgentResponseInternal.computeSize(): Int {
    var size = 0
    // A zero agentApiLevel is the default and adds nothing. For 30 the tag (4 shl 3) or 0 = 32
    // takes 1 byte and the value 1 byte, so the size is 2. A negative value takes 10 bytes.
    if (agentApiLevel != 0) {
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        // tag is the field number shifted left by 3, or-ed with the wire type
        size += CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.VARINT.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(agentApiLevel)
    }
    val tmp = body
    if (tmp != null) {
        when (tmp) {
            is AgentResponse.Body.SendToAgent -> {
                // The nested size is computed first because it feeds both the length prefix and
                // the body. For a 200-byte message the tag (1 shl 3) or 2 = 10 takes 1 byte and
                // the length 2 bytes, so the total is 203.
                val messageSize = tmp.value.asInternal()._size
                require(isValidFieldNr(1)) { "Invalid field number: 1" }
                size += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(messageSize) + messageSize
            }

            is AgentResponse.Body.OrchestrationOperation -> {
                val messageSize = tmp.value.asInternal()._size
                require(isValidFieldNr(2)) { "Invalid field number: 2" }
                size += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(messageSize) + messageSize
            }

            is AgentResponse.Body.AgentManagement -> {
                val messageSize = tmp.value.asInternal()._size
                require(isValidFieldNr(3)) { "Invalid field number: 3" }
                size += CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(messageSize) + messageSize
            }
        }
    }
    // Unknown fields are counted at their raw byte length, as they are written back verbatim.
    return size + _unknownFields.size.toInt()
}

public fun GetAgentUiComponentListResponseInternal.Companion.decodeWith(
    msg: GetAgentUiComponentListResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun GetShortcutListInnerRequestInternal.Companion.decodeWith(
    msg: GetShortcutListInnerRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun GetShortcutListInnerResponseInternal.Companion.decodeWith(
    msg: GetShortcutListInnerResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr

        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // repeated field: each occurrence appends one element to the list
            @Suppress("UNCHECKED_CAST")
            val list = msg.shortcutList as MutableList<ShortcutInfoInternal>
            val element = ShortcutInfoInternal()
            decoder.readMessage(element.asInternal()) { message, messageDecoder ->
                ShortcutInfoInternal.decodeWith(message, messageDecoder, config)
            }
            // The element is appended only after its body decoded. If decoding throws, the list is
            // left unchanged.
            list.add(element)
            continue
        }

        run {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
}
