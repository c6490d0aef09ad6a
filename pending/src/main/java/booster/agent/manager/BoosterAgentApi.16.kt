package booster.agent.manager

import com.google.protobuf.CodedOutputStream

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

import okhttp3.internal.readOrSkipUnknownField

// Encoded size of the set fields plus the retained unknown fields.
// A field tag is (field number shl 3) or the wire type's ordinal.
private fun OrchestrationTrackInfoInternal.computeSize(): Int {
    var result = 0

    if (trackId.length > 0) {
        // The length prefix counts UTF-8 bytes, not chars. "é" encodes to 2 bytes, so a one-char
        // trackId costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
        val length = trackId.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // result is still 0 here, so assigning instead of adding is only correct while this stays
        // the first field checked.
        result = tagSize + CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    if (trackType != AgentTrackType.UNKNOWN) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // A negative enum number is sign-extended as an int32 varint and costs 10 bytes.
        result += tagSize + CodedOutputStream.computeInt32SizeNoTag(trackType.number)
    }
    if (durationMs != 0uL) {
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.VARINT.ordinal)
        // toLong keeps the bit pattern. Values at or above 2^63 become negative and still size as
        // a 10-byte unsigned varint. Example: 300 takes 2 bytes plus the 1-byte tag 24, so 3 in
        // all.
        result += CodedOutputStream.computeUInt64SizeNoTag(durationMs.toLong()) + tagSize
    }

    // Unknown fields kept from decoding are written back as they are, so their byte count is added
    // unchanged.
    return result + _unknownFields.sizeMut.toInt()
}

fun OnComponentClickRequestInternal.Companion.`decodeWith`(
    msg: OnComponentClickRequestInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    // Only a WireDecoderJvm is accepted. Any other decoder fails this cast with
    // ClassCastException.
    with((decoder as WireDecoderJvm)) {
        while (true) {
            // readTag returns null at end of input, which is the only way out of the loop. Fields
            // may come in any order and may repeat, and a repeated scalar keeps the last value
            // read.
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                // A known field number with an unexpected wire type fails this match and falls
                // through to the unknown-field branch instead of failing.
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    msg.componentId = readString()
                }

                fieldNr == 2 && wireType == WireType.VARINT -> {
                    // A negative state arrives as a 10-byte varint and is read back as its Int32
                    // value.
                    msg.state = codedInputStream.readInt32()
                }

                wireType == WireType.END_GROUP -> {
                    // An END_GROUP with no matching start group is malformed input. error throws
                    // IllegalStateException and aborts the decode.
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    // The encoder is created lazily, so input with only known fields never
                    // allocates one.
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            // Flush so the retained unknown bytes reach _unknownFields before the encoder is
            // dropped.
            unknownFieldsEncoder!!.flush()
        }

        // Cleared so a later decode into the same msg starts a new encoder over _unknownFields.
        msg._unknownFieldsEncoder = null
    }
}

