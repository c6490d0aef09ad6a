package booster.agent.manager

import kotlin.reflect.cast
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.enum
import kotlinx.rpc.protobuf.internal.int32
import kotlinx.rpc.protobuf.internal.sInt64
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32
import kotlinx.rpc.protobuf.internal.uInt64

/**
 * Reads fields into msg until the input ends. A field seen twice keeps its last value, and absent
 * fields keep whatever msg already holds.
 */
@InternalRpcApi
fun ScheduleActionStatusResponseInternal.Companion.decodeWith(
  msg: ScheduleActionStatusResponseInternal,
  decoder: WireDecoder,
  config: ProtoConfig?
) {
  while (true) {
    // A null tag means the input is used up, which is the only normal way out of the loop.
    val tag = decoder.readTag() ?: break
    when {
      // The number and the wire type must both match. A known number with another wire type falls
      // through to the unknown-field branch.
      tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.scheduleId = decoder.readString()
        continue
      }
      tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
        msg.state = ScheduleActionState.fromNumber(decoder.readEnum())
        continue
      }
      tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.clockEpochId = decoder.readString()
        continue
      }
      tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
        msg.targetRobotMonoNs = decoder.readUInt64()
        continue
      }
      tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
        msg.acceptedRobotMonoNs = decoder.readUInt64()
        continue
      }
      tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
        msg.actualFireRobotMonoNs = decoder.readUInt64()
        continue
      }
      tag.fieldNr == 7 && tag.wireType == WireType.VARINT -> {
        // Zigzag decoding keeps small negative errors short: -1 is stored as 1, a single byte.
        msg.fireErrorUs = decoder.readSInt64()
        continue
      }
      // Field number 8 has no case here, so a tag 8 is kept or skipped as an unknown field.
      tag.fieldNr == 9 && tag.wireType == WireType.VARINT -> {
        msg.actionDurationUs = decoder.readUInt32()
        continue
      }
      tag.fieldNr == 10 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.resultCode = decoder.readString()
        continue
      }
      tag.fieldNr == 11 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.resultMessage = decoder.readString()
        continue
      }
      // An END_GROUP here has no matching START_GROUP, so the message is malformed.
      tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
      else -> {
        // A null config keeps unknown fields. Only an explicit discardUnknownFields drops them.
        if (config?.discardUnknownFields ?: false) {
          decoder.skipUnknownField(tag)
        } else {
          // The encoder is created on the first unknown field only. It appends into
          // _unknownFields, so bytes retained earlier are kept.
          if (msg._unknownFieldsEncoder == null) {
            @OptIn(InternalRpcApi::class)
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
          }
          @OptIn(InternalRpcApi::class)
          decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
      }
    }
  }
  // Flush remaining bytes in the unknown fields encoder
  @OptIn(InternalRpcApi::class)
  msg._unknownFieldsEncoder?.flush()
  // Cleared after the flush so a later decode into the same msg starts a fresh encoder over the
  // buffer.
  msg._unknownFieldsEncoder = null
}

/**
 * A string costs tag, length prefix and bytes: scheduleId "abc" adds 1 + 1 + 3 = 5. A default
 * value adds nothing.
 */
