package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

internal fun OrchSetIconResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // Orch = 1
    if (presenceMask[0] == true) {
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    }

    // extensions
    for (extension in _extensions) {
        // The extension encoder reads the config from receiver scope, so it must run inside this
        // block.
        with(config) {
            extension.value.encodeWithImpl(encoder)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun AgentRequestInternal.checkRequiredFields() {
    // A body that is not set, or is another case, has nothing required to check.
    when (val body = body) {
        is AgentRequest.Body.SendToAgent -> body.value.asInternal().checkRequiredFields()
        is AgentRequest.Body.OrchestrationOperation -> body.value.asInternal().checkRequiredFields()
        is AgentRequest.Body.AgentManagement -> body.value.asInternal().checkRequiredFields()
        else -> {}
    }
}

internal fun AgentResponseInternal.checkRequiredFields() {
    when (val body = body) {
        is AgentResponse.Body.SendToAgent -> body.value.asInternal().checkRequiredFields()
        is AgentResponse.Body.OrchestrationOperation -> body.value.asInternal().checkRequiredFields()
        is AgentResponse.Body.AgentManagement -> body.value.asInternal().checkRequiredFields()
        else -> {}
    }
}

internal fun OrchSetNameRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // OrchId = 1
    val orchId = this.orchId
    // A null orchId is left out of the output entirely.
    if (orchId != null) encoder.writeString(1, orchId)

    // Name = 2
    val name = this.name
    if (name != null) encoder.writeString(2, name)

    // extensions
    for (extension in _extensions) {
        with(config) {
            extension.value.encodeWithImpl(encoder)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchestrationInfoInternal.checkRequiredFields() {
    // Every track is checked; an empty list passes.
    tracks.forEach { it.asInternal().checkRequiredFields() }
}

internal fun OrchSetActivatedRequestInternal.Companion.decodeWith(
    msg: OrchSetActivatedRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        // readTag gives null at the end of input, which is the normal way out of this loop.
        val tag = decoder.readTag() ?: break

        // OrchId = 1
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
            continue
        }

        // Activated = 2
        if (tag.fieldNr == 2 && tag.wireType == WireType.VARINT) {
            // Activated is taken only from a VARINT record; a later record for field 2 overwrites
            // an earlier one.
            msg.activated = decoder.readBool()
            continue
        }

        // A stray END_GROUP ends this message's decoding at once, before the flush below, so
        // nothing after it is read.
        if (tag.wireType == WireType.END_GROUP) {
            RpcBreadcrumb.log("Unexpected END_GROUP tag.")
            return
        }

        // The unknown-field encoder is made only once an unrecognised tag shows up, so messages
        // without such tags never allocate one.
        val unknownFieldsEncoder = msg._unknownFieldsEncoder ?: WireEncoder(
            msg._unknownFields
        ).also {
            msg._unknownFieldsEncoder = it
        }

        // Tags whose number or wire type matches no case above, including a known number with the
        // wrong wire type, are kept here for re-encoding.
        readOrSkipUnknownField(decoder, tag, unknownFieldsEncoder)
    }

    // Flushing pushes the buffered unknown bytes into _unknownFields, and clearing the encoder
    // lets a later decode start a new one.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

internal fun OrchestrationTrackContentInternal.checkRequiredFields() {
    frames.forEach { it.asInternal().checkRequiredFields() }
}

internal fun OrchGetAllResponseInternal.checkRequiredFields() {
    orchList.forEach { it.asInternal().checkRequiredFields() }
}

internal fun OrchSetNameResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // Orch = 1
    if (presenceMask[0] == true) {
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    }

    // extensions
    for (extension in _extensions) {
        with(config) {
            extension.value.encodeWithImpl(encoder)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchGetResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchCreateResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetActivatedResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetIconResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetActivatedResponseInternal.Companion.decodeWith(
    msg: OrchSetActivatedResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        // Orch = 1
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            val delegate = msg.__orchDelegate
            // Only the first field-1 record creates the nested message; later ones decode into the
            // same instance, so repeated records merge rather than replace.
            if (!delegate.valueSet) {
                delegate.storeValue(msg, OrchestrationInfoInternal())
            }
            // The nested message is read as a length-delimited record and decoded with the same
            // config as the outer one.
            decoder.readMessage(delegate.value.asInternal()) { message, messageDecoder ->
                OrchestrationInfoInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        if (tag.wireType == WireType.END_GROUP) {
            RpcBreadcrumb.log("Unexpected END_GROUP tag.")
            return
        }

        val unknownFieldsEncoder = msg._unknownFieldsEncoder ?: WireEncoder(
            msg._unknownFields
        ).also {
            msg._unknownFieldsEncoder = it
        }

        readOrSkipUnknownField(decoder, tag, unknownFieldsEncoder)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

internal fun OrchSetNameResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetShortcutRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // OrchId = 1
    val orchId = this.orchId
    if (orchId != null) encoder.writeString(1, orchId)

    // Shortcut = 2
    if (shortcut.isNotEmpty()) {
        // Each list element becomes its own field-2 record in list order; an empty list writes
        // nothing.
        for (value in shortcut) {
            encoder.writeString(2, value)
        }
    }

    // ShortcutProvided = 3
    val shortcutProvided = this.shortcutProvided
    // ShortcutProvided is written whenever it is non-null, so an explicit false still reaches the
    // wire.
    if (shortcutProvided != null) encoder.writeBool(3, shortcutProvided)

    // extensions
    for (extension in _extensions) {
        with(config) {
            extension.value.encodeWithImpl(encoder)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchSetShortcutResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchDuplicateResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun OrchGetTrackDataResponseInternal.checkRequiredFields() {
    // Content = 1
    if (presenceMask[0] == true) {
        content.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetTrackDataRequestInternal.checkRequiredFields() {
    // Content = 3
    if (presenceMask[2] == true) {
        content.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetTrackDataResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        orch.asInternal().checkRequiredFields()
    }
}

internal fun AgentManagementRequestInternal.checkRequiredFields() {
    // no fields to check
}

internal fun AgentOrchestrationResponseInternal.checkRequiredFields() {
    // Only the operation that is set is checked; an unset operation passes.
    when (val operation = operation) {
        is AgentOrchestrationResponse.Operation.OrchGetAll -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchGet -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchCreate -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchSetActivated -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchGetIcon -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchSetIcon -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchSetName -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchSetShortcut -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchDuplicate -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchDelete -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchGetTrackData -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.OrchSetTrackData -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.TeachingStart -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.TeachingStop -> operation.value.asInternal().checkRequiredFields()
        is AgentOrchestrationResponse.Operation.ShadowOrchExecute -> operation.value.asInternal().checkRequiredFields()
        else -> {}
    }
}

internal fun OrchSetShortcutResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // Orch = 1
    if (presenceMask[0] == true) {
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    }

    // extensions
    for (extension in _extensions) {
        with(config) {
            extension.value.encodeWithImpl(encoder)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}
