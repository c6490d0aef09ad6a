package booster.agent.manager

import com.google.protobuf.CodedOutputStream

import kotlinx.io.bytestring.ByteString
import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

private fun JointAnglesUpperBodyFrameInternal.computeSize(): Int {
    var _size = 0
    // Zero is the default and is not written, so it adds nothing.
    if (timeMs != 0uL) {
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.VARINT.ordinal)
        // A timeMs above Long.MAX_VALUE turns negative in toLong(), which sizes as 10 bytes, the
        // same as the unsigned varint it stands for.
        _size += CodedOutputStream.computeUInt64SizeNoTag(timeMs.toLong()) + _tagSize
    }
    if (jointAngles.isNotEmpty()) {
        // Packed doubles: 8 bytes per value.
        val _strongCosntSize = jointAngles.size * 8
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.FIXED64.ordinal)
        // Tag, length varint, then payload; for 3 doubles: 1 + 1 + 24 = 26 bytes.
        _size += _tagSize + CodedOutputStream.computeUInt32SizeNoTag(_strongCosntSize) + _strongCosntSize
    }
    // Retained unknown bytes are re-emitted on encode, so they must be counted here too.
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchestrationTrackContentInternal.computeSize(): Int {
    var _size = 0
    if (frames.isNotEmpty()) {
        for (item in frames) {
            // Each element is its own length-delimited record; a 200-byte body costs 1 tag byte +
            // 2 length bytes + 200 = 203.
            val _msgSize = item.asInternal()._size
            require(isValidFieldNr(1)) { "Invalid field number: 1" }
            val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            _size += _tagSize + _msgSize + CodedOutputStream.computeUInt32SizeNoTag(_msgSize)
        }
    }
    _size += _unknownFields.size.toInt()
    return _size
}

/**
 * With no declared fields, the size is only the retained unknown bytes, 0 for an empty message.
 */
private fun OrchGetAllRequestInternal.computeSize(): Int {
    var _size = 0
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchGetAllResponseInternal.computeSize(): Int {
    var _size = 0
    if (orchList.isNotEmpty()) {
        for (item in orchList) {
            val _msgSize = item.asInternal()._size
            require(isValidFieldNr(1)) { "Invalid field number: 1" }
            val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            _size += _tagSize + _msgSize + CodedOutputStream.computeUInt32SizeNoTag(_msgSize)
        }
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchGetRequestInternal.computeSize(): Int {
    var _size = 0
    // Null means absent and adds nothing; an empty non-null string is still written, costing 2
    // bytes for the tag and a zero length.
    if (orchId != null) {
        // Byte count after UTF-8 encoding, not character count, since the length prefix counts
        // bytes; "é" adds 2, not 1.
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchGetResponseInternal.computeSize(): Int {
    var _size = 0
    // The presence bit, not orch itself, decides whether field 1 is counted; orch is read only
    // when the bit is set.
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchCreateRequestInternal.computeSize(): Int {
    var _size = 0
    if (name != null) {
        val _strCount = name!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    // An empty id is the default and is omitted, unlike the nullable name above.
    if (id.length > 0) {
        val _strCount = id.encodeToByteArray().size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += _tagSize + _strCount + CodedOutputStream.computeUInt32SizeNoTag(_strCount)
    }
    // False is the proto3 default and is omitted; true costs 2 bytes, one for the tag and one for
    // the value.
    if (activated != false) {
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.VARINT.ordinal)
        _size += CodedOutputStream.computeUInt64SizeNoTag(if (activated) 1L else 0L) + _tagSize
    }
    if (iconContent != null) {
        val _msgSize = iconContent!!.size
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += _tagSize + _msgSize + CodedOutputStream.computeUInt32SizeNoTag(_msgSize)
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchCreateResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchSetActivatedRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    // Here activated is nullable, so an explicit false is still written: tag plus a one-byte zero,
    // 2 bytes.
    if (activated != null) {
        val _value = if (activated!!) 1 else 0
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_value) + _tagSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchSetActivatedResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchGetIconRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchGetIconResponseInternal.computeSize(): Int {
    var _size = 0
    if (iconName.length > 0) {
        val _strCount = iconName.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    // An empty content is treated as unset and skipped; in the request below only null is skipped,
    // so empty content there still costs 2 bytes.
    if (content.isNotEmpty()) {
        val _rawCount = content.size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += _tagSize + _rawCount + CodedOutputStream.computeUInt32SizeNoTag(_rawCount)
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchSetIconRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    if (content != null) {
        val _rawCount = content!!.size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += _tagSize + _rawCount + CodedOutputStream.computeUInt32SizeNoTag(_rawCount)
    }
    _size += _unknownFields.size.toInt()
    return _size
}

private fun OrchSetIconResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

fun AgentUiResponseInternal.Companion.decodeWith(msg: AgentUiResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    // Any other WireDecoder implementation fails this cast with ClassCastException.
    val decoder = decoder as WireDecoderJvm
    mainLoop@ while (true) {
        // A null tag means the input is exhausted, which is the only normal exit from the loop.
        val tag = decoder.readTag() ?: break@mainLoop
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            // Oneof merge: a repeat of the same field merges into the existing event value, while
            // a different variant set earlier is replaced, so the last variant read wins.
            var field = if (_event is AgentUiResponse.Event.GetAgentUiComponentList) _event.value else null
            if (field == null) {
                field = GetAgentUiComponentListResponseInternal()
                msg.event = AgentUiResponse.Event.GetAgentUiComponentList(field)
            }
            // Decoding happens in place on the field object already stored in msg.event.
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                GetAgentUiComponentListResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 2 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.GetShortcutList) _event.value else null
            if (field == null) {
                field = GetShortcutListInnerResponseInternal()
                msg.event = AgentUiResponse.Event.GetShortcutList(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                GetShortcutListInnerResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 3 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.OnComponentClick) _event.value else null
            if (field == null) {
                field = OnComponentClickResponseInternal()
                msg.event = AgentUiResponse.Event.OnComponentClick(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                OnComponentClickResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 4 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.OnInputDialogClick) _event.value else null
            if (field == null) {
                field = OnInputDialogClickResponseInternal()
                msg.event = AgentUiResponse.Event.OnInputDialogClick(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                OnInputDialogClickResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 5 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.AppComponentPostMessage) _event.value else null
            if (field == null) {
                field = AppComponentPostMessageResponseInternal()
                msg.event = AgentUiResponse.Event.AppComponentPostMessage(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                AppComponentPostMessageResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        // A group end without a matching start cannot be skipped safely, so decoding stops with an
        // error.
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        // Fields not known to this message are kept as raw bytes.
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val unknownField_encoder = msg._unknownFieldsEncoder!!
        // This also catches a known field number arriving with an unexpected wire type, since the
        // checks above match both number and type.
        readOrSkipUnknownField(decoder, tag, unknownField_encoder)
    }
    // Flushing pushes buffered unknown bytes into _unknownFields; clearing the encoder makes the
    // next decode into this msg start a fresh one.
    val _e = msg._unknownFieldsEncoder
    if (_e != null) _e.flush()
    msg._unknownFieldsEncoder = null
    return@decodeWith
}
