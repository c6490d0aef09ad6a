package booster.agent.manager

import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * BaseComponentInternal has no known fields, so every tag read here is kept byte-for-byte in
 * _unknownFields and can be written out again.
 */
fun BaseComponentInternal.Companion.decodeWith(
    msg: BaseComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        // A null tag means the input is used up. Flushing moves any buffered unknown-field bytes
        // into _unknownFields, and clearing the encoder lets a later decode into the same message
        // start a new one.
        if (tag == null) {
            // 读取结束，写出未知字段
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        // An END_GROUP with no matching start group means the input is malformed. error() throws
        // IllegalStateException, which stops decoding.
        if (tag.wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        // 未识别的字段保存到未知字段中
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

fun IconComponentInternal.Companion.decodeWith(
    msg: IconComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        // A field counts as known only when both its number and its wire type match. For example,
        // field 1 sent as VARINT goes to the unknown fields instead of failing.
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.iconResourcePath = decoder.readString()
            continue
        }
        if (fieldNr == 2 && wireType == WireType.VARINT) {
            msg.showVipTag = decoder.readBool()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

fun StateIconComponentInternal.Companion.decodeWith(
    msg: StateIconComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // 子消息未设置时先创建再合并读取
            val delegate = msg.__iconDelegate
            // If icon is already set, a repeated field 1 is merged into the existing instance
            // rather than replacing it. Fields missing from the later occurrence keep their
            // earlier values.
            if (!delegate.valueSet) {
                delegate.storeValue(msg, IconComponentInternal())
            }
            // The nested decode is given a null config, whatever config this call received.
            decoder.readMessage((delegate.value as IconComponent).asInternal()) { message, messageDecoder ->
                IconComponentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (fieldNr == 2 && wireType == WireType.VARINT) {
            msg.state = decoder.readInt32()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

fun SelectionRingInternal.Companion.decodeWith(
    msg: SelectionRingInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        if (fieldNr == 1 && wireType == WireType.VARINT) {
            msg.isLoading = decoder.readBool()
            continue
        }
        if (fieldNr == 2 && wireType == WireType.VARINT) {
            // The value is stored unsigned. Values of 2^31 and above stay positive.
            msg.totalRunningTimeMs = decoder.readUInt32()
            continue
        }
        if (fieldNr == 3 && wireType == WireType.VARINT) {
            msg.elapsedTimeMs = decoder.readUInt32()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

fun DefaultStateIconComponentInternal.Companion.decodeWith(
    msg: DefaultStateIconComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            val delegate = msg.__iconDelegate
            if (!delegate.valueSet) {
                delegate.storeValue(msg, IconComponentInternal())
            }
            decoder.readMessage((delegate.value as IconComponent).asInternal()) { message, messageDecoder ->
                IconComponentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (fieldNr == 2 && wireType == WireType.VARINT) {
            // Here state is read as a bool, while StateIconComponentInternal reads its field 2 as
            // int32.
            msg.state = decoder.readBool()
            continue
        }
        if (fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED) {
            val delegate = msg.__selectionRingDelegate
            if (!delegate.valueSet) {
                delegate.storeValue(msg, SelectionRingInternal())
            }
            decoder.readMessage((delegate.value as SelectionRing).asInternal()) { message, messageDecoder ->
                SelectionRingInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

fun OrchestrationComponentInternal.Companion.decodeWith(
    msg: OrchestrationComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        if (tag.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            val delegate = msg.__defaultStateIconDelegate
            if (!delegate.valueSet) {
                delegate.storeValue(msg, DefaultStateIconComponentInternal())
            }
            decoder.readMessage((delegate.value as DefaultStateIconComponent).asInternal()) { message, messageDecoder ->
                DefaultStateIconComponentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * With no unknown fields the size is 0, so an empty BaseComponent encodes to no bytes.
 */
private fun BaseComponentInternal.computeSize(): Int {
    return _unknownFields.size.toInt()
}

private fun IconComponentInternal.computeSize(): Int {
    var size: Int
    if (iconResourcePath.isNotEmpty()) {
        // This is the UTF-8 byte count, not the character count. "é" counts as 2, and a 3-byte
        // path gives 1 length byte + 1 tag byte + 3 = 5.
        val length = iconResourcePath.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // 字段标签: (字段号 shl 3) or 线类型
        size = CodedOutputStream.computeInt32SizeNoTag(length) +
            CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            length
    } else {
        size = 0
    }
    // A false value is the default and is left out. True costs 1 tag byte plus a 1-byte varint, so
    // 2 bytes.
    if (showVipTag) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        size = CodedOutputStream.computeUInt64SizeNoTag(if (showVipTag) 1L else 0L) + tagSize + size
    }
    // Unknown fields are added at their stored length, exactly as they were read.
    return size + _unknownFields.size.toInt()
}

fun PlaceholderComponentInternal.Companion.decodeWith(
    msg: PlaceholderComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        if (tag.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            val delegate = msg.__iconDelegate
            if (!delegate.valueSet) {
                delegate.storeValue(msg, IconComponentInternal())
            }
            decoder.readMessage((delegate.value as IconComponent).asInternal()) { message, messageDecoder ->
                IconComponentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

private fun StateIconComponentInternal.computeSize(): Int {
    var size = 0
    // 第 0 位表示 icon 已设置
    if (presenceMask.get(0)) {
        // This relies on the child's cached _size already being current when the parent size is
        // computed.
        val iconSize = icon.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size = CodedOutputStream.computeInt32SizeNoTag(iconSize) +
            CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            iconSize
    }
    // A negative state is sign-extended to a 10-byte varint, so state = -1 costs 10 + 1 tag byte =
    // 11 bytes.
    if (state != 0) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        size = CodedOutputStream.computeInt32SizeNoTag(state) + tagSize + size
    }
    return size + _unknownFields.size.toInt()
}

fun WebResourceInternal.Companion.decodeWith(
    msg: WebResourceInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.path = decoder.readString()
            continue
        }
        if (fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED) {
            msg.entry = decoder.readString()
            continue
        }
        if (fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED) {
            msg.sign = decoder.readString()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

private fun SelectionRingInternal.computeSize(): Int {
    var size: Int
    if (isLoading) {
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.VARINT.ordinal)
        // A true bool is always a 1-byte varint, so this field adds 2 bytes in total.
        size = CodedOutputStream.computeUInt64SizeNoTag(if (isLoading) 1L else 0L) + tagSize
    } else {
        size = 0
    }
    if (totalRunningTimeMs != 0u) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // toInt() keeps the bit pattern and the size is computed as unsigned. For example,
        // 4_000_000_000u becomes a negative Int but still sizes as a 5-byte varint, and 300u takes
        // 2 bytes.
        size += CodedOutputStream.computeUInt32SizeNoTag(totalRunningTimeMs.toInt()) + tagSize
    }
    if (elapsedTimeMs != 0u) {
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.VARINT.ordinal)
        size += CodedOutputStream.computeUInt32SizeNoTag(elapsedTimeMs.toInt()) + tagSize
    }
    return size + _unknownFields.size.toInt()
}
