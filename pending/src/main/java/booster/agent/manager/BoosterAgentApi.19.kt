package booster.agent.manager

import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

// Each present field adds its tag size; length-delimited fields also add the length prefix and payload.
private fun OnComponentClickRequestInternal.computeSize(): Int {
    var result = 0

    componentId?.let { componentId ->
        val length = componentId.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // The tag is (field number shl 3) or wire type, and it relies on WireType ordinals
        // matching the protobuf wire type numbers. Here 1 shl 3 or 2 = 10, a one-byte varint.
        result += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    state?.let { state ->
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        // Negative values take 10 bytes as an int32 varint, because they are sign-extended to 64
        // bits. A state of 1 takes 1 tag byte plus 1 value byte.
        result += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(state)
    }

    // Unknown fields are counted so the computed size matches the bytes written when they are
    // carried through.
    return result + _unknownFields.size.toInt()
}

private fun OnComponentClickResponseInternal.computeSize(): Int {
    var result = 0

    // Presence is read from bit 0 of presenceMask, not from a null check. An unset result adds
    // nothing.
    val hasResult = presenceMask.get(0)
    if (hasResult) {
        // This uses the child's `_size` rather than recomputing it. The length prefix grows with
        // the payload, for example a 200-byte payload needs a 2-byte prefix.
        val size = this.result.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        result += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(size) + size
    }

    return result + _unknownFields.size.toInt()
}

private fun OnInputDialogClickRequestInternal.computeSize(): Int {
    var result = 0

    componentId?.let { componentId ->
        val length = componentId.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        result += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    isConfirm?.let { isConfirm ->
        val value = if (isConfirm) 1 else 0
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        result += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(value)
    }
    input?.let { input ->
        val length = input.encodeToByteArray().size
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        result += CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }

    return result + _unknownFields.size.toInt()
}

private fun OnInputDialogClickResponseInternal.computeSize(): Int {
    var result = 0

    val hasResult = presenceMask.get(0)
    if (hasResult) {
        val size = this.result.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        result += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(size) + size
    }

    return result + _unknownFields.size.toInt()
}

private fun AgentUiRequestInternal.computeSize(): Int {
    var result = 0

    // Event is a oneof, so at most one branch is counted. A null event contributes zero.
    val event = this.event
    if (event != null) {
        // Each field number must stay distinct and match the writer's tags, or the computed size
        // will disagree with the encoded message.
        result += when (event) {
            is AgentUiRequest.Event.GetAgentUiComponentList -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(1)) { "Invalid field number: 1" }
                CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiRequest.Event.GetShortcutList -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(2)) { "Invalid field number: 2" }
                CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiRequest.Event.OnComponentClick -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(3)) { "Invalid field number: 3" }
                CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiRequest.Event.OnInputDialogClick -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(4)) { "Invalid field number: 4" }
                CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiRequest.Event.AppComponentPostMessage -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(5)) { "Invalid field number: 5" }
                CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
        }
    }

    return result + _unknownFields.size.toInt()
}

private fun AgentUiResponseInternal.computeSize(): Int {
    var result = 0

    // This mirrors the request layout. The field numbers 1 to 5 map to the same event kinds.
    val event = this.event
    if (event != null) {
        result += when (event) {
            is AgentUiResponse.Event.GetAgentUiComponentList -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(1)) { "Invalid field number: 1" }
                CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiResponse.Event.GetShortcutList -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(2)) { "Invalid field number: 2" }
                CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiResponse.Event.OnComponentClick -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(3)) { "Invalid field number: 3" }
                CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiResponse.Event.OnInputDialogClick -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(4)) { "Invalid field number: 4" }
                CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
            is AgentUiResponse.Event.AppComponentPostMessage -> {
                val size = event.value.asInternal()._size
                require(isValidFieldNr(5)) { "Invalid field number: 5" }
                CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(size) + size
            }
        }
    }

    return result + _unknownFields.size.toInt()
}
