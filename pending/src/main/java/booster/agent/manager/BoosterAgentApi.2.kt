package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireType
import okhttp3.internal.Internal

// Decodes the orchestration response one field at a time. Each known field fills the
// matching operation of the oneof; unknown fields are kept in the message's encoder.
fun AgentOrchestrationResponseInternal.Companion.decodeWith(
    msg: AgentOrchestrationResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig
) {
    while (true) {
        // A null tag marks the end of input and is the only normal way out of the loop.
        val tag = decoder.readTag() ?: break

        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        // Only the length-delimited form is matched. Field 1 arriving with any other wire type is
        // not an error; it falls through to the unknown-field handling at the end of the loop.
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // A repeated occurrence of the same field merges into the message already held rather
            // than starting a fresh one. A different field replaces the previous operation, so the
            // last oneof field in the input wins.
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGetAll)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGetAll(OrchGetAllResponseInternal())
            }
            // The cast cannot fail here, because the branch above always leaves an OrchGetAll in
            // operation.
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchGetAll).value), { internal, nested -> OrchGetAllResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        // Fields 2 to 15 follow the same pattern, each field number mapping to exactly one
        // operation case.
        if (fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGet)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGet(OrchGetResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchGet).value), { internal, nested -> OrchGetResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchCreate)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchCreate(OrchCreateResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchCreate).value), { internal, nested -> OrchCreateResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetActivated)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetActivated(OrchSetActivatedResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchSetActivated).value), { internal, nested -> OrchSetActivatedResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGetIcon)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGetIcon(OrchGetIconResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchGetIcon).value), { internal, nested -> OrchGetIconResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 6 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetIcon)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetIcon(OrchSetIconResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchSetIcon).value), { internal, nested -> OrchSetIconResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 7 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetName)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetName(OrchSetNameResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchSetName).value), { internal, nested -> OrchSetNameResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 8 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetShortcut)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetShortcut(OrchSetShortcutResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchSetShortcut).value), { internal, nested -> OrchSetShortcutResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 9 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchDuplicate)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchDuplicate(OrchDuplicateResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchDuplicate).value), { internal, nested -> OrchDuplicateResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 10 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchDelete)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchDelete(OrchDeleteResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchDelete).value), { internal, nested -> OrchDeleteResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 11 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGetTrackData)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGetTrackData(OrchGetTrackDataResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchGetTrackData).value), { internal, nested -> OrchGetTrackDataResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 12 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetTrackData)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetTrackData(OrchSetTrackDataResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.OrchSetTrackData).value), { internal, nested -> OrchSetTrackDataResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 13 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.TeachingStart)) {
                msg.operation = AgentOrchestrationResponse.Operation.TeachingStart(TeachingStartResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.TeachingStart).value), { internal, nested -> TeachingStartResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 14 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.TeachingStop)) {
                msg.operation = AgentOrchestrationResponse.Operation.TeachingStop(TeachingStopResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.TeachingStop).value), { internal, nested -> TeachingStopResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 15 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.ShadowOrchExecute)) {
                msg.operation = AgentOrchestrationResponse.Operation.ShadowOrchExecute(ShadowOrchExecuteResponseInternal())
            }
            decoder.readMessage(asInternal((msg.operation as AgentOrchestrationResponse.Operation.ShadowOrchExecute).value), { internal, nested -> ShadowOrchExecuteResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        // An END_GROUP tag that closes no open group has no field to belong to, so decoding stops
        // with an IllegalStateException instead of keeping it as unknown data.
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        } else {
            // The encoder is created only when the first unknown field appears, so a response made
            // only of known fields allocates no encoder.
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            Internal.readOrSkipUnknownField(decoder, tag, msg._unknownFieldsEncoder!!)
        }
    }
    // Flushing moves any buffered bytes into _unknownFields. Clearing the reference afterwards
    // means a later decode into the same message builds a new encoder over the same buffer.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}
