package booster.agent.manager

import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType
import okhttp3.internal.Internal

/**
 * Only the Internal implementation is accepted; any other implementation of the interface throws
 * IllegalStateException instead of being converted.
 */
public fun GetShortcutListInnerResponse.asInternal(): GetShortcutListInnerResponseInternal =
    this as? GetShortcutListInnerResponseInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

/**
 * Nullable fields are written only when non-null, so a null orchId or activated leaves no bytes on
 * the wire. Field order is 1, then 2, then extensions, then unknown fields.
 */
public fun OrchSetActivatedRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // The encoder must be a WireEncoderJvm, or this cast throws ClassCastException.
    orchId?.let { (encoder as WireEncoderJvm).writeString(1, it) }
    activated?.let { (encoder as WireEncoderJvm).writeBool(2, it) }
    _extensions.forEach { (key, ext) ->
        key to ext.encodeWith(
            encoder,
            config
        )
    }
    (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OnComponentClickRequest.asInternal(): OnComponentClickRequestInternal =
    this as? OnComponentClickRequestInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

public fun OnComponentClickResponse.asInternal(): OnComponentClickResponseInternal =
    this as? OnComponentClickResponseInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

@Suppress("INAPPLICABLE_JVM_NAME", "unused")
public fun OrchGetResponseInternal.Companion.decodeWith(
    msg: OrchGetResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    @Suppress("UNCHECKED_CAST") val _decoder = decoder as WireDecoderJvm
    // Reads until readTag returns null at end of input. A field that appears more than once is
    // applied again, so later scalar values overwrite earlier ones.
    while (true) {
        val tag = _decoder.readTag() ?: break
        val fieldTag = tag.fieldNr
        val wireType = tag.wireType
        val isValid = when (fieldTag) {
            1 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // Create the nested message on first use, then decode into it
                        val delegate = msg.__orchDelegate
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, OrchestrationInfoInternal())
                        }
                        _decoder.readMessage(
                            (delegate.value as OrchestrationInfo).asInternal()
                        ) { orchMsg, orchDecoder ->
                            OrchestrationInfoInternal.decodeWith(orchMsg, orchDecoder, config)
                        }
                        true
                    }

                    // A known field number with the wrong wire type is not rejected; it falls
                    // through to the unknown-field path below and is kept raw.
                    WireType.VARINT -> false
                    WireType.FIXED64 -> false
                    WireType.FIXED32 -> false
                    WireType.START_GROUP -> false
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            else -> false
        }
        if (!isValid) {
            // An END_GROUP with no matching START_GROUP means the input is malformed, so decoding
            // fails instead of skipping it.
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            // The encoder for unknown fields is created lazily, so messages with none never
            // allocate it.
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            Internal.readOrSkipUnknownField(_decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
    // Flushing makes sure every buffered unknown byte reaches _unknownFields. Clearing the encoder
    // afterwards lets a later decode into this message start a new one.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchSetActivatedResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Field 1 is written only when its presence bit is set, even if orch holds a default value.
    if (presenceMask[0]) {
        with(orch.asInternal()) {
            /* msgField */
            val codedOutputStream = (encoder as WireEncoderJvm).codedOutputStream
            // The ordinal is used as the wire-type number, which depends on the WireType
            // declaration order. For example, field 1 with LENGTH_DELIMITED (2) gives the tag byte
            // (1 << 3) | 2 = 0x0A.
            codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            // The length prefix comes from _size, which must equal the number of bytes the nested
            // encodeWith writes. Otherwise the reader loses its place in the stream.
            codedOutputStream.writeUInt32NoTag(_size)
            encodeWith(encoder, config)
        }
    }
    // Extensions are written after the known fields and before the unknown bytes.
    _extensions.forEach { (key, ext) ->
        key to ext.encodeWith(
            encoder,
            config
        )
    }
    (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OnInputDialogClickRequest.asInternal(): OnInputDialogClickRequestInternal =
    this as? OnInputDialogClickRequestInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

public fun OnInputDialogClickResponse.asInternal(): OnInputDialogClickResponseInternal =
    this as? OnInputDialogClickResponseInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

public fun AgentUiRequest.asInternal(): AgentUiRequestInternal =
    this as? AgentUiRequestInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

public fun OrchGetIconRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    orchId?.let { (encoder as WireEncoderJvm).writeString(1, it) }
    _extensions.forEach { (key, ext) ->
        key to ext.encodeWith(
            encoder,
            config
        )
    }
    (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

/**
 * No field of this message is checked, so this call always succeeds.
 */
public fun AgentManagementResponseInternal.checkRequiredFields() {}

public fun GetAgentUiComponentListRequestInternal.checkRequiredFields() {}

public fun GetAgentUiComponentListResponseInternal.checkRequiredFields() {}

public fun AgentUiResponse.asInternal(): AgentUiResponseInternal =
    this as? AgentUiResponseInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

public fun GetShortcutListInnerRequestInternal.checkRequiredFields() {}

@Suppress("INAPPLICABLE_JVM_NAME", "unused")
public fun OrchCreateRequestInternal.Companion.decodeWith(
    msg: OrchCreateRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    @Suppress("UNCHECKED_CAST") val _decoder = decoder as WireDecoderJvm
    while (true) {
        val tag = _decoder.readTag() ?: break
        val fieldTag = tag.fieldNr
        val wireType = tag.wireType
        val isValid = when (fieldTag) {
            1 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // A later occurrence of field 1 replaces the earlier name rather than
                        // appending to it.
                        msg.name = _decoder.readString()
                        true
                    }

                    WireType.VARINT -> false
                    WireType.FIXED64 -> false
                    WireType.FIXED32 -> false
                    WireType.START_GROUP -> false
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            2 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        msg.id = _decoder.readString()
                        true
                    }

                    WireType.VARINT -> false
                    WireType.FIXED64 -> false
                    WireType.FIXED32 -> false
                    WireType.START_GROUP -> false
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            3 -> {
                when (wireType) {
                    WireType.VARINT -> {
                        // activated is read from a varint; any nonzero value decodes as true.
                        msg.activated = _decoder.codedInputStream.readBool()
                        true
                    }

                    WireType.LENGTH_DELIMITED -> false
                    WireType.FIXED64 -> false
                    WireType.FIXED32 -> false
                    WireType.START_GROUP -> false
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            4 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        msg.iconContent = _decoder.readBytes()
                        true
                    }

                    WireType.VARINT -> false
                    WireType.FIXED64 -> false
                    WireType.FIXED32 -> false
                    WireType.START_GROUP -> false
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            else -> false
        }
        if (!isValid) {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            Internal.readOrSkipUnknownField(_decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun JointAnglesUpperBodyFrameInternal.checkRequiredFields() {}

public fun OnComponentClickRequestInternal.checkRequiredFields() {}

public fun OnInputDialogClickRequestInternal.checkRequiredFields() {}

public fun OrchGetIconResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Defaults are skipped: an empty iconName or empty content writes nothing, so on decode it
    // can't be told apart from a field that was never set.
    if (iconName.length > 0) {
        /* string */
        (encoder as WireEncoderJvm).writeString(1, iconName)
    }
    if (content.isNotEmpty()) {
        /* bytes */
        (encoder as WireEncoderJvm).writeBytes(2, content)
    }
    _extensions.forEach { (key, ext) ->
        key to ext.encodeWith(
            encoder,
            config
        )
    }
    (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchCreateRequestInternal.checkRequiredFields() {}

public fun OrchDeleteRequestInternal.checkRequiredFields() {}

public fun OrchDeleteResponseInternal.checkRequiredFields() {}

public fun OrchDuplicateRequestInternal.checkRequiredFields() {}

public fun OrchGetAllRequestInternal.checkRequiredFields() {}

public fun OrchGetIconRequestInternal.checkRequiredFields() {}

public fun OrchGetIconResponseInternal.checkRequiredFields() {}

public fun OrchGetRequestInternal.checkRequiredFields() {}

public fun OrchGetTrackDataRequestInternal.checkRequiredFields() {}

public fun OrchSetActivatedRequestInternal.checkRequiredFields() {}

public fun OrchSetIconRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    orchId?.let { (encoder as WireEncoderJvm).writeString(1, it) }
    // Unlike OrchGetIconResponse, an empty but non-null content is still written here, with a zero
    // length.
    content?.let { (encoder as WireEncoderJvm).writeBytes(2, it) }
    _extensions.forEach { (key, ext) ->
        key to ext.encodeWith(
            encoder,
            config
        )
    }
    (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchSetIconRequestInternal.checkRequiredFields() {}

public fun OrchSetNameRequestInternal.checkRequiredFields() {}

public fun OrchSetShortcutRequestInternal.checkRequiredFields() {}

public fun OrchestrationTrackInfoInternal.checkRequiredFields() {}

public fun ShadowOrchExecuteRequestInternal.checkRequiredFields() {}

public fun ShadowOrchExecuteResponseInternal.checkRequiredFields() {}

public fun TeachingStartRequestInternal.checkRequiredFields() {}

@Suppress("INAPPLICABLE_JVM_NAME", "unused")
public fun OrchCreateResponseInternal.Companion.decodeWith(
    msg: OrchCreateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    @Suppress("UNCHECKED_CAST") val _decoder = decoder as WireDecoderJvm
    while (true) {
        val tag = _decoder.readTag() ?: break
        val fieldTag = tag.fieldNr
        val wireType = tag.wireType
        val isValid = when (fieldTag) {
            1 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // Create the nested message on first use, then decode into it
                        val delegate = msg.__orchDelegate
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, OrchestrationInfoInternal())
                        }
                        _decoder.readMessage(
                            (delegate.value as OrchestrationInfo).asInternal()
                        ) { orchMsg, orchDecoder ->
                            OrchestrationInfoInternal.decodeWith(orchMsg, orchDecoder, config)
                        }
                        true
                    }

                    WireType.VARINT -> false
                    WireType.FIXED64 -> false
                    WireType.FIXED32 -> false
                    WireType.START_GROUP -> false
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            else -> false
        }
        if (!isValid) {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            Internal.readOrSkipUnknownField(_decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStartResponseInternal.checkRequiredFields() {}

public fun TeachingStopRequestInternal.checkRequiredFields() {}

public fun TeachingStopResponseInternal.checkRequiredFields() {}
