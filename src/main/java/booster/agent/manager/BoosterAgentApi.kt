/*
 * Turns the agent manager's request and response messages into protobuf wire bytes and back. For
 * each message, computeSize totals tag, length-prefix and payload bytes. encodeWith writes the set
 * fields, then extensions or an exception, then the kept unknown bytes. decodeWith reads tags
 * until readTag returns null, fills matching fields, creates nested messages on first use, and
 * copies other fields into _unknownFields through a temporary WireEncoder that it flushes and
 * clears. A parent writes a nested message's _size as its length prefix, so that value must equal
 * what the nested encodeWith emits. asInternal casts public types, fromNumber maps enum numbers,
 * and checkRequiredFields walks the nested messages that are set.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.ShortcutInfoInternal
import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields
import booster.agent.common.decodeWith
import booster.agent.common.encodeWith
import com.google.protobuf.CodedOutputStream
import kotlinx.io.bytestring.ByteString
import kotlinx.io.bytestring.isNotEmpty
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.ExtensionValue
import kotlinx.rpc.protobuf.internal.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.isValidFieldNr
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField

// Each set operation is a length-delimited field: tag size + length prefix size + payload size.
internal fun AgentOrchestrationRequestInternal.computeSize(): Int {
    // The oneof is read once into a local so that every branch of the when smart-casts the same
    // value. When no operation is set, the null branch adds nothing, so a request with no
    // operation and no unknown bytes has size 0.
    val tmp__operation = operation
    var size = 0
    when(tmp__operation) {
        null -> {
        }
        is AgentOrchestrationRequest.Operation.OrchGetAll -> {
            // The payload size comes from the nested request's _size. For a 5-byte OrchGetAll body
            // the field costs 1 tag byte + 1 length byte + 5 payload bytes = 7. A body of 200
            // bytes needs a two-byte length prefix, because a varint holds 7 bits per byte.
            val m = tmp__operation.value.asInternal()
            val messageSize = m._size
            // require throws IllegalArgumentException with this message if isValidFieldNr rejects
            // the number. Every branch repeats this guard for its own constant field number before
            // it does the tag arithmetic.
            require(isValidFieldNr(1)) { "Invalid field number: 1" }
            // A tag is (field number shl 3) or the wire type. Protobuf's length-delimited type is
            // 2, so field 1 gives tag 10, which fits in one varint byte. The three terms add the
            // tag, the varint length prefix and the nested payload.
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
            // Field 15 gives tag 15*8+2 = 122, the largest one-byte tag this message uses. A case
            // numbered 16 or higher would get a tag of at least 130 and would need two bytes,
            // which computeUInt32SizeNoTag would account for.
            size += CodedOutputStream.computeUInt32SizeNoTag((15 shl 3) or WireType.LENGTH_DELIMITED.ordinal) + CodedOutputStream.computeUInt32SizeNoTag(messageSize) + messageSize
        }
    }
    // Unknown bytes kept from an earlier decode are written back verbatim by encodeWith, so their
    // full count is added. The buffer's size is converted to Int, and the sum is what the outer
    // message uses as this request's length.
    size += _unknownFields.size.toInt()
    return size
}


// Decodes the orchestration response one field at a time. Each known field fills the
// matching operation of the oneof; unknown fields are kept in the message's encoder.
fun AgentOrchestrationResponseInternal.Companion.decodeWith(
    msg: AgentOrchestrationResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    // The loop runs until readTag returns null, which ends this message's bytes. Every matched
    // field branch continues straight to the next tag, so only unmatched tags reach the END_GROUP
    // check and the unknown-field copy at the bottom.
    while (true) {
        val tag = decoder.readTag() ?: break

        val wireType = tag.wireType
        val fieldNr = tag.fieldNr
        // Field 1 counts only when it is length-delimited. A field 1 with another wire type is not
        // an error here: it falls through to the unknown-field handling and is kept as raw bytes.
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // If the oneof already holds this case, the existing message is decoded into again, so
            // two field-1 chunks merge into one response. Any other current case is replaced by a
            // fresh OrchGetAllResponseInternal. For example, field 2 followed by field 1 leaves
            // only an OrchGetAll operation.
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGetAll)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGetAll(OrchGetAllResponseInternal())
            }
            // readMessage reads the nested length-delimited bytes into the oneof's message through
            // OrchGetAllResponseInternal.decodeWith. This decoder passes its own config down
            // unchanged, which not every decoder in this file does.
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchGetAll).value).asInternal(), { internal, nested -> OrchGetAllResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGet)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGet(OrchGetResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchGet).value).asInternal(), { internal, nested -> OrchGetResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchCreate)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchCreate(OrchCreateResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchCreate).value).asInternal(), { internal, nested -> OrchCreateResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetActivated)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetActivated(OrchSetActivatedResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchSetActivated).value).asInternal(), { internal, nested -> OrchSetActivatedResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGetIcon)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGetIcon(OrchGetIconResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchGetIcon).value).asInternal(), { internal, nested -> OrchGetIconResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 6 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetIcon)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetIcon(OrchSetIconResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchSetIcon).value).asInternal(), { internal, nested -> OrchSetIconResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 7 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetName)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetName(OrchSetNameResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchSetName).value).asInternal(), { internal, nested -> OrchSetNameResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 8 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetShortcut)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetShortcut(OrchSetShortcutResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchSetShortcut).value).asInternal(), { internal, nested -> OrchSetShortcutResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 9 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchDuplicate)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchDuplicate(OrchDuplicateResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchDuplicate).value).asInternal(), { internal, nested -> OrchDuplicateResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 10 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchDelete)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchDelete(OrchDeleteResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchDelete).value).asInternal(), { internal, nested -> OrchDeleteResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 11 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchGetTrackData)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchGetTrackData(OrchGetTrackDataResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchGetTrackData).value).asInternal(), { internal, nested -> OrchGetTrackDataResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 12 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.OrchSetTrackData)) {
                msg.operation = AgentOrchestrationResponse.Operation.OrchSetTrackData(OrchSetTrackDataResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.OrchSetTrackData).value).asInternal(), { internal, nested -> OrchSetTrackDataResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 13 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.TeachingStart)) {
                msg.operation = AgentOrchestrationResponse.Operation.TeachingStart(TeachingStartResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.TeachingStart).value).asInternal(), { internal, nested -> TeachingStartResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 14 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.TeachingStop)) {
                msg.operation = AgentOrchestrationResponse.Operation.TeachingStop(TeachingStopResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.TeachingStop).value).asInternal(), { internal, nested -> TeachingStopResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        if (fieldNr == 15 && wireType == WireType.LENGTH_DELIMITED) {
            if (!(msg.operation is AgentOrchestrationResponse.Operation.ShadowOrchExecute)) {
                msg.operation = AgentOrchestrationResponse.Operation.ShadowOrchExecute(ShadowOrchExecuteResponseInternal())
            }
            decoder.readMessage(((msg.operation as AgentOrchestrationResponse.Operation.ShadowOrchExecute).value).asInternal(), { internal, nested -> ShadowOrchExecuteResponseInternal.decodeWith(internal, nested, config) })
            continue
        }
        // No field of this message matches an END_GROUP tag, so a stray one aborts decoding with
        // the IllegalStateException thrown by error(). Any other unmatched tag is kept rather than
        // rejected.
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        } else {
            // The unknown-field encoder is created on the first unmatched tag and wraps
            // msg._unknownFields. A message whose input has no unknown fields never allocates one.
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            // readOrSkipUnknownField copies the whole unmatched field, tag and value, into
            // _unknownFields. encodeWith later writes those bytes back with writeRawBytes.
            decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    // Flushing pushes any bytes still buffered in the encoder into _unknownFields. The reference
    // is cleared afterwards so that a later decode into the same message starts a fresh encoder
    // over the same buffer.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}


/**
 * Writes the single set operation, then throws on any extension, then appends the unknown bytes.
 * Every case casts encoder to WireEncoderJvm, so any other WireEncoder implementation fails with
 * ClassCastException as soon as an operation is set.
 */
