/*
 * Reads and writes protobuf wire data for a tree of UI component messages: a component node with a
 * one-of body, plus the icon, web view, status bar, toast, input dialog and root-list messages
 * around it. Each decodeWith loops over tags from a JVM wire decoder and fills the matching field
 * of a mutable message in place. Repeated nested records merge into the existing child, and tags
 * it does not match are copied into the message's unknown-field buffer, which is flushed when the
 * tags run out. Nested messages are decoded by handing a child decoder to the child type's own
 * decodeWith, either directly or through the numbered forwarding functions. encodeWith writes a
 * node field by field and skips default values, and the computeSize functions add up the bytes
 * taken by keys, length prefixes, payloads and unknown fields, reading each child's size from its
 * _size.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
import com.google.protobuf.kotlin.*

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.decodeWith
import booster.agent.common.encodeWith
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.kotlin.Struct
import com.google.protobuf.kotlin.StructInternal
import com.google.protobuf.kotlin.Value
import com.google.protobuf.kotlin.ValueInternal
import com.google.protobuf.kotlin.decodeWith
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

/**
 * Decodes one node into msg by mutating it in place, so fields the input never mentions keep their
 * current values. Scalars are replaced by the last value on the wire, while nested messages merge
 * into any child already present. The config received here is passed on to every nested decoder
 * this function calls.
 */
