package booster.agent.manager

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.decodeWith

import com.google.protobuf.kotlin.Struct
import com.google.protobuf.kotlin.StructInternal
import com.google.protobuf.kotlin.Value
import com.google.protobuf.kotlin.ValueInternal
import com.google.protobuf.kotlin.decodeWith

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Decodes fields into msg in place until readTag reports the end of input. Scalar fields keep the
 * last value read. Message fields merge repeated occurrences into one object. Fields that match no
 * branch are kept as unknown fields.
 */
public fun ComponentNodeInternal.Companion.decodeWith(
    msg: ComponentNodeInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        // The cast assumes the JVM decoder. Any other WireDecoder makes it throw
        // ClassCastException on the first pass, before any field is read.
        val wdjvm = decoder as WireDecoderJvm

        val cis = wdjvm.codedInputStream

        val tag = wdjvm.readTag()
        when (tag) {
            // A null tag ends the message. The unknown-field encoder is flushed so buffered bytes
            // reach msg._unknownFields. It is then cleared so a later decode into the same msg
            // starts with a new encoder.
            null -> {
                msg._unknownFieldsEncoder?.flush()
                msg._unknownFieldsEncoder = null
                return
            }

            else -> {
                val wt = tag.wireType
                val fieldNumber = tag.fieldNr
                // A branch is taken only when both field number and wire type match. A known field
                // number arriving with another wire type falls through and is stored as an unknown
                // field instead of failing.
                if (fieldNumber == 1 && wt == WireType.LENGTH_DELIMITED) {
                    // Each occurrence overwrites the previous one, so for a duplicated field 1 the
                    // last string wins.
                    msg.id = wdjvm.readString()
                    continue
                } else if (fieldNumber == 2 && wt == WireType.VARINT) {
                    // The enum comes in as a raw Int. Mapping it to a ComponentType, including
                    // numbers with no named entry, is left to fromNumber.
                    val value = cis.readEnum()
                    msg.type = ComponentType.fromNumber(value)
                    continue
                } else if (fieldNumber == 3 && wt == WireType.LENGTH_DELIMITED) {
                    // The locale name is created on first use and then decoded in place.
                    val delegate = msg.__localeNameDelegate
                    // The locale name is created only on the first field 3. Later occurrences
                    // decode into the same object and merge with it instead of replacing it.
                    if (!delegate.valueSet) {
                        delegate.storeValue(msg, decodeWithFactory0())
                    }
                    wdjvm.readMessage((delegate.value as LocaleString).asInternal()) { item, itemDecoder ->
                        decodeWithDecoder1(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 4 && wt == WireType.VARINT) {
                    // readUInt32 returns the 32 bits as a signed Int, and toUInt reinterprets them
                    // without range checks. For example, -1 becomes 4294967295u.
                    val value = cis.readUInt32()
                    msg.displaySequence = value.toUInt()
                    continue
                } else if (fieldNumber == 5 && wt == WireType.LENGTH_DELIMITED) {
                    val value = wdjvm.readString()
                    msg.origin = value
                    continue
                } else if (fieldNumber == 20 && wt == WireType.LENGTH_DELIMITED) {
                    // body is a oneof. The current instance is reused only when it already holds
                    // the Base case, so two field-20 occurrences merge. If another case is set, a
                    // fresh BaseComponentInternal replaces it. With field 21 then field 20, Base
                    // wins and the Icon data is dropped.
                    val value = when (val current = msg.body) {
                        is ComponentNode.Body.Base -> current.value
                        else -> null
                    } ?: BaseComponentInternal().also {
                        msg.body = ComponentNode.Body.Base(it)
                    }
                    wdjvm.readMessage(value.asInternal()) { item, itemDecoder ->
                        decodeWithDecoder3(config, item, itemDecoder)
                    }
                    continue
                } else if (fieldNumber == 21 && wt == WireType.LENGTH_DELIMITED) {
                    // Same oneof rule as field 20: the existing Icon is merged into, and any other
                    // case is replaced.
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
                    // Every branch above takes another wire type, so any END_GROUP at this level
                    // has no open group and fails the decode.
                    error("Unexpected END_GROUP tag.")
                }
            }
        }
        // Anything not handled above is kept as an unknown field.
        if (msg._unknownFieldsEncoder == null) {
            // The encoder is created lazily on the first unknown field and writes into
            // msg._unknownFields. Messages with no unknown fields never allocate one.
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        // The tag already read is passed along, so the field's payload is handled from the current
        // position and the loop resumes at the next tag.
        readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
    }
}

// Factories and nested-message decoders used by the message decoders of this file.

private fun decodeWithFactory0(): LocaleString = LocaleStringInternal()

/**
 * The nested-message helpers only forward to the matching decodeWith. Their parameter order,
 * config first, fits the readMessage lambdas that capture config.
 */
private fun decodeWithDecoder1(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder3(
    delegateConfig: ProtoConfig?,
    item: BaseComponentInternal,
    decoder: WireDecoder,
) {
    BaseComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder5(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder7(
    delegateConfig: ProtoConfig?,
    item: StateIconComponentInternal,
    decoder: WireDecoder,
) {
    StateIconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder9(
    delegateConfig: ProtoConfig?,
    item: DefaultStateIconComponentInternal,
    decoder: WireDecoder,
) {
    DefaultStateIconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder11(
    delegateConfig: ProtoConfig?,
    item: OrchestrationComponentInternal,
    decoder: WireDecoder,
) {
    OrchestrationComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder13(
    delegateConfig: ProtoConfig?,
    item: PlaceholderComponentInternal,
    decoder: WireDecoder,
) {
    PlaceholderComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder15(
    delegateConfig: ProtoConfig?,
    item: WebViewComponentInternal,
    decoder: WireDecoder,
) {
    WebViewComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder17(
    delegateConfig: ProtoConfig?,
    item: StatusbarComponentInternal,
    decoder: WireDecoder,
) {
    StatusbarComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder19(
    delegateConfig: ProtoConfig?,
    item: OnlineWebViewComponentInternal,
    decoder: WireDecoder,
) {
    OnlineWebViewComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithDecoder21(
    delegateConfig: ProtoConfig?,
    item: InputDialogComponentInternal,
    decoder: WireDecoder,
) {
    InputDialogComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory22(): IconComponent = IconComponentInternal()

private fun decodeWithDecoder23(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory24(): IconComponent = IconComponentInternal()

private fun decodeWithDecoder25(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory26(): SelectionRing = SelectionRingInternal()

private fun decodeWithDecoder27(
    delegateConfig: ProtoConfig?,
    item: SelectionRingInternal,
    decoder: WireDecoder,
) {
    SelectionRingInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory28(): DefaultStateIconComponent = DefaultStateIconComponentInternal()

private fun decodeWithDecoder29(
    delegateConfig: ProtoConfig?,
    item: DefaultStateIconComponentInternal,
    decoder: WireDecoder,
) {
    DefaultStateIconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory30(): IconComponent = IconComponentInternal()

private fun decodeWithDecoder31(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory32(): WebResource = WebResourceInternal()

private fun decodeWithDecoder33(
    delegateConfig: ProtoConfig?,
    item: WebResourceInternal,
    decoder: WireDecoder,
) {
    WebResourceInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory34(): IconComponent = IconComponentInternal()

private fun decodeWithDecoder35(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory36(): IconComponent = IconComponentInternal()

private fun decodeWithDecoder37(
    delegateConfig: ProtoConfig?,
    item: IconComponentInternal,
    decoder: WireDecoder,
) {
    IconComponentInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory38(): LocaleString = LocaleStringInternal()

private fun decodeWithDecoder39(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory40(): LocaleString = LocaleStringInternal()

private fun decodeWithDecoder41(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory42(): LocaleString = LocaleStringInternal()

private fun decodeWithDecoder43(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

/**
 * Repeated fields start from an empty ArrayList. Each occurrence on the wire adds one element.
 */
private fun decodeWithFactory44(): List<ComponentNode> = ArrayList()

private fun decodeWithDecoder45(
    delegateConfig: ProtoConfig?,
    item: ComponentNodeInternal,
    decoder: WireDecoder,
) {
    // Nested ComponentNode messages are decoded by the same decodeWith, so the recursion depth
    // follows the nesting depth of the input.
    ComponentNodeInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory46(): LocaleString = LocaleStringInternal()

private fun decodeWithDecoder47(
    delegateConfig: ProtoConfig?,
    item: LocaleStringInternal,
    decoder: WireDecoder,
) {
    LocaleStringInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory48(): List<Toast> = ArrayList()

private fun decodeWithDecoder49(
    delegateConfig: ProtoConfig?,
    item: ToastInternal,
    decoder: WireDecoder,
) {
    ToastInternal.decodeWith(item, decoder, delegateConfig)
}

private fun decodeWithFactory50(): Struct = StructInternal()

private fun decodeWithDecoder51(
    delegateConfig: ProtoConfig?,
    item: StructInternal,
    decoder: WireDecoder,
) {
    // Struct decoding takes no config, so delegateConfig is not passed on here.
    StructInternal.decodeWith(item, decoder)
}

private fun decodeWithFactory52(): Value = ValueInternal()

private fun decodeWithDecoder53(
    delegateConfig: ProtoConfig?,
    item: ValueInternal,
    decoder: WireDecoder,
) {
    // As with Struct, Value decoding is called without the config.
    ValueInternal.decodeWith(item, decoder)
}
