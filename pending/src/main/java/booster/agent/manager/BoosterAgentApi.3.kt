package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType

/**
 * Writes the chosen operation as a nested message, then rejects extensions, then copies unknown
 * fields back verbatim. Unknown fields therefore always end up after the known field in the
 * output.
 */
public fun AgentOrchestrationRequestInternal.encodeWith(encoder: WireEncoder,
    config: ProtoConfig?) {
  // Copied to a local so the null check and the `is` checks smart-cast a stable value instead of
  // re-reading the property.
  val operation = operation
  // The oneof field is absent when null, so no bytes are written for it. At most one branch runs,
  // which is why only one operation field number can appear.
  if (operation != null) {
    // each operation is written as a length-delimited nested message under its own field number
    when (operation) {
      is AgentOrchestrationRequest.Operation.OrchGetAll -> {
        // The size of the internal form is the one read for the prefix, so it must describe the
        // same object that is encoded next.
        val internal = operation.value.asInternal()
        // The cast throws ClassCastException for any encoder that is not a WireEncoderJvm. Tag and
        // length are written straight to its CodedOutputStream, and the nested body goes through
        // the same encoder, so both land in one stream in order.
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        // The enum ordinal is used as the protobuf wire type number, so this depends on the
        // WireType declaration order matching the wire types (LENGTH_DELIMITED = 2). Field 1 gives
        // tag byte (1 << 3) | 2 = 0x0A.
        codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
        // The length prefix goes out before the body, so `internal._size` must equal the exact
        // byte count that `encodeWithLambda80_0` then writes. Otherwise a reader's frame boundary
        // shifts and every later field is misread. Lengths 0–127 take one varint byte; 300 takes
        // two (0xAC 0x02).
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_0(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchGet -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(2, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_1(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchCreate -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_2(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchSetActivated -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(4, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_3(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchGetIcon -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(5, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_4(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchSetIcon -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(6, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_5(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchSetName -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(7, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_6(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchSetShortcut -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(8, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_7(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchDuplicate -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(9, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_8(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchDelete -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        // The helper suffix is one less than the field number here: `encodeWithLambda80_9` writes
        // field 10, and `80_14` writes field 15.
        codedOutputStream.writeTag(10, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_9(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchGetTrackData -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(11, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_10(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.OrchSetTrackData -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(12, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_11(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.TeachingStart -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(13, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_12(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.TeachingStop -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        codedOutputStream.writeTag(14, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_13(config, internal, jvm)
      }

      is AgentOrchestrationRequest.Operation.ShadowOrchExecute -> {
        val internal = operation.value.asInternal()
        val jvm = encoder as WireEncoderJvm
        val codedOutputStream = jvm.codedOutputStream
        // Field 15 is the largest number whose tag still fits in one byte: (15 << 3) | 2 = 0x7A. A
        // field numbered 16 or more would need a two-byte tag.
        codedOutputStream.writeTag(15, WireType.LENGTH_DELIMITED.ordinal)
        codedOutputStream.writeUInt32NoTag(internal._size)
        encodeWithLambda80_14(config, internal, jvm)
      }
    }
  }

  // extension fields cannot be encoded
  for ((_, value) in _extensions) {
    // Any single extension entry aborts the whole encode with IllegalStateException. By then the
    // operation's tag, length and body are already in the stream, so the caller is left holding
    // partial output.
    error("Unsupported extension value: $value")
  }

  (encoder as WireEncoderJvm).writeRawBytes(_unknownFields)
}

/**
 * Delegates only. Framing (tag and length) is the caller's job, so calling this alone yields a
 * bare message body.
 */
private fun encodeWithLambda101(config: ProtoConfig?, internal: UiActionResultInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda103_0(config: ProtoConfig?,
    internal: GetAgentUiComponentListRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda103_1(config: ProtoConfig?,
    internal: GetShortcutListInnerRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda103_2(config: ProtoConfig?, internal: OnComponentClickRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda103_3(config: ProtoConfig?,
    internal: OnInputDialogClickRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda103_4(config: ProtoConfig?,
    internal: AppComponentPostMessageRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda105_0(config: ProtoConfig?,
    internal: GetAgentUiComponentListResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda105_1(config: ProtoConfig?,
    internal: GetShortcutListInnerResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda105_2(config: ProtoConfig?,
    internal: OnComponentClickResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda105_3(config: ProtoConfig?,
    internal: OnInputDialogClickResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda105_4(config: ProtoConfig?,
    internal: AppComponentPostMessageResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda11_0(config: ProtoConfig?,
    internal: JointAnglesUpperBodyFrameInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda14_0(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda18(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda2_0(config: ProtoConfig?, internal: AgentUiRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda2_1(config: ProtoConfig?,
    internal: AgentOrchestrationRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda2_2(config: ProtoConfig?, internal: AgentManagementRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda23(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda28(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda36(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda4_0(config: ProtoConfig?, internal: AgentUiResponseInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda4_1(config: ProtoConfig?,
    internal: AgentOrchestrationResponseInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda4_2(config: ProtoConfig?, internal: AgentManagementResponseInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda41(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda47(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda51(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda59(config: ProtoConfig?, internal: OrchestrationTrackContentInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda63(config: ProtoConfig?, internal: OrchestrationTrackContentInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda65(config: ProtoConfig?, internal: OrchestrationInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda8_0(config: ProtoConfig?, internal: OrchestrationTrackInfoInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

/**
 * Each helper passes `config` and the encoder through unchanged to the nested message's own
 * encodeWith. These helpers add no bytes of their own.
 */
private fun encodeWithLambda80_0(config: ProtoConfig?, internal: OrchGetAllRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_1(config: ProtoConfig?, internal: OrchGetRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_10(config: ProtoConfig?, internal: OrchGetTrackDataRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_11(config: ProtoConfig?, internal: OrchSetTrackDataRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_12(config: ProtoConfig?, internal: TeachingStartRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_13(config: ProtoConfig?, internal: TeachingStopRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_14(config: ProtoConfig?,
    internal: ShadowOrchExecuteRequestInternal, encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}

private fun encodeWithLambda80_2(config: ProtoConfig?, internal: OrchCreateRequestInternal,
    encoder: WireEncoder) {
  internal.encodeWith(encoder, config)
}
