package booster.agent.manager

import booster.agent.common.asInternal
import com.google.protobuf.kotlin.Struct
import com.google.protobuf.kotlin.Value
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType

// --- SizeProvider for Message: StatusbarComponent ---
private fun StatusbarComponentInternal.computeSize(): Int {
    // Message fields use the presence bit, not a default check, so a set but empty submessage is
    // still counted: tag plus a zero length byte.
    val hasIcon = presenceMask[0]

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasIcon) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = icon!!.asInternal()._size
        // Length-delimited layout is tag, then a varint length, then the payload. For a 200-byte
        // icon at field 1 that is 1 + 2 + 200 = 203, since 200 needs two varint bytes.
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: OnlineWebViewComponent ---
private fun OnlineWebViewComponentInternal.computeSize(): Int {
    val hasIcon = presenceMask[0]
    // Proto3 scalars without presence are written only when they differ from the default, so an
    // empty url or an orientation of 0 adds nothing.
    val hasUrl = this.url.isNotEmpty()
    val hasOrientation = this.orientation != 0

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasIcon) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = icon!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }

    // Singular String
    if (hasUrl) {
        // The length prefix counts UTF-8 bytes, not chars, so the string must be encoded before it
        // can be sized.
        val strBytes = url.encodeToByteArray()
        size += strBytes.size + ProtoSizeHelpers.computeSizeVarInt32(strBytes.size) +
            ProtoSizeHelpers.computeFieldSize(
                fieldNr = 2,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }

    // Singular Primitive
    if (hasOrientation) {
        // The int is widened to Long first, so a negative orientation costs 10 varint bytes plus
        // the tag, for example 11 bytes for -1.
        size += ProtoSizeHelpers.computeSizeVarInt64(value = orientation.toLong()) +
            ProtoSizeHelpers.computeFieldSize(
            fieldNr = 3,
            wireType = WireType.VARINT,
        )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: UiActionResult ---
private fun UiActionResultInternal.computeSize(): Int {
    // False is the default and is never counted, so handled contributes 2 bytes only when true.
    val hasHandled = this.handled

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Primitive
    if (hasHandled) {
        size += ProtoSizeHelpers.computeSizeBool(value = this.handled).toInt() + ProtoSizeHelpers.computeFieldSize(
            fieldNr = 1,
            wireType = WireType.VARINT,
        )
    }

    // Repeated Message or String
    if (this.toasts.isNotEmpty()) {
        // The tag is the same for every element, so it is computed once, and each toast adds its
        // own tag, length and body.
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 2,
            wireType = WireType.LENGTH_DELIMITED,
        )
        for (value in this.toasts) {
            val msgSize = value.asInternal()._size
            size += msgSize + tagSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
        }
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- Decoder for UiActionResult ---
public fun UiActionResultInternal.Companion.decodeWith(msg: UiActionResultInternal, decoder: WireDecoder, config: ProtoConfig) {
    while (true) {
        // A null tag means the input is exhausted, which is the normal end of the message.
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        when (tag.fieldNr) {
            // The guard requires the expected wire type. A matching field number with another wire
            // type falls to the else branch and is kept as an unknown field.
            1 if wireType == WireType.VARINT -> {
                val tempVal = decoder.readBool()
                msg.handled = tempVal
            }
            2 if wireType == WireType.LENGTH_DELIMITED -> {
                // The list is created on the first toast seen. Each occurrence of field 2 appends
                // one new element.
                msg.__toastsDelegate.apply { if (!valueSet) storeValue(msg, emptyToastList()) }.value.add(
                    ToastInternal().apply {
                        decoder.readMessage(this.asInternal(), ToastInternal)
                    },
                )
            }
            else -> {
                // An END_GROUP with no open group ends decoding of this message at once, before
                // the flush below.
                if (wireType == WireType.END_GROUP) {
                    logError("Unexpected END_GROUP tag.")
                    return
                }
                // The encoder is created lazily, so messages with no unknown fields allocate none.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Flushing moves any buffered bytes into _unknownFields before computeSize reads its size.
    msg._unknownFieldsEncoder?.flush()
    // It is cleared so a later decode into the same message starts a fresh encoder.
    msg._unknownFieldsEncoder = null
}

// --- SizeProvider for Message: InputDialogComponent ---
private fun InputDialogComponentInternal.computeSize(): Int {
    val hasTitle = presenceMask[0]
    val hasSubTitle = presenceMask[1]
    val hasShowInputIcon = this.showInputIcon
    val hasInputHint = presenceMask[2]
    val hasInput = this.input.isNotEmpty()

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasTitle) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = title!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }

    // Singular Message
    if (hasSubTitle) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 2,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = subTitle!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }

    // Singular Primitive
    if (hasShowInputIcon) {
        size += ProtoSizeHelpers.computeSizeBool(value = showInputIcon).toInt() + ProtoSizeHelpers.computeFieldSize(
            fieldNr = 3,
            wireType = WireType.VARINT,
        )
    }

    // Singular Message
    if (hasInputHint) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 4,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = inputHint!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }

    // Singular String
    if (hasInput) {
        val strBytes = input.encodeToByteArray()
        size += strBytes.size + ProtoSizeHelpers.computeSizeVarInt32(strBytes.size) +
            ProtoSizeHelpers.computeFieldSize(
                fieldNr = 5,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: AllComponentList ---
private fun AllComponentListInternal.computeSize(): Int {
    // --- Calculate sizes for set fields ---
    var size = 0

    // Repeated Message or String
    if (this.roots.isNotEmpty()) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        for (value in this.roots) {
            val msgSize = value.asInternal()._size
            size += msgSize + tagSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
        }
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: Toast ---
private fun ToastInternal.computeSize(): Int {
    val hasId = this.id.isNotEmpty()
    // An UNKNOWN level or position is the default and is not written.
    val hasLevel = this.level != ToastLevel.UNKNOWN
    val hasMessage = presenceMask[0]
    val hasPosition = this.position != ToastPosition.UNKNOWN

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular String
    if (hasId) {
        val strBytes = id.encodeToByteArray()
        size += strBytes.size + ProtoSizeHelpers.computeSizeVarInt32(strBytes.size) +
            ProtoSizeHelpers.computeFieldSize(
                fieldNr = 1,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }

    // Singular Primitive
    if (hasLevel) {
        // The enum number is sized as a signed 64-bit varint, so a negative number would take 10
        // bytes.
        size += ProtoSizeHelpers.computeSizeInt64(value = level.number.toLong()).toInt() + ProtoSizeHelpers.computeFieldSize(
            fieldNr = 2,
            wireType = WireType.VARINT,
        )
    }

    // Singular Message
    if (hasMessage) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 3,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = message!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }

    // Singular Primitive
    if (hasPosition) {
        size += ProtoSizeHelpers.computeSizeInt64(value = position.number.toLong()).toInt() + ProtoSizeHelpers.computeFieldSize(
            fieldNr = 4,
            wireType = WireType.VARINT,
        )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: AppComponentPostMessageRequest ---
private fun AppComponentPostMessageRequestInternal.computeSize(): Int {
    val hasMessage = presenceMask[1]

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular String
    if (this.componentId != null) {
        // componentId is nullable and has explicit presence, so an empty but non-null id is still
        // written: tag plus a zero length.
        val strBytes = this.componentId!!.encodeToByteArray()
        size += strBytes.size + ProtoSizeHelpers.computeSizeVarInt32(strBytes.size) +
            ProtoSizeHelpers.computeFieldSize(
                fieldNr = 1,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }

    // Singular Message
    if (hasMessage) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 2,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = message!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: AppComponentPostMessageResponse ---
private fun AppComponentPostMessageResponseInternal.computeSize(): Int {
    val hasResult = presenceMask[0]
    // Null means unset. A non-null false is still written, unlike handled.
    val hasWebviewSuccess = this.webviewSuccess != null

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasResult) {
        val tagSize = ProtoSizeHelpers.computeFieldSize(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = result!!.asInternal()._size
        size += tagSize + msgSize + ProtoSizeHelpers.computeSizeVarInt32(msgSize.toInt())
    }

    // Singular Primitive
    if (hasWebviewSuccess) {
        size += ProtoSizeHelpers.computeSizeBool(value = this.webviewSuccess!!).toInt() + ProtoSizeHelpers.computeFieldSize(
            fieldNr = 2,
            wireType = WireType.VARINT,
        )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- Decoder for AppComponentPostMessageRequest ---
public fun AppComponentPostMessageRequestInternal.Companion.decodeWith(msg: AppComponentPostMessageRequestInternal, decoder: WireDecoder, config: ProtoConfig) {
    while (true) {
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        when (tag.fieldNr) {
            1 if wireType == WireType.LENGTH_DELIMITED -> {
                // For a repeated scalar field the last value read wins.
                msg.componentId = decoder.readString()
            }
            2 if wireType == WireType.LENGTH_DELIMITED -> {
                // If a Struct is already present, the new bytes merge into it rather than
                // replacing it. This follows the protobuf rule for repeated occurrences of a
                // singular message field.
                msg.__messageDelegate.apply { if (!valueSet) storeValue(msg, emptyStruct()) }.value.let { original ->
                    decoder.readMessage(original.asInternal(), Struct)
                }
            }
            else -> {
                if (wireType == WireType.END_GROUP) {
                    logError("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

// --- Decoder for AppComponentPostMessageResponse ---
public fun AppComponentPostMessageResponseInternal.Companion.decodeWith(msg: AppComponentPostMessageResponseInternal, decoder: WireDecoder, config: ProtoConfig) {
    while (true) {
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        when (tag.fieldNr) {
            1 if wireType == WireType.LENGTH_DELIMITED -> {
                // The same merge rule applies here: later occurrences of field 1 merge into the
                // existing Value.
                msg.__resultDelegate.apply { if (!valueSet) storeValue(msg, emptyValue()) }.value.let { original ->
                    decoder.readMessage(original.asInternal(), Value)
                }
            }
            2 if wireType == WireType.VARINT -> {
                val tempVal = decoder.readBool()
                msg.webviewSuccess = tempVal
            }
            else -> {
                if (wireType == WireType.END_GROUP) {
                    logError("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}
