/*
 * Computes the protobuf wire sizes of the orchestration and teaching messages, and checks the
 * nested payload of an orchestration request. Each computeSize overload adds, for every field that
 * is set, the tag varint, a length varint for length-delimited fields, and the payload bytes. It
 * then adds the raw bytes of unknown fields kept from parsing, so those fields survive
 * re-encoding. Nested messages contribute their own _size, so a parent's size depends on its
 * children's sizes. Fields with explicit presence count only when non-null or flagged in
 * presenceMask, while plain fields are skipped when they hold their default value.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

/**
 * Converts the public AgentRequest to its internal form by a safe cast; any other implementation
 * fails through error() with an IllegalStateException naming the class, instead of returning null.
 */
fun AgentRequest.asInternal(): AgentRequestInternal {
  return this as? AgentRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Only the case held in the operation oneof is checked: its request is cast to the internal type
 * and its own checkRequiredFields runs, so a failure surfaces from the nested message. A new
 * Operation case needs its own branch here to be checked at all.
 */
internal fun AgentOrchestrationRequestInternal.checkRequiredFields() {
  when (val operation = operation) {
    is AgentOrchestrationRequest.Operation.OrchGetAll -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchGet -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchCreate -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetActivated -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchGetIcon -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetIcon -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetName -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetShortcut -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchDuplicate -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchDelete -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchGetTrackData -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.OrchSetTrackData -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.TeachingStart -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.TeachingStop -> {
      operation.value.asInternal().checkRequiredFields()
    }
    is AgentOrchestrationRequest.Operation.ShadowOrchExecute -> {
      operation.value.asInternal().checkRequiredFields()
    }
  // With no operation set there is nothing nested to check, so the request passes.
  null -> {}
  }
}


/**
 * Field 1 orchId and field 2 name are optional strings counted only when non-null; an empty string
 * still costs its tag plus a zero length byte. Example: orchId "ab" gives 1 tag byte + 1 length
 * byte + 2 bytes = 4.
 */
internal fun computeSize(value: OrchSetNameRequestInternal): Int {
    var size: Int = 0
    
    if (value.orchId != null) {
        val fieldValue = value.orchId!!
        // The length is the UTF-8 byte count, not the character count, because protobuf strings
        // are encoded as UTF-8; "é" has length 2.
        val length = fieldValue.encodeToByteArray().size
        // require throws IllegalArgumentException before anything is added if the library rejects
        // the field number.
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // A protobuf tag is the field number shifted left three bits, ORed with the wire type; 8
        // is field 1 shifted, 16 is field 2. Tags below 128 fit in one varint byte.
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    if (value.name != null) {
        val fieldValue = value.name!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 16) +
            CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
    }
    
    // Unknown fields are kept as raw bytes from parsing and counted as-is, so re-encoding keeps
    // them.
    size += value._unknownFields.size.toInt()
    
    return size
}

/**
 * The orch field is a nested message counted only when bit 0 of presenceMask is set. The cost is
 * its tag, a varint of its _size, then the body; a 10-byte body gives 1 + 1 + 10 = 12.
 */
internal fun computeSize(value: OrchSetNameResponseInternal): Int {
    var size: Int = 0
    
    if (value.presenceMask.get(0)) {
        val fieldSize = value.orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(fieldSize) + fieldSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchSetShortcutRequestInternal): Int {
    var size: Int = 0
    
    if (value.orchId != null) {
        val fieldValue = value.orchId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    // shortcut is a repeated string written one record per element: each element repeats the tag
    // and its own length prefix. So ["a","bc"] costs (1+1+1) + (1+1+2) = 7 bytes, and an empty
    // list adds nothing.
    if (value.shortcut.isNotEmpty()) {
        var fieldSize = 0
        for (element in value.shortcut) {
            val length = element.encodeToByteArray().size
            require(isValidFieldNr(2)) { "Invalid field number: 2" }
            fieldSize += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 16) +
                CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
        }
        
        size += fieldSize
    }
    
    if (value.shortcutProvided != null) {
        val fieldValue = value.shortcutProvided!!
        // A boolean is a varint 0 or 1, always one byte. With the field 3 tag (24), a non-null
        // shortcutProvided adds 2 bytes even when it is false, since presence here is decided by
        // null.
        val sizeValue = if (fieldValue) 1 else 0
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 24) +
            CodedOutputStream.computeInt32SizeNoTag(sizeValue)
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchSetShortcutResponseInternal): Int {
    var size: Int = 0
    
    if (value.presenceMask.get(0)) {
        val fieldSize = value.orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(fieldSize) + fieldSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchDuplicateRequestInternal): Int {
    var size: Int = 0
    
    // Only the optional orchId is counted; a null id leaves just the unknown bytes.
    if (value.orchId != null) {
        val fieldValue = value.orchId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchDuplicateResponseInternal): Int {
    var size: Int = 0
    
    if (value.presenceMask.get(0)) {
        val fieldSize = value.orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(fieldSize) + fieldSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchDeleteRequestInternal): Int {
    var size: Int = 0
    
    if (value.orchId != null) {
        val fieldValue = value.orchId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

/**
 * No declared fields are counted, so the size is only the retained unknown bytes, and a freshly
 * built response is 0 bytes.
 */
internal fun computeSize(value: OrchDeleteResponseInternal): Int {
    var size: Int = 0
    
    size += value._unknownFields.size.toInt()
    
    return size
}

/**
 * Like the name request, both ids are optional strings counted only when non-null, on fields 1 and
 * 2.
 */
internal fun computeSize(value: OrchGetTrackDataRequestInternal): Int {
    var size: Int = 0
    
    if (value.orchId != null) {
        val fieldValue = value.orchId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    if (value.trackId != null) {
        val fieldValue = value.trackId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 16) +
            CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchGetTrackDataResponseInternal): Int {
    var size: Int = 0
    
    // trackId has implicit presence here: an empty string is the default and is left out, unlike
    // the nullable ids of the request messages.
    if (value.trackId.isNotEmpty()) {
        val fieldValue = value.trackId
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    // UNKNOWN counts as the default and is skipped; any other value adds a one-byte tag plus the
    // varint of its enum number, so number 3 adds 2 bytes.
    if (value.trackType != AgentTrackType.UNKNOWN) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val elementSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 16)
        size += elementSize + CodedOutputStream.computeInt32SizeNoTag(value.trackType.number)
    }
    
    // content is field 3, so its tag constant is 24 and it is counted only when bit 0 of
    // presenceMask is set.
    if (value.presenceMask.get(0)) {
        val fieldSize = value.content.asInternal()._size
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 24) +
            CodedOutputStream.computeUInt64SizeNoTag(fieldSize.toLong()) + fieldSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

/**
 * Each field here uses its own presence rule: orchId and trackType by null, trackId by emptiness,
 * and content by a presenceMask bit.
 */
internal fun computeSize(value: OrchSetTrackDataRequestInternal): Int {
    var size: Int = 0
    
    if (value.orchId != null) {
        val fieldValue = value.orchId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    if (value.trackId.isNotEmpty()) {
        val fieldValue = value.trackId
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 16) +
            CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
    }
    
    // Because trackType is nullable here, any set value is counted, UNKNOWN included, unlike the
    // response where UNKNOWN is skipped.
    if (value.trackType != null) {
        val fieldValue = value.trackType!!
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val elementSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 24)
        size += elementSize + CodedOutputStream.computeInt32SizeNoTag(fieldValue.number)
    }
    
    // Presence for content is read from bit 2 of presenceMask, not bit 0 as in the other messages,
    // and it is written as field 4 with tag constant 32.
    if (value.presenceMask.get(2)) {
        val fieldSize = value.content.asInternal()._size
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 32) +
            CodedOutputStream.computeUInt64SizeNoTag(fieldSize.toLong()) + fieldSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: OrchSetTrackDataResponseInternal): Int {
    var size: Int = 0
    
    if (value.presenceMask.get(0)) {
        val fieldSize = value.orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(fieldSize) + fieldSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: TeachingStartRequestInternal): Int {
    var size: Int = 0
    
    if (value.agentId != null) {
        val fieldValue = value.agentId!!
        val length = fieldValue.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        size += CodedOutputStream.computeUInt32SizeNoTag(WireType.LENGTH_DELIMITED.ordinal or 8) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    
    if (value.trackType != null) {
        val fieldValue = value.trackType!!
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val elementSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 16)
        size += elementSize + CodedOutputStream.computeInt32SizeNoTag(fieldValue.number)
    }
    
    // publishSpan is converted with toInt and sized as an unsigned 32-bit varint after its field 3
    // tag; a value of 100 adds 1 + 1 = 2 bytes.
    if (value.publishSpan != null) {
        val fieldValue = value.publishSpan!!
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val elementSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 24)
        val contentSize = CodedOutputStream.computeUInt32SizeNoTag(fieldValue.toInt())
        size += contentSize + elementSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: TeachingStartResponseInternal): Int {
    var size: Int = 0
    
    // success follows proto3 defaults: false is not written, and true adds a one-byte tag plus a
    // one-byte value, 2 bytes in all. Assigning to size matches adding here because size is still
    // 0 at this point.
    if (value.success) {
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val elementSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 8)
        // Inside this branch success is always true, so sizeValue is always 1.
        val sizeValue = if (value.success) 1L else 0L
        size = CodedOutputStream.computeUInt64SizeNoTag(sizeValue) + elementSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}

/**
 * No declared fields are counted; the size is only the unknown bytes carried from parsing.
 */
internal fun computeSize(value: TeachingStopRequestInternal): Int {
    var size: Int = 0
    
    size += value._unknownFields.size.toInt()
    
    return size
}

internal fun computeSize(value: TeachingStopResponseInternal): Int {
    var size: Int = 0
    
    // As in the start response, success adds 2 bytes when true and nothing when false.
    if (value.success) {
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val elementSize = CodedOutputStream.computeUInt32SizeNoTag(WireType.VARINT.ordinal or 8)
        val sizeValue = if (value.success) 1L else 0L
        size = CodedOutputStream.computeUInt64SizeNoTag(sizeValue) + elementSize
    }
    
    size += value._unknownFields.size.toInt()
    
    return size
}