fun OnComponentClickResponseInternal.Companion.`decodeWith`(
    msg: OnComponentClickResponseInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    val delegate = msg._resultDelegate

                    // A repeated field 1 merges into the result already stored instead of
                    // replacing it.
                    if (!delegate.valueSet) {
                        delegate.storeValue(msg, UiActionResultInternal())
                    }

                    readMessage(
                        (delegate.value as UiActionResult).asInternal()
                    ) { message, messageDecoder ->
                        UiActionResultInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

private fun OrchestrationInfoInternal.computeSize(): Int {
    var result = 0

    if (id.length > 0) {
        val length = id.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        result = tagSize + CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    // Zero is not written at all, so it adds nothing to the size.
    if (createTime != 0uL) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        result += CodedOutputStream.computeUInt64SizeNoTag(createTime.toLong()) + tagSize
    }
    if (name.length > 0) {
        val length = name.encodeToByteArray().size
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // Int64 and Int32 sizes agree for non-negative lengths, so either gives the same prefix
        // size.
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(length.toLong()) + length
    }
    if (iconName.length > 0) {
        val length = iconName.encodeToByteArray().size
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(length.toLong()) + length
    }
    if (activated) {
        require(isValidFieldNr(5)) { "Invalid field number: 5" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.VARINT.ordinal)
        // Only reached when activated is true, so this always adds 1 byte. With the 1-byte tag 40
        // the field costs 2.
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(if (activated) 1L else 0L)
    }
    if (allowDelete) {
        require(isValidFieldNr(6)) { "Invalid field number: 6" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((6 shl 3) or WireType.VARINT.ordinal)
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(if (allowDelete) 1L else 0L)
    }
    if (shortcut.isNotEmpty()) {
        var listSize = 0
        // Every element gets its own tag and length prefix, and empty strings are not skipped
        // here. An empty shortcut entry still costs 2 bytes.
        for (elem in shortcut) {
            val length = elem.encodeToByteArray().size
            require(isValidFieldNr(7)) { "Invalid field number: 7" }
            val tagSize = CodedOutputStream.computeUInt32SizeNoTag((7 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            listSize += tagSize + CodedOutputStream.computeInt64SizeNoTag(length.toLong()) + length
        }
        result += listSize
    }
    if (tracks.isNotEmpty()) {
        var listSize = 0
        for (elem in tracks) {
            // Each track is length-delimited. A 20-byte track adds tag 66 (1 byte), a 1-byte
            // length and 20, so 22.
            val size = elem.asInternal()._size
            require(isValidFieldNr(8)) { "Invalid field number: 8" }
            val tagSize = CodedOutputStream.computeUInt32SizeNoTag((8 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            listSize += tagSize + CodedOutputStream.computeInt64SizeNoTag(size.toLong()) + size
        }
        result += listSize
    }

    return result + _unknownFields.sizeMut.toInt()
}

fun OnInputDialogClickRequestInternal.Companion.`decodeWith`(
    msg: OnInputDialogClickRequestInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    msg.componentId = readString()
                }

                fieldNr == 2 && wireType == WireType.VARINT -> {
                    // readBool treats any nonzero varint as true.
                    msg.confirm = codedInputStream.readBool()
                }

                fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
                    msg.input = readString()
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

fun OnInputDialogClickResponseInternal.Companion.`decodeWith`(
    msg: OnInputDialogClickResponseInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    val delegate = msg._resultDelegate

                    if (!delegate.valueSet) {
                        delegate.storeValue(msg, UiActionResultInternal())
                    }

                    readMessage(
                        (delegate.value as UiActionResult).asInternal()
                    ) { message, messageDecoder ->
                        UiActionResultInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

fun AgentUiRequestInternal.Companion.`decodeWith`(
    msg: AgentUiRequestInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType

            // The five events share one slot. A tag of another kind replaces the current event,
            // and a tag of the same kind merges into it.
            when {
                tag!!.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    // Reuse the current event's request if it already is of this kind.
                    val event = msg.event
                    var request: GetAgentUiComponentListRequest? = null
                    if (event is AgentUiRequest.Event.GetAgentUiComponentList) {
                        request = event.value
                    }
                    if (request == null) {
                        request = GetAgentUiComponentListRequestInternal()
                        // Assigning here drops any event of another kind decoded earlier in the
                        // same input.
                        msg.event = AgentUiRequest.Event.GetAgentUiComponentList(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        GetAgentUiComponentListRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: GetShortcutListInnerRequest? = null
                    if (event is AgentUiRequest.Event.GetShortcutList) {
                        request = event.value
                    }
                    if (request == null) {
                        request = GetShortcutListInnerRequestInternal()
                        msg.event = AgentUiRequest.Event.GetShortcutList(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        GetShortcutListInnerRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: OnComponentClickRequest? = null
                    if (event is AgentUiRequest.Event.OnComponentClick) {
                        request = event.value
                    }
                    if (request == null) {
                        request = OnComponentClickRequestInternal()
                        msg.event = AgentUiRequest.Event.OnComponentClick(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        OnComponentClickRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: OnInputDialogClickRequest? = null
                    if (event is AgentUiRequest.Event.OnInputDialogClick) {
                        request = event.value
                    }
                    if (request == null) {
                        request = OnInputDialogClickRequestInternal()
                        msg.event = AgentUiRequest.Event.OnInputDialogClick(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        OnInputDialogClickRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: AppComponentPostMessageRequest? = null
                    if (event is AgentUiRequest.Event.AppComponentPostMessage) {
                        request = event.value
                    }
                    if (request == null) {
                        request = AppComponentPostMessageRequestInternal()
                        msg.event = AgentUiRequest.Event.AppComponentPostMessage(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        AppComponentPostMessageRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}
