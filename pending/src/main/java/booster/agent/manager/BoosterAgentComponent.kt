package booster.agent.manager

import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields
import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

/**
 * Throws when the message is some other implementation of ComponentNode rather than
 * ComponentNodeInternal, since the size and validation code needs the internal fields.
 */
public fun ComponentNode.asInternal(): ComponentNodeInternal =
    this as? ComponentNodeInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Recurses into localeName only when presence bit 0 is set, and into whichever body variant is
 * active; a null body checks nothing.
 */
public fun ComponentNodeInternal.checkRequiredFields() {
    if (presenceMask.get(0)) {
        localeName.asInternal().checkRequiredFields()
    }
    when (val body_ = body) {
        is ComponentNode.Body.Base -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.Icon -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.StateIcon -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.DefaultStateIcon -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.Orchestration -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.Placeholder -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.Webview -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.Statusbar -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.OnlineWebview -> body_.value.asInternal().checkRequiredFields()
        is ComponentNode.Body.InputDialog -> body_.value.asInternal().checkRequiredFields()
        null -> {}
    }
}

// Serialized size: for each set field the tag, the length prefix (if any) and the payload.
private fun ComponentNodeInternal.computeSize(): Int {
    var size = 0
    if (id.isNotEmpty()) {
        // Length is counted in UTF-8 bytes, not characters: "é" is one character but two bytes.
        val length = id.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // Plain assignment works here only because this is the first field and size is still 0.
        // For id = "abc": tag (1 shl 3) or 2 = 10 takes 1 byte, the length prefix 1 byte, and the
        // payload 3 bytes, so 5 in total.
        size = CodedOutputStream.computeInt32SizeNoTag(length) +
            CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or (1 shl 3)) + length
    }
    // Proto3 default values are not written, so UNKNOWN adds nothing. Sized as int32, a negative
    // enum number would take 10 bytes.
    if (type != ComponentType.UNKNOWN) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or (2 shl 3))
        size += CodedOutputStream.computeInt32SizeNoTag(type.number) + tagSize
    }
    // A set localeName costs its tag and length prefix even when its own size is 0.
    if (presenceMask.get(0)) {
        val size_ = localeName.asInternal()._size
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or (3 shl 3)) +
            size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
    }
    if (displaySequence != 0u) {
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or (4 shl 3))
        // toInt() keeps the bit pattern and the size is computed as unsigned, so values above
        // Int.MAX_VALUE take 5 bytes instead of 10.
        size += CodedOutputStream.computeUInt32SizeNoTag(displaySequence.toInt()) + tagSize
    }
    if (origin.isNotEmpty()) {
        val length = origin.encodeToByteArray().size
        require(isValidFieldNr(5)) { "Invalid field number: 5" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or (5 shl 3)) +
            length + CodedOutputStream.computeInt64SizeNoTag(length.toLong())
    }
    // At most one body variant is set. Field numbers 20 to 29 need a two-byte tag: (20 shl 3) or 2
    // = 162, which is over 127.
    when (val body_ = body) {
        is ComponentNode.Body.Base -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(20)) { "Invalid field number: 20" }
            size += CodedOutputStream.computeUInt32SizeNoTag((20 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.Icon -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(21)) { "Invalid field number: 21" }
            size += CodedOutputStream.computeUInt32SizeNoTag((21 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.StateIcon -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(22)) { "Invalid field number: 22" }
            size += CodedOutputStream.computeUInt32SizeNoTag((22 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.DefaultStateIcon -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(23)) { "Invalid field number: 23" }
            size += CodedOutputStream.computeUInt32SizeNoTag((23 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.Orchestration -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(24)) { "Invalid field number: 24" }
            size += CodedOutputStream.computeUInt32SizeNoTag((24 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.Placeholder -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(25)) { "Invalid field number: 25" }
            size += CodedOutputStream.computeUInt32SizeNoTag((25 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.Webview -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(26)) { "Invalid field number: 26" }
            size += CodedOutputStream.computeUInt32SizeNoTag((26 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.Statusbar -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(27)) { "Invalid field number: 27" }
            size += CodedOutputStream.computeUInt32SizeNoTag((27 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.OnlineWebview -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(28)) { "Invalid field number: 28" }
            size += CodedOutputStream.computeUInt32SizeNoTag((28 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        is ComponentNode.Body.InputDialog -> {
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(29)) { "Invalid field number: 29" }
            size += CodedOutputStream.computeUInt32SizeNoTag((29 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        null -> {}
    }
    // Unknown fields count toward the size so that they are written back out and survive a round
    // trip.
    return size + _unknownFields.sizeMut.toInt()
}
