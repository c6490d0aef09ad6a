package booster.agent.manager

import booster.agent.common.asInternal
import com.google.protobuf.CodedOutputStream
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr

// Each field adds its tag size, then the varint value or the length prefix and payload.
private fun ShadowOrchExecuteRequestInternal.computeSize(): Int {
  var m = 0
  val shadowHash = shadowHash
  // Only null skips the field. A non-null empty string still costs the tag plus a zero length
  // byte, 2 bytes in all.
  if (shadowHash != null) {
    // The length counts UTF-8 bytes from encodeToByteArray, not chars: "é" is 1 char but 2 bytes.
    val string = shadowHash.encodeToByteArray()
    val size = string.size
    require(isValidFieldNr(1)) { "Invalid field number: 1" }
    // The tag is (field << 3) | wire type, using the enum ordinal as the wire type number. Any
    // wire type is below 8, so field 15 gives at most 125. That is under the 128 limit of a
    // one-byte varint, so every tag in this file costs one byte.
    val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
    // The length prefix is a varint. A 127-byte payload takes a 1-byte prefix and a 128-byte
    // payload takes 2, so a 128-byte string totals 1 + 2 + 128 = 131.
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
  }
  val execAgentId = execAgentId
  if (execAgentId != null) {
    val string = execAgentId.encodeToByteArray()
    val size = string.size
    require(isValidFieldNr(2)) { "Invalid field number: 2" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
  }
  val execComponentId = execComponentId
  if (execComponentId != null) {
    val string = execComponentId.encodeToByteArray()
    val size = string.size
    require(isValidFieldNr(3)) { "Invalid field number: 3" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
  }
  val execComponentState = execComponentState
  if (execComponentState != null) {
    require(isValidFieldNr(4)) { "Invalid field number: 4" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.VARINT.ordinal)
    // The value is sized as a varint of its Long form. A negative value widens to a negative Long
    // and takes the full 10 bytes.
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(execComponentState.toLong())
  }

  // Unknown field bytes are added as-is after the known fields, so they are part of the length a
  // parent writes.
  m += _unknownFields.size.toInt()
  return m
}

/**
 * With no known fields, the size is only the unknown bytes, and 0 when there are none.
 */
private fun ShadowOrchExecuteResponseInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

private fun AgentRequestInternal.computeSize(): Int {
  var m = 0
  val appApiLevel = appApiLevel
  if (appApiLevel != null) {
    require(isValidFieldNr(4)) { "Invalid field number: 4" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.VARINT.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(appApiLevel.toLong())
  }

  // Unlike the nullable fields, language is left out when empty, so an empty string adds 0 bytes
  // rather than 2.
  if (!language.isEmpty()) {
    val length = language.encodeToByteArray().size
    require(isValidFieldNr(5)) { "Invalid field number: 5" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
  }
  val agentManagerApiLevel = agentManagerApiLevel
  if (agentManagerApiLevel != null) {
    require(isValidFieldNr(6)) { "Invalid field number: 6" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((6 shl 3) or WireType.VARINT.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(agentManagerApiLevel.toLong())
  }
  // Only the set branch of the oneof counts, and null adds nothing. Field order does not change
  // the total.
  when(val body = body) {
    is AgentRequest.Body.SendToAgent -> {
      // The nested size is the child's _size. It must equal the bytes that child's encoder writes,
      // or the length prefix here will not match the payload.
      val size = body.value.asInternal()._size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentRequest.Body.OrchestrationOperation -> {
      val size = body.value.asInternal()._size
      require(isValidFieldNr(2)) { "Invalid field number: 2" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentRequest.Body.AgentManagement -> {
      val size = body.value.asInternal()._size
      require(isValidFieldNr(3)) { "Invalid field number: 3" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    null -> {}
  }

  m += _unknownFields.size.toInt()
  return m
}

private fun AgentOrchestrationResponseInternal.computeSize(): Int {
  var m = 0
  // At most one operation counts. The cases differ only in field number, which must match the one
  // the encoder writes for the same case.
  when(val operation = operation) {
    is AgentOrchestrationResponse.Operation.OrchGetAll -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchGet -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(2)) { "Invalid field number: 2" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchCreate -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(3)) { "Invalid field number: 3" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchSetActivated -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(4)) { "Invalid field number: 4" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchGetIcon -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(5)) { "Invalid field number: 5" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchSetIcon -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(6)) { "Invalid field number: 6" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((6 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchSetName -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(7)) { "Invalid field number: 7" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((7 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchSetShortcut -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(8)) { "Invalid field number: 8" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((8 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchDuplicate -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(9)) { "Invalid field number: 9" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((9 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchDelete -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(10)) { "Invalid field number: 10" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((10 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchGetTrackData -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(11)) { "Invalid field number: 11" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((11 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.OrchSetTrackData -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(12)) { "Invalid field number: 12" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((12 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.TeachingStart -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(13)) { "Invalid field number: 13" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((13 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.TeachingStop -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(14)) { "Invalid field number: 14" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((14 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    is AgentOrchestrationResponse.Operation.ShadowOrchExecute -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(15)) { "Invalid field number: 15" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((15 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
    null -> {}
  }

  m += _unknownFields.size.toInt()
  return m
}

private fun AgentManagementRequestInternal.computeSize(): Int {
  var m = 0
  val operation = operation
  if (operation != null) {
    // The enum's number, not its ordinal, is the varint value, so the size follows the wire
    // number.
    val size = operation.number.toLong()
    require(isValidFieldNr(1)) { "Invalid field number: 1" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.VARINT.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(size)
  }

  m += _unknownFields.size.toInt()
  return m
}

private fun AgentManagementResponseInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

private fun GetAgentUiComponentListRequestInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

private fun GetAgentUiComponentListResponseInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

private fun GetShortcutListInnerRequestInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

private fun GetShortcutListInnerResponseInternal.computeSize(): Int {
  var m = 0
  if (shortcutList.isNotEmpty()) {
    // Each item of the repeated field carries its own tag and length prefix. Three items of 5
    // bytes each total 3 × (1 + 1 + 5) = 21, and an empty list adds nothing.
    for (item in shortcutList) {
      val size = item.asInternal()._size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
  }

  m += _unknownFields.size.toInt()
  return m
}