public fun ComponentNodeInternal.Companion.decodeWith(
    msg: ComponentNodeInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // Each pass reads one tag and handles exactly one field. Matched branches continue to the next
    // pass, and anything else falls through to the unknown-field code below the when.
    while (true) {
        // The cast throws ClassCastException for any decoder that is not the JVM one, so this
        // function only accepts JVM wire decoders.
        val wdjvm = decoder as WireDecoderJvm

        // The raw coded stream is used for the enum and uint32 reads of fields 2 and 4, while
        // strings and messages go through the wire decoder.
        val cis = wdjvm.codedInputStream

        // A null tag means there are no more tags for this message, and it is the only way the
        // loop ends normally.
        val tag = wdjvm.readTag()
        when (tag) {
            null -> {
                // Flushing writes out whatever the encoder still buffers into msg._unknownFields
                // before it is dropped. The encoder is cleared so that a later decode into the
                // same message starts with a fresh one.
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                return
            }

            else -> {
                val wt = tag.wireType
                val fieldNumber = tag.fieldNr
                // Each branch needs both the field number and the expected wire type. A known
                // number with the wrong wire type, such as field 1 sent as VARINT, misses every
                // branch and is stored as an unknown field instead of failing.
                if (fieldNumber == 1 && wt == WireType.LENGTH_DELIMITED) {
                    msg.id = wdjvm.readString()
                    continue
                } else if (fieldNumber == 2 && wt == WireType.VARINT) {
                    // readEnum yields the raw number, and fromNumber keeps numbers it has no
                    // constant for: 42 becomes UNRECOGNIZED(42) rather than being rejected.
                    val value = cis.readEnum()
                    msg.type = ComponentType.fromNumber(value)
                    continue
                } else if (fieldNumber == 3 && wt == WireType.LENGTH_DELIMITED) {
                    // The locale name is created on first use and then decoded in place.
                    val delegate = msg.__localeNameDelegate
                    // An already stored locale name is reused, so two field-3 records merge.
                    // Fields set by the second record overwrite those of the first, and the rest
                    // stay.
                    if (!delegate.valueSet) {
                        delegate.storeValue(msg, decodeWithFactory0())
                    }
                    // readMessage hands the lambda a decoder for this child's bytes.
                    // decodeWithDecoder1 passes that decoder to LocaleStringInternal.decodeWith
                    // together with this node's config.
                    wdjvm.readMessage((delegate.value as LocaleString).asInternal()) { item, itemDecoder ->
                        decodeWithDecoder1(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 4 && wt == WireType.VARINT) {
                    // readUInt32 returns the 32 raw bits as an Int, and toUInt restores the
                    // unsigned value. For example, a wire value of 3000000000 arrives as
                    // -1294967296 and is stored as 3000000000u.
                    val value = cis.readUInt32()
                    msg.displaySequence = value.toUInt()
                    continue
                } else if (fieldNumber == 5 && wt == WireType.LENGTH_DELIMITED) {
                    val value = wdjvm.readString()
                    msg.origin = value
                    continue
                } else if (fieldNumber == 20 && wt == WireType.LENGTH_DELIMITED) {
                    // The current body is reused only if it already holds the Base case, so two
                    // Base records merge into one child. If body holds any other case, a new
                    // BaseComponentInternal replaces it and that case's data is lost: field 21
                    // followed by field 20 leaves only a Base body.
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Base -> current.value
                        else -> null
                    } ?: BaseComponentInternal().also {
                        // The new child becomes the body before it is decoded, so even an empty
                        // field-20 record selects the Base case.
                        msg.body = ComponentNode.Body.Base(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder3(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 21 && wt == WireType.LENGTH_DELIMITED) {
                    // This follows the same reuse-or-replace rule as the Base case, keyed on the
                    // Icon case and field 21.
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Icon -> current.value
                        else -> null
                    } ?: IconComponentInternal().also {
                        msg.body = ComponentNode.Body.Icon(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder5(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 22 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.StateIcon -> current.value
                        else -> null
                    } ?: StateIconComponentInternal().also {
                        msg.body = ComponentNode.Body.StateIcon(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder7(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 23 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.DefaultStateIcon -> current.value
                        else -> null
                    } ?: DefaultStateIconComponentInternal().also {
                        msg.body = ComponentNode.Body.DefaultStateIcon(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder9(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 24 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Orchestration -> current.value
                        else -> null
                    } ?: OrchestrationComponentInternal().also {
                        msg.body = ComponentNode.Body.Orchestration(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder11(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 25 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Placeholder -> current.value
                        else -> null
                    } ?: PlaceholderComponentInternal().also {
                        msg.body = ComponentNode.Body.Placeholder(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder13(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 26 && wt == WireType.LENGTH_DELIMITED) {
                    // Webview (field 26) and OnlineWebview (field 28) are separate cases with
                    // different child types. Switching from one to the other replaces the body
                    // instead of merging.
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Webview -> current.value
                        else -> null
                    } ?: WebViewComponentInternal().also {
                        msg.body = ComponentNode.Body.Webview(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder15(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 27 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Statusbar -> current.value
                        else -> null
                    } ?: StatusbarComponentInternal().also {
                        msg.body = ComponentNode.Body.Statusbar(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder17(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 28 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.OnlineWebview -> current.value
                        else -> null
                    } ?: OnlineWebViewComponentInternal().also {
                        msg.body = ComponentNode.Body.OnlineWebview(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder19(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 29 && wt == WireType.LENGTH_DELIMITED) {
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.InputDialog -> current.value
                        else -> null
                    } ?: InputDialogComponentInternal().also {
                        msg.body = ComponentNode.Body.InputDialog(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder21(config, item, itemDecoder)
                    }
                    continue
                } else if (wt == WireType.END_GROUP) {
                    error("Unexpected END_GROUP tag.")
                }
            }
        }
        // Anything not handled above is kept as an unknown field.
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        // This consumes the value that belongs to tag, so the next pass starts at the following
        // tag. The non-null assertion holds because the encoder was just ensured above.
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
}

// Factories and nested-message decoders used by the message decoders of this file.

internal fun decodeWithFactory0(): LocaleString = LocaleStringInternal()

/**
 * The node decoder calls this for field 3, so the locale name is decoded under the same config as
 * the node it belongs to.
 */
internal fun decodeWithDecoder1(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

/**
 * This one and each decodeWithDecoder after it, up to the Toast one, only forward item and the
 * child decoder to that type's decodeWith with delegateConfig unchanged.
 */
internal fun decodeWithDecoder3(
    delegateConfig: ProtoConfig?,
    item: BaseComponentInternal,
    decoder: WireDecoder,
) {
    BaseComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder5(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder7(
    delegateConfig: ProtoConfig?,
    item: StateIconComponentInternal,
    decoder: WireDecoder,
) {
    StateIconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder9(
    delegateConfig: ProtoConfig?,
    item: DefaultStateIconComponentInternal,
    decoder: WireDecoder,
) {
    DefaultStateIconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder11(
    delegateConfig: ProtoConfig?,
    item: OrchestrationComponentInternal,
    decoder: WireDecoder,
) {
    OrchestrationComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder13(
    delegateConfig: ProtoConfig?,
    item: PlaceholderComponentInternal,
    decoder: WireDecoder,
) {
    PlaceholderComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder15(
    delegateConfig: ProtoConfig?,
    item: WebViewComponentInternal,
    decoder: WireDecoder,
) {
    WebViewComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder17(
    delegateConfig: ProtoConfig?,
    item: StatusbarComponentInternal,
    decoder: WireDecoder,
) {
    StatusbarComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder19(
    delegateConfig: ProtoConfig?,
    item: OnlineWebViewComponentInternal,
    decoder: WireDecoder,
) {
    OnlineWebViewComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithDecoder21(
    delegateConfig: ProtoConfig?,
    item: InputDialogComponentInternal,
    decoder: WireDecoder,
) {
    InputDialogComponentInternal.decodeWith(item, decoder, delegateConfig)
}

/**
 * Each decodeWithFactory returns a new, empty internal instance typed as its public interface,
 * ready to be stored and decoded into. Factories that return the same type build identical empty
 * objects.
 */
internal fun decodeWithFactory22(): IconComponent = IconComponentInternal()

internal fun decodeWithDecoder23(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory24(): IconComponent = IconComponentInternal()

internal fun decodeWithDecoder25(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory26(): SelectionRing = SelectionRingInternal()

internal fun decodeWithDecoder27(
    delegateConfig: ProtoConfig?,
    item: SelectionRingInternal,
    decoder: WireDecoder,
) {
    SelectionRingInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory28(): DefaultStateIconComponent = DefaultStateIconComponentInternal()

internal fun decodeWithDecoder29(
    delegateConfig: ProtoConfig?,
    item: DefaultStateIconComponentInternal,
    decoder: WireDecoder,
) {
    DefaultStateIconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory30(): IconComponent = IconComponentInternal()

internal fun decodeWithDecoder31(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory32(): WebResource = WebResourceInternal()

internal fun decodeWithDecoder33(
    delegateConfig: ProtoConfig?,
    item: WebResourceInternal,
    decoder: WireDecoder,
) {
    WebResourceInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory34(): IconComponent = IconComponentInternal()

internal fun decodeWithDecoder35(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory36(): IconComponent = IconComponentInternal()

internal fun decodeWithDecoder37(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory38(): LocaleString = LocaleStringInternal()

internal fun decodeWithDecoder39(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory40(): LocaleString = LocaleStringInternal()

internal fun decodeWithDecoder41(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory42(): LocaleString = LocaleStringInternal()

internal fun decodeWithDecoder43(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

/**
 * Returns a new empty ArrayList typed as a read-only List. It stays mutable underneath, so a
 * decoder can cast it to MutableList and append records.
 */
internal fun decodeWithFactory44(): List<ComponentNode> = ArrayList()

/**
 * Forwards to the node decoder in this file, so nodes reached this way are decoded with the same
 * field rules and merge behaviour as any other node.
 */
internal fun decodeWithDecoder45(
    delegateConfig: ProtoConfig?,
    item: ComponentNodeInternal,
    decoder: WireDecoder,
) {
    ComponentNodeInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory46(): LocaleString = LocaleStringInternal()

internal fun decodeWithDecoder47(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

/**
 * Like the node list factory, but for toasts: a mutable ArrayList behind a List type.
 */
internal fun decodeWithFactory48(): List<Toast> = ArrayList()

internal fun decodeWithDecoder49(
    delegateConfig: ProtoConfig?,
    item: ToastInternal,
    decoder: WireDecoder,
) {
    ToastInternal.decodeWith(item, decoder, delegateConfig)
}

internal fun decodeWithFactory50(): Struct = StructInternal()

internal fun decodeWithDecoder51(
    delegateConfig: ProtoConfig?,
    item: StructInternal,
    decoder: WireDecoder,
) {
    // Unlike the forwarding decoders above, this ignores delegateConfig and passes null, so Struct
    // decoding never sees the caller's config.
    StructInternal.decodeWith(item, decoder, null)
}

internal fun decodeWithFactory52(): Value = ValueInternal()

internal fun decodeWithDecoder53(
    delegateConfig: ProtoConfig?,
    item: ValueInternal,
    decoder: WireDecoder,
) {
    // As with Struct, delegateConfig is dropped and null is passed to the Value decoder.
    ValueInternal.decodeWith(item, decoder, null)
}


/**
 * Writes the non-default fields of this node, its body, its extensions and its unknown fields to [encoder].
 */
public fun ComponentNodeInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  // Default values write nothing: an empty id, the UNKNOWN type, a zero displaySequence and an
  // empty origin are all skipped. Decoding the output into a fresh node therefore leaves those
  // fields at their defaults.
  if (id.isNotEmpty()) {
    encoder.writeString(1, id)
  }
  if (type != ComponentType.UNKNOWN) {
    // The enum goes out as its number, which ComponentType.fromNumber maps back when decoding.
    encoder.writeEnum(2, type.number)
  }
  // The locale name is written whenever presence bit 0 is set, even if all its own fields are
  // defaults. An explicitly set empty locale name therefore still produces a field-3 record.
  if (presenceMask[0]) {
    encoder.writeMessage(3, localeName.asInternal()) { encodeWith(it, config) }
  }
  // displaySequence is unsigned, so only exactly 0u is skipped, and values above Int.MAX_VALUE are
  // written as well.
  if (displaySequence != 0u) {
    encoder.writeUInt32(4, displaySequence)
  }
  if (origin.isNotEmpty()) {
    encoder.writeString(5, origin)
  }
  // The body oneof uses field numbers 20 to 29
  body?.also {
    // The when covers every body case, so exactly one record is written when body is non-null and
    // none when it is null. Each number here must match the decoder branch for the same case; for
    // example, Icon is 21 on both sides.
    when (it) {
        is ComponentNode.Body.Base -> encoder.writeMessage(20, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Icon -> encoder.writeMessage(21, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.StateIcon -> encoder.writeMessage(22, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.DefaultStateIcon -> encoder.writeMessage(23, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Orchestration -> encoder.writeMessage(24, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Placeholder -> encoder.writeMessage(25, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Webview -> encoder.writeMessage(26, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Statusbar -> encoder.writeMessage(27, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.OnlineWebview -> encoder.writeMessage(28, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.InputDialog -> encoder.writeMessage(29, it.value.asInternal()) { encodeWith(it, config) }
    }
  }
  // Extensions are written after the regular fields and the body, each under its own field number
  // from _extensions.
  for ((fieldNumber, extension) in _extensions) {
    encoder.writeExtension(fieldNumber, extension)
  }
  // Unknown fields collected while decoding are written last as raw bytes, so data this code does
  // not match is sent on as it was read.
  encoder.writeRawBytes(_unknownFields)
}

/**
 * Maps a wire number to ComponentType, where 0 is UNKNOWN, the value encodeWith treats as unset.
 * Any number outside 0 to 10, negatives included, becomes UNRECOGNIZED with the number kept; for
 * example, 11 gives UNRECOGNIZED(11).
 */
public fun ComponentType.Companion.fromNumber(number: kotlin.Int): ComponentType = when (number) {
    0 -> ComponentType.UNKNOWN
    1 -> ComponentType.BASE
    2 -> ComponentType.ICON
    3 -> ComponentType.STATE_ICON
    4 -> ComponentType.DEFAULT_STATE_ICON
    5 -> ComponentType.ORCHESTRATION
    6 -> ComponentType.PLACEHOLDER
    7 -> ComponentType.WEBVIEW
    8 -> ComponentType.STATUSBAR
    9 -> ComponentType.ONLINE_WEBVIEW
    10 -> ComponentType.INPUT_DIALOG
    else -> ComponentType.UNRECOGNIZED(number)
}

/**
 * Returns the receiver cast to its internal class, which the decoders and encoders here require.
 * Any other BaseComponent implementation fails with IllegalStateException naming its class.
 */
public fun BaseComponent.asInternal(): BaseComponentInternal =
  this as? BaseComponentInternal
  ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Numbers 0 to 4 map to constants, with 0 being UNKNOWN. Anything else, such as 7, becomes
 * UNRECOGNIZED(7) instead of failing.
 */
public fun ToastLevel.Companion.fromNumber(number: kotlin.Int): ToastLevel = when (number) {
    0 -> ToastLevel.UNKNOWN
    1 -> ToastLevel.INFO
    2 -> ToastLevel.SUCCESS
    3 -> ToastLevel.WARNING
    4 -> ToastLevel.ERROR
    else -> ToastLevel.UNRECOGNIZED(number)
}

/**
 * Uses the same cast rule as the BaseComponent version: a non-internal IconComponent throws
 * IllegalStateException.
 */
public fun IconComponent.asInternal(): IconComponentInternal =
  this as? IconComponentInternal
  ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Uses the same cast rule for StateIconComponent, failing with IllegalStateException on other
 * implementations.
 */
public fun StateIconComponent.asInternal(): StateIconComponentInternal =
  this as? StateIconComponentInternal
  ?: error("Message ${this::class.simpleName} is a non-internal message type.")


/**
 * Decodes an online web view component in place: icon, url and orientation. The nested icon is
 * decoded with a null config, so the config passed here never reaches it.
 */
public fun OnlineWebViewComponentInternal.Companion.decodeWith(
    msg: OnlineWebViewComponentInternal,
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
        val fieldNr: Int = tag.fieldNr
        when {
            fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                // The icon is created only when the delegate holds none, so a second field-1
                // record decodes on top of the first instead of replacing it.
                val delegate: MsgFieldDelegate<IconComponent> = msg.__iconDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, IconComponentInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> IconComponentInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
                // A later field-2 record replaces the earlier url.
                msg.url = input.readString()
            }

            fieldNr == 3 && wireType == WireType.VARINT -> {
                // orientation is read as a signed 32-bit varint, so a negative value sent as a
                // ten-byte varint comes back negative.
                msg.orientation = decoder.codedInputStream.readInt32()
            }

            // This decoder throws ProtobufDecodingException for END_GROUP, and msg keeps the
            // fields decoded before it.
            wireType == WireType.END_GROUP -> {
                throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            }

            else -> {
                // Created on the first unmatched tag only, writing into msg._unknownFields until
                // input ends and the encoder is flushed.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                val encoder: WireEncoder = msg._unknownFieldsEncoder!!
                input.readOrSkipUnknownField(tag, encoder)
            }
        }
    }
}

/**
 * Adds up the encoded bytes of the icon (field 1), state (field 2) and selection ring (field 3),
 * plus the stored unknown bytes. Nested message sizes are taken from each child's _size and are
 * not computed here.
 */
internal fun computeSize(component: DefaultStateIconComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.icon.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        // require throws IllegalArgumentException if isValidFieldNr rejects the field number.
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // field key is (field number shl 3) or wire type
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        // A present field costs its key, its length prefix and its payload. For example, with a
        // 1-byte key an icon whose _size is 10 costs 1 + 1 + 10 = 12 bytes, and a 200-byte payload
        // would need a 2-byte prefix. The first field assigns rather than adds because cachedSize
        // is still 0.
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    // state is counted only when true, as its key plus one byte for the value 1, which is 2 bytes
    // with a 1-byte key. false adds nothing.
    if (component.state) {
        val fieldType: WireType = WireType.VARINT
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 16)
        val value: Boolean = component.state
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(if (value) 1 else 0)
    }
    // Presence bit 1 marks the selection ring, while bit 0 marks the icon.
    if (component.presenceMask.get(1)) {
        val payloadSize: Int = component.selectionRing.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 24)
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    // Unknown field bytes are added byte for byte, as they are written out raw.
    return cachedSize + component._unknownFields.size.toInt()
}

/**
 * Decodes a web view component in place, where field 1, the web resource, is the only matched
 * field. Repeated field-1 records merge into one resource, decoded with a null config.
 */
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
                val delegate: MsgFieldDelegate<WebResource> = msg.__webResourceDelegate
                // The resource is created only on the first field-1 record, and later records
                // decode into the same object.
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

/**
 * Decodes a status bar component in place, where field 1 is an icon that merges across repeated
 * records. Every other tag goes to the unknown-field buffer.
 */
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
                val delegate: MsgFieldDelegate<IconComponent> = msg.__iconDelegate
                // The icon is created only when none is stored yet, so repeated records merge
                // rather than replace.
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

/**
 * Counts the web resource record when presence bit 0 is set, plus unknown bytes. An unset resource
 * adds nothing.
 */
internal fun computeSize(component: WebViewComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.webResource.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}

/**
 * Sizes the path, entry and sign strings as fields 1 to 3, skipping each one when it is empty. The
 * payload is the UTF-8 byte count, not the character count: a path of "é" is 1 character but 2
 * bytes, so with a 1-byte key its field costs 1 + 1 + 2 = 4 bytes.
 */
internal fun computeSize(component: WebResourceInternal): Int {
    var cachedSize: Int = 0
    if (component.path.length > 0) {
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
        // 24 or the ordinal equals the ordinal or 24, so the operand order changes nothing.
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(24 or fieldType.ordinal)
        cachedSize = cachedSize + tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}

/**
 * Decodes a toast in place: id, level, message and position. Level and position numbers go through
 * fromNumber, and the message merges across repeated field-3 records, decoded with a null config.
 */
public fun ToastInternal.Companion.decodeWith(
    msg: ToastInternal,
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
                msg.id = input.readString()
            }

            fieldNr == 2 && wireType == WireType.VARINT -> {
                // An unknown level number is kept as UNRECOGNIZED instead of stopping the decode.
                msg.level = ToastLevel.fromNumber(`in`.readEnum())
            }

            fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg.__messageDelegate
                // The message is created only on the first field-3 record, and later ones decode
                // into it.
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

/**
 * Decodes an input dialog in place. Title, subtitle and input hint are three separate LocaleString
 * delegates, each created on its first record and merged on later ones, and all of them are
 * decoded with a null config.
 */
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
                val delegate: MsgFieldDelegate<LocaleString> = msg.__titleDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg.__subTitleDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 3 && wireType == WireType.VARINT -> {
                // readBool treats any nonzero varint as true, so 2 sent on the wire also gives
                // true.
                msg.showInputIcon = `in`.readBool()
            }

            fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED -> {
                val delegate: MsgFieldDelegate<LocaleString> = msg.__inputHintDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, LocaleStringInternal())
                }
                input.readMessage(delegate.value.asInternal(),
                    { message, messageDecoder -> LocaleStringInternal.decodeWith(message, messageDecoder, null) })
            }

            fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED -> {
                // A later field-5 record replaces the earlier input string.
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

/**
 * Counts only the icon (field 1, present when bit 0 is set) and unknown bytes. A present icon with
 * _size 0 still costs its key plus a zero length prefix, which is 2 bytes with a 1-byte key.
 */
internal fun computeSize(component: PlaceholderComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.icon.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}

/**
 * Decodes the root node list. Every field-1 record becomes a new node appended to roots, so unlike
 * single nested fields, repeated records accumulate in wire order instead of merging. Each root is
 * decoded with a null config.
 */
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
                val delegate: MsgFieldDelegate<List<ComponentNode>> =
                    msg.__rootsDelegate
                if (!delegate.valueSet) {
                    // The list is created only when roots has no value yet, so decoding into a
                    // message that already has roots appends to them.
                    delegate.storeValue(msg, mutableListOf())
                }
                // The cast needs the stored list to be mutable, which holds when this decoder
                // created it.
                val list: MutableList<ComponentNode> = delegate.value as MutableList<ComponentNode>
                val message: ComponentNodeInternal = ComponentNodeInternal()
                // The node is decoded completely before add, so if decoding it throws, the list
                // does not gain that node.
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

/**
 * Counts the default state icon record when presence bit 0 is set, plus unknown bytes. The child's
 * size comes from its _size rather than from the DefaultStateIcon computeSize above.
 */
internal fun computeSize(component: OrchestrationComponentInternal): Int {
    var cachedSize: Int = 0
    val presenceMask: BitSet = component.presenceMask
    if (presenceMask.get(0)) {
        val payloadSize: Int = component.defaultStateIcon.asInternal()._size
        val fieldType: WireType = WireType.LENGTH_DELIMITED
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tag: Int = CodedOutputStream.computeUInt32SizeNoTag(fieldType.ordinal or 8)
        cachedSize = tag + CodedOutputStream.computeInt32SizeNoTag(payloadSize) + payloadSize
    }
    return cachedSize + component._unknownFields.size.toInt()
}