private fun ScheduleActionStatusResponseInternal.computeSize(): Int {
  val protoSize = WireSize
  var size = 0
  if (scheduleId.isNotEmpty()) {
    size += protoSize.string(scheduleId).let { protoSize.tag(1, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (state != ScheduleActionState.UNKNOWN) {
    size += protoSize.enum(state.number).let { v -> protoSize.tag(2, WireType.VARINT) + v }
  }
  if (clockEpochId.isNotEmpty()) {
    size += protoSize.string(clockEpochId).let { protoSize.tag(3, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (targetRobotMonoNs != 0uL) {
    size += protoSize.uInt64(targetRobotMonoNs).let { protoSize.tag(4, WireType.VARINT) + it }
  }
  if (acceptedRobotMonoNs != 0uL) {
    size += protoSize.uInt64(acceptedRobotMonoNs).let { protoSize.tag(5, WireType.VARINT) + it }
  }
  if (actualFireRobotMonoNs != 0uL) {
    size += protoSize.uInt64(actualFireRobotMonoNs).let { protoSize.tag(6, WireType.VARINT) + it }
  }
  if (fireErrorUs != 0L) {
    size += protoSize.sInt64(fireErrorUs).let { protoSize.tag(7, WireType.VARINT) + it }
  }
  if (actionDurationUs != 0u) {
    size += protoSize.uInt32(actionDurationUs).let { protoSize.tag(9, WireType.VARINT) + it }
  }
  if (resultCode.isNotEmpty()) {
    size += protoSize.string(resultCode).let { protoSize.tag(10, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (resultMessage.isNotEmpty()) {
    size += protoSize.string(resultMessage).let { protoSize.tag(11, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }

  // Unknown fields are re-emitted verbatim, so their raw byte count is added as is.
  size += _unknownFields.size.toInt()
  return size
}

@Suppress("NOTHING_TO_INLINE")
@InternalRpcApi
inline fun ScheduleActionStatusResponse.asInternal(): ScheduleActionStatusResponseInternal {
  // Only the internal class carries wire state such as _unknownFields. Any other implementation of
  // the interface fails here.
  return this as? ScheduleActionStatusResponseInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

/**
 * Fields go out in field-number order, then extensions, then retained unknown bytes, so unknown
 * fields always come last.
 */
@InternalRpcApi
fun AgentInstallFromStoreRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  // Empty strings are the default and are not written. A decoder that sees no field 1 leaves
  // agentId at its initial value.
  if (agentId.isNotEmpty()) {
    encoder.writeString(1, agentId)
  }
  if (version.isNotEmpty()) {
    encoder.writeString(2, version)
  }
  if (url.isNotEmpty()) {
    encoder.writeString(3, url)
  }
  if (sha256.isNotEmpty()) {
    encoder.writeString(4, sha256)
  }
  if (name.isNotEmpty()) {
    encoder.writeString(5, name)
  }
  if (icon.isNotEmpty()) {
    encoder.writeString(6, icon)
  }
  for ((extensionNumber, extension) in _extensions) {
    val descriptor = extension.descriptor
    descriptor.encode.invoke(
      encoder,
      extensionNumber,
      descriptor.valueType.cast(extension.value),
      config,
    )
  }
  // Writes back the bytes kept by decodeWith, so fields unknown to this schema survive a decode
  // and encode round trip.
  encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
fun AgentInstallFromStoreRequestInternal.Companion.decodeWith(
  msg: AgentInstallFromStoreRequestInternal,
  decoder: WireDecoder,
  config: ProtoConfig?
) {
  while (true) {
    val tag = decoder.readTag() ?: break
    when {
      tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.agentId = decoder.readString()
        continue
      }
      tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.version = decoder.readString()
        continue
      }
      tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.url = decoder.readString()
        continue
      }
      tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.sha256 = decoder.readString()
        continue
      }
      tag.fieldNr == 5 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.name = decoder.readString()
        continue
      }
      tag.fieldNr == 6 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.icon = decoder.readString()
        continue
      }
      tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
      else -> {
        if (config?.discardUnknownFields ?: false) {
          decoder.skipUnknownField(tag)
        } else {
          if (msg._unknownFieldsEncoder == null) {
            @OptIn(InternalRpcApi::class)
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
          }
          @OptIn(InternalRpcApi::class)
          decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
      }
    }
  }
  // Flush remaining bytes in the unknown fields encoder
  @OptIn(InternalRpcApi::class)
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}

/**
 * Each field is counted under the same non-empty test that encodeWith uses to write it. If one
 * test changes without the other, the computed size no longer matches the bytes written.
 */
private fun AgentInstallFromStoreRequestInternal.computeSize(): Int {
  val protoSize = WireSize
  var size = 0
  if (agentId.isNotEmpty()) {
    size += protoSize.string(agentId).let { protoSize.tag(1, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (version.isNotEmpty()) {
    size += protoSize.string(version).let { protoSize.tag(2, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (url.isNotEmpty()) {
    size += protoSize.string(url).let { protoSize.tag(3, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (sha256.isNotEmpty()) {
    size += protoSize.string(sha256).let { protoSize.tag(4, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (name.isNotEmpty()) {
    size += protoSize.string(name).let { protoSize.tag(5, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }
  if (icon.isNotEmpty()) {
    size += protoSize.string(icon).let { protoSize.tag(6, WireType.LENGTH_DELIMITED) + protoSize.int32(it) + it }
  }

  size += _unknownFields.size.toInt()
  return size
}

@Suppress("NOTHING_TO_INLINE")
@InternalRpcApi
inline fun AgentInstallFromStoreRequest.asInternal(): AgentInstallFromStoreRequestInternal {
  return this as? AgentInstallFromStoreRequestInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

@InternalRpcApi
fun AgentInstallFromStoreTaskInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  if (agentId.isNotEmpty()) {
    encoder.writeString(1, agentId)
  }
  if (version.isNotEmpty()) {
    encoder.writeString(2, version)
  }
  // UNKNOWN is treated as the default and omitted, just as zero progress and a zero error code are
  // below.
  if (state != AgentInstallFromStoreState.UNKNOWN) {
    encoder.writeEnum(3, state.number)
  }
  if (downloadProgress != 0u) {
    encoder.writeUInt32(4, downloadProgress)
  }
  if (totalProgress != 0u) {
    encoder.writeUInt32(5, totalProgress)
  }
  if (errorCode != 0) {
    encoder.writeInt32(6, errorCode)
  }
  if (errorInfo.isNotEmpty()) {
    encoder.writeString(7, errorInfo)
  }
  if (name.isNotEmpty()) {
    encoder.writeString(8, name)
  }
  if (icon.isNotEmpty()) {
    encoder.writeString(9, icon)
  }
  for ((extensionNumber, extension) in _extensions) {
    val descriptor = extension.descriptor
    descriptor.encode.invoke(
      encoder,
      extensionNumber,
      descriptor.valueType.cast(extension.value),
      config,
    )
  }
  encoder.writeRawBytes(_unknownFields)
}

@InternalRpcApi
fun AgentInstallFromStoreTaskInternal.Companion.decodeWith(
  msg: AgentInstallFromStoreTaskInternal,
  decoder: WireDecoder,
  config: ProtoConfig?
) {
  while (true) {
    val tag = decoder.readTag() ?: break
    when {
      tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.agentId = decoder.readString()
        continue
      }
      tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.version = decoder.readString()
        continue
      }
      tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
        msg.state = AgentInstallFromStoreState.fromNumber(decoder.readEnum())
        continue
      }
      tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
        msg.downloadProgress = decoder.readUInt32()
        continue
      }
      tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
        msg.totalProgress = decoder.readUInt32()
        continue
      }
      tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
        msg.errorCode = decoder.readInt32()
        continue
      }
      tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.errorInfo = decoder.readString()
        continue
      }
      tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.name = decoder.readString()
        continue
      }
      tag.fieldNr == 9 && tag.wireType == WireType.LENGTH_DELIMITED -> {
        msg.icon = decoder.readString()
        continue
      }
      tag.wireType == WireType.END_GROUP -> throw ProtobufDecodingException("Unexpected END_GROUP tag.")
      else -> {
        if (config?.discardUnknownFields ?: false) {
          decoder.skipUnknownField(tag)
        } else {
          if (msg._unknownFieldsEncoder == null) {
            @OptIn(InternalRpcApi::class)
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
          }
          @OptIn(InternalRpcApi::class)
          decoder.readUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
      }
    }
  }
  // Flush remaining bytes in the unknown fields encoder
  @OptIn(InternalRpcApi::class)
  msg._unknownFieldsEncoder?.flush()
  msg._unknownFieldsEncoder = null
}
