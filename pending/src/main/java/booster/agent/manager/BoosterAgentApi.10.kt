package booster.agent.manager

import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

/**
 * Decodes into an existing msg, so fields missing from the input keep whatever value msg already
 * held. A repeated orchId overwrites the earlier one, so the last occurrence wins.
 */
public fun OrchGetIconRequestInternal.Companion.decodeWith(msg: OrchGetIconRequestInternal, decoder: WireDecoder, config: ProtoConfig) {

    while (true) {
        val tag = (decoder as WireDecoderJvm).readTag()

        // A null tag marks the end of input. Flushing pushes buffered unknown bytes into
        // _unknownFields, and clearing the encoder lets a later decode start a fresh one.
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            break
        }

        // An END_GROUP may only close a group that was opened, and no field here opens one. A
        // stray END_GROUP therefore aborts decoding with an IllegalStateException.
        if (tag.wireType == WireType.END_GROUP) {
            return error("Unexpected END_GROUP tag.")
        }

        when (tag.fieldNr) {
            // A known field number with the wrong wire type is kept as an unknown field instead of
            // failing, so it survives a re-encode.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.orchId = it
            }
}
 else {
                // The unknown-field encoder is created on the first unknown field, so messages
                // without any never allocate it.
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchDuplicateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // Only null is checked, so a null orchId is omitted while an empty string is still written.
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 

        // Unknown fields captured during decoding are appended after the known fields and
        // extensions. Bytes this code does not recognise therefore round-trip unchanged.
        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchGetIconResponseInternal.Companion.decodeWith(msg: OrchGetIconResponseInternal, decoder: WireDecoder, config: ProtoConfig) {

    while (true) {
        val tag = (decoder as WireDecoderJvm).readTag()

        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            break
        }

        if (tag.wireType == WireType.END_GROUP) {
            return error("Unexpected END_GROUP tag.")
        }

        when (tag.fieldNr) {
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.iconName = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            2 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readBytes().also { msg.content = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchDuplicateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // The nested orch is written only when presence bit 0 is set. An unset field produces no bytes
    // at all, not an empty message.
    if (this.presenceMask[0]) {
        with (encoder as WireEncoderJvm) {
            // The length prefix comes before the body, so the size must be known before anything
            // is written. For a 5-byte orch this gives tag 0x0A ((1 << 3) | 2), length 0x05, then
            // the 5 bytes.
            val size = this@encodeWith.orch.asInternal()._size
            codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(size)
            this@encodeWith.orch.asInternal().encodeWith(this@with, config)
        }
    }
 

        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchSetIconRequestInternal.Companion.decodeWith(msg: OrchSetIconRequestInternal, decoder: WireDecoder, config: ProtoConfig) {

    while (true) {
        val tag = (decoder as WireDecoderJvm).readTag()

        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            break
        }

        if (tag.wireType == WireType.END_GROUP) {
            return error("Unexpected END_GROUP tag.")
        }

        when (tag.fieldNr) {
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.orchId = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            2 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readBytes().also { msg.content = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchDeleteRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 

        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

/**
 * The nested result is validated only when present; an absent result passes.
 */
public fun OnComponentClickResponseInternal.checkRequiredFields() {
    if (this.presenceMask[0]) {
        this.result.asInternal().checkRequiredFields()
    }
}
public fun OnInputDialogClickResponseInternal.checkRequiredFields() {
    if (this.presenceMask[0]) {
        this.result.asInternal().checkRequiredFields()
    }
}
public fun AgentUiRequestInternal.checkRequiredFields() {
    // Only the oneof case that is set is validated. With no case set, nothing is checked.
    when (val value = this.event) {
        is AgentUiRequest.Event.GetAgentUiComponentList -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.GetShortcutList -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.OnComponentClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.OnInputDialogClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.AppComponentPostMessage -> value.value.asInternal().checkRequiredFields()
        else -> {}
    }

}
/**
 * This message has no fields of its own, so the output is only extension handling plus any unknown
 * bytes kept from decoding.
 */
public fun OrchDeleteResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {

        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchGetTrackDataRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 
    if (this.trackId != null) {
        (encoder as WireEncoderJvm).writeString(2, this.trackId!!)
}
 

        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchSetIconResponseInternal.Companion.decodeWith(msg: OrchSetIconResponseInternal, decoder: WireDecoder, config: ProtoConfig) {

    while (true) {
        val tag = (decoder as WireDecoderJvm).readTag()

        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            break
        }

        if (tag.wireType == WireType.END_GROUP) {
            return error("Unexpected END_GROUP tag.")
        }

        when (tag.fieldNr) {
            // The nested message is created only when unset. A second occurrence of field 1
            // therefore merges into the first rather than replacing it.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                    // Create the nested message on first use, then decode into it
                    if (!msg._orchDelegate.valueSet) msg._orchDelegate.storeValue(msg, OrchestrationInfoInternal())
                (decoder as WireDecoderJvm).readMessage((msg._orchDelegate.value as OrchestrationInfo).asInternal()) { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, config) }
            }
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun AgentUiResponseInternal.checkRequiredFields() {
    when (val value = this.event) {
        is AgentUiResponse.Event.GetAgentUiComponentList -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.GetShortcutList -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.OnComponentClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.OnInputDialogClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.AppComponentPostMessage -> value.value.asInternal().checkRequiredFields()
        else -> {}
    }

}
public fun OrchGetTrackDataResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // trackId and trackType use implicit presence. The empty string and UNKNOWN are defaults and
    // are left off the wire, so a decoder sees them as unset.
    if (this.trackId.isNotEmpty()) {
        (encoder as WireEncoderJvm).writeString(1, this.trackId)
}
 
    if (this.trackType != AgentTrackType.UNKNOWN) {
        (encoder as WireEncoderJvm).writeEnum(2, this.trackType.number)
}
 
    if (this.presenceMask[0]) {
        with (encoder as WireEncoderJvm) {
            val size = this@encodeWith.content.asInternal()._size
            // A length-delimited field 3 gives tag byte 0x1A ((3 << 3) | 2).
            codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(size)
            this@encodeWith.content.asInternal().encodeWith(this@with, config)
        }
    }
 

        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

/**
 * orchId and name are both strings read the same way; each is last-write-wins if it repeats.
 */
public fun OrchSetNameRequestInternal.Companion.decodeWith(msg: OrchSetNameRequestInternal, decoder: WireDecoder, config: ProtoConfig) {

    while (true) {
        val tag = (decoder as WireDecoderJvm).readTag()

        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            break
        }

        if (tag.wireType == WireType.END_GROUP) {
            return error("Unexpected END_GROUP tag.")
        }

        when (tag.fieldNr) {
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.orchId = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            2 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.name = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                readOrSkipUnknownField(decoder as WireDecoderJvm, tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchSetTrackDataRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 
    // trackId is skipped when empty, while orchId above is skipped only when null.
    if (this.trackId.isNotEmpty()) {
        (encoder as WireEncoderJvm).writeString(2, this.trackId)
}
 
    // Here trackType is nullable, so UNKNOWN is still written when set; only null is skipped.
    if (this.trackType != null) {
        (encoder as WireEncoderJvm).writeEnum(3, this.trackType!!.number)
}
 
    // content is gated on bit 2 of presenceMask, not bit 0.
    if (this.presenceMask[2]) {
        with (encoder as WireEncoderJvm) {
            val size = this@encodeWith.content.asInternal()._size
            // A length-delimited field 4 gives tag byte 0x22 ((4 << 3) | 2).
            codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(size)
            this@encodeWith.content.asInternal().encodeWith(this@with, config)
        }
    }
 

        for ((extensionNumber, extension) in this._extensions) {
        handleExtension(extension,)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun GetShortcutListInnerResponseInternal.checkRequiredFields() {
    // Each shortcut is validated in order; an empty list passes.
    for (item in this.shortcutList) {
        item.asInternal().checkRequiredFields()
    }
}
