/*
 * Converts the component-tree protobuf messages between their Kotlin objects and wire bytes, using
 * the kotlinx-rpc protobuf runtime and the Java protobuf CodedOutputStream for varint sizing. The
 * computeSize functions add up the tag, length prefix and payload of each set field. Parents write
 * a nested message's length prefix from that message's _size, so every message's size and its
 * encodeWith output must agree field for field. Encoders write set fields in ascending field
 * number, then any extensions, then the raw bytes held in _unknownFields. Decoders loop over tags,
 * fill the matching fields, merge nested messages into an existing or fresh instance, and copy
 * anything else into _unknownFields through a lazily created encoder that is flushed when input
 * ends; checkRequiredFields walks down into each present sub-message.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
import com.google.protobuf.kotlin.*

import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields
import booster.agent.common.encodeWith
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.kotlin.Struct
import com.google.protobuf.kotlin.Value
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Returns the internal form, which holds the presence mask and unknown-field buffer the functions
 * below read; any other implementation of ComponentNode fails here with IllegalStateException from
 * error(), naming the class.
 */
public fun ComponentNode.asInternal(): ComponentNodeInternal =
    this as? ComponentNodeInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Validates a node by delegating to the check of its locale name, if set, and to the check of
 * whichever body case is held, so a failure anywhere further down surfaces through this call.
 */
public fun ComponentNodeInternal.checkRequiredFields() {
    // Bit 0 of presenceMask marks localeName as set; an unset sub-message is not validated at all.
    if (presenceMask.get(0)) {
        localeName.asInternal().checkRequiredFields()
    }
    // body is a oneof, so at most one case is held and at most one branch runs; copying it into
    // the local body_ lets each is check smart-cast for the branch that follows.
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
        // A null body means no oneof case was set, which is accepted and needs no check.
        null -> {}
    }
}

// Serialized size: for each set field the tag, the length prefix (if any) and the payload.
internal fun ComponentNodeInternal.computeSize(): Int {
    // Running byte total; each block below adds one set field, and the unknown bytes are added at
    // the very end.
    var size = 0
    // Proto3 scalar rule: an empty id is the default value and is left off the wire, so it costs
    // nothing here.
    if (id.isNotEmpty()) {
        // The length is counted in UTF-8 bytes, not in characters: "é" is one Char but two bytes,
        // so "héllo" has length 6.
        val length = id.encodeToByteArray().size
        // The require throws IllegalArgumentException with this message if isValidFieldNr rejects
        // the constant field number.
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // As the first field and with size still 0, assigning here gives the same total as adding.
        // Example: id "abc" is 3 bytes, its length prefix takes 1 byte and the field-1 tag takes 1
        // byte, so size becomes 5.
        size = CodedOutputStream.computeInt32SizeNoTag(length) +
            CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or (1 shl 3)) + length
    }
    // UNKNOWN is the enum's zero value, which proto3 leaves off the wire.
    if (type != ComponentType.UNKNOWN) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        // A tag is (field number shl 3) or wire type, sized as a varint; for field 2 the result
        // stays below 128, so it takes one byte.
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or (2 shl 3))
        // Enum numbers are sized as int32 varints: a small positive number such as 3 takes one
        // byte, while a negative one would take ten because protobuf sign-extends int32 to 64
        // bits.
        size += CodedOutputStream.computeInt32SizeNoTag(type.number) + tagSize
    }
    // localeName has explicit presence: it is counted whenever bit 0 is set, even if the
    // sub-message is itself empty, in which case it still costs its tag plus a one-byte zero
    // length.
    if (presenceMask.get(0)) {
        // The nested message's _size is both the payload length and the value the length prefix
        // must hold.
        val size_ = localeName.asInternal()._size
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        // The prefix is sized with the 64-bit helper; for a non-negative length this gives the
        // same byte count as the 32-bit one, e.g. 200 needs two bytes either way.
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or (3 shl 3)) +
            size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
    }
    // Zero is the proto3 default for displaySequence and is skipped.
    if (displaySequence != 0u) {
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or (4 shl 3))
        // The unsigned value is reinterpreted as Int with the same bits and sized as uint32: 300u
        // takes two varint bytes, and values of 2^31 or more still size as five bytes instead of
        // as a negative int32.
        size += CodedOutputStream.computeUInt32SizeNoTag(displaySequence.toInt()) + tagSize
    }
    // An empty origin is the default and is omitted, like id.
    if (origin.isNotEmpty()) {
        val length = origin.encodeToByteArray().size
        require(isValidFieldNr(5)) { "Invalid field number: 5" }
        // Same layout as id: tag, UTF-8 length prefix, then the bytes; an origin of 130 bytes
        // needs a two-byte prefix because 130 is at least 128.
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or (5 shl 3)) +
            length + CodedOutputStream.computeInt64SizeNoTag(length.toLong())
    }
    // Only the active body case is sized; each case has its own field number from 20 to 29, and
    // all of them are length-delimited messages.
    when (val body_ = body) {
        is ComponentNode.Body.Base -> {
            // An empty nested body still costs its tag and a one-byte zero length prefix.
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(20)) { "Invalid field number: 20" }
            // Field numbers of 16 and above shift to 128 or more, so every body tag here takes two
            // varint bytes: 20 shl 3 is 160, which with any wire type below 8 stays between 128
            // and 16383.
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
            // InputDialog uses field 29; 29 shl 3 is 232, still a two-byte tag like the other body
            // cases.
            val size_ = body_.value.asInternal()._size
            require(isValidFieldNr(29)) { "Invalid field number: 29" }
            size += CodedOutputStream.computeUInt32SizeNoTag((29 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                size_ + CodedOutputStream.computeInt64SizeNoTag(size_.toLong())
        }
        // No body set adds nothing.
        null -> {}
    }
    // Unknown fields kept from an earlier decode are written back as raw bytes, so their stored
    // byte count is added unchanged.
    return size + _unknownFields.size.toInt()
}


