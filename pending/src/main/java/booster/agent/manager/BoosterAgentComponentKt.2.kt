package booster.agent.manager

import booster.agent.common.asInternal
import booster.agent.common.encodeWith

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.writeMessage

/**
 * Writes the non-default fields of this node, its body, its extensions and its unknown fields to [encoder].
 */
public fun ComponentNodeInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig?) {
  // Default values (empty string, UNKNOWN, zero) are skipped, so they never appear on the wire.
  if (id.isNotEmpty()) {
    encoder.writeString(1, id)
  }
  if (type != ComponentType.UNKNOWN) {
    encoder.writeEnum(2, type.number)
  }
  // Presence is tracked by a bit rather than a default check, so a set localeName is written even
  // when it is empty.
  if (presenceMask[0]) {
    encoder.writeMessage(3, localeName.asInternal()) { encodeWith(it, config) }
  }
  if (displaySequence != 0u) {
    encoder.writeUInt32(4, displaySequence)
  }
  if (origin.isNotEmpty()) {
    encoder.writeString(5, origin)
  }
  // The body oneof uses field numbers 20 to 29
  body?.also {
    // At most one body case is written; a null body writes nothing.
    when (it) {
        is ComponentNode.Body.Base -> encoder.writeMessage(20, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Icon -> encoder.writeMessage(21, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.StateIcon -> encoder.writeMessage(22, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.DefaultStateIcon -> encoder.writeMessage(23, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Orchestration -> encoder.writeMessage(24, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Placeholder -> encoder.writeMessage(25, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Webview -> encoder.writeMessage(26, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.Statusbar -> encoder.writeMessage(27, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.OnlineWebview -> encoder.writeMessage(28, it.value.asInternal()) { encodeWith(it, config) }
        is ComponentNode.Body.InputDialog -> encoder.writeMessage(29, it.value.asInternal()) { encodeWith(it, config) }
    }
  }
  // Extensions go after the declared fields and body.
  for ((fieldNumber, extension) in _extensions) {
    encoder.writeExtension(fieldNumber, extension, config)
  }
  // Unknown fields are appended as raw bytes after everything else, so data this type does not
  // model is carried through unchanged.
  encoder.writeRawBytes(_unknownFields)
}

/**
 * Numbers outside 0 to 10 become UNRECOGNIZED and keep their number instead of failing.
 */
public fun ComponentType.Companion.fromNumber(number: kotlin.Int): ComponentType = when (number) {
    0 -> ComponentType.UNKNOWN
    1 -> ComponentType.BASE
    2 -> ComponentType.ICON
    3 -> ComponentType.STATE_ICON
    4 -> ComponentType.DEFAULT_STATE_ICON
    5 -> ComponentType.ORCHESTRATION
    6 -> ComponentType.PLACEHOLDER
    7 -> ComponentType.WEBVIEW
    8 -> ComponentType.STATUSBAR
    9 -> ComponentType.ONLINE_WEBVIEW
    10 -> ComponentType.INPUT_DIALOG
    else -> ComponentType.UNRECOGNIZED(number)
}

/**
 * Throws if this is any implementation other than BaseComponentInternal.
 */
public fun BaseComponent.asInternal(): BaseComponentInternal =
  this as? BaseComponentInternal
  ?: error("Message ${this::class.simpleName} is a non-internal message type.")

public fun ToastLevel.Companion.fromNumber(number: kotlin.Int): ToastLevel = when (number) {
    0 -> ToastLevel.UNKNOWN
    1 -> ToastLevel.INFO
    2 -> ToastLevel.SUCCESS
    3 -> ToastLevel.WARNING
    4 -> ToastLevel.ERROR
    else -> ToastLevel.UNRECOGNIZED(number)
}

public fun IconComponent.asInternal(): IconComponentInternal =
  this as? IconComponentInternal
  ?: error("Message ${this::class.simpleName} is a non-internal message type.")

public fun StateIconComponent.asInternal(): StateIconComponentInternal =
  this as? StateIconComponentInternal
  ?: error("Message ${this::class.simpleName} is a non-internal message type.")
