package booster.agent.manager

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.decodeWith

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.BitSet
import kotlinx.rpc.protobuf.internal.KTag
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

public fun OnlineWebViewComponentInternal.Companion.decodeWith(
    msg: OnlineWebViewComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // Reads tags until readTag returns null at the end of this message's bytes. Fields may arrive
    // in any order and may repeat.
    while (true) {
        // The cast throws ClassCastException for any decoder that is not a WireDecoderJvm. The
        // readMessage and readString helpers below need that type.
        val input: WireDecoderJvm = decoder as WireDecoderJvm
        val tag: KTag? = decoder.readTag()
        if (tag == null) {
            // Flush before dropping the encoder, or unknown-field bytes still buffered in it never
            // reach _unknownFields.
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType: WireType = tag.wireType
        val fieldNr: Int = tag.fieldNr
        when {
            fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<IconComponent> = msg._iconDelegate
                // A repeated occurrence of a singular message field merges into the value already
                // stored, as protobuf requires. A fresh instance is created only on the first
                // occurrence.
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, IconComponentInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> IconComponentInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
                msg.url = input.readString()
            }

            // Scalars are overwritten, so the last occurrence wins. A negative orientation arrives
            // as a 10-byte varint and readInt32 restores the sign.
            fieldNr == 3 && wireType == WireType.VARINT -> {
                msg.orientation = decoder.codedInputStream.readInt32()
            }

            // An END_GROUP with no matching START_GROUP means the input is malformed, so decoding
            // stops here.
            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                // The encoder is created lazily, so messages with no unknown fields never allocate
                // one. A known field number with an unexpected wire type also lands here and is
                // kept as unknown.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

private fun computeSize(component: DefaultStateIconComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    // Bit 0 marks icon and bit 1 marks selectionRing. The bits count set message fields, not field
    // numbers.
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.icon.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        // Protobuf field numbers must lie in 1..2^29-1 and must stay outside the reserved
        // 19000..19999 range.
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // field key is (field number shl 3) or wire type
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        // The child's cached _size is used as is, so it must already be current. For field 1 the
        // key is 8 or 2 = 10, one byte. A 300-byte icon takes a 2-byte length prefix, for 1 + 2 +
        // 300 = 303 bytes.
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    // A false bool is the proto3 default and is not written. True costs key 16 (1 byte) plus value
    // 1 (1 byte), so 2 bytes.
    if (component.state) {
        val fieldType: WireType = WireType.VARINT
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        // Field 2 with VARINT (ordinal 0) gives key 16, which fits in one byte.
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 16)
        val value: Boolean = component.state
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(if (value) 1 else 0)
    }
    if (component.presenceMask.get(1)) {
        val payloadSize: Int = component.selectionRing.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        // Field 3 with LENGTH_DELIMITED gives key 24 or 2 = 26.
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 24)
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    // Unknown fields are re-emitted verbatim, so their raw byte count is added unchanged.
    return cachedSize + component._unknownFields.size.toInt()
}

public fun WebViewComponentInternal.Companion.decodeWith(
    msg: WebViewComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val input: WireDecoderJvm = decoder as WireDecoderJvm
        val tag: KTag? = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType: WireType = tag.wireType
        when {
            tag.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<WebResource> = msg._webResourceDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, WebResourceInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> WebResourceInternal.decodeWith(message, messageDecoder, null) })
            }

            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

public fun StatusbarComponentInternal.Companion.decodeWith(
    msg: StatusbarComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val input: WireDecoderJvm = decoder as WireDecoderJvm
        val tag: KTag? = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType: WireType = tag.wireType
        when {
            tag.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<IconComponent> = msg._iconDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, IconComponentInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> IconComponentInternal.decodeWith(message, messageDecoder, null) })
            }

            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

