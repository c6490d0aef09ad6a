package booster.agent.manager

import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

// Each set operation is a length-delimited field: tag size + length prefix size + payload size.
private fun AgentOrchestrationRequestInternal.computeSize(): Int {
    // Copying to a local val gives the when a stable value, so each branch can smart-cast it to
    // its subtype.
    val tmp__operation = operation
    var size = 0
    // Only one branch can match, so at most one operation field counts toward the size.
    when(tmp__operation) {
        // No operation set: nothing is encoded for the oneof, and the size is just the unknown
        // fields.
        null -> {
        }
        is AgentOrchestrationRequest.Operation.OrchGetAll -> {
            val m = tmp__operation.value.asInternal()
            // The length prefix is built from this size, so it must equal the number of bytes the
            // nested message actually writes, or readers will mis-split the stream.
            val messageSize = m._size
            require(isValidFieldNr(1)) { "Invalid field number: 1" }
            // The tag is (field number shl 3) or wire type, and it relies on the LENGTH_DELIMITED
            // ordinal matching the wire type number 2. For field 1 the tag is 10, one varint byte.
            // A 200-byte payload needs a 2-byte length prefix because it is 128 or more, giving 1
            // + 2 + 200 = 203.
            size += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchGet -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(2)) { "Invalid field number: 2" }
            size += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchCreate -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(3)) { "Invalid field number: 3" }
            size += CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchSetActivated -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(4)) { "Invalid field number: 4" }
            size += CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchGetIcon -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(5)) { "Invalid field number: 5" }
            size += CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchSetIcon -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(6)) { "Invalid field number: 6" }
            size += CodedOutputStream.computeUInt32SizeNoTag((6 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchSetName -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(7)) { "Invalid field number: 7" }
            size += CodedOutputStream.computeUInt32SizeNoTag((7 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchSetShortcut -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(8)) { "Invalid field number: 8" }
            size += CodedOutputStream.computeUInt32SizeNoTag((8 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchDuplicate -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(9)) { "Invalid field number: 9" }
            size += CodedOutputStream.computeUInt32SizeNoTag((9 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchDelete -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(10)) { "Invalid field number: 10" }
            size += CodedOutputStream.computeUInt32SizeNoTag((10 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchGetTrackData -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(11)) { "Invalid field number: 11" }
            size += CodedOutputStream.computeUInt32SizeNoTag((11 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.OrchSetTrackData -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(12)) { "Invalid field number: 12" }
            size += CodedOutputStream.computeUInt32SizeNoTag((12 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.TeachingStart -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(13)) { "Invalid field number: 13" }
            size += CodedOutputStream.computeUInt32SizeNoTag((13 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.TeachingStop -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(14)) { "Invalid field number: 14" }
            size += CodedOutputStream.computeUInt32SizeNoTag((14 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
        is AgentOrchestrationRequest.Operation.ShadowOrchExecute -> {
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            require(isValidFieldNr(15)) { "Invalid field number: 15" }
            // Field 15 gives (15 shl 3) or 2 = 122, the largest tag here that still fits in one
            // varint byte. Field 16 would need two.
            size += CodedOutputStream.computeUInt32SizeNoTag((15 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
    }
    // Unknown fields kept from parsing are counted so that re-serializing writes them back
    // unchanged.
    size += _unknownFields.sizeMut.toInt()
    return size
}
