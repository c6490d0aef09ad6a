package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

fun OnInputDialogClickResponseInternal.encodeWith(
        encoder: WireEncoder,
        config: ProtoConfig?,
    ) {
        // Field 1 is written only when its presence bit is set, so an unset result takes no bytes
        // on the wire.
        if (presenceMask[0]) {
            val internal = result.asInternal()
            // The cast throws ClassCastException for any encoder that is not a WireEncoderJvm,
            // because the nested message is written straight to its coded output stream.
            val jvmInternal = encoder as WireEncoderJvm
            val codedOutputStream = jvmInternal.codedOutputStream
            // The enum ordinal is passed as the wire-type number, so the order of WireType must
            // match protobuf's wire types, where LENGTH_DELIMITED is 2. For field 1 the tag byte
            // is (1 << 3) | 2 = 0x0A.
            codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            // The length prefix must equal the number of bytes the nested encodeWith then writes,
            // or every later field is framed wrongly. A 3-byte body is written as 0x0A 0x03
            // followed by those 3 bytes.
            codedOutputStream.writeUInt32NoTag(internal._size)
            internal.encodeWith(jvmInternal, config)
        }
        // Extensions come after the known fields and before the preserved unknown bytes.
        for ((fieldNr, value) in _extensions) {
            value.encodeWith(fieldNr, encoder, config)
        }
        // The raw unknown bytes kept from decoding are written last, so fields this code does not
        // know survive a decode-then-encode round trip.
        encoder.writeRawBytes(_unknownFields)
    }

/**
 * Decodes into the given msg rather than a new one, so fields already set stay unless the input
 * overwrites or merges them.
 */
fun AgentOrchestrationRequestInternal.Companion.decodeWith(
        msg: AgentOrchestrationRequestInternal,
        decoder: WireDecoder,
        config: ProtoConfig?,
    ) {
        while (true) {
            // readTag returns null at end of input, which is the only normal exit from the loop.
            val tag = decoder.readTag() ?: break
            // Each oneof case reuses the current operation when it already holds that case.
            when {
                // The field number only matches with the LENGTH_DELIMITED wire type. Field 1 sent
                // with any other wire type falls to the else branch and is kept as an unknown
                // field.
                tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    // A different case replaces the earlier operation, so when several oneof
                    // members appear, the last one read wins. The same case repeated merges its
                    // fields into the existing value.
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchGetAll)?.value
                        ?: OrchGetAllRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchGetAll(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchGetAllRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchGet)?.value
                        ?: OrchGetRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchGet(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchGetRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchCreate)?.value
                        ?: OrchCreateRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchCreate(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchCreateRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchSetActivated)?.value
                        ?: OrchSetActivatedRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchSetActivated(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchSetActivatedRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchGetIcon)?.value
                        ?: OrchGetIconRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchGetIcon(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchGetIconRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchSetIcon)?.value
                        ?: OrchSetIconRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchSetIcon(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchSetIconRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchSetName)?.value
                        ?: OrchSetNameRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchSetName(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchSetNameRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchSetShortcut)?.value
                        ?: OrchSetShortcutRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchSetShortcut(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchSetShortcutRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchDuplicate)?.value
                        ?: OrchDuplicateRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchDuplicate(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchDuplicateRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchDelete)?.value
                        ?: OrchDeleteRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchDelete(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchDeleteRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 11 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchGetTrackData)?.value
                        ?: OrchGetTrackDataRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchGetTrackData(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchGetTrackDataRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 12 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchSetTrackData)?.value
                        ?: OrchSetTrackDataRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchSetTrackData(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        OrchSetTrackDataRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 13 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.TeachingStart)?.value
                        ?: TeachingStartRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.TeachingStart(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        TeachingStartRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 14 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.TeachingStop)?.value
                        ?: TeachingStopRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.TeachingStop(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        TeachingStopRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.fieldNr == 15 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.ShadowOrchExecute)?.value
                        ?: ShadowOrchExecuteRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.ShadowOrchExecute(it)
                        }
                    decoder.readMessage(request.asInternal()) { target, nestedDecoder ->
                        ShadowOrchExecuteRequestInternal.decodeWith(target, nestedDecoder, config)
                    }
                }

                tag.wireType == WireType.END_GROUP -> {
                    // An END_GROUP tag with no matching start group is malformed input, and
                    // error() aborts decoding with IllegalStateException.
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    // The encoder is created only when the first unknown field appears, so
                    // messages without unknown fields allocate none.
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    // The !! cannot fail here, because the check above has just assigned the
                    // encoder. Unknown bytes are appended to _unknownFields so they can be written
                    // back out unchanged.
                    decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                }
            }
        }
        // Flushing pushes any buffered bytes into _unknownFields before decoding returns. Clearing
        // the encoder keeps it from staying attached to the message.
        msg._unknownFieldsEncoder?.flush()
        msg._unknownFieldsEncoder = null
    }

fun AgentUiRequestInternal.encodeWith(
        encoder: WireEncoder,
        config: ProtoConfig?,
    ) {
        // The local copy lets the is-checks below smart-cast event and read its value.
        val event = event
        // With no event set, no oneof field is written and only extensions and unknown bytes are
        // emitted.
        if (event != null) {
            // Exactly one case matches, so at most one of fields 1 to 5 is written. Field 5 gets
            // the tag byte (5 << 3) | 2 = 42.
            when (event) {
                is AgentUiRequest.Event.GetAgentUiComponentList -> {
                    val internal = event.value.asInternal()
                    val jvmInternal = encoder as WireEncoderJvm
                    val codedOutputStream = jvmInternal.codedOutputStream
                    codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
                    codedOutputStream.writeUInt32NoTag(internal._size)
                    internal.encodeWith(jvmInternal, config)
                }

                is AgentUiRequest.Event.GetShortcutList -> {
                    val internal = event.value.asInternal()
                    val jvmInternal = encoder as WireEncoderJvm
                    val codedOutputStream = jvmInternal.codedOutputStream
                    codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
                    codedOutputStream.writeUInt32NoTag(internal._size)
                    internal.encodeWith(jvmInternal, config)
                }

                is AgentUiRequest.Event.OnComponentClick -> {
                    val internal = event.value.asInternal()
                    val jvmInternal = encoder as WireEncoderJvm
                    val codedOutputStream = jvmInternal.codedOutputStream
                    codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
                    codedOutputStream.writeUInt32NoTag(internal._size)
                    internal.encodeWith(jvmInternal, config)
                }

                is AgentUiRequest.Event.OnInputDialogClick -> {
                    val internal = event.value.asInternal()
                    val jvmInternal = encoder as WireEncoderJvm
                    val codedOutputStream = jvmInternal.codedOutputStream
                    codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
                    codedOutputStream.writeUInt32NoTag(internal._size)
                    internal.encodeWith(jvmInternal, config)
                }

                is AgentUiRequest.Event.AppComponentPostMessage -> {
                    val internal = event.value.asInternal()
                    val jvmInternal = encoder as WireEncoderJvm
                    val codedOutputStream = jvmInternal.codedOutputStream
                    codedOutputStream.writeTag(5, WireType.LENGTH_DELIMITED.ordinal)
                    codedOutputStream.writeUInt32NoTag(internal._size)
                    internal.encodeWith(jvmInternal, config)
                }
            }
        }
        for ((fieldNr, value) in _extensions) {
            value.encodeWith(fieldNr, encoder, config)
        }
        encoder.writeRawBytes(_unknownFields)
    }