private fun computeSize(component: WebViewComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    if (presenceMask.get(0)) {
        // webResource is counted only when presence bit 0 is set, and its own _size must already
        // be computed.
        val payloadSize: Int = component.webResource.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}

private fun computeSize(component: WebResourceInternal): Int {
    var cachedSize: Int = 0
    // Empty strings are the proto3 default and are skipped. The check is on character count, but
    // the size written is the UTF-8 byte count.
    if (component.path.length > 0) {
        // Byte count can exceed character count. "é" is 1 char but 2 bytes, so the prefix encodes
        // 2.
        val payloadSize: Int = component.path.encodeToByteArray().size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    if (component.entry.length > 0) {
        val payloadSize: Int = component.entry.encodeToByteArray().size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 16)
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    if (component.sign.length > 0) {
        val payloadSize: Int = component.sign.encodeToByteArray().size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        // The operand order does not matter here. 24 or 2 gives the same key 26 as field 3 in the
        // other branches.
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(24 or fieldType.ordinal)
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}

public fun ToastInternal.Companion.decodeWith(
    msg: ToastInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val input: WireDecoderJvm = decoder as WireDecoderJvm
        // `in` is the CodedInputStream behind the decoder. Enum and bool fields are read from it
        // directly.
        val `in`: CodedInputStream = decoder.codedInputStream
        val tag: KTag? = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType: WireType = tag.wireType
        val fieldNr: Int = tag.fieldNr
        when {
            fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                msg.id = input.readString()
            }

            fieldNr == 2 && wireType == WireType.VARINT -> {
                // The enum number read from the wire goes to ToastLevel.fromNumber. Any handling
                // of numbers outside the known values happens there.
                msg.level = ToastLevel.fromNumber(`in`.readEnum())
            }

            fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg._messageDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 4 && wireType == WireType.VARINT -> {
                msg.position = ToastPosition.fromNumber(`in`.readEnum())
            }

            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

@Suppress("DEPRECATION", "JavaRedundantModifier")
public fun InputDialogComponentInternal.Companion.decodeWith(
    msg: InputDialogComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val input: WireDecoderJvm = decoder as WireDecoderJvm
        val `in`: CodedInputStream = decoder.codedInputStream
        val tag: KTag? = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType: WireType = tag.wireType
        val fieldNr: Int = tag.fieldNr
        when {
            fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg._titleDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg._subTitleDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 3 && wireType == WireType.VARINT -> {
                // readBool treats any nonzero varint as true.
                msg.showInputIcon = `in`.readBool()
            }

            fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg._inputHintDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED -> {
                msg.input = input.readString()
            }

            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

private fun computeSize(component: PlaceholderComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    // Same layout as the other single-icon messages: key 10, length prefix, payload, then unknown
    // bytes.
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.icon.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}

public fun AllComponentListInternal.Companion.decodeWith(
    msg: AllComponentListInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val input: WireDecoderJvm = decoder as WireDecoderJvm
        val tag: KTag? = decoder.readTag()
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType: WireType = tag.wireType
        when {
            tag.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                // roots is a repeated field. Each occurrence of field 1 appends one more node
                // rather than replacing the list.
                val delegate: MsgFieldDelegate<List<ComponentNode>> =
                    msg._rootsDelegate
                if (!delegate.valueSet) {
                    // The list is created only on the first element, so a message with no roots
                    // leaves the delegate unset.
                    delegate.storeValue(msg, mutableListOf())
                }
                // The cast assumes the stored list is mutable. It holds for lists stored by this
                // decoder, which uses mutableListOf.
                val list: MutableList<ComponentNode> = delegate.value as MutableList<ComponentNode>
                // A new node is decoded for every element, so earlier elements are never merged
                // into.
                val message: ComponentNodeInternal = ComponentNodeInternal()
                input.readMessage(message.asInternal(),
                    { node, nodeDecoder -> ComponentNodeInternal.decodeWith(node, nodeDecoder, null) })
                list.add(message)
            }

            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

private fun computeSize(component: OrchestrationComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    // Field 1 is counted only when its presence bit is set. An unset defaultStateIcon adds nothing
    // beyond unknown fields.
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.defaultStateIcon.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}