/**
 * Maps a wire enum number to a ToastPosition: 0 to 3 map to the named values, and any other
 * number, e.g. 7 or -1, becomes UNRECOGNIZED(number), so the raw number is kept rather than
 * rejected.
 */
public fun ToastPosition.Companion.fromNumber(number: Int): ToastPosition = when (number) {
    0 -> ToastPosition.UNKNOWN
    1 -> ToastPosition.BOTTOM
    2 -> ToastPosition.TOP
    3 -> ToastPosition.CENTER
    else -> ToastPosition.UNRECOGNIZED(number)
}
/**
 * Same cast-or-fail pattern as ComponentNode.asInternal: an internal instance is returned as it
 * is, anything else fails with IllegalStateException naming the class.
 */
internal fun SelectionRing.asInternal(): SelectionRingInternal {
    if (this is SelectionRingInternal) return this as SelectionRingInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Used by the DefaultStateIcon body branch and by the Orchestration encoder, decoder and size,
 * which all need the presence mask and _size of the internal form.
 */
internal fun DefaultStateIconComponent.asInternal(): DefaultStateIconComponentInternal {
    if (this is DefaultStateIconComponentInternal) return this as DefaultStateIconComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
internal fun OrchestrationComponent.asInternal(): OrchestrationComponentInternal {
    if (this is OrchestrationComponentInternal) return this as OrchestrationComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
internal fun PlaceholderComponent.asInternal(): PlaceholderComponentInternal {
    if (this is PlaceholderComponentInternal) return this as PlaceholderComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Used where a WebView component writes or sizes its webResource field.
 */
internal fun WebResource.asInternal(): WebResourceInternal {
    if (this is WebResourceInternal) return this as WebResourceInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * BaseComponent has no declared fields in this encoder, so its output is only the preserved
 * unknown bytes; this matches BaseComponentInternal.computeSize, which counts only those bytes.
 */
internal fun BaseComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    // The cast to WireEncoderJvm is what gives access to writeRawBytes; an encoder of any other
    // type fails here with ClassCastException.
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun WebViewComponent.asInternal(): WebViewComponentInternal {
    if (this is WebViewComponentInternal) return this as WebViewComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
internal fun StatusbarComponent.asInternal(): StatusbarComponentInternal {
    if (this is StatusbarComponentInternal) return this as StatusbarComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Writes field 1, then field 2, then the unknown bytes: the same fields
 * IconComponentInternal.computeSize counts, so the prefix a parent writes from _size matches this
 * output.
 */
internal fun IconComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // An empty path is the default and is omitted, as in computeSize.
    if (iconResourcePath.isNotEmpty()) {
        with(iconResourcePath) {
            (encoder as WireEncoderJvm).writeString(1, this)
        }
    }
    // Only true is written; false is the bool default and costs nothing.
    if (showVipTag) {
        with(showVipTag) {
            (encoder as WireEncoderJvm).writeBool(2, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun OnlineWebViewComponent.asInternal(): OnlineWebViewComponentInternal {
    if (this is OnlineWebViewComponentInternal) return this as OnlineWebViewComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * icon is written as a nested message: tag 1 with the length-delimited wire type, its _size as a
 * varint prefix, then its body through IconComponentInternal.encodeWith.
 */
internal fun StateIconComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Bit 0 marks icon as set; presence is separate from content, so an icon with no set fields is
    // still written as an empty message.
    if (presenceMask[0]) {
        with(icon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            // The prefix goes before the body and must equal the byte count encodeWith then
            // writes, or a reader would split the stream at the wrong place.
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            this.encodeWith(encoder, null)
        }
    }
    // state is an int32: negative values are written too, only zero is skipped, and a negative one
    // costs ten bytes because protobuf sign-extends it.
    if (state != 0) {
        with(state) {
            (encoder as WireEncoderJvm).writeInt32(2, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun InputDialogComponent.asInternal(): InputDialogComponentInternal {
    if (this is InputDialogComponentInternal) return this as InputDialogComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
internal fun AllComponentList.asInternal(): AllComponentListInternal {
    if (this is AllComponentListInternal) return this as AllComponentListInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Used by the UiActionResult encoder, size and check for each element of its toasts list.
 */
internal fun Toast.asInternal(): ToastInternal {
    if (this is ToastInternal) return this as ToastInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Three varint fields; both uint32 counters are skipped at 0u, so a ring that is not loading and
 * has zero times encodes to its unknown bytes alone.
 */
internal fun SelectionRingInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (isLoading) {
        with(isLoading) {
            (encoder as WireEncoderJvm).writeBool(1, this)
        }
    }
    // The unsigned counter is written as uint32, so 3000000000u goes out as five varint bytes, not
    // as a negative number.
    if (totalRunningTimeMs != 0u) {
        with(totalRunningTimeMs) {
            (encoder as WireEncoderJvm).writeUInt32(2, this)
        }
    }
    if (elapsedTimeMs != 0u) {
        with(elapsedTimeMs) {
            (encoder as WireEncoderJvm).writeUInt32(3, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun UiActionResult.asInternal(): UiActionResultInternal {
    if (this is UiActionResultInternal) return this as UiActionResultInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
internal fun AppComponentPostMessageRequest.asInternal(): AppComponentPostMessageRequestInternal {
    if (this is AppComponentPostMessageRequestInternal) return this as AppComponentPostMessageRequestInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Field 2 here is a bool, unlike StateIconComponent where field 2 is an int32; the encoder,
 * decoder and size of this type must all treat it as a bool.
 */
internal fun DefaultStateIconComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) {
        with(icon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            this.encodeWith(encoder, null)
        }
    }
    if (state) {
        with(state) {
            (encoder as WireEncoderJvm).writeBool(2, this)
        }
    }
    // Bit 1 of presenceMask tracks selectionRing while bit 0 tracks icon; the bit indices are per
    // message type, not shared across types.
    if (presenceMask[1]) {
        with(selectionRing.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            this.encodeWith(encoder, null)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun AppComponentPostMessageResponse.asInternal(): AppComponentPostMessageResponseInternal {
    if (this is AppComponentPostMessageResponseInternal) return this as AppComponentPostMessageResponseInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
}
/**
 * Only one optional field; with bit 0 clear the message carries just its unknown bytes.
 */
internal fun OrchestrationComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) {
        with(defaultStateIcon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            this.encodeWith(encoder, null)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
/**
 * Same shape as the Orchestration encoder, with an icon message as field 1.
 */
internal fun PlaceholderComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (presenceMask[0]) {
        with(icon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            this.encodeWith(encoder, null)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
/**
 * All three string fields are proto3 scalars, so an empty string cannot be told apart from unset
 * and is not written.
 */
internal fun WebResourceInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (path.isNotEmpty()) {
        with(path) {
            (encoder as WireEncoderJvm).writeString(1, this)
        }
    }
    if (entry.isNotEmpty()) {
        with(entry) {
            (encoder as WireEncoderJvm).writeString(2, this)
        }
    }
    if (sign.isNotEmpty()) {
        with(sign) {
            (encoder as WireEncoderJvm).writeString(3, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}


// Protobuf encoders and required-field checks for the component messages.
// Nested messages are written as a tag, their encoded size and then their own encoding.
internal fun WebViewComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  // Unlike the encoders above, this one passes the caller's config down to the nested encoder
  // rather than null.
  if (presenceMask[0])  {
    val internalForm = this.webResource.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    // writeTag takes the field number and the wire-type number separately and builds the tag
    // itself; the WireType ordinal is passed as that number, so the enum's order has to follow
    // protobuf's wire-type numbering.
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // Any extensions are written after the declared fields and before the unknown bytes, each under
  // its own index.
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  // Unknown bytes go last, in the order the decoder stored them, so fields this code does not know
  // about round-trip unchanged.
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
internal fun StatusbarComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.icon.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * Field order is icon (1), url (2), orientation (3); OnlineWebViewComponentInternal.computeSize
 * tests the same three conditions.
 */
internal fun OnlineWebViewComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.icon.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // url.length counts UTF-16 chars, but it is only compared with zero, so it agrees with
  // computeSize's isNotEmpty test.
  if (url.length > 0)     {
    val url = this.url
    val jvm = encoder as WireEncoderJvm
    jvm.writeString(2, url)
  }
  // A negative orientation is written as a sign-extended ten-byte varint, which is why its size is
  // taken with the 64-bit helper.
  if (orientation != 0)     {
    val orientation = this.orientation
    val jvm = encoder as WireEncoderJvm
    jvm.writeInt32(3, orientation)
  }
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * The three optional message fields use presence bits 0, 1 and 2 for title, subTitle and
 * inputHint, interleaved with the bool at field 3 and the string at field 5.
 */
internal fun InputDialogComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.title.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  if (presenceMask[1])  {
    val internalForm = this.subTitle.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // Only true is written for showInputIcon.
  if (showInputIcon)     {
    val showInputIcon = this.showInputIcon
    val jvm = encoder as WireEncoderJvm
    jvm.writeBool(3, showInputIcon)
  }
  if (presenceMask[2])  {
    val internalForm = this.inputHint.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // An empty input is left off; a non-empty one goes out as UTF-8 under field 5.
  if (input.length > 0)     {
    val input = this.input
    val jvm = encoder as WireEncoderJvm
    jvm.writeString(5, input)
  }
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * This and the next three checks have nothing to walk into, since their encoders write only
 * scalars or nothing, so they return at once.
 */
internal fun IconComponentInternal.checkRequiredFields() {
}
internal fun SelectionRingInternal.checkRequiredFields() {
}
internal fun WebResourceInternal.checkRequiredFields() {
}
internal fun BaseComponentInternal.checkRequiredFields() {
}
/**
 * Each non-empty check below recurses only into sub-messages whose presence bit is set; an unset
 * sub-message is skipped rather than checked in default form.
 */
internal fun StateIconComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
/**
 * Bit indices follow the encoder: 0 for icon, 1 for selectionRing.
 */
internal fun DefaultStateIconComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
  if (presenceMask[1]) this.selectionRing.asInternal().checkRequiredFields()
}
internal fun OrchestrationComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.defaultStateIcon.asInternal().checkRequiredFields()
}
internal fun PlaceholderComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun WebViewComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.webResource.asInternal().checkRequiredFields()
}
internal fun StatusbarComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun OnlineWebViewComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.icon.asInternal().checkRequiredFields()
}
internal fun InputDialogComponentInternal.checkRequiredFields() {
  if (presenceMask[0]) this.title.asInternal().checkRequiredFields()
  if (presenceMask[1]) this.subTitle.asInternal().checkRequiredFields()
  if (presenceMask[2]) this.inputHint.asInternal().checkRequiredFields()
}
/**
 * Repeated fields have no presence bit: every element of roots is checked, and an empty list
 * checks nothing.
 */
internal fun AllComponentListInternal.checkRequiredFields() {
  for (element in this.roots)   {
    element.asInternal().checkRequiredFields()
  }
}
/**
 * Each root is written as its own field-1 entry with its own length prefix, so n roots give n
 * tags, n prefixes and n bodies.
 */
internal fun AllComponentListInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (roots.isNotEmpty())  {
    for (element in this.roots)   {
      val internalForm = element.asInternal()
      val jvm = encoder as WireEncoderJvm
      val codedOutputStream = jvm.codedOutputStream
      codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
      // Each element's own _size supplies its prefix; AllComponentListInternal.computeSize adds
      // the same tag, prefix and body per element.
      codedOutputStream.writeUInt32NoTag(internalForm._size)
      internalForm.encodeWith(jvm, config)
    }
  }
  
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * The message sub-field at bit 0 is the only thing a Toast checks.
 */
internal fun ToastInternal.checkRequiredFields() {
  if (presenceMask[0]) this.message.asInternal().checkRequiredFields()
}
/**
 * Walks every toast in list order; an empty list needs no work.
 */
internal fun UiActionResultInternal.checkRequiredFields() {
  for (element in this.toasts)   {
    element.asInternal().checkRequiredFields()
  }
}
/**
 * The request and response checks are empty, so their message and result fields are not walked
 * into.
 */
internal fun AppComponentPostMessageRequestInternal.checkRequiredFields() {
}
internal fun AppComponentPostMessageResponseInternal.checkRequiredFields() {
}
/**
 * Writes id (1), level (2), message (3) and position (4) in that order; both enums are skipped at
 * UNKNOWN, their zero value.
 */
internal fun ToastInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (id.length > 0)   {
    val id = this.id
    val jvm = encoder as WireEncoderJvm
    jvm.writeString(1, id)
  }
  if (level != ToastLevel.UNKNOWN)   {
    val number = level.number
    val jvm = encoder as WireEncoderJvm
    // writeEnum takes the raw number, so the value written is level.number rather than the enum's
    // ordinal.
    jvm.writeEnum(2, number)
  }
  if (presenceMask[0])  {
    val internalForm = this.message.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  if (position != ToastPosition.UNKNOWN)   {
    val number = position.number
    val jvm = encoder as WireEncoderJvm
    jvm.writeEnum(4, number)
  }
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * Writes handled, then each toast as its own field-2 entry, then extensions and unknown bytes.
 */
internal fun UiActionResultInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (handled)   {
    val handled = this.handled
    val jvm = encoder as WireEncoderJvm
    jvm.writeBool(1, handled)
  }
  if (toasts.isNotEmpty())  {
    // Toasts go out in list order, and the UiActionResult decoder appends them in the order read,
    // so list order survives a round trip.
    for (element in this.toasts)   {
      val internalForm = element.asInternal()
      val jvm = encoder as WireEncoderJvm
      val codedOutputStream = jvm.codedOutputStream
      codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
      codedOutputStream.writeUInt32NoTag(internalForm._size)
      internalForm.encodeWith(jvm, config)
    }
  }
  
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * componentId uses nullability instead of an emptiness test: null means unset, while an empty
 * string is still written as a zero-length field 1; computeSize tests the same null condition.
 */
internal fun AppComponentPostMessageRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  val componentId = this.componentId
  if (componentId != null)     {
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    // Written straight to the CodedOutputStream, whose writeString builds the tag and the UTF-8
    // length prefix itself.
    codedOutputStream.writeString(1, componentId)
  }
  // The message field's presence bit is 1, not 0; bit 0 is not read in this encoder.
  if (presenceMask[1])  {
    val internalForm = this.message.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}
/**
 * Both fields have explicit presence: bit 0 for result and nullability for webviewSuccess.
 */
internal fun AppComponentPostMessageResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (presenceMask[0])  {
    val internalForm = this.result.asInternal()
    val jvm = encoder as WireEncoderJvm
    val codedOutputStream = jvm.codedOutputStream
    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
    codedOutputStream.writeUInt32NoTag(internalForm._size)
    internalForm.encodeWith(jvm, config)
  }
  // A non-null false is still written, as its tag plus a one-byte zero varint; only null omits
  // field 2.
  this.webviewSuccess?.let { webviewSuccess ->
    val jvm = encoder as WireEncoderJvm
    jvm.writeBool(2, webviewSuccess)
  }
  _extensions.forEach { (index, value) -> encoder.writeExtension(index, value) }
  
  val buffer = this._unknownFields
  val jvm = encoder as WireEncoderJvm
  jvm.writeRawBytes(buffer)
}


/**
 * BaseComponent has no known fields, so every tag read is kept as unknown; an empty input leaves
 * msg untouched.
 */
fun BaseComponentInternal.Companion.decodeWith(
    msg: BaseComponentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // Reads tags until the input ends; each pass consumes exactly one field, known or not.
    while (true) {
        val tag = decoder.readTag()
        if (tag == null) {
            // 读取结束，写出未知字段
            msg._unknownFieldsEncoder?.flush()
            // Clearing the field after the flush means a later decode into the same msg starts
            // with a fresh WireEncoder over _unknownFields.
            msg._unknownFieldsEncoder = null
            return
        }
        // A stray END_GROUP cannot be skipped as a field, so decoding stops with
        // IllegalStateException.
        if (tag.wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        // 未识别的字段保存到未知字段中
        if (msg._unknownFieldsEncoder == null) {
            // Created only on the first unknown field, so a message without unknown fields never
            // allocates one.
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        // The unknown field's tag and value are copied into _unknownFields rather than dropped,
        // which is what lets encodeWith write them back.
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * Field 1 is read as a string and field 2 as a bool; a later repeat of either overwrites the
 * earlier value, as protobuf's last-one-wins rule for scalars requires.
 */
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
        // Both the number and the wire type must match; field 1 arriving as a varint, say, is not
        // read as a string but kept as an unknown field.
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
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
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
            if (!delegate.valueSet) {
                // The fresh instance is stored before reading, so even a zero-length field-1
                // payload leaves an icon instance in place.
                delegate.storeValue(msg, IconComponentInternal())
            }
            // Because the nested decodeWith loops until readTag returns null, the decoder
            // readMessage hands it must end at the sub-message's length; a second field-1
            // occurrence merges into the same icon instead of replacing it.
            decoder.readMessage((delegate.value as IconComponent).asInternal()) { message, messageDecoder ->
                IconComponentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (fieldNr == 2 && wireType == WireType.VARINT) {
            // state is field 2 read as an int32 varint, matching the writeInt32 in the encoder.
            msg.state = decoder.readInt32()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * Three varint fields; an unknown number or a mismatched wire type goes to the unknown fields.
 */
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
            // uint32 values land in UInt fields, so 4000000000 is held without turning negative.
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
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * Like the StateIcon decoder, but field 2 is a bool and field 3 is a second nested message with
 * its own delegate.
 */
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
            msg.state = decoder.readBool()
            continue
        }
        // selectionRing merges into an existing instance in the same way icon does.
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
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * One nested field; everything else is kept as unknown.
 */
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
        // The field number is read inline rather than into a local; the matching rule is the same
        // as in the other decoders.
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
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * BaseComponent's only content is its preserved unknown bytes, matching its encoder.
 */
internal fun BaseComponentInternal.computeSize(): Int {
    return _unknownFields.size.toInt()
}

/**
 * Sizes the two fields IconComponentInternal.encodeWith writes; a default icon sizes to its
 * unknown bytes alone.
 */
internal fun IconComponentInternal.computeSize(): Int {
    var size: Int
    // Example: a 10-byte path costs a 1-byte tag, a 1-byte prefix and 10 bytes, so 12 in total.
    if (iconResourcePath.isNotEmpty()) {
        val length = iconResourcePath.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // 字段标签: (字段号 shl 3) or 线类型
        size = CodedOutputStream.computeInt32SizeNoTag(length) +
            CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            length
    } else {
        size = 0
    }
    if (showVipTag) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // Inside this branch showVipTag is true, so the value takes one byte and the field costs
        // two bytes with its one-byte tag.
        size = CodedOutputStream.computeUInt64SizeNoTag(if (showVipTag) 1L else 0L) + tagSize + size
    }
    return size + _unknownFields.size.toInt()
}

/**
 * Same shape as the Orchestration decoder, with an IconComponent as field 1.
 */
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
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * Mirrors StateIconComponentInternal.encodeWith: a nested icon under field 1 and an int32 state
 * under field 2.
 */
internal fun StateIconComponentInternal.computeSize(): Int {
    var size = 0
    // 第 0 位表示 icon 已设置
    if (presenceMask.get(0)) {
        val iconSize = icon.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // Example: an icon whose _size is 5 costs 1 + 1 + 5 = 7 bytes.
        size = CodedOutputStream.computeInt32SizeNoTag(iconSize) +
            CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            iconSize
    }
    if (state != 0) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // computeInt32SizeNoTag gives ten bytes for a negative state, matching protobuf's
        // sign-extended int32 encoding; state 1 costs one byte plus the one-byte tag.
        size = CodedOutputStream.computeInt32SizeNoTag(state) + tagSize + size
    }
    return size + _unknownFields.size.toInt()
}

/**
 * Three string fields; a later repeat of one overwrites the earlier value.
 */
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
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

/**
 * A bool plus two uint32 counters, tested with the same conditions as
 * SelectionRingInternal.encodeWith.
 */
internal fun SelectionRingInternal.computeSize(): Int {
    var size: Int
    if (isLoading) {
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.VARINT.ordinal)
        size = CodedOutputStream.computeUInt64SizeNoTag(if (isLoading) 1L else 0L) + tagSize
    } else {
        size = 0
    }
    if (totalRunningTimeMs != 0u) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // toInt keeps the bit pattern and computeUInt32SizeNoTag treats it as unsigned, so
        // 3000000000u sizes as five bytes.
        size += CodedOutputStream.computeUInt32SizeNoTag(totalRunningTimeMs.toInt()) + tagSize
    }
    if (elapsedTimeMs != 0u) {
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.VARINT.ordinal)
        size += CodedOutputStream.computeUInt32SizeNoTag(elapsedTimeMs.toInt()) + tagSize
    }
    return size + _unknownFields.size.toInt()
}


// --- SizeProvider for Message: StatusbarComponent ---
internal fun StatusbarComponentInternal.computeSize(): Int {
    // One presence-tracked field; with bit 0 clear only the unknown bytes count.
    val hasIcon = presenceMask[0]

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasIcon) {
        val tagSize = WireSize.tag(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = icon!!.asInternal()._size
        // Tag, body and length prefix: the three pieces StatusbarComponentInternal.encodeWith
        // writes for icon.
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: OnlineWebViewComponent ---
internal fun OnlineWebViewComponentInternal.computeSize(): Int {
    // The conditions match OnlineWebViewComponentInternal.encodeWith: presence bit 0, a non-empty
    // url and a non-zero orientation.
    val hasIcon = presenceMask[0]
    val hasUrl = this.url.isNotEmpty()
    val hasOrientation = this.orientation != 0

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasIcon) {
        val tagSize = WireSize.tag(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = icon!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }

    // Singular String
    if (hasUrl) {
        // The url is counted in UTF-8 bytes, the same bytes writeString puts on the wire.
        val strBytes = url.encodeToByteArray()
        size += strBytes.size + WireSize.int32(strBytes.size) +
            WireSize.tag(
                fieldNr = 2,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }

    // Singular Primitive
    if (hasOrientation) {
        // Sized as a 64-bit varint, so a negative orientation counts ten bytes, as written; a
        // positive value such as 90 counts one.
        size += WireSize.int64(orientation.toLong()) +
            WireSize.tag(
            fieldNr = 3,
            wireType = WireType.VARINT,
        )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: UiActionResult ---
internal fun UiActionResultInternal.computeSize(): Int {
    val hasHandled = this.handled

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Primitive
    if (hasHandled) {
        // handled is true in this branch, so it adds its value byte and its field-1 tag.
        size += WireSize.bool(this.handled).toInt() + WireSize.tag(
            fieldNr = 1,
            wireType = WireType.VARINT,
        )
    }

    // Repeated Message or String
    if (this.toasts.isNotEmpty()) {
        // The tag size is computed once and added per element, because each toast carries its own
        // field-2 tag.
        val tagSize = WireSize.tag(
            fieldNr = 2,
            wireType = WireType.LENGTH_DELIMITED,
        )
        for (value in this.toasts) {
            val msgSize = value.asInternal()._size
            // Example with standard varint prefixes: two toasts of 10 and 200 bytes cost (1 + 1 +
            // 10) + (1 + 2 + 200) = 215 bytes, as 200 needs a two-byte prefix.
            size += msgSize + tagSize + WireSize.int32(msgSize.toInt())
        }
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- Decoder for UiActionResult ---
public fun UiActionResultInternal.Companion.decodeWith(msg: UiActionResultInternal, decoder: WireDecoder, config: ProtoConfig?) {
    // Unlike the decoders above, this loop breaks out on end of input and flushes after it; the
    // effect on a normal end is the same.
    while (true) {
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        when (tag.fieldNr) {
            // The when guard only matches field 1 with a varint; field 1 with another wire type
            // falls to else and is stored as unknown.
            1 if wireType == WireType.VARINT -> {
                val tempVal = decoder.readBool()
                msg.handled = tempVal
            }
            2 if wireType == WireType.LENGTH_DELIMITED -> {
                // Each field-2 entry appends one new Toast; the list is created on the first
                // entry, so input with no toasts leaves the delegate as it was.
                msg.__toastsDelegate.apply { if (!valueSet) storeValue(msg, mutableListOf<Toast>()) }.value.let { it as MutableList<Toast> }.add(
                    ToastInternal().apply {
                        // The toast is fully decoded inside apply before add runs, so a malformed
                        // toast throws before it is appended.
                        decoder.readMessage(this.asInternal()) { m, d -> ToastInternal.decodeWith(m, d, config) }
                    },
                )
            }
            else -> {
                if (wireType == WireType.END_GROUP) {
                    // Here END_GROUP fails with ProtobufDecodingException, not the
                    // IllegalStateException the earlier decoders raise.
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // Runs only when the loop ends at end of input; an exception thrown inside the loop skips this
    // step.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

// --- SizeProvider for Message: InputDialogComponent ---
internal fun InputDialogComponentInternal.computeSize(): Int {
    // Presence bits 0 to 2 belong to title, subTitle and inputHint in that order, matching the
    // encoder.
    val hasTitle = presenceMask[0]
    val hasSubTitle = presenceMask[1]
    val hasShowInputIcon = this.showInputIcon
    val hasInputHint = presenceMask[2]
    val hasInput = this.input.isNotEmpty()

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasTitle) {
        val tagSize = WireSize.tag(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = title!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }

    // Singular Message
    if (hasSubTitle) {
        val tagSize = WireSize.tag(
            fieldNr = 2,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = subTitle!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }

    // Singular Primitive
    if (hasShowInputIcon) {
        size += WireSize.bool(showInputIcon).toInt() + WireSize.tag(
            fieldNr = 3,
            wireType = WireType.VARINT,
        )
    }

    // Singular Message
    if (hasInputHint) {
        val tagSize = WireSize.tag(
            fieldNr = 4,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = inputHint!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }

    // Singular String
    if (hasInput) {
        val strBytes = input.encodeToByteArray()
        // input is sized in UTF-8 bytes: three "€" characters are 9 bytes, plus a 1-byte prefix
        // and a 1-byte tag.
        size += strBytes.size + WireSize.int32(strBytes.size) +
            WireSize.tag(
                fieldNr = 5,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: AllComponentList ---
internal fun AllComponentListInternal.computeSize(): Int {
    // --- Calculate sizes for set fields ---
    var size = 0

    // Repeated Message or String
    if (this.roots.isNotEmpty()) {
        val tagSize = WireSize.tag(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        for (value in this.roots) {
            val msgSize = value.asInternal()._size
            // n roots add n tags and n prefixes, since each root is a separate entry.
            size += msgSize + tagSize + WireSize.int32(msgSize.toInt())
        }
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: Toast ---
internal fun ToastInternal.computeSize(): Int {
    // The four conditions match ToastInternal.encodeWith, so the prefix a UiActionResult writes
    // for a toast matches the toast's bytes.
    val hasId = this.id.isNotEmpty()
    val hasLevel = this.level != ToastLevel.UNKNOWN
    val hasMessage = presenceMask[0]
    val hasPosition = this.position != ToastPosition.UNKNOWN

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular String
    if (hasId) {
        val strBytes = id.encodeToByteArray()
        size += strBytes.size + WireSize.int32(strBytes.size) +
            WireSize.tag(
                fieldNr = 1,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }

    // Singular Primitive
    if (hasLevel) {
        // The level number is sized as a 64-bit varint, so a negative number would count ten
        // bytes, while a small positive one counts one.
        size += WireSize.int64(level.number.toLong()).toInt() + WireSize.tag(
            fieldNr = 2,
            wireType = WireType.VARINT,
        )
    }

    // Singular Message
    if (hasMessage) {
        val tagSize = WireSize.tag(
            fieldNr = 3,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = message!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }

    // Singular Primitive
    if (hasPosition) {
        size += WireSize.int64(position.number.toLong()).toInt() + WireSize.tag(
            fieldNr = 4,
            wireType = WireType.VARINT,
        )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: AppComponentPostMessageRequest ---
internal fun AppComponentPostMessageRequestInternal.computeSize(): Int {
    // The message field's presence bit is index 1, as in the encoder.
    val hasMessage = presenceMask[1]

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular String
    if (this.componentId != null) {
        // Null is the only test, so an empty componentId still adds its tag and a zero prefix: two
        // bytes.
        val strBytes = this.componentId!!.encodeToByteArray()
        size += strBytes.size + WireSize.int32(strBytes.size) +
            WireSize.tag(
                fieldNr = 1,
                wireType = WireType.LENGTH_DELIMITED,
            )
    }

    // Singular Message
    if (hasMessage) {
        val tagSize = WireSize.tag(
            fieldNr = 2,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = message!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- SizeProvider for Message: AppComponentPostMessageResponse ---
internal fun AppComponentPostMessageResponseInternal.computeSize(): Int {
    val hasResult = presenceMask[0]
    // null, not false, means unset for webviewSuccess.
    val hasWebviewSuccess = this.webviewSuccess != null

    // --- Calculate sizes for set fields ---
    var size = 0

    // Singular Message
    if (hasResult) {
        val tagSize = WireSize.tag(
            fieldNr = 1,
            wireType = WireType.LENGTH_DELIMITED,
        )
        val msgSize = result!!.asInternal()._size
        size += tagSize + msgSize + WireSize.int32(msgSize.toInt())
    }

    // Singular Primitive
    if (hasWebviewSuccess) {
        // A false value still counts its tag and one value byte, since presence comes from being
        // non-null.
        size += WireSize.bool(this.webviewSuccess!!).toInt() + WireSize.tag(
            fieldNr = 2,
            wireType = WireType.VARINT,
        )
    }


    // --- Handle unknown fields ---
    size += this._unknownFields.size.toInt()

    return size
}

// --- Decoder for AppComponentPostMessageRequest ---
public fun AppComponentPostMessageRequestInternal.Companion.decodeWith(msg: AppComponentPostMessageRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    // componentId is overwritten by each field-1 occurrence, while field-2 data merges into one
    // Struct.
    while (true) {
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        when (tag.fieldNr) {
            1 if wireType == WireType.LENGTH_DELIMITED -> {
                msg.componentId = decoder.readString()
            }
            2 if wireType == WireType.LENGTH_DELIMITED -> {
                // An empty StructInternal is created only on the first occurrence, so later
                // field-2 data merges into the same instance.
                msg.__messageDelegate.apply { if (!valueSet) storeValue(msg, StructInternal()) }.value.let { original ->
                    decoder.readMessage(original.asInternal()) { m, d -> StructInternal.decodeWith(m, d, config) }
                }
            }
            else -> {
                if (wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

// --- Decoder for AppComponentPostMessageResponse ---
public fun AppComponentPostMessageResponseInternal.Companion.decodeWith(msg: AppComponentPostMessageResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        when (tag.fieldNr) {
            1 if wireType == WireType.LENGTH_DELIMITED -> {
                // result is a Value message decoded with the same create-then-merge pattern.
                msg.__resultDelegate.apply { if (!valueSet) storeValue(msg, ValueInternal()) }.value.let { original ->
                    decoder.readMessage(original.asInternal()) { m, d -> ValueInternal.decodeWith(m, d, config) }
                }
            }
            2 if wireType == WireType.VARINT -> {
                val tempVal = decoder.readBool()
                // Any decoded bool, false included, makes webviewSuccess non-null and so present
                // when the message is encoded again.
                msg.webviewSuccess = tempVal
            }
            else -> {
                if (wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * Uses PresenceIndices names instead of literals; they must resolve to the bits the encoder reads,
 * 0 for icon and 1 for selectionRing.
 */
internal fun DefaultStateIconComponentInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[DefaultStateIconComponentInternal.PresenceIndices.icon]) {
        result += this.icon.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.state) {
        // state is true here; a false state adds nothing, as in the encoder.
        result += WireSize.tag(2, WireType.VARINT) + WireSize.bool(this.state)
    }
    if (presenceMask[DefaultStateIconComponentInternal.PresenceIndices.selectionRing]) {
        result += this.selectionRing.asInternal()._size.let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchestrationComponentInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[OrchestrationComponentInternal.PresenceIndices.defaultStateIcon]) {
        // The one nested field costs its tag, its length prefix and its body; with the bit clear
        // only the unknown bytes count.
        result += this.defaultStateIcon.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun PlaceholderComponentInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[PlaceholderComponentInternal.PresenceIndices.icon]) {
        result += this.icon.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

/**
 * webResource sits under field 1; a 40-byte resource costs 1 + 1 + 40 = 42 bytes.
 */
internal fun WebViewComponentInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[WebViewComponentInternal.PresenceIndices.webResource]) {
        result += this.webResource.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}