public fun AgentOrchestrationRequestInternal.encodeWith(encoder: WireEncoder,
    config: ProtoConfig?) {
  // The local copy lets the when below smart-cast the oneof to each operation type.
  val operation = operation
  if (operation != null) {
    // each operation is written as a length-delimited nested message under its own field number
    when (operation) {
      is AgentOrchestrationRequest.Operation.OrchGetAll -> {
        // Each case writes the tag, then the nested message's _size as a varint length, then the
        // nested fields. If _size differed from the bytes that encodeWith writes, a reader would
        // mis-split this field and misread every field after it.
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        // This writes protobuf tag 10 for field 1, the same value
        // AgentOrchestrationRequestInternal.computeSize counts, so the size and the bytes agree.
        codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        // The nested encoder receives the JVM-typed encoder and this call's config, and its bytes
        // follow the length prefix directly on the same stream.
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchGet -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchCreate -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchSetActivated -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchGetIcon -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(5, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchSetIcon -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(6, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchSetName -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(7, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchSetShortcut -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(8, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchDuplicate -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(9, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchDelete -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(10, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchGetTrackData -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(11, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.OrchSetTrackData -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(12, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.TeachingStart -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(13, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.TeachingStop -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(14, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }

      is AgentOrchestrationRequest.Operation.ShadowOrchExecute -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        // Field 15 is the last operation case. Its tag, 122, still takes one byte, matching the
        // size computation.
        codedOutputStream.writeTag(15, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        internal.encodeWith(jvm, config)
      }
    }
  }

  // extension fields cannot be encoded
  for ((_, value) in _extensions) {
    // The body throws IllegalStateException on the first entry, so the loop completes only when
    // _extensions is empty. Any extension therefore aborts the encode before the unknown bytes are
    // written.
    error("Unsupported extension value: $value")
  }

  (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

internal fun encodeWithLambda101(config: ProtoConfig?, internal: UiActionResultInternal,
    encoder: WireEncoder) {
  // This adapter takes its arguments in (config, message, encoder) order and forwards them to the
  // message's encodeWith. Every encodeWithLambda and encode… function below has the same shape.
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda103_0(config: ProtoConfig?,
    internal: GetAgentUiComponentListRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda103_1(config: ProtoConfig?,
    internal: GetShortcutListInnerRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda103_2(config: ProtoConfig?, internal: OnComponentClickRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda103_3(config: ProtoConfig?,
    internal: OnInputDialogClickRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda103_4(config: ProtoConfig?,
    internal: AppComponentPostMessageRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda105_0(config: ProtoConfig?,
    internal: GetAgentUiComponentListResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda105_1(config: ProtoConfig?,
    internal: GetShortcutListInnerResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda105_2(config: ProtoConfig?,
    internal: OnComponentClickResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda105_3(config: ProtoConfig?,
    internal: OnInputDialogClickResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda105_4(config: ProtoConfig?,
    internal: AppComponentPostMessageResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda11_0(config: ProtoConfig?,
    internal: JointAnglesUpperBodyFrameInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda14_0(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

/**
 * Adapters 14_0, 18, 23, 28, 36, 41, 47, 51 and 65 all forward an OrchestrationInfoInternal in the
 * same way. OrchSetTrackDataResponseInternal.encodeWith calls encodeWithLambda65 with config set
 * to null.
 */
internal fun encodeWithLambda18(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda2_0(config: ProtoConfig?, internal: AgentUiRequestInternal,
    encoder: WireEncoder) {
  // AgentRequestInternal.encodeWith calls encodeWithLambda2_0, 2_1 and 2_2 for its three body
  // cases and always passes config = null.
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda2_1(config: ProtoConfig?,
    internal: AgentOrchestrationRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda2_2(config: ProtoConfig?, internal: AgentManagementRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda23(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda28(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda36(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda4_0(config: ProtoConfig?, internal: AgentUiResponseInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda4_1(config: ProtoConfig?,
    internal: AgentOrchestrationResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda4_2(config: ProtoConfig?, internal: AgentManagementResponseInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda41(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda47(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda51(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda59(config: ProtoConfig?, internal: OrchestrationTrackContentInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda63(config: ProtoConfig?, internal: OrchestrationTrackContentInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda65(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda8_0(config: ProtoConfig?, internal: OrchestrationTrackInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_0(config: ProtoConfig?, internal: OrchGetAllRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_1(config: ProtoConfig?, internal: OrchGetRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_10(config: ProtoConfig?, internal: OrchGetTrackDataRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_11(config: ProtoConfig?, internal: OrchSetTrackDataRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_12(config: ProtoConfig?, internal: TeachingStartRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_13(config: ProtoConfig?, internal: TeachingStopRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_14(config: ProtoConfig?,
    internal: ShadowOrchExecuteRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

internal fun encodeWithLambda80_2(config: ProtoConfig?, internal: OrchCreateRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}


// Encoder callbacks that write a nested message through its encodeWith.
internal fun encodeOrchSetActivatedRequest(
    config: ProtoConfig?,
    internal: OrchSetActivatedRequestInternal,
    encoder: WireEncoder,
) {
    // The callback writes only the nested fields. The tag and the length prefix must already have
    // been written by whoever calls it.
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchGetIconRequest(
    config: ProtoConfig?,
    internal: OrchGetIconRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetIconRequest(
    config: ProtoConfig?,
    internal: OrchSetIconRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetNameRequest(
    config: ProtoConfig?,
    internal: OrchSetNameRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetShortcutRequest(
    config: ProtoConfig?,
    internal: OrchSetShortcutRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchDuplicateRequest(
    config: ProtoConfig?,
    internal: OrchDuplicateRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchDeleteRequest(
    config: ProtoConfig?,
    internal: OrchDeleteRequestInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchGetAllResponse(
    config: ProtoConfig?,
    internal: OrchGetAllResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchGetResponse(
    config: ProtoConfig?,
    internal: OrchGetResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchGetTrackDataResponse(
    config: ProtoConfig?,
    internal: OrchGetTrackDataResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetTrackDataResponse(
    config: ProtoConfig?,
    internal: OrchSetTrackDataResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeTeachingStartResponse(
    config: ProtoConfig?,
    internal: TeachingStartResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeTeachingStopResponse(
    config: ProtoConfig?,
    internal: TeachingStopResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeShadowOrchExecuteResponse(
    config: ProtoConfig?,
    internal: ShadowOrchExecuteResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchCreateResponse(
    config: ProtoConfig?,
    internal: OrchCreateResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetActivatedResponse(
    config: ProtoConfig?,
    internal: OrchSetActivatedResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchGetIconResponse(
    config: ProtoConfig?,
    internal: OrchGetIconResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetIconResponse(
    config: ProtoConfig?,
    internal: OrchSetIconResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetNameResponse(
    config: ProtoConfig?,
    internal: OrchSetNameResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchSetShortcutResponse(
    config: ProtoConfig?,
    internal: OrchSetShortcutResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchDuplicateResponse(
    config: ProtoConfig?,
    internal: OrchDuplicateResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeOrchDeleteResponse(
    config: ProtoConfig?,
    internal: OrchDeleteResponseInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeShortcutInfo(
    config: ProtoConfig?,
    internal: ShortcutInfoInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

internal fun encodeUiActionResult(
    config: ProtoConfig?,
    internal: UiActionResultInternal,
    encoder: WireEncoder,
) {
    internal.encodeWith(encoder, config)
}

/**
 * Returns the [AgentManagementOperation] of a given [number].
 */
public fun AgentManagementOperation.Companion.fromNumber(
    number: Int,
): AgentManagementOperation = when (number) {
    // The numbers 0 to 3 map to named values. Any other number becomes UNRECOGNIZED carrying that
    // number instead of failing, so for example 7 decodes to UNRECOGNIZED(7) and the number is
    // kept.
    0 -> AgentManagementOperation.UNKNOWN
    1 -> AgentManagementOperation.ACTIVATE
    2 -> AgentManagementOperation.DEACTIVATE
    3 -> AgentManagementOperation.CLOSE
    else -> AgentManagementOperation.UNRECOGNIZED(number)
}

/**
 * Returns the [AgentTrackType] of a given [number].
 */
public fun AgentTrackType.Companion.fromNumber(
    number: Int,
): AgentTrackType = when (number) {
    // 0 maps to UNKNOWN. Several encoders in this file treat UNKNOWN as unset and skip the field,
    // for example OrchestrationTrackInfoInternal.encodeWith and
    // OrchGetTrackDataResponseInternal.encodeWith.
    0 -> AgentTrackType.UNKNOWN
    1 -> AgentTrackType.JOINT_ANGLES_UPPER_BODY
    2 -> AgentTrackType.AUDIO
    else -> AgentTrackType.UNRECOGNIZED(number)
}

// region AsInternal

/**
 * Returns the internal message variant of type [AgentResponse].
 */
public fun AgentResponse.asInternal(): AgentResponseInternal = this as? AgentResponseInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchestrationTrackInfo].
 */
public fun OrchestrationTrackInfo.asInternal(): OrchestrationTrackInfoInternal = this as? OrchestrationTrackInfoInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchestrationInfo].
 */
public fun OrchestrationInfo.asInternal(): OrchestrationInfoInternal = this as? OrchestrationInfoInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [JointAnglesUpperBodyFrame].
 */
public fun JointAnglesUpperBodyFrame.asInternal(): JointAnglesUpperBodyFrameInternal = this as? JointAnglesUpperBodyFrameInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchestrationTrackContent].
 */
public fun OrchestrationTrackContent.asInternal(): OrchestrationTrackContentInternal = this as? OrchestrationTrackContentInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Returns the internal message variant of type [OrchGetAllRequest].
 */
public fun OrchGetAllRequest.asInternal(): OrchGetAllRequestInternal = this as? OrchGetAllRequestInternal
    ?: error("Message ${this::class.simpleName} is a non-internal message type.")

// endregion

// region Decode

internal fun AgentResponseInternal.Companion.decodeWith(
    msg: AgentResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    // The decoder is cast to WireDecoderJvm when the tag is read. After that cast it is
    // smart-cast, which is what allows the raw codedInputStream read for field 4. A non-JVM
    // decoder fails with ClassCastException on the first read.
    while (true) {
        val tag = (decoder as WireDecoderJvm).readTag() ?: break
        val tagWireType = tag.wireType
        // A branch whose wire type does not match leaves the when without a continue. The tag then
        // drops to the END_GROUP check and the unknown-field copy instead of being rejected.
        when (tag.fieldNr) {
            4 -> if (tagWireType == WireType.VARINT) {
                // agentApiLevel is read as an int32 varint straight from the CodedInputStream. A
                // repeated field 4 overwrites the earlier value, so the last one wins.
                msg.agentApiLevel = decoder.codedInputStream.readInt32()
                continue
            }
            1 -> if (tagWireType == WireType.LENGTH_DELIMITED) {
                // The body is reused only if it already holds SendToAgent, so repeated field-1
                // chunks merge into one AgentUiResponse. Any other body case is replaced by a new
                // AgentUiResponseInternal.
                var response = (msg.body as? AgentResponse.Body.SendToAgent)?.value
                if (response == null) {
                    response = AgentUiResponseInternal()
                    msg.body = AgentResponse.Body.SendToAgent(response)
                }
                // Nested decodes here always receive null as config, whatever config this call
                // got. AgentOrchestrationResponseInternal.decodeWith, by contrast, passes its
                // config down.
                decoder.readMessage(response.asInternal()) { message, messageDecoder ->
                    AgentUiResponseInternal.decodeWith(message, messageDecoder, null)
                }
                continue
            }
            2 -> if (tagWireType == WireType.LENGTH_DELIMITED) {
                var response = (msg.body as? AgentResponse.Body.OrchestrationOperation)?.value
                if (response == null) {
                    response = AgentOrchestrationResponseInternal()
                    msg.body = AgentResponse.Body.OrchestrationOperation(response)
                }
                decoder.readMessage(response.asInternal()) { message, messageDecoder ->
                    AgentOrchestrationResponseInternal.decodeWith(message, messageDecoder, null)
                }
                continue
            }
            3 -> if (tagWireType == WireType.LENGTH_DELIMITED) {
                var response = (msg.body as? AgentResponse.Body.AgentManagement)?.value
                if (response == null) {
                    response = AgentManagementResponseInternal()
                    msg.body = AgentResponse.Body.AgentManagement(response)
                }
                decoder.readMessage(response.asInternal()) { message, messageDecoder ->
                    AgentManagementResponseInternal.decodeWith(message, messageDecoder, null)
                }
                continue
            }
        }
        when (tagWireType) {
            // An END_GROUP tag that matched no field aborts decoding with IllegalStateException.
            WireType.END_GROUP -> {
                error("Unexpected END_GROUP tag.")
                return
            }

            else -> {
                // The encoder over _unknownFields is made on demand, so input without unknown
                // fields never creates one.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // The flush moves buffered unknown bytes into _unknownFields, and nulling the reference lets
    // the next decode start clean.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}


public fun OrchGetAllResponse.asInternal(): OrchGetAllResponseInternal {
    // Returns the same object when it already is the internal type. Any other implementation of
    // the public interface fails with IllegalStateException naming its class.
    return this as? OrchGetAllResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetRequest.asInternal(): OrchGetRequestInternal {
    return this as? OrchGetRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetResponse.asInternal(): OrchGetResponseInternal {
    return this as? OrchGetResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchCreateRequest.asInternal(): OrchCreateRequestInternal {
    return this as? OrchCreateRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchCreateResponse.asInternal(): OrchCreateResponseInternal {
    return this as? OrchCreateResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetActivatedRequest.asInternal(): OrchSetActivatedRequestInternal {
    return this as? OrchSetActivatedRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

internal fun OrchestrationTrackInfoInternal.Companion.decodeWith(
    msg: OrchestrationTrackInfoInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        // Fields are matched on both field number and wire type. A known number that arrives with
        // the wrong wire type goes to the else branch and is kept as an unknown field.
        val tag = decoder.readTag() ?: break

        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // Scalar fields are assigned directly, so when one repeats the last value wins.
                // For example, trackId "a" followed by "b" leaves "b".
                msg.trackId = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                // readEnum yields the raw number, and fromNumber turns numbers it does not know
                // into UNRECOGNIZED rather than throwing.
                val value = decoder.readEnum()
                msg.trackType = AgentTrackType.fromNumber(value)
            }

            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                // durationMs is unsigned. readUInt64 keeps values above Long.MAX_VALUE as large
                // unsigned numbers instead of negative ones.
                msg.durationMs = decoder.readUInt64()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    // This decoder rejects a stray END_GROUP with ProtobufDecodingException, where
                    // some other decoders in this file use error() and so throw
                    // IllegalStateException.
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                // Unknown fields are kept so they can be written back when encoding.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

/**
 * Writes agentApiLevel, then the single body case, then every extension through writeExtension,
 * then the unknown bytes. Unlike AgentOrchestrationRequestInternal.encodeWith, extensions are
 * written here rather than rejected.
 */
internal fun AgentResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Zero is the proto3 default and is omitted. A value of 0 and an absent field 4 therefore
    // produce the same bytes.
    if (agentApiLevel != 0) {
        encoder.writeInt32(4, agentApiLevel)
    }
    when (val currentBody = body) {
        is AgentResponse.Body.SendToAgent -> {
            // Inside the writeMessage lambda the receiver is the nested AgentUiResponseInternal,
            // so encodeWith resolves to that type's encoder, and it is the encoder to write to.
            encoder.writeMessage(1, currentBody.value.asInternal()) { encodeWith(it, config) }
        }

        is AgentResponse.Body.OrchestrationOperation -> {
            encoder.writeMessage(2, currentBody.value.asInternal()) { encodeWith(it, config) }
        }

        is AgentResponse.Body.AgentManagement -> {
            encoder.writeMessage(3, currentBody.value.asInternal()) { encodeWith(it, config) }
        }

        // With no body set, nothing is written for fields 1 to 3.
        null -> {}
    }
    _extensions.forEach { extension ->
        with(extension.value) {
            // Each extension is written with its map key as the first argument. The order follows
            // the map's iteration order.
            encoder.writeExtension(extension.key, this)
        }
    }
    // Unknown bytes are appended last, after every known field and extension.
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchestrationTrackInfoInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // trackId:
    if (trackId.isNotEmpty()) {
        // Each scalar is written only when it differs from its default: an empty string, UNKNOWN
        // or 0. These are the same tests OrchestrationTrackInfoInternal.computeSize uses, so a
        // parent's length prefix matches the bytes written.
        encoder.writeString(1, trackId)
    }
    // trackType:
    if (trackType != AgentTrackType.UNKNOWN) {
        encoder.writeEnum(2, trackType.number)
    }
    // durationMs:
    if (durationMs != 0uL) {
        // durationMs is written as an unsigned 64-bit varint. A duration of 1000 takes two bytes
        // after the one-byte tag.
        encoder.writeUInt64(3, durationMs)
    }
    _extensions.forEach { extension ->
        with(extension.value) {
            encoder.writeExtension(extension.key, this)
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchestrationInfoInternal.Companion.decodeWith(
    msg: OrchestrationInfoInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // id, name and iconName are assigned on each occurrence, so a repeated field keeps
                // its last value.
                msg.id = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                // createTime is unsigned 64-bit, so values above Long.MAX_VALUE stay large rather
                // than turning negative.
                val value = decoder.readUInt64()
                msg.createTime = value
            }

            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.name = decoder.readString()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.iconName = decoder.readString()
            }

            tag.fieldNr == 5 && tag.wireType == WireType.VARINT -> {
                // readBool treats any non-zero varint as true.
                val value = decoder.readBool()
                msg.activated = value
            }

            tag.fieldNr == 6 && tag.wireType == WireType.VARINT -> {
                val value = decoder.readBool()
                msg.allowDelete = value
            }

            tag.fieldNr == 7 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                // For the repeated shortcut field, the first occurrence stores a new mutable list
                // in the delegate and later ones append to it. Three field-7 tags therefore yield
                // a three-element list in wire order.
                val delegate = msg.__shortcutDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, mutableListOf<String>())
                }
                // The unchecked cast relies on the stored list being mutable, which holds for the
                // list stored just above.
                @Suppress("UNCHECKED_CAST")
                val shortcut = delegate.value as MutableList<String>
                shortcut.add(decoder.readString())
            }

            tag.fieldNr == 8 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val delegate = msg.__tracksDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, mutableListOf<OrchestrationTrackInfoInternal>())
                }
                @Suppress("UNCHECKED_CAST")
                val tracks = delegate.value as MutableList<OrchestrationTrackInfoInternal>
                // Each field-8 occurrence is its own track message, decoded into a fresh instance
                // and appended. Two tracks never merge, unlike the singular message fields
                // elsewhere.
                val track = OrchestrationTrackInfoInternal()
                // Nested track decoding always gets null as config.
                decoder.readMessage(track.asInternal()) { trackMsg, trackDecoder ->
                    OrchestrationTrackInfoInternal.decodeWith(trackMsg, trackDecoder, null)
                }
                tracks.add(track)
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    // Only tags that no field matched reach here. END_GROUP fails with
                    // ProtobufDecodingException, and everything else is kept.
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                // Unknown fields are kept so they can be written back when encoding.
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    // The flush and clear run once after the loop, so every unknown field of this message is in
    // _unknownFields before the function returns.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchSetActivatedResponse.asInternal(): OrchSetActivatedResponseInternal {
    return this as? OrchSetActivatedResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetIconRequest.asInternal(): OrchGetIconRequestInternal {
    return this as? OrchGetIconRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchGetIconResponse.asInternal(): OrchGetIconResponseInternal {
    return this as? OrchGetIconResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetIconRequest.asInternal(): OrchSetIconRequestInternal {
    return this as? OrchSetIconRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetIconResponse.asInternal(): OrchSetIconResponseInternal {
    return this as? OrchSetIconResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetNameRequest.asInternal(): OrchSetNameRequestInternal {
    return this as? OrchSetNameRequestInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchSetNameResponse.asInternal(): OrchSetNameResponseInternal {
    return this as? OrchSetNameResponseInternal
        ?: error("Message ${this::class.simpleName} is a non-internal message type.")
}


// Protobuf encoding and decoding for orchestration and teaching messages, plus the converters that turn
// public messages into their internal forms.

internal fun OrchestrationInfoInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Each field is written only when it is non-default, using the same tests as
    // OrchestrationInfoInternal.computeSize. With only id "ab" set, the output is tag 10, length
    // 2, then the two UTF-8 bytes: 4 bytes in all.
    if (id.isNotEmpty()) { encoder.writeString(1, id) }

    // createTime 0 means unset and writes nothing.
    if (createTime != 0UL) { encoder.writeUInt64(2, createTime) }

    if (name.isNotEmpty()) { encoder.writeString(3, name) }

    if (iconName.isNotEmpty()) { encoder.writeString(4, iconName) }

    // Booleans are written only when true. false is the default and produces no bytes, so
    // activated = false and an absent field 5 look the same on the wire.
    if (activated) { encoder.writeBool(5, activated) }

    if (allowDelete) { encoder.writeBool(6, allowDelete) }

    // Repeated strings go out unpacked, one tag per element in list order. An empty string element
    // still costs a tag byte and a zero length.
    if (shortcut.isNotEmpty()) {
        for (value in shortcut) {
            encoder.writeString(7, value)
        }
    }

    if (tracks.isNotEmpty()) {
        for (value in tracks) {
            val message = value.asInternal()
            // Each track becomes a separate field-8 entry. writeMessage supplies its length
            // prefix, and the nested encoder receives this call's config.
            encoder.writeMessage(8, message) { encodeWith(it, config) }
        }
    }

    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    // The unknown bytes from decoding are written back verbatim at the end.
    encoder.writeRawBytes(_unknownFields)
}

/**
 * This performs the same check as the public asInternal functions, written as if/else, and fails
 * with IllegalStateException naming the class if the object is not the internal type.
 */
internal fun OrchSetShortcutRequest.asInternal(): OrchSetShortcutRequestInternal = if (this is OrchSetShortcutRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchSetShortcutResponse.asInternal(): OrchSetShortcutResponseInternal = if (this is OrchSetShortcutResponseInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchDuplicateRequest.asInternal(): OrchDuplicateRequestInternal = if (this is OrchDuplicateRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchDuplicateResponse.asInternal(): OrchDuplicateResponseInternal = if (this is OrchDuplicateResponseInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchDeleteRequest.asInternal(): OrchDeleteRequestInternal = if (this is OrchDeleteRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun JointAnglesUpperBodyFrameInternal.Companion.decodeWith(
    msg: JointAnglesUpperBodyFrameInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break // End of stream reached.

        val wireType = tag.wireType

        when (tag.fieldNr) {
            1 -> {
                // Field 1 with any wire type other than VARINT is kept as an unknown field instead
                // of being read as timeMs. END_GROUP is the one wire type that fails.
                if (wireType != WireType.VARINT) {
                    if (wireType == WireType.END_GROUP) {
                        throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                        return
                    }
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }

                    decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                    continue
                }

                // timeMs is read as an unsigned 64-bit varint, and a repeated field 1 keeps the
                // last value.
                msg.timeMs = decoder.readUInt64()
                continue
            }

            2 -> {
                // Field 2 accepts both layouts that protobuf allows for repeated doubles: one
                // packed length-delimited run, or one FIXED64 value per tag.
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // Packed encoding: the whole list arrives in one length-delimited field.
                        val delegate = msg.__jointAnglesDelegate
                        // The list is created once and shared by both layouts, so values append in
                        // wire order. For example, packed [1.0, 2.0] followed by a FIXED64 3.0
                        // gives [1.0, 2.0, 3.0].
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, mutableListOf<Double>())
                        }
                        @Suppress("UNCHECKED_CAST")
                        (delegate.value as MutableList<Double>).addAll(decoder.readPackedDouble())
                        continue
                    }

                    WireType.FIXED64 -> {
                        val delegate = msg.__jointAnglesDelegate
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, mutableListOf<Double>())
                        }
                        @Suppress("UNCHECKED_CAST")
                        (delegate.value as MutableList<Double>).add(decoder.readDouble())
                        continue
                    }

                    else -> {}
                }

                // Only field 2 with a wire type other than packed or FIXED64 gets here. It is kept
                // as unknown unless it is END_GROUP.
                if (wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                continue
            }

            else -> {
                if (wireType == WireType.END_GROUP) {
                    // Unknown field numbers follow the same rule: END_GROUP fails with
                    // ProtobufDecodingException, and anything else is copied into _unknownFields.
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                    return
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                continue
            }
        }
    }

    // The flush and reset happen after the loop ends at the null tag. An exception thrown earlier
    // leaves the encoder reference set.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

internal fun OrchDeleteResponse.asInternal(): OrchDeleteResponseInternal = if (this is OrchDeleteResponseInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun JointAnglesUpperBodyFrameInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // timeMs is skipped when 0, matching JointAnglesUpperBodyFrameInternal.computeSize.
    if (timeMs != 0UL) { encoder.writeUInt64(1, timeMs) }

    if (jointAngles.isNotEmpty()) {
        // The angles go out packed, as one tag, one byte-length varint and raw 8-byte doubles.
        // Three angles take 24 payload bytes, and the decoder reads them back through its
        // LENGTH_DELIMITED branch.
        encoder.writePackedDouble(2, jointAngles)
    }

    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    // The unknown bytes follow the known fields.
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchGetTrackDataRequest.asInternal(): OrchGetTrackDataRequestInternal = if (this is OrchGetTrackDataRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchGetTrackDataResponse.asInternal(): OrchGetTrackDataResponseInternal = if (this is OrchGetTrackDataResponseInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchSetTrackDataRequest.asInternal(): OrchSetTrackDataRequestInternal = if (this is OrchSetTrackDataRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchestrationTrackContentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (frames.isNotEmpty()) {
        // Each frame becomes its own field-1 message, in list order. An empty list writes only the
        // unknown bytes.
        for (value in frames) {
            val message = value.asInternal()
            // The nested frame encoder gets this call's config.
            encoder.writeMessage(1, message) { encodeWith(it, config) }
        }
    }

    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchSetTrackDataResponse.asInternal(): OrchSetTrackDataResponseInternal = if (this is OrchSetTrackDataResponseInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun TeachingStartRequest.asInternal(): TeachingStartRequestInternal = if (this is TeachingStartRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun TeachingStartResponse.asInternal(): TeachingStartResponseInternal = if (this is TeachingStartResponseInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")

internal fun OrchGetAllRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // This message has no known fields, so its output is only the kept unknown bytes, or a
    // NullPointerException when extensions are present.
    if (_extensions.isNotEmpty()) {
        // Extension values can't be written; any entry aborts encoding.
        throw NullPointerException()
    }

    encoder.writeRawBytes(_unknownFields)
}

internal fun TeachingStopRequest.asInternal(): TeachingStopRequestInternal = if (this is TeachingStopRequestInternal) this
        else error("Message ${this::class.simpleName} is a non-internal message type.")


// This file holds one section of the protobuf glue for the booster agent messages.
// It converts public agent messages to their internal forms and encodes or decodes
// the orchestration messages.
public fun GetAgentUiComponentListRequest.asInternal(): GetAgentUiComponentListRequestInternal = when (this) {
    is GetAgentUiComponentListRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun GetAgentUiComponentListResponse.asInternal(): GetAgentUiComponentListResponseInternal = when (this) {
    is GetAgentUiComponentListResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun OrchCreateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // name is nullable and is written whenever it is non-null, even if empty. An empty name still
    // costs 2 bytes, a tag and a zero length, which OrchCreateRequestInternal.computeSize also
    // counts.
    name?.let { encoder.writeString(1, it) }
    // id, by contrast, is skipped when it is empty.
    if (id.isNotEmpty()) {
        encoder.writeString(2, id)
    }
    // activated is written only when true, so false and absent give the same bytes.
    if (activated) {
        encoder.writeBool(3, activated)
    }
    // iconContent is written whenever it is non-null, including when it is empty.
    iconContent?.let { encoder.writeBytes(4, it) }
    // error(value) throws IllegalStateException with the extension value as its message, so any
    // extension aborts the encode.
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    // The unknown bytes are written last.
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchCreateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Bit 0 of presenceMask records whether orch is set. When it is set, orch is written even if
    // all its own fields are defaults: a zero _size still costs a tag and a length, 2 bytes.
    if (presenceMask[0]) {
        // The nested message is encoded with config null, not with this call's config.
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, null) }
    }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchGetRequestInternal.Companion.decodeWith(
    msg: OrchGetRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when (tag.fieldNr) {
            // Only a length-delimited field 1 is read as orchId, and continue skips the
            // unknown-field path. Any other wire type falls through.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                msg.orchId = decoder.readString()
                continue
            }
        }
        // This when only rejects END_GROUP. Every other unmatched tag drops to the unknown-field
        // copy below.
        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }

        // The encoder over _unknownFields is created lazily on the first unknown tag.
        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchGetRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orchId is nullable, so null means absent while an empty string is still written as field 1.
    orchId?.let { encoder.writeString(1, it) }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchGetResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orch is written only when presence bit 0 is set, with config null for the nested encode.
    if (presenceMask[0]) {
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, null) }
    }
    for ((fieldNr, value) in _extensions) {
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchGetAllRequestInternal.Companion.decodeWith(
    msg: OrchGetAllRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        // This message has no known fields, so every tag except END_GROUP is copied into
        // _unknownFields for encodeWith to write back.
        val tag = decoder.readTag() ?: break

        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }
        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchGetAllResponseInternal.Companion.decodeWith(
    msg: OrchGetAllResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when (tag.fieldNr) {
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                // Each field-1 occurrence decodes a fresh OrchestrationInfoInternal with config
                // null, so list elements never merge.
                val elem = OrchestrationInfoInternal()
                decoder.readMessage(elem.asInternal()) { m, d -> OrchestrationInfoInternal.decodeWith(m, d, null) }
                // Appending builds a new list and assigns it, so orchList itself is never mutated
                // in place. Elements keep their wire order.
                msg.orchList = msg.orchList + elem
                continue
            }
        }
        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }

        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchGetAllResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (orchList.isNotEmpty()) {
        for (value in orchList) {
            // Each entry becomes a separate field-1 message, in list order. writeMessage adds the
            // length prefix.
            encoder.writeMessage(1, value.asInternal()) { encodeWith(it, null) }
        }
    }
    for ((fieldNr, value) in _extensions) {
        // Any extension makes error throw IllegalStateException, so the unknown bytes after it are
        // written only when there are no extensions.
        error(value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OrchestrationTrackContentInternal.Companion.decodeWith(
    msg: OrchestrationTrackContentInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        when (tag.fieldNr) {
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                // Each field-1 tag holds one frame, decoded into a fresh
                // JointAnglesUpperBodyFrameInternal with config null.
                val elem = JointAnglesUpperBodyFrameInternal()
                decoder.readMessage(elem.asInternal()) { m, d -> JointAnglesUpperBodyFrameInternal.decodeWith(m, d, null) }
                // Frames accumulate in wire order by assigning a new, extended list.
                msg.frames = msg.frames + elem
                continue
            }
        }
        when (tag.wireType) {
            WireType.END_GROUP -> error("Unexpected END_GROUP tag.")
            else -> {}
        }

        if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun AgentManagementRequest.asInternal(): AgentManagementRequestInternal = when (this) {
    is AgentManagementRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun AgentManagementResponse.asInternal(): AgentManagementResponseInternal = when (this) {
    is AgentManagementResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun AgentOrchestrationRequest.asInternal(): AgentOrchestrationRequestInternal = when (this) {
    is AgentOrchestrationRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun AgentOrchestrationResponse.asInternal(): AgentOrchestrationResponseInternal = when (this) {
    is AgentOrchestrationResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun GetShortcutListInnerRequest.asInternal(): GetShortcutListInnerRequestInternal = when (this) {
    is GetShortcutListInnerRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun TeachingStopResponse.asInternal(): TeachingStopResponseInternal = when (this) {
    is TeachingStopResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun ShadowOrchExecuteRequest.asInternal(): ShadowOrchExecuteRequestInternal = when (this) {
    is ShadowOrchExecuteRequestInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}

public fun ShadowOrchExecuteResponse.asInternal(): ShadowOrchExecuteResponseInternal = when (this) {
    is ShadowOrchExecuteResponseInternal -> this
    else -> error("Message ${this::class.simpleName} is a non-internal message type.")
}


public fun GetShortcutListInnerResponse.asInternal(): GetShortcutListInnerResponseInternal =
    this as? GetShortcutListInnerResponseInternal ?: run {
        error("Message ${this::class.simpleName} is a non-internal message type.")
    }

public fun OrchSetActivatedRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Both fields are nullable and written whenever non-null. activated = false is still sent as
    // field 2 with value 0, so the decoder sets it to false rather than leaving it unset.
    orchId?.let { (encoder as WireEncoderJvm).writeString(1, it) }
    activated?.let { (encoder as WireEncoderJvm).writeBool(2, it) }
    // Here extensions are written through writeExtension rather than rejected.
    _extensions.forEach { (key, ext) ->
        encoder.writeExtension(key, ext)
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
    // The decoder is cast once before the loop, so a non-JVM decoder fails before the first tag is
    // read.
    @Suppress("UNCHECKED_CAST") val _decoder = decoder as WireDecoderJvm
    while (true) {
        val tag = _decoder.readTag() ?: break
        val fieldTag = tag.fieldNr
        val wireType = tag.wireType
        // isValid records whether the tag was consumed. A false value sends the tag to
        // unknown-field storage below. For field 1 only LENGTH_DELIMITED is read, and the other
        // wire types give false.
        val isValid = when (fieldTag) {
            1 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // Create the nested message on first use, then decode into it
                        val delegate = msg.__orchDelegate
                        // orch is created on its first occurrence and reused afterwards, so
                        // several field-1 chunks merge into one OrchestrationInfo.
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, OrchestrationInfoInternal())
                        }
                        // The delegate value is cast to OrchestrationInfo and then to its internal
                        // type before decoding. Here config is passed down to the nested decode.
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
                    // END_GROUP throws inside the when. The check after the when covers the other
                    // field numbers, which give false.
                    WireType.END_GROUP -> {
                        error("Unexpected END_GROUP tag.")
                    }
                }
            }

            else -> false
        }
        // Unconsumed tags are copied into _unknownFields. END_GROUP fails first with
        // IllegalStateException.
        if (!isValid) {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            _decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    // After the null tag the unknown bytes are flushed into _unknownFields and the encoder is
    // dropped.
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchSetActivatedResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orch is written directly on the CodedOutputStream: the tag, then the nested _size as the
    // length, then the nested fields.
    if (presenceMask[0]) {
        // Inside with, _size and encodeWith resolve on the nested orch message, not on this
        // response.
        with(orch.asInternal()) {
            /* msgField */
            val codedOutputStream = (encoder as WireEncoderJvm).codedOutputStream
            codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(_size)
            // The nested fields go to the same stream right after the length prefix, using this
            // call's config.
            encodeWith(encoder, config)
        }
    }
    _extensions.forEach { (key, ext) ->
        encoder.writeExtension(key, ext)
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
    // orchId is written whenever non-null, even if empty.
    orchId?.let { (encoder as WireEncoderJvm).writeString(1, it) }
    _extensions.forEach { (key, ext) ->
        encoder.writeExtension(key, ext)
    }
    (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

/**
 * Messages without nested message fields have nothing to check, so these functions do nothing.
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
    // The cast happens once up front, so every read below uses the JVM decoder directly.
    @Suppress("UNCHECKED_CAST") val _decoder = decoder as WireDecoderJvm
    while (true) {
        val tag = _decoder.readTag() ?: break
        val fieldTag = tag.fieldNr
        val wireType = tag.wireType
        // Each known field checks its own wire type. A known number with the wrong type is treated
        // as unknown, not as an error, except for END_GROUP.
        val isValid = when (fieldTag) {
            1 -> {
                when (wireType) {
                    WireType.LENGTH_DELIMITED -> {
                        // name is a nullable field, and reading it makes it non-null even for an
                        // empty string. A repeated field 1 keeps the last value.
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
                        // id is read as a string, and a repeated field 2 keeps the last value.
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
                        // readBool reads a varint, and any non-zero value counts as true.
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
                        // iconContent is read as bytes, and a repeated field 4 replaces the
                        // earlier value.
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
        // Tags that were not consumed are kept in _unknownFields. END_GROUP is already rejected
        // inside each field case and again here for the other numbers.
        if (!isValid) {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            _decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun JointAnglesUpperBodyFrameInternal.checkRequiredFields() {}

public fun OnComponentClickRequestInternal.checkRequiredFields() {}

public fun OnInputDialogClickRequestInternal.checkRequiredFields() {}

public fun OrchGetIconResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // iconName and content are non-null here and are skipped when empty. The request messages, by
    // contrast, use nullable fields that are sent when set.
    if (iconName.length > 0) {
        /* string */
        (encoder as WireEncoderJvm).writeString(1, iconName)
    }
    // content is written as a bytes field 2 only when it has at least one byte.
    if (content.isNotEmpty()) {
        /* bytes */
        (encoder as WireEncoderJvm).writeBytes(2, content)
    }
    // Extensions are written, not rejected, in this encoder.
    _extensions.forEach { (key, ext) ->
        encoder.writeExtension(key, ext)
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
    // orchId is written whenever non-null, including an empty string.
    orchId?.let { (encoder as WireEncoderJvm).writeString(1, it) }
    // content is written whenever non-null, so an empty byte string is still sent as a tag and a
    // zero length.
    content?.let { (encoder as WireEncoderJvm).writeBytes(2, it) }
    _extensions.forEach { (key, ext) ->
        encoder.writeExtension(key, ext)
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
    // The decoder is cast once, so a non-JVM decoder fails before any tag is read.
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
                        // The nested orch is created on first use and then decoded into, so
                        // repeated field-1 chunks merge.
                        if (!delegate.valueSet) {
                            delegate.storeValue(msg, OrchestrationInfoInternal())
                        }
                        // config is passed on to the nested OrchestrationInfo decode.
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
        // A tag that no case consumed is copied into _unknownFields, after END_GROUP has been
        // rejected.
        if (!isValid) {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null) {
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            }
            _decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStartResponseInternal.checkRequiredFields() {}

public fun TeachingStopRequestInternal.checkRequiredFields() {}

public fun TeachingStopResponseInternal.checkRequiredFields() {}


internal fun OrchSetIconResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // Orch = 1
    if (presenceMask[0] == true) {
        // orch is written only when presence bit 0 is set, and the nested encoder gets this call's
        // config.
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    }

    // extensions
    for (extension in _extensions) {
        with(config) {
            encoder.writeExtension(extension.key, extension.value)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun AgentRequestInternal.checkRequiredFields() {
    // Only the body case that is set is checked. A request with no body passes.
    when (val body = body) {
        is AgentRequest.Body.SendToAgent -> body.value.asInternal().checkRequiredFields()
        is AgentRequest.Body.OrchestrationOperation -> body.value.asInternal().checkRequiredFields()
        is AgentRequest.Body.AgentManagement -> body.value.asInternal().checkRequiredFields()
        else -> {}
    }
}

internal fun AgentResponseInternal.checkRequiredFields() {
    // Only the response body case that is set is validated, by recursing through its asInternal.
    // With no body nothing is checked.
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
    // orchId is sent whenever non-null, so an empty string still produces field 1 with zero
    // length.
    if (orchId != null) encoder.writeString(1, orchId)

    // Name = 2
    val name = this.name
    // name follows the same rule: null means absent, and an empty string is written.
    if (name != null) encoder.writeString(2, name)

    // extensions
    for (extension in _extensions) {
        with(config) {
            encoder.writeExtension(extension.key, extension.value)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchestrationInfoInternal.checkRequiredFields() {
    // tracks are the only nested messages here, so only they are checked, each through its own
    // checkRequiredFields.
    tracks.forEach { it.asInternal().checkRequiredFields() }
}

internal fun OrchSetActivatedRequestInternal.Companion.decodeWith(
    msg: OrchSetActivatedRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?
) {
    while (true) {
        val tag = decoder.readTag() ?: break

        // OrchId = 1
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // orchId takes the last value if field 1 repeats.
            msg.orchId = decoder.readString()
            continue
        }

        // Activated = 2
        if (tag.fieldNr == 2 && tag.wireType == WireType.VARINT) {
            // activated is nullable, so reading false sets it to false instead of leaving it
            // absent.
            msg.activated = decoder.readBool()
            continue
        }

        if (tag.wireType == WireType.END_GROUP) {
            // A stray END_GROUP fails with ProtobufDecodingException.
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            return
        }

        // The elvis expression creates and stores the unknown-field encoder only when there is
        // none yet, then uses it for the copy.
        val unknownFieldsEncoder = msg._unknownFieldsEncoder ?: WireEncoder(
            msg._unknownFields
        ).also {
            msg._unknownFieldsEncoder = it
        }

        decoder.readOrSkipUnknownField(tag, unknownFieldsEncoder)
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

internal fun OrchestrationTrackContentInternal.checkRequiredFields() {
    // Every frame is checked in list order, and an empty list passes.
    frames.forEach { it.asInternal().checkRequiredFields() }
}

internal fun OrchGetAllResponseInternal.checkRequiredFields() {
    // Every orchestration entry is checked, and each check walks its tracks.
    orchList.forEach { it.asInternal().checkRequiredFields() }
}

internal fun OrchSetNameResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?
) {
    // Orch = 1
    if (presenceMask[0] == true) {
        // orch is written only when presence bit 0 is set, using writeMessage for the length
        // prefix.
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    }

    // extensions
    for (extension in _extensions) {
        with(config) {
            encoder.writeExtension(extension.key, extension.value)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}

internal fun OrchGetResponseInternal.checkRequiredFields() {
    // Orch = 1
    if (presenceMask[0] == true) {
        // Bit 0 of presenceMask marks orch as set. An unset orch is neither read nor checked.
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
            // orch is created on its first occurrence and reused, so later field-1 chunks merge
            // into the same message.
            if (!delegate.valueSet) {
                delegate.storeValue(msg, OrchestrationInfoInternal())
            }
            // The delegate's value is cast with asInternal so that readMessage decodes into the
            // internal type, with this call's config.
            decoder.readMessage(delegate.value.asInternal()) { message, messageDecoder ->
                OrchestrationInfoInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        if (tag.wireType == WireType.END_GROUP) {
            // END_GROUP without a matching start is rejected with ProtobufDecodingException.
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
            return
        }

        // The unknown-field encoder is made on the first unknown tag and reused for the rest of
        // the loop.
        val unknownFieldsEncoder = msg._unknownFieldsEncoder ?: WireEncoder(
            msg._unknownFields
        ).also {
            msg._unknownFieldsEncoder = it
        }

        decoder.readOrSkipUnknownField(tag, unknownFieldsEncoder)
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
    // orchId is written whenever non-null.
    if (orchId != null) encoder.writeString(1, orchId)

    // Shortcut = 2
    if (shortcut.isNotEmpty()) {
        for (value in shortcut) {
            encoder.writeString(2, value)
        }
    }

    // ShortcutProvided = 3
    val shortcutProvided = this.shortcutProvided
    // shortcutProvided is nullable, so false is still written as field 3 and decodes as false
    // rather than as absent.
    if (shortcutProvided != null) encoder.writeBool(3, shortcutProvided)

    // extensions
    for (extension in _extensions) {
        with(config) {
            encoder.writeExtension(extension.key, extension.value)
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
        // In this response, content sits at presence bit 0 and is checked only when that bit is
        // set.
        content.asInternal().checkRequiredFields()
    }
}

internal fun OrchSetTrackDataRequestInternal.checkRequiredFields() {
    // Content = 3
    if (presenceMask[2] == true) {
        // Here content uses presence bit 2, the same bit that
        // OrchSetTrackDataRequestInternal.encodeWith and computeSize test before writing or
        // counting field 4.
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
    // The when dispatches to the check of the set operation. Each response check recurses into its
    // orch or content message where it has one, and does nothing otherwise.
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
        // orch is written only when its presence bit is set, with this call's config for the
        // nested encode.
        encoder.writeMessage(1, orch.asInternal()) { encodeWith(it, config) }
    }

    // extensions
    for (extension in _extensions) {
        with(config) {
            encoder.writeExtension(extension.key, extension.value)
        }
    }

    // unknownFields
    encoder.writeRawBytes(_unknownFields)
}


public fun OrchGetIconRequestInternal.Companion.decodeWith(msg: OrchGetIconRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {

    while (true) {
        // The decoder is cast on every iteration, and the cast fails at the first read for any
        // non-JVM decoder.
        val tag = (decoder as WireDecoderJvm).readTag()

        // At the end of input the unknown-field encoder is flushed and cleared here, before the
        // break, so no cleanup follows the loop.
        if (tag == null) {
            msg._unknownFieldsEncoder?.flush()
            msg._unknownFieldsEncoder = null
            break
        }

        if (tag.wireType == WireType.END_GROUP) {
            // error() returns Nothing, so return error(...) type-checks and throws
            // IllegalStateException. END_GROUP is checked before the field dispatch, so even a
            // field-1 END_GROUP is rejected.
            return error("Unexpected END_GROUP tag.")
        }

        when (tag.fieldNr) {
            // A field 1 that is not length-delimited takes the else branch and is kept as an
            // unknown field.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.orchId = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                // Unknown field numbers are copied into _unknownFields through the lazily created
                // encoder.
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchDuplicateRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orchId is written whenever non-null. The property is read once for the check and again with
    // !! for the write.
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 

        // Extensions are written after the known field.
        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchGetIconResponseInternal.Companion.decodeWith(msg: OrchGetIconResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {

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
            // A length-delimited field 1 sets iconName, and any other wire type for field 1 is
            // kept as unknown.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.iconName = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            // A length-delimited field 2 sets content, and a repeated field 2 keeps the last
            // bytes.
            2 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readBytes().also { msg.content = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchDuplicateResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (this.presenceMask[0]) {
        with (encoder as WireEncoderJvm) {
            // this@encodeWith names the response, because this inside with is the JVM encoder. The
            // nested _size becomes the length prefix.
            val size = this@encodeWith.orch.asInternal()._size
            codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(size)
            // this@with passes the JVM encoder on, so the nested fields land right after the
            // length prefix.
            this@encodeWith.orch.asInternal().encodeWith(this@with, config)
        }
    }
 

        // Extensions follow orch, then the unknown bytes.
        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchSetIconRequestInternal.Companion.decodeWith(msg: OrchSetIconRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {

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
            // orchId comes from a length-delimited field 1, and other wire types go to unknown
            // storage.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.orchId = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            // content comes from a length-delimited field 2, and its last occurrence wins.
            2 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readBytes().also { msg.content = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchDeleteRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orchId is written whenever non-null, including an empty string.
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 

        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OnComponentClickResponseInternal.checkRequiredFields() {
    // result is validated only when presence bit 0 says it is set.
    if (this.presenceMask[0]) {
        this.result.asInternal().checkRequiredFields()
    }
}
public fun OnInputDialogClickResponseInternal.checkRequiredFields() {
    // This mirrors OnComponentClickResponseInternal: only a set result is checked.
    if (this.presenceMask[0]) {
        this.result.asInternal().checkRequiredFields()
    }
}
public fun AgentUiRequestInternal.checkRequiredFields() {
    // Each UI event case checks its own request. With no event there is nothing to check.
    when (val value = this.event) {
        is AgentUiRequest.Event.GetAgentUiComponentList -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.GetShortcutList -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.OnComponentClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.OnInputDialogClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiRequest.Event.AppComponentPostMessage -> value.value.asInternal().checkRequiredFields()
        else -> {}
    }

}
public fun OrchDeleteResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {

        // This message has no known fields, so only extensions and unknown bytes are written.
        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchGetTrackDataRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orchId and trackId are both nullable strings, written as fields 1 and 2 whenever they are
    // non-null.
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 
    if (this.trackId != null) {
        (encoder as WireEncoderJvm).writeString(2, this.trackId!!)
}
 

        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchSetIconResponseInternal.Companion.decodeWith(msg: OrchSetIconResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {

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
            // The nested orch is created once and decoded into on each field-1 chunk, so the
            // chunks merge.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                    // Create the nested message on first use, then decode into it
                    if (!msg.__orchDelegate.valueSet) msg.__orchDelegate.storeValue(msg, OrchestrationInfoInternal())
                (decoder as WireDecoderJvm).readMessage((msg.__orchDelegate.value as OrchestrationInfo).asInternal()) { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, config) }
            }
 else {
                // A field 1 with the wrong wire type is stored as unknown, not rejected.
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun AgentUiResponseInternal.checkRequiredFields() {
    // Each UI response event case validates its own message through asInternal. An unset event
    // passes.
    when (val value = this.event) {
        is AgentUiResponse.Event.GetAgentUiComponentList -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.GetShortcutList -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.OnComponentClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.OnInputDialogClick -> value.value.asInternal().checkRequiredFields()
        is AgentUiResponse.Event.AppComponentPostMessage -> value.value.asInternal().checkRequiredFields()
        else -> {}
    }

}
public fun OrchGetTrackDataResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // trackId is skipped when empty and trackType when UNKNOWN, the same conditions
    // OrchGetTrackDataResponseInternal.computeSize uses.
    if (this.trackId.isNotEmpty()) {
        (encoder as WireEncoderJvm).writeString(1, this.trackId)
}
 
    if (this.trackType != AgentTrackType.UNKNOWN) {
        (encoder as WireEncoderJvm).writeEnum(2, this.trackType.number)
}
 
    // content is field 3 and presence bit 0 here. Its _size is written as the length before its
    // fields.
    if (this.presenceMask[0]) {
        with (encoder as WireEncoderJvm) {
            val size = this@encodeWith.content.asInternal()._size
            codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(size)
            this@encodeWith.content.asInternal().encodeWith(this@with, config)
        }
    }
 

        // Extensions are written after the known fields.
        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun OrchSetNameRequestInternal.Companion.decodeWith(msg: OrchSetNameRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {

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
            // orchId is set from a length-delimited field 1, and other wire types for field 1 are
            // kept as unknown.
            1 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.orchId = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            // name is set from a length-delimited field 2, and a repeated field keeps the last
            // value.
            2 -> if (tag.wireType == WireType.LENGTH_DELIMITED) {
                (decoder as WireDecoderJvm).readString().also { msg.name = it
            }
}
 else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }

            else -> {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }

    }

    return
}

public fun OrchSetTrackDataRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // orchId is nullable and written whenever non-null.
    if (this.orchId != null) {
        (encoder as WireEncoderJvm).writeString(1, this.orchId!!)
}
 
    // trackId is a non-null string that is skipped when empty.
    if (this.trackId.isNotEmpty()) {
        (encoder as WireEncoderJvm).writeString(2, this.trackId)
}
 
    // trackType is nullable, so any set value is written as its enum number, even UNKNOWN, costing
    // a tag byte plus a value byte.
    if (this.trackType != null) {
        (encoder as WireEncoderJvm).writeEnum(3, this.trackType!!.number)
}
 
    // content goes under field 4 and presence bit 2, written as tag, _size length and nested
    // fields.
    if (this.presenceMask[2]) {
        with (encoder as WireEncoderJvm) {
            val size = this@encodeWith.content.asInternal()._size
            codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(size)
            this@encodeWith.content.asInternal().encodeWith(this@with, config)
        }
    }
 

        for ((extensionNumber, extension) in this._extensions) {
        encoder.writeExtension(extensionNumber, extension)
    }

    (encoder as WireEncoderJvm).writeRawBytes(this._unknownFields)
}

public fun GetShortcutListInnerResponseInternal.checkRequiredFields() {
    // Every shortcut entry is checked in list order, and an empty list passes.
    for (item in this.shortcutList) {
        item.asInternal().checkRequiredFields()
    }
}


// Protobuf wire encode and decode helpers for the booster agent API messages: orchestration,
// teaching, shadow execution and agent requests and responses.

public fun OrchSetNameResponseInternal.Companion.decodeWith(msg: OrchSetNameResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        // Casting inside readTag smart-casts decoder for the rest of the body, including
        // readMessage and readOrSkipUnknownField.
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            // This when branch has a guard, so field 1 matches only when it is length-delimited,
            // and field 1 with another type falls to else. No continue is needed because the loop
            // restarts after the when.
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // The nested message is created on first use and then decoded in place.
                val delegate = msg.__orchDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, OrchestrationInfoInternal())
                }
                // The nested orch is decoded in place with config null, so repeated field-1 chunks
                // merge.
                decoder.readMessage(
                    (delegate.value as OrchestrationInfo).asInternal(),
                    { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, null) }
                )
            }

            else -> if (wireType == WireType.END_GROUP) {
                // A stray END_GROUP fails with IllegalStateException, and other unmatched tags are
                // copied into _unknownFields.
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OrchSetTrackDataResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // orch is written only when presence bit 0 is set.
    if (presenceMask[0]) {
        val value = orch.asInternal()
        // The local encoder shadows the parameter with its JVM-typed view, so codedOutputStream is
        // reachable.
        val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

        val codedEncoder = encoder.codedOutputStream
        codedEncoder.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
        codedEncoder.writeUInt32NoTag(value._size)
        // The nested fields are written through encodeWithLambda65 with config null, whatever
        // config this call got.
        encodeWithLambda65(encoder = encoder, config = null, internal = value)
    }

    // Extensions are written after orch, followed by the unknown bytes.
    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchSetShortcutRequestInternal.Companion.decodeWith(msg: OrchSetShortcutRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // orchId is set from a length-delimited field 1, and the last value wins.
                msg.orchId = decoder.readString()
            }

            // Each length-delimited field-2 tag appends one string, so the list keeps wire order.
            2 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // Repeated field: the list is created on first use and each entry is appended.
                val delegate = msg.__shortcutDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, mutableListOf<String>())
                }
                (delegate.value as MutableList<String>).add(decoder.readString())
            }

            3 if wireType == kotlinx.rpc.protobuf.internal.WireType.VARINT -> {
                // shortcutProvided is read as a varint boolean from the raw stream, and any
                // non-zero value counts as true.
                msg.shortcutProvided = decoder.codedInputStream.readBool()
            }

            else -> if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStartRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    val agentId = agentId
    // The CodedOutputStream's writeString writes the tag, the UTF-8 length and the bytes in one
    // call. agentId is sent whenever non-null.
    if (agentId != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            1,
            agentId
        )
    }
    val trackType = trackType
    // trackType is nullable, so any set value is written as its enum number.
    if (trackType != null) {
        val value = trackType
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeEnum(2, value.number)
    }
    val publishSpan = publishSpan
    // publishSpan is written as an unsigned 32-bit varint. A value of 300 takes two bytes after
    // the tag.
    if (publishSpan != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeUInt32(
            3,
            publishSpan
        )
    }

    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun TeachingStartResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // success is written only when true, and false produces no bytes.
    if (success) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeBool(1, success)
    }

    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun TeachingStopRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // The request has no known fields, so only extensions and unknown bytes are written.
    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchSetShortcutResponseInternal.Companion.decodeWith(msg: OrchSetShortcutResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                val delegate = msg.__orchDelegate
                // orch is created on first use and merged into on later field-1 chunks, with
                // config null.
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, OrchestrationInfoInternal())
                }
                decoder.readMessage(
                    (delegate.value as OrchestrationInfo).asInternal(),
                    { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, null) }
                )
            }

            else -> if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStopResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // As in the teaching start response, only a true success is written.
    if (success) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeBool(1, success)
    }

    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun ShadowOrchExecuteRequestInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    val shadowHash = shadowHash
    // Each of the three string fields is sent whenever non-null, through
    // CodedOutputStream.writeString with its own field number.
    if (shadowHash != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            1,
            shadowHash
        )
    }
    val execAgentId = execAgentId
    if (execAgentId != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            2,
            execAgentId
        )
    }
    val execComponentId = execComponentId
    if (execComponentId != null) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).codedOutputStream.writeString(
            3,
            execComponentId
        )
    }
    val execComponentState = execComponentState
    if (execComponentState != null) {
        // The state is written as int32. A negative value costs 10 varint bytes, which
        // ShadowOrchExecuteRequestInternal.computeSize also counts through its unsigned 64-bit
        // sizing of the widened value.
        val value = execComponentState.toInt()
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeInt32(4, value)
    }

    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchDuplicateRequestInternal.Companion.decodeWith(
    msg: OrchDuplicateRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        // An if/else replaces continue here: a matched field 1 skips the unknown-field branch.
        if (tag.fieldNr == 1 && wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
        } else {
            if (wireType == WireType.END_GROUP) {
                // END_GROUP is rejected before an unknown field is copied.
                error("Unexpected END_GROUP tag.")
            }

            if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                WireEncoder(msg._unknownFields)

            decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun ShadowOrchExecuteResponseInternal.encodeWith(
    encoder: WireEncoder,
    config: ProtoConfig?,
) {
    // This response has no known fields, so only extensions and unknown bytes are written.
    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}

public fun OrchDuplicateResponseInternal.Companion.decodeWith(
    msg: OrchDuplicateResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = (decoder as kotlinx.rpc.protobuf.internal.WireDecoderJvm).readTag() ?: break
        val wireType = tag.wireType
        @Suppress("UNCHECKED_CAST")
        when (tag.fieldNr) {
            1 if wireType == kotlinx.rpc.protobuf.internal.WireType.LENGTH_DELIMITED -> {
                // orch is created once and reused, so repeated field-1 chunks merge.
                val delegate = msg.__orchDelegate
                if (!delegate.valueSet) {
                    delegate.storeValue(msg, OrchestrationInfoInternal())
                }
                decoder.readMessage(
                    (delegate.value as OrchestrationInfo).asInternal(),
                    { orch, orchDecoder -> OrchestrationInfoInternal.decodeWith(orch, orchDecoder, null) }
                )
            }

            else -> if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            } else {
                if (msg._unknownFieldsEncoder == null) msg._unknownFieldsEncoder =
                    WireEncoder(msg._unknownFields)

                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }

    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun AgentRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Both API levels are nullable and written as int32 whenever set, even when 0.
    val appApiLevel = appApiLevel
    if (appApiLevel != null) {
        val value = appApiLevel.toInt()
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeInt32(4, value)
    }
    // language is non-null and skipped when empty.
    if (language.isNotEmpty()) {
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeString(5, language)
    }
    val agentManagerApiLevel = agentManagerApiLevel
    if (agentManagerApiLevel != null) {
        val value = agentManagerApiLevel.toInt()
        (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeInt32(6, value)
    }
    // The oneof body is written under the field number of whichever case is set.
    when (val value = body) {
        null -> {}
        is AgentRequest.Body.SendToAgent -> {
            // In each branch the inner vals shadow the body value and the encoder parameter with
            // the nested internal message and the JVM encoder.
            val value = value.value.asInternal()
            val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

            val codedEncoder = encoder.codedOutputStream
            codedEncoder.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            codedEncoder.writeUInt32NoTag(value._size)
            // The nested body is written with config null. The tag and the _size length are
            // written first.
            encodeWithLambda2_0(
                encoder = encoder,
                config = null,
                internal = value
            )
        }

        is AgentRequest.Body.OrchestrationOperation -> {
            val value = value.value.asInternal()
            val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

            val codedEncoder = encoder.codedOutputStream
            codedEncoder.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
            codedEncoder.writeUInt32NoTag(value._size)
            encodeWithLambda2_1(
                encoder = encoder,
                config = null,
                internal = value
            )
        }

        is AgentRequest.Body.AgentManagement -> {
            val value = value.value.asInternal()
            val encoder = (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm)

            val codedEncoder = encoder.codedOutputStream
            codedEncoder.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
            codedEncoder.writeUInt32NoTag(value._size)
            encodeWithLambda2_2(
                encoder = encoder,
                config = null,
                internal = value
            )
        }
    }

    // Extensions follow the body, and the unknown bytes come last.
    for ((i, extension) in _extensions) {
        encoder.writeExtension(i, extension)
    }

    (encoder as kotlinx.rpc.protobuf.internal.WireEncoderJvm).writeRawBytes(_unknownFields)
}


fun OrchDeleteRequestInternal.Companion.decodeWith(msg: OrchDeleteRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        // orchId is read from a length-delimited field 1, and a repeated field keeps the last
        // value.
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            // A stray END_GROUP fails with ProtobufDecodingException.
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        decoder.readOrSkipUnknownField(tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun OrchDeleteResponseInternal.Companion.decodeWith(msg: OrchDeleteResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        // This message has no known fields, so every tag other than END_GROUP is copied into
        // _unknownFields.
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        decoder.readOrSkipUnknownField(tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun AgentOrchestrationResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    val op = operation
    if (op != null) {
        when (op) {
            is AgentOrchestrationResponse.Operation.OrchGetAll -> {
                val internal = op.value.asInternal()
                // writeMessage supplies the length prefix, and every nested encoder here gets
                // config null.
                encoder.writeMessage(1, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchGet -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(2, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchCreate -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(3, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetActivated -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(4, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchGetIcon -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(5, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetIcon -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(6, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetName -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(7, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetShortcut -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(8, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchDuplicate -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(9, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchDelete -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(10, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchGetTrackData -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(11, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.OrchSetTrackData -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(12, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.TeachingStart -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(13, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.TeachingStop -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(14, internal) { encodeWith(it, null) }
            }
            is AgentOrchestrationResponse.Operation.ShadowOrchExecute -> {
                val internal = op.value.asInternal()
                encoder.writeMessage(15, internal) { encodeWith(it, null) }
            }
        }
    }
    // Only the first extension is looked at. Any extension makes encoding throw
    // UnsupportedOperationException before the unknown bytes are written.
    val iterator = _extensions.iterator()
    if (iterator.hasNext()) {
        val extension = iterator.next()
        val value = extension.value
        // Encoding extension fields is not supported.
        throw UnsupportedOperationException("Unsupported extension: $value")
    }
    // With no extensions, the unknown bytes follow the operation field.
    encoder.writeRawBytes(_unknownFields)
}

fun OrchGetTrackDataRequestInternal.Companion.decodeWith(msg: OrchGetTrackDataRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // orchId and trackId each take the last value seen for fields 1 and 2.
            msg.orchId = decoder.readString()
            continue
        }
        if (fieldNumber == 2 && wireType == WireType.LENGTH_DELIMITED) {
            msg.trackId = decoder.readString()
            continue
        }
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        decoder.readOrSkipUnknownField(tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun OrchGetTrackDataResponseInternal.Companion.decodeWith(msg: OrchGetTrackDataResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.trackId = decoder.readString()
            continue
        }
        if (fieldNumber == 2 && wireType == WireType.VARINT) {
            // trackType is read as an enum number, and numbers that fromNumber does not know
            // become UNRECOGNIZED.
            msg.trackType = AgentTrackType.fromNumber(decoder.readEnum())
            continue
        }
        if (fieldNumber == 3 && wireType == WireType.LENGTH_DELIMITED) {
            val temp = msg.__contentDelegate
            // Create the content message on first use, then merge into it.
            if (!temp.valueSet) {
                temp.storeValue(msg, OrchestrationTrackContentInternal())
            }
            // Content chunks merge into the same message, decoded with config null.
            decoder.readMessage((temp.value as OrchestrationTrackContent).asInternal()) { message, messageDecoder ->
                OrchestrationTrackContentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        decoder.readOrSkipUnknownField(tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}

fun OrchSetTrackDataRequestInternal.Companion.decodeWith(msg: OrchSetTrackDataRequestInternal, decoder: WireDecoder, config: ProtoConfig?) {
    while (true) {
        val tag = decoder.readTag()
        if (tag == null)
            break
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            msg.orchId = decoder.readString()
            continue
        }
        if (fieldNumber == 2 && wireType == WireType.LENGTH_DELIMITED) {
            msg.trackId = decoder.readString()
            continue
        }
        if (fieldNumber == 3 && wireType == WireType.VARINT) {
            // Field 3 here is trackType and content is field 4, matching
            // OrchSetTrackDataRequestInternal.encodeWith.
            msg.trackType = AgentTrackType.fromNumber(decoder.readEnum())
            continue
        }
        if (fieldNumber == 4 && wireType == WireType.LENGTH_DELIMITED) {
            val temp = msg.__contentDelegate
            // Create the content message on first use, then merge into it.
            if (!temp.valueSet) {
                temp.storeValue(msg, OrchestrationTrackContentInternal())
            }
            // The content message is created once and then merged into on each field-4 chunk.
            decoder.readMessage((temp.value as OrchestrationTrackContent).asInternal()) { message, messageDecoder ->
                OrchestrationTrackContentInternal.decodeWith(message, messageDecoder, null)
            }
            continue
        }
        if (wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val encoder = msg._unknownFieldsEncoder!!
        decoder.readOrSkipUnknownField(tag, encoder)
    }
    val encoder = msg._unknownFieldsEncoder
    if (encoder != null) {
        encoder.flush()
    }
    msg._unknownFieldsEncoder = null
}


// Wire decoding and encoding for the booster agent manager messages: each decoder reads fields
// into a message until the tag stream ends, and each encoder writes the set fields, extensions
// and unknown bytes.

public fun OrchSetTrackDataResponseInternal.Companion.decodeWith(
    msg: OrchSetTrackDataResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                val delegate = msg.__orchDelegate
                // Start from a default message when the field has not been read yet
                if (!delegate.valueSet) {
                    // orch is stored as a default message on the first field-1 tag, so later tags
                    // merge into it.
                    delegate.storeValue(msg, OrchestrationInfoInternal())
                }
                // The nested decode uses config null.
                decoder.readMessage(delegate.value.asInternal()) { message, messageDecoder ->
                    OrchestrationInfoInternal.decodeWith(message, messageDecoder, null)
                }
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    // A stray END_GROUP fails with ProtobufDecodingException.
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                // Unrecognised fields are kept so they can be written back unchanged
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun TeachingStartRequestInternal.Companion.decodeWith(
    msg: TeachingStartRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.agentId = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.VARINT -> {
                // trackType keeps unknown numbers as UNRECOGNIZED.
                msg.trackType = AgentTrackType.fromNumber(decoder.readEnum())
            }

            tag.fieldNr == 3 && tag.wireType == WireType.VARINT -> {
                // publishSpan is read as an unsigned 32-bit varint.
                msg.publishSpan = decoder.readUInt32()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun AgentManagementRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // operation is nullable, and any set value, UNKNOWN included, is written as its enum number.
    operation?.let {
        encoder.writeEnum(1, it.number)
    }
    // This message writes extensions rather than rejecting them.
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun AgentManagementResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // This response has no known fields, so its output is extensions and unknown bytes only.
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun GetAgentUiComponentListRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun TeachingStartResponseInternal.Companion.decodeWith(
    msg: TeachingStartResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                // success takes the last boolean value sent in field 1.
                msg.success = decoder.readBool()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun GetAgentUiComponentListResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun GetShortcutListInnerRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun TeachingStopRequestInternal.Companion.decodeWith(
    msg: TeachingStopRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // The request has no known fields, so every tag except END_GROUP goes into _unknownFields.
        if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun GetShortcutListInnerResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    if (shortcutList.isNotEmpty()) {
        for (shortcut in shortcutList) {
            // Each ShortcutInfo becomes a separate field-1 message, in list order, encoded with
            // config null.
            encoder.writeMessage(1, shortcut.asInternal()) { encodeWith(it, null) }
        }
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun TeachingStopResponseInternal.Companion.decodeWith(
    msg: TeachingStopResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.VARINT -> {
                // success is read from a varint field 1, and the last value wins.
                msg.success = decoder.readBool()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OnComponentClickRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // componentId is written whenever non-null.
    componentId?.let {
        encoder.writeString(1, it)
    }
    // state is nullable and written as int32, so 0 is still sent when set.
    state?.let {
        encoder.writeInt32(2, it)
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun ShadowOrchExecuteRequestInternal.Companion.decodeWith(
    msg: ShadowOrchExecuteRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        when {
            tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.shadowHash = decoder.readString()
            }

            tag.fieldNr == 2 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.execAgentId = decoder.readString()
            }

            tag.fieldNr == 3 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                msg.execComponentId = decoder.readString()
            }

            tag.fieldNr == 4 && tag.wireType == WireType.VARINT -> {
                // execComponentState is read as int32, so a value written as a negative number
                // comes back negative.
                msg.execComponentState = decoder.readInt32()
            }

            else -> {
                if (tag.wireType == WireType.END_GROUP) {
                    throw ProtobufDecodingException("Unexpected END_GROUP tag.")
                }
                if (msg._unknownFieldsEncoder == null) {
                    msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                }
                decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
            }
        }
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}

public fun OnComponentClickResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    // Bit 0 tells whether the result field is present
    if (presenceMask[0]) {
        encoder.writeMessage(1, result.asInternal()) { encodeWith(it, null) }
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun OnInputDialogClickRequestInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    componentId?.let {
        encoder.writeString(1, it)
    }
    // isConfirm is nullable, so false is still written as field 2.
    isConfirm?.let {
        encoder.writeBool(2, it)
    }
    // input is written whenever non-null, even if empty.
    input?.let {
        encoder.writeString(3, it)
    }
    for ((fieldNr, value) in _extensions) {
        encoder.writeExtension(fieldNr, value)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun ShadowOrchExecuteResponseInternal.Companion.decodeWith(
    msg: ShadowOrchExecuteResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        val tag = decoder.readTag() ?: break
        // This response has no known fields, so every tag except END_GROUP is kept as unknown.
        if (tag.wireType == WireType.END_GROUP) {
            throw ProtobufDecodingException("Unexpected END_GROUP tag.")
        }
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
    }
    msg._unknownFieldsEncoder?.flush()
    msg._unknownFieldsEncoder = null
}


fun OnInputDialogClickResponseInternal.encodeWith(
        encoder: WireEncoder,
        config: ProtoConfig?,
    ) {
        // result is written by hand on the CodedOutputStream: the tag, its _size as the length,
        // then the nested fields with this call's config.
        if (presenceMask[0]) {
            val internal = result.asInternal()
            val jvmInternal = encoder as WireEncoderJvm
            val codedOutputStream = jvmInternal.codedOutputStream
            codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            codedOutputStream.writeUInt32NoTag(internal._size)
            internal.encodeWith(jvmInternal, config)
        }
        for ((fieldNr, value) in _extensions) {
            encoder.writeExtension(fieldNr, value)
        }
        encoder.writeRawBytes(_unknownFields)
    }

fun AgentOrchestrationRequestInternal.Companion.decodeWith(
        msg: AgentOrchestrationRequestInternal,
        decoder: WireDecoder,
        config: ProtoConfig?,
    ) {
        while (true) {
            val tag = decoder.readTag() ?: break
            // Each oneof case reuses the current operation when it already holds that case.
            when {
                tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED -> {
                    // The safe cast yields null for any other current case, so also creates a
                    // fresh request and installs it as the operation before the bytes are read
                    // into it.
                    val request = (msg.operation as? AgentOrchestrationRequest.Operation.OrchGetAll)?.value
                        ?: OrchGetAllRequestInternal().also {
                            msg.operation = AgentOrchestrationRequest.Operation.OrchGetAll(it)
                        }
                    // Each nested request decoder receives this call's config.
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

                // END_GROUP is tested after all the field cases, which all need LENGTH_DELIMITED,
                // so it only catches tags that no case consumed.
                tag.wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    // Any other unmatched tag is copied into _unknownFields through the lazily
                    // created encoder.
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
                }
            }
        }
        // After the loop the unknown bytes are flushed into _unknownFields and the encoder is
        // dropped.
        msg._unknownFieldsEncoder?.flush()
        msg._unknownFieldsEncoder = null
    }

fun AgentUiRequestInternal.encodeWith(
        encoder: WireEncoder,
        config: ProtoConfig?,
    ) {
        val event = event
        if (event != null) {
            when (event) {
                is AgentUiRequest.Event.GetAgentUiComponentList -> {
                    // Each event case writes its tag, then its _size as the length, then its
                    // fields with this call's config.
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
        // Extensions are written after the event, followed by the unknown bytes.
        for ((fieldNr, value) in _extensions) {
            encoder.writeExtension(fieldNr, value)
        }
        encoder.writeRawBytes(_unknownFields)
    }


public fun AgentUiResponseInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
    val tmp = event
    if (tmp != null) {
        when (tmp) {
            is AgentUiResponse.Event.GetAgentUiComponentList -> {
                // Each case follows the same tag, _size length and nested fields sequence on the
                // JVM stream.
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.GetShortcutList -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.OnComponentClick -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.OnInputDialogClick -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }

            is AgentUiResponse.Event.AppComponentPostMessage -> {
                val v = tmp.value.asInternal()
                val jvm = encoder as WireEncoderJvm
                jvm.codedOutputStream.writeTag(5, WireType.LENGTH_DELIMITED.ordinal)
                jvm.codedOutputStream.writeUInt32NoTag(v._size)
                v.encodeWith(jvm, config)
            }
        }
    }
    // Extensions come after the event, then the unknown bytes.
    _extensions.forEach { (num, ext) ->
        encoder.writeExtension(num, ext)
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun AgentRequestInternal.Companion.decodeWith(
    msg: AgentRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        // This bare cast throws for a non-JVM decoder and smart-casts decoder for the code after
        // it.
        decoder as WireDecoderJvm
        // At the end of input the unknown-field encoder is flushed and cleared and the function
        // returns directly, so the loop never exits by break.
        val tag = decoder.readTag() ?: run {
            // The cast requires that the stored encoder is a WireEncoderJvm, and it throws
            // ClassCastException otherwise.
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr

        if (fieldNr == 4 && wireType == WireType.VARINT) {
            // appApiLevel is read as int32, so a negative value written as a 10-byte varint reads
            // back negative.
            msg.appApiLevel = decoder.codedInputStream.readInt32()
            continue
        }

        if (fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED) {
            // language takes the last string sent in field 5.
            msg.language = decoder.readString()
            continue
        }

        if (fieldNr == 6 && wireType == WireType.VARINT) {
            msg.agentManagerApiLevel = decoder.codedInputStream.readInt32()
            continue
        }

        // Field 1 is tested after fields 4 to 6 in the code, but each tag is dispatched on its
        // own, so wire order does not matter.
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // reuse the message already set in the oneof, otherwise start a new one
            var request: AgentUiRequest? = (msg.body as? AgentRequest.Body.SendToAgent)?.value
            if (request == null) {
                request = AgentUiRequestInternal()
                msg.body = AgentRequest.Body.SendToAgent(request)
            }
            // The nested UI request decodes with this call's config, and repeated field-1 chunks
            // merge into it.
            decoder.readMessage(request.asInternal()) { message, messageDecoder ->
                AgentUiRequestInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        if (fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED) {
            // The orchestration body is reused when it is already the current case, and otherwise
            // it replaces the body.
            var request: AgentOrchestrationRequest? = (msg.body as? AgentRequest.Body.OrchestrationOperation)?.value
            if (request == null) {
                request = AgentOrchestrationRequestInternal()
                msg.body = AgentRequest.Body.OrchestrationOperation(request)
            }
            decoder.readMessage(request.asInternal()) { message, messageDecoder ->
                AgentOrchestrationRequestInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        if (fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED) {
            var request: AgentManagementRequest? = (msg.body as? AgentRequest.Body.AgentManagement)?.value
            if (request == null) {
                request = AgentManagementRequestInternal()
                msg.body = AgentRequest.Body.AgentManagement(request)
            }
            decoder.readMessage(request.asInternal()) { message, messageDecoder ->
                AgentManagementRequestInternal.decodeWith(message, messageDecoder, config)
            }
            continue
        }

        // run groups the fallback. return@run only leaves the block, and the loop then reads the
        // next tag.
        run {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun AgentManagementRequestInternal.Companion.decodeWith(
    msg: AgentManagementRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr

        if (fieldNr == 1 && wireType == WireType.VARINT) {
            // The enum is read from the raw stream, and unknown numbers become UNRECOGNIZED rather
            // than errors.
            msg.operation = (AgentManagementOperation.fromNumber(decoder.codedInputStream.readEnum()))
            continue
        }

        run {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun AgentManagementResponseInternal.Companion.decodeWith(
    msg: AgentManagementResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        // This response has no known fields, so every tag except END_GROUP is kept as unknown.
        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun GetAgentUiComponentListRequestInternal.Companion.decodeWith(
    msg: GetAgentUiComponentListRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}

/**
 * Serialized size in bytes: the set fields with their tags plus the unknown fields.
 */
internal fun AgentResponseInternal.computeSize(): Int {
    var size = 0
    // Zero is skipped, matching AgentResponseInternal.encodeWith. A negative level costs 10 bytes
    // through computeInt32SizeNoTag.
    if (agentApiLevel != 0) {
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        // tag is the field number shifted left by 3, or-ed with the wire type
        size += CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.VARINT.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(agentApiLevel)
    }
    val tmp = body
    if (tmp != null) {
        when (tmp) {
            is AgentResponse.Body.SendToAgent -> {
                // The length prefix is sized with computeInt32SizeNoTag, which equals the unsigned
                // size for non-negative lengths. A 130-byte body gives 1 + 2 + 130 = 133.
                val messageSize = tmp.value.asInternal()._size
                require(isValidFieldNr(1)) { "Invalid field number: 1" }
                size += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(messageSize) + messageSize
            }

            is AgentResponse.Body.OrchestrationOperation -> {
                val messageSize = tmp.value.asInternal()._size
                require(isValidFieldNr(2)) { "Invalid field number: 2" }
                size += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(messageSize) + messageSize
            }

            is AgentResponse.Body.AgentManagement -> {
                val messageSize = tmp.value.asInternal()._size
                require(isValidFieldNr(3)) { "Invalid field number: 3" }
                size += CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
                    CodedOutputStream.computeInt32SizeNoTag(messageSize) + messageSize
            }
        }
    }
    // The unknown bytes are added once, after the body.
    return size + _unknownFields.size.toInt()
}

public fun GetAgentUiComponentListResponseInternal.Companion.decodeWith(
    msg: GetAgentUiComponentListResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun GetShortcutListInnerRequestInternal.Companion.decodeWith(
    msg: GetShortcutListInnerRequestInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }

        run {
            if (tag.wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}

public fun GetShortcutListInnerResponseInternal.Companion.decodeWith(
    msg: GetShortcutListInnerResponseInternal,
    decoder: WireDecoder,
    config: ProtoConfig?,
) {
    while (true) {
        decoder as WireDecoderJvm
        val tag = decoder.readTag() ?: run {
            msg._unknownFieldsEncoder?.let { (it as WireEncoderJvm).flush() }
            msg._unknownFieldsEncoder = null
            return
        }
        val wireType = tag.wireType
        val fieldNr = tag.fieldNr

        // Each length-delimited field-1 tag holds one ShortcutInfo, decoded into a fresh instance
        // with this call's config.
        if (fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED) {
            // repeated field: each occurrence appends one element to the list
            val element = ShortcutInfoInternal()
            decoder.readMessage(element.asInternal()) { message, messageDecoder ->
                ShortcutInfoInternal.decodeWith(message, messageDecoder, config)
            }
            // Appending assigns a new list, so elements keep wire order and never merge.
            msg.shortcutList = msg.shortcutList + element
            continue
        }

        run {
            if (wireType == WireType.END_GROUP) {
                error("Unexpected END_GROUP tag.")
            }
            if (msg._unknownFieldsEncoder == null)
                msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
            return@run decoder.readOrSkipUnknownField(tag, msg._unknownFieldsEncoder!!)
        }
    }
}


// Encoded size of the set fields plus the retained unknown fields.
// A field tag is (field number shl 3) or the wire type's ordinal.
internal fun OrchestrationTrackInfoInternal.computeSize(): Int {
    var result = 0

    // length counts UTF-8 bytes, not characters. trackId "é" is 2 bytes, so the field adds 1 + 1 +
    // 2 = 4.
    if (trackId.length > 0) {
        val length = trackId.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // Plain assignment gives the same value as += because result is still 0 at the first
        // field.
        result = tagSize + CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    if (trackType != AgentTrackType.UNKNOWN) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // The enum number is sized as int32. Any number below 128 takes one byte.
        result += tagSize + CodedOutputStream.computeInt32SizeNoTag(trackType.number)
    }
    if (durationMs != 0uL) {
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.VARINT.ordinal)
        // toLong keeps the bit pattern and computeUInt64SizeNoTag reads it as unsigned, so the
        // largest durationMs takes 10 bytes.
        result += CodedOutputStream.computeUInt64SizeNoTag(durationMs.toLong()) + tagSize
    }

    return result + _unknownFields.size.toInt()
}

fun OnComponentClickRequestInternal.Companion.`decodeWith`(
    msg: OnComponentClickRequestInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    // with makes readString, codedInputStream and readOrSkipUnknownField resolve on the JVM
    // decoder.
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    // componentId takes the last value if field 1 repeats.
                    msg.componentId = readString()
                }

                fieldNr == 2 && wireType == WireType.VARINT -> {
                    // state is read as int32 from the raw stream.
                    msg.state = codedInputStream.readInt32()
                }

                wireType == WireType.END_GROUP -> {
                    // END_GROUP is checked after the field cases and throws IllegalStateException.
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        // After the loop, any unknown bytes are flushed into _unknownFields and the encoder
        // reference is reset.
        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

fun OnComponentClickResponseInternal.Companion.`decodeWith`(
    msg: OnComponentClickResponseInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    // The result message is created on first use and merged into on later field-1
                    // chunks, with config null.
                    val delegate = msg.__resultDelegate

                    if (!delegate.valueSet) {
                        delegate.storeValue(msg, UiActionResultInternal())
                    }

                    readMessage(
                        (delegate.value as UiActionResult).asInternal()
                    ) { message, messageDecoder ->
                        UiActionResultInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

internal fun OrchestrationInfoInternal.computeSize(): Int {
    var result = 0

    if (id.length > 0) {
        // Strings are sized by their UTF-8 byte count. id "ab" adds 1 + 1 + 2 = 4.
        val length = id.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        result = tagSize + CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    if (createTime != 0uL) {
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        // createTime is sized as unsigned 64-bit, up to 10 bytes.
        result += CodedOutputStream.computeUInt64SizeNoTag(createTime.toLong()) + tagSize
    }
    if (name.length > 0) {
        val length = name.encodeToByteArray().size
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // Sizing a non-negative length as Int64 gives the same count as Int32 or UInt32.
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(length.toLong()) + length
    }
    if (iconName.length > 0) {
        val length = iconName.encodeToByteArray().size
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(length.toLong()) + length
    }
    if (activated) {
        require(isValidFieldNr(5)) { "Invalid field number: 5" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.VARINT.ordinal)
        // A true activated adds 2 bytes, one tag byte of value 40 and one value byte, matching
        // encodeWith, which writes it only when true.
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(if (activated) 1L else 0L)
    }
    if (allowDelete) {
        require(isValidFieldNr(6)) { "Invalid field number: 6" }
        val tagSize = CodedOutputStream.computeUInt32SizeNoTag((6 shl 3) or WireType.VARINT.ordinal)
        result += tagSize + CodedOutputStream.computeInt64SizeNoTag(if (allowDelete) 1L else 0L)
    }
    if (shortcut.isNotEmpty()) {
        var listSize = 0
        for (elem in shortcut) {
            val length = elem.encodeToByteArray().size
            require(isValidFieldNr(7)) { "Invalid field number: 7" }
            val tagSize = CodedOutputStream.computeUInt32SizeNoTag((7 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            // Each element pays for its own tag. shortcut ["a", "bc"] adds (1+1+1) + (1+1+2) = 7.
            listSize += tagSize + CodedOutputStream.computeInt64SizeNoTag(length.toLong()) + length
        }
        result += listSize
    }
    if (tracks.isNotEmpty()) {
        var listSize = 0
        for (elem in tracks) {
            val size = elem.asInternal()._size
            require(isValidFieldNr(8)) { "Invalid field number: 8" }
            val tagSize = CodedOutputStream.computeUInt32SizeNoTag((8 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            // Each track adds a tag, a varint of its _size and the _size bytes, once per list
            // element.
            listSize += tagSize + CodedOutputStream.computeInt64SizeNoTag(size.toLong()) + size
        }
        result += listSize
    }

    // The total includes the kept unknown bytes.
    return result + _unknownFields.size.toInt()
}

fun OnInputDialogClickRequestInternal.Companion.`decodeWith`(
    msg: OnInputDialogClickRequestInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    msg.componentId = readString()
                }

                fieldNr == 2 && wireType == WireType.VARINT -> {
                    // isConfirm is read as a varint boolean, so 0 gives false rather than leaving
                    // it null.
                    msg.isConfirm = codedInputStream.readBool()
                }

                fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
                    // input takes the last string in field 3.
                    msg.input = readString()
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

fun OnInputDialogClickResponseInternal.Companion.`decodeWith`(
    msg: OnInputDialogClickResponseInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType
            val fieldNr: Int = tag!!.fieldNr

            when {
                fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    val delegate = msg.__resultDelegate

                    if (!delegate.valueSet) {
                        // The result message is created once, so repeated field-1 chunks merge.
                        delegate.storeValue(msg, UiActionResultInternal())
                    }

                    readMessage(
                        (delegate.value as UiActionResult).asInternal()
                    ) { message, messageDecoder ->
                        UiActionResultInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}

fun AgentUiRequestInternal.Companion.`decodeWith`(
    msg: AgentUiRequestInternal,
    decoder: WireDecoder,
    `config`: ProtoConfig?
) {
    with((decoder as WireDecoderJvm)) {
        while (true) {
            val tag = decoder.readTag() ?: break
            val wireType = tag!!.wireType

            when {
                tag!!.fieldNr == 1 && wireType == WireType.LENGTH_DELIMITED -> {
                    // Reuse the current event's request if it already is of this kind.
                    val event = msg.event
                    var request: GetAgentUiComponentListRequest? = null
                    // The current event is reused only when it is already GetAgentUiComponentList.
                    // Otherwise a new request replaces the event.
                    if (event is AgentUiRequest.Event.GetAgentUiComponentList) {
                        request = event.value
                    }
                    if (request == null) {
                        request = GetAgentUiComponentListRequestInternal()
                        msg.event = AgentUiRequest.Event.GetAgentUiComponentList(request)
                    }
                    // Nested UI request decodes get config null.
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        GetAgentUiComponentListRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 2 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: GetShortcutListInnerRequest? = null
                    if (event is AgentUiRequest.Event.GetShortcutList) {
                        request = event.value
                    }
                    if (request == null) {
                        request = GetShortcutListInnerRequestInternal()
                        msg.event = AgentUiRequest.Event.GetShortcutList(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        GetShortcutListInnerRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: OnComponentClickRequest? = null
                    if (event is AgentUiRequest.Event.OnComponentClick) {
                        request = event.value
                    }
                    if (request == null) {
                        request = OnComponentClickRequestInternal()
                        msg.event = AgentUiRequest.Event.OnComponentClick(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        OnComponentClickRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 4 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: OnInputDialogClickRequest? = null
                    if (event is AgentUiRequest.Event.OnInputDialogClick) {
                        request = event.value
                    }
                    if (request == null) {
                        request = OnInputDialogClickRequestInternal()
                        msg.event = AgentUiRequest.Event.OnInputDialogClick(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        OnInputDialogClickRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                tag!!.fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED -> {
                    val event = msg.event
                    var request: AppComponentPostMessageRequest? = null
                    if (event is AgentUiRequest.Event.AppComponentPostMessage) {
                        request = event.value
                    }
                    if (request == null) {
                        request = AppComponentPostMessageRequestInternal()
                        msg.event = AgentUiRequest.Event.AppComponentPostMessage(request)
                    }
                    readMessage(request.asInternal()) { message, messageDecoder ->
                        AppComponentPostMessageRequestInternal.decodeWith(message, messageDecoder, null)
                    }
                }

                wireType == WireType.END_GROUP -> {
                    error("Unexpected END_GROUP tag.")
                }

                else -> {
                    // Unmatched tags are copied into _unknownFields through the encoder made on
                    // the first one.
                    if (msg._unknownFieldsEncoder == null) {
                        msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
                    }
                    val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

                    readOrSkipUnknownField(
                        tag,
                        unknownFieldsEncoder!!
                    )
                }
            }
        }

        val unknownFieldsEncoder: WireEncoder? = msg._unknownFieldsEncoder

        // The flush moves the buffered unknown bytes into _unknownFields before the reference is
        // cleared.
        if (unknownFieldsEncoder != null) {
            unknownFieldsEncoder!!.flush()
        }

        msg._unknownFieldsEncoder = null
    }
}


internal fun JointAnglesUpperBodyFrameInternal.computeSize(): Int {
    var _size = 0
    if (timeMs != 0uL) {
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.VARINT.ordinal)
        // timeMs is sized as unsigned 64-bit, and 0 adds nothing.
        _size += CodedOutputStream.computeUInt64SizeNoTag(timeMs.toLong()) + _tagSize
    }
    if (jointAngles.isNotEmpty()) {
        // Packed doubles: 8 bytes per value.
        val _strongCosntSize = jointAngles.size * 8
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.FIXED64.ordinal)
        // Three angles give 1 tag byte + 1 length byte + 24 payload bytes = 26 for field 2.
        _size += _tagSize + CodedOutputStream.computeUInt32SizeNoTag(_strongCosntSize) + _strongCosntSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchestrationTrackContentInternal.computeSize(): Int {
    var _size = 0
    if (frames.isNotEmpty()) {
        for (item in frames) {
            val _msgSize = item.asInternal()._size
            require(isValidFieldNr(1)) { "Invalid field number: 1" }
            val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            // Each frame adds a tag, its _size and the varint of that size, in any addition order.
            _size += _tagSize + _msgSize + CodedOutputStream.computeUInt32SizeNoTag(_msgSize)
        }
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchGetAllRequestInternal.computeSize(): Int {
    var _size = 0
    // With no known fields, the size is just the unknown bytes.
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchGetAllResponseInternal.computeSize(): Int {
    var _size = 0
    if (orchList.isNotEmpty()) {
        for (item in orchList) {
            val _msgSize = item.asInternal()._size
            require(isValidFieldNr(1)) { "Invalid field number: 1" }
            val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
            // Each orchestration entry adds a tag, a length varint and its _size.
            _size += _tagSize + _msgSize + CodedOutputStream.computeUInt32SizeNoTag(_msgSize)
        }
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchGetRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // orchId "abc" adds 1 + 1 + 3 = 5 bytes. An empty but non-null id still adds 2.
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchGetResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // orch counts only when presence bit 0 is set, and then with at least 2 bytes.
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchCreateRequestInternal.computeSize(): Int {
    var _size = 0
    if (name != null) {
        val _strCount = name!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // A non-null empty name counts 2 bytes, matching encodeWith, which writes it.
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    if (id.length > 0) {
        val _strCount = id.encodeToByteArray().size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // id counts only when non-empty.
        _size += _tagSize + _strCount + CodedOutputStream.computeUInt32SizeNoTag(_strCount)
    }
    if (activated != false) {
        require(isValidFieldNr(3)) { "Invalid field number: 3" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.VARINT.ordinal)
        // activated counts 2 bytes only when true.
        _size += CodedOutputStream.computeUInt64SizeNoTag(if (activated) 1L else 0L) + _tagSize
    }
    if (iconContent != null) {
        val _msgSize = iconContent!!.size
        require(isValidFieldNr(4)) { "Invalid field number: 4" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // iconContent counts whenever non-null, so empty content still adds 2.
        _size += _tagSize + _msgSize + CodedOutputStream.computeUInt32SizeNoTag(_msgSize)
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchCreateResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchSetActivatedRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    if (activated != null) {
        // activated counts whenever non-null, so false still adds 1 + 1 = 2 bytes, matching
        // encodeWith.
        val _value = if (activated!!) 1 else 0
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_value) + _tagSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchSetActivatedResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchGetIconRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchGetIconResponseInternal.computeSize(): Int {
    var _size = 0
    if (iconName.length > 0) {
        val _strCount = iconName.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // iconName counts only when non-empty.
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    if (content.isNotEmpty()) {
        val _rawCount = content.size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // content counts only when it has bytes, matching OrchGetIconResponseInternal.encodeWith.
        _size += _tagSize + _rawCount + CodedOutputStream.computeUInt32SizeNoTag(_rawCount)
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchSetIconRequestInternal.computeSize(): Int {
    var _size = 0
    if (orchId != null) {
        val _strCount = orchId!!.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_strCount) + _tagSize + _strCount
    }
    if (content != null) {
        val _rawCount = content!!.size
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        // Non-null content counts even when empty, matching OrchSetIconRequestInternal.encodeWith.
        _size += _tagSize + _rawCount + CodedOutputStream.computeUInt32SizeNoTag(_rawCount)
    }
    _size += _unknownFields.size.toInt()
    return _size
}

internal fun OrchSetIconResponseInternal.computeSize(): Int {
    var _size = 0
    if (presenceMask[0]) {
        val _msgSize = orch.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        val _tagSize = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
        _size += CodedOutputStream.computeUInt32SizeNoTag(_msgSize) + _tagSize + _msgSize
    }
    _size += _unknownFields.size.toInt()
    return _size
}

fun AgentUiResponseInternal.Companion.decodeWith(msg: AgentUiResponseInternal, decoder: WireDecoder, config: ProtoConfig?) {
    // The local decoder shadows the parameter with its JVM-typed view, cast once.
    val decoder = decoder as WireDecoderJvm
    mainLoop@ while (true) {
        val tag = decoder.readTag() ?: break@mainLoop
        val wireType = tag.wireType
        val fieldNumber = tag.fieldNr
        if (fieldNumber == 1 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            // The current event is reused only when it is already GetAgentUiComponentList.
            // Otherwise a new response replaces it.
            var field = if (_event is AgentUiResponse.Event.GetAgentUiComponentList) _event.value else null
            if (field == null) {
                field = GetAgentUiComponentListResponseInternal()
                msg.event = AgentUiResponse.Event.GetAgentUiComponentList(field)
            }
            // Nested UI response decodes get config null.
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                GetAgentUiComponentListResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 2 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.GetShortcutList) _event.value else null
            if (field == null) {
                field = GetShortcutListInnerResponseInternal()
                msg.event = AgentUiResponse.Event.GetShortcutList(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                GetShortcutListInnerResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 3 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.OnComponentClick) _event.value else null
            if (field == null) {
                field = OnComponentClickResponseInternal()
                msg.event = AgentUiResponse.Event.OnComponentClick(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                OnComponentClickResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 4 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.OnInputDialogClick) _event.value else null
            if (field == null) {
                field = OnInputDialogClickResponseInternal()
                msg.event = AgentUiResponse.Event.OnInputDialogClick(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                OnInputDialogClickResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        if (fieldNumber == 5 && wireType == WireType.LENGTH_DELIMITED) {
            val _event = msg.event
            var field = if (_event is AgentUiResponse.Event.AppComponentPostMessage) _event.value else null
            if (field == null) {
                field = AppComponentPostMessageResponseInternal()
                msg.event = AgentUiResponse.Event.AppComponentPostMessage(field)
            }
            decoder.readMessage(field.asInternal()) { message, messageDecoder ->
                AppComponentPostMessageResponseInternal.decodeWith(message, messageDecoder, null)
            }
            continue@mainLoop
        }
        // A stray END_GROUP fails with IllegalStateException, and other unmatched tags are kept.
        if (wireType == WireType.END_GROUP) {
            error("Unexpected END_GROUP tag.")
        }
        // Fields not known to this message are kept as raw bytes.
        if (msg._unknownFieldsEncoder == null) {
            msg._unknownFieldsEncoder = WireEncoder(msg._unknownFields)
        }
        val unknownField_encoder = msg._unknownFieldsEncoder!!
        decoder.readOrSkipUnknownField(tag, unknownField_encoder)
    }
    val _e = msg._unknownFieldsEncoder
    // Unknown bytes are flushed into _unknownFields, then the encoder is dropped.
    if (_e != null) _e.flush()
    msg._unknownFieldsEncoder = null
    return@decodeWith
}


// Each field adds its tag size, then the varint value or the length prefix and payload.
internal fun ShadowOrchExecuteRequestInternal.computeSize(): Int {
  var m = 0
  val shadowHash = shadowHash
  if (shadowHash != null) {
    val string = shadowHash.encodeToByteArray()
    val size = string.size
    require(isValidFieldNr(1)) { "Invalid field number: 1" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
    // Sizing the length with UInt64 gives the same count as UInt32 for any string length.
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
    // A negative state widens to a negative Long, and computeUInt64SizeNoTag counts 10 bytes, the
    // same as its int32 write.
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(execComponentState.toLong())
  }

  m += _unknownFields.size.toInt()
  return m
}

internal fun ShadowOrchExecuteResponseInternal.computeSize(): Int {
  // This response has no known fields, so its size is only its unknown bytes.
  return _unknownFields.size.toInt()
}

internal fun AgentRequestInternal.computeSize(): Int {
  var m = 0
  val appApiLevel = appApiLevel
  if (appApiLevel != null) {
    require(isValidFieldNr(4)) { "Invalid field number: 4" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((4 shl 3) or WireType.VARINT.ordinal)
    // Set API levels count even when 0, as one tag byte plus one value byte. Negative values count
    // 10.
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(appApiLevel.toLong())
  }

  if (!language.isEmpty()) {
    val length = language.encodeToByteArray().size
    require(isValidFieldNr(5)) { "Invalid field number: 5" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((5 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
    // language counts only when non-empty, by UTF-8 bytes.
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(length.toLong()) + length
  }
  val agentManagerApiLevel = agentManagerApiLevel
  if (agentManagerApiLevel != null) {
    require(isValidFieldNr(6)) { "Invalid field number: 6" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((6 shl 3) or WireType.VARINT.ordinal)
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(agentManagerApiLevel.toLong())
  }
  when(val body = body) {
    is AgentRequest.Body.SendToAgent -> {
      val size = body.value.asInternal()._size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      // Each body case adds a tag, its length varint and its _size.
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
    // With no body, only the scalar fields and unknown bytes count.
    null -> {}
  }

  m += _unknownFields.size.toInt()
  return m
}

internal fun AgentOrchestrationResponseInternal.computeSize(): Int {
  var m = 0
  when(val operation = operation) {
    is AgentOrchestrationResponse.Operation.OrchGetAll -> {
      val size = operation.value.asInternal()._size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      // Each operation case adds one tag byte (fields 1 to 15), a length varint and the nested
      // _size.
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

  // The unknown bytes are added once at the end.
  m += _unknownFields.size.toInt()
  return m
}

internal fun AgentManagementRequestInternal.computeSize(): Int {
  var m = 0
  val operation = operation
  if (operation != null) {
    val size = operation.number.toLong()
    require(isValidFieldNr(1)) { "Invalid field number: 1" }
    val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.VARINT.ordinal)
    // Any set operation counts, with numbers below 128 taking one varint byte.
    m += tag + CodedOutputStream.computeUInt64SizeNoTag(size)
  }

  m += _unknownFields.size.toInt()
  return m
}

internal fun AgentManagementResponseInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

internal fun GetAgentUiComponentListRequestInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

internal fun GetAgentUiComponentListResponseInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

internal fun GetShortcutListInnerRequestInternal.computeSize(): Int {
  return _unknownFields.size.toInt()
}

internal fun GetShortcutListInnerResponseInternal.computeSize(): Int {
  var m = 0
  if (shortcutList.isNotEmpty()) {
    for (item in shortcutList) {
      val size = item.asInternal()._size
      require(isValidFieldNr(1)) { "Invalid field number: 1" }
      val tag = CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal)
      // Each ShortcutInfo adds its own tag, length varint and _size.
      m += tag + CodedOutputStream.computeUInt64SizeNoTag(size.toLong()) + size
    }
  }

  m += _unknownFields.size.toInt()
  return m
}


// Each present field adds its tag size; length-delimited fields also add the length prefix and payload.
internal fun OnComponentClickRequestInternal.computeSize(): Int {
    var result = 0

    componentId?.let { componentId ->
        val length = componentId.encodeToByteArray().size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        // componentId counts whenever non-null, by its UTF-8 byte length.
        result += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }
    state?.let { state ->
        require(isValidFieldNr(2)) { "Invalid field number: 2" }
        // state counts whenever non-null. A negative state costs 10 bytes through
        // computeInt32SizeNoTag.
        result += CodedOutputStream.computeUInt32SizeNoTag((2 shl 3) or WireType.VARINT.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(state)
    }

    return result + _unknownFields.size.toInt()
}

internal fun OnComponentClickResponseInternal.computeSize(): Int {
    var result = 0

    // Bit 0 is the same bit the encoder tests before it writes result.
    val hasResult = presenceMask.get(0)
    if (hasResult) {
        val size = this.result.asInternal()._size
        require(isValidFieldNr(1)) { "Invalid field number: 1" }
        result += CodedOutputStream.computeUInt32SizeNoTag((1 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(size) + size
    }

    return result + _unknownFields.size.toInt()
}

internal fun OnInputDialogClickRequestInternal.computeSize(): Int {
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
        // A non-null input counts even when empty.
        result += CodedOutputStream.computeUInt32SizeNoTag((3 shl 3) or WireType.LENGTH_DELIMITED.ordinal) +
            CodedOutputStream.computeInt32SizeNoTag(length) + length
    }

    return result + _unknownFields.size.toInt()
}

internal fun OnInputDialogClickResponseInternal.computeSize(): Int {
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

internal fun AgentUiRequestInternal.computeSize(): Int {
    var result = 0

    val event = this.event
    if (event != null) {
        // The when is an expression, so the size of the set case is added once.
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

internal fun AgentUiResponseInternal.computeSize(): Int {
    var result = 0

    val event = this.event
    if (event != null) {
        // As with requests, only the set event case counts, through its _size.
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

internal fun OrchDeleteRequestInternal.computeSize(): Int {
    var result = 0
    if (this.orchId != null) {
        // WireSize.string gives the byte length, which is added to the tag and the length varint.
        // orchId "abc" costs 1 + 1 + 3 = 5.
        result += WireSize.string(this.orchId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchDeleteResponseInternal.computeSize(): Int {
    var result = 0
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchDuplicateRequestInternal.computeSize(): Int {
    var result = 0
    if (this.orchId != null) {
        result += WireSize.string(this.orchId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchDuplicateResponseInternal.computeSize(): Int {
    var result = 0
    // PresenceIndices.orch names the presence bit for orch instead of a literal index.
    if (presenceMask[OrchDuplicateResponseInternal.PresenceIndices.orch]) {
        result += this.orch.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchGetTrackDataRequestInternal.computeSize(): Int {
    var result = 0
    if (this.orchId != null) {
        result += WireSize.string(this.orchId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.trackId != null) {
        result += WireSize.string(this.trackId!!).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchGetTrackDataResponseInternal.computeSize(): Int {
    var result = 0
    if (this.trackId.isNotEmpty()) {
        result += WireSize.string(this.trackId).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // A zero enum number adds nothing, and nonzero numbers add a tag plus the enum varint.
    if (this.trackType.number != 0) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.enum(this.trackType.number)
    }
    if (presenceMask[OrchGetTrackDataResponseInternal.PresenceIndices.content]) {
        result += this.content.asInternal()._size.let { WireSize.tag(3, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchSetNameRequestInternal.computeSize(): Int {
    var result = 0
    if (this.orchId != null) {
        result += WireSize.string(this.orchId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.name != null) {
        result += WireSize.string(this.name!!).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchSetNameResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[OrchSetNameResponseInternal.PresenceIndices.orch]) {
        result += this.orch.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchSetShortcutRequestInternal.computeSize(): Int {
    var result = 0
    if (this.orchId != null) {
        result += WireSize.string(this.orchId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    // Each shortcut string adds its own tag and length. ["x", "yz"] adds 3 + 4 = 7.
    this.shortcut.forEach { result += WireSize.string(it).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it } }
    if (this.shortcutProvided != null) {
        // A set shortcutProvided adds a tag plus a one-byte boolean, true or false.
        result += WireSize.tag(3, WireType.VARINT) + WireSize.bool(this.shortcutProvided!!)
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchSetShortcutResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[OrchSetShortcutResponseInternal.PresenceIndices.orch]) {
        result += this.orch.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchSetTrackDataRequestInternal.computeSize(): Int {
    var result = 0
    if (this.orchId != null) {
        result += WireSize.string(this.orchId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.trackId.isNotEmpty()) {
        result += WireSize.string(this.trackId).let { WireSize.tag(2, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.trackType != null) {
        // A set trackType always counts, even when its number is 0.
        result += WireSize.tag(3, WireType.VARINT) + WireSize.enum(this.trackType!!.number)
    }
    if (presenceMask[2]) {
        // content counts under field 4 when presence bit 2 is set.
        result += this.content.asInternal()._size.let { WireSize.tag(4, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun OrchSetTrackDataResponseInternal.computeSize(): Int {
    var result = 0
    if (presenceMask[OrchSetTrackDataResponseInternal.PresenceIndices.orch]) {
        result += this.orch.asInternal()._size.let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun TeachingStartRequestInternal.computeSize(): Int {
    var result = 0
    if (this.agentId != null) {
        result += WireSize.string(this.agentId!!).let { WireSize.tag(1, WireType.LENGTH_DELIMITED) + WireSize.int32(it) + it }
    }
    if (this.trackType != null) {
        result += WireSize.tag(2, WireType.VARINT) + WireSize.enum(this.trackType!!.number)
    }
    if (this.publishSpan != null) {
        // A publishSpan of 300 takes two varint bytes, so the field adds 3.
        result += WireSize.tag(3, WireType.VARINT) + WireSize.uInt32(this.publishSpan!!)
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun TeachingStartResponseInternal.computeSize(): Int {
    var result = 0
    if (this.success) {
        // success counts 2 bytes only when true.
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.success)
    }
    result += _unknownFields.size.toInt()
    return result
}

internal fun TeachingStopRequestInternal.computeSize(): Int {
    var result = 0
    // This request has no known fields, so only its unknown bytes count.
    result += _unknownFields.size.toInt()
    return result
}

internal fun TeachingStopResponseInternal.computeSize(): Int {
    var result = 0
    if (this.success) {
        // success adds 2 bytes when true and nothing when false.
        result += WireSize.tag(1, WireType.VARINT) + WireSize.bool(this.success)
    }
    result += _unknownFields.size.toInt()
    return result
}
