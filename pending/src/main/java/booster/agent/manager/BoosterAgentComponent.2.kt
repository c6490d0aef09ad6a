package booster.agent.manager

import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.WireType

/**
 * Numbers outside 0..3 become UNRECOGNIZED with the number kept, so a value from a newer schema
 * survives re-encoding.
 */
public fun ToastPosition.Companion.fromNumber(number: Int): ToastPosition = when (number) {
    0 -> ToastPosition.UNKNOWN
    1 -> ToastPosition.BOTTOM
    2 -> ToastPosition.TOP
    3 -> ToastPosition.CENTER
    else -> ToastPosition.UNRECOGNIZED(number)
}
internal fun SelectionRing.asInternal(): SelectionRingInternal? {
    // Only the Internal implementation carries the encoding state. Any other implementation makes
    // error() throw IllegalStateException, so the nullable result is never null, and the !! at
    // call sites never fails on it.
    if (this is SelectionRingInternal) return this as SelectionRingInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun DefaultStateIconComponent.asInternal(): DefaultStateIconComponentInternal? {
    if (this is DefaultStateIconComponentInternal) return this as DefaultStateIconComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun OrchestrationComponent.asInternal(): OrchestrationComponentInternal? {
    if (this is OrchestrationComponentInternal) return this as OrchestrationComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun PlaceholderComponent.asInternal(): PlaceholderComponentInternal? {
    if (this is PlaceholderComponentInternal) return this as PlaceholderComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun WebResource.asInternal(): WebResourceInternal? {
    if (this is WebResourceInternal) return this as WebResourceInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun BaseComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    // Unknown fields go last as raw bytes, already tagged, so fields this schema lacks are kept on
    // a round trip.
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun WebViewComponent.asInternal(): WebViewComponentInternal? {
    if (this is WebViewComponentInternal) return this as WebViewComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun StatusbarComponent.asInternal(): StatusbarComponentInternal? {
    if (this is StatusbarComponentInternal) return this as StatusbarComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun IconComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // Empty strings and false are proto3 defaults and are not written. A reader sees the same
    // value as if they had been sent.
    if (iconResourcePath.isNotEmpty()) {
        with(iconResourcePath) {
            (encoder as WireEncoderJvm).writeString(1, this)
        }
    }
    if (showVipTag) {
        with(showVipTag) {
            (encoder as WireEncoderJvm).writeBool(2, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun OnlineWebViewComponent.asInternal(): OnlineWebViewComponentInternal? {
    if (this is OnlineWebViewComponentInternal) return this as OnlineWebViewComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun StateIconComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // The presence bit, not a default check, decides whether the submessage is written. An unset
    // icon leaves out field 1 entirely.
    if (presenceMask[0]) {
        with(icon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            encodeWithLambda5(null, this,encoder)
        }
    }
    // Zero is the proto3 default and is left out, since decoding restores it. A negative int32 is
    // sign-extended and takes 10 bytes; -1 encodes as ten bytes, not one.
    if (state != 0) {
        with(state) {
            (encoder as WireEncoderJvm).writeInt32(2, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun InputDialogComponent.asInternal(): InputDialogComponentInternal? {
    if (this is InputDialogComponentInternal) return this as InputDialogComponentInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun AllComponentList.asInternal(): AllComponentListInternal? {
    if (this is AllComponentListInternal) return this as AllComponentListInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun Toast.asInternal(): ToastInternal? {
    if (this is ToastInternal) return this as ToastInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun SelectionRingInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (isLoading) {
        with(isLoading) {
            (encoder as WireEncoderJvm).writeBool(1, this)
        }
    }
    // The value is written as an unsigned varint and skipped at zero. As milliseconds, the uint32
    // range ends at 4,294,967,295, about 49.7 days.
    if (totalRunningTimeMs != 0u) {
        with(totalRunningTimeMs) {
            (encoder as WireEncoderJvm).writeUInt32(2, this)
        }
    }
    if (elapsedTimeMs != 0u) {
        with(elapsedTimeMs) {
            (encoder as WireEncoderJvm).writeUInt32(3, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun UiActionResult.asInternal(): UiActionResultInternal? {
    if (this is UiActionResultInternal) return this as UiActionResultInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun AppComponentPostMessageRequest.asInternal(): AppComponentPostMessageRequestInternal? {
    if (this is AppComponentPostMessageRequestInternal) return this as AppComponentPostMessageRequestInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun DefaultStateIconComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (presenceMask[0]) {
        with(icon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            encodeWithLambda8(null, this,encoder)
        }
    }
    // The bool is written only when true, as field 2 with a one-byte varint.
    if (state) {
        with(state) {
            (encoder as WireEncoderJvm).writeBool(2, this)
        }
    }
    if (presenceMask[1]) {
        with(selectionRing.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(3, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            encodeWithLambda9(null, this,encoder)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun AppComponentPostMessageResponse.asInternal(): AppComponentPostMessageResponseInternal? {
    if (this is AppComponentPostMessageResponseInternal) return this as AppComponentPostMessageResponseInternal

    error("Message ${this::class.simpleName} is a non-internal message type.")
    return null
}
internal fun OrchestrationComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (presenceMask[0]) {
        with(defaultStateIcon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            encodeWithLambda11(null, this,encoder)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun PlaceholderComponentInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    if (presenceMask[0]) {
        with(icon.asInternal()!!) {
            (encoder as WireEncoderJvm).codedOutputStream.writeTag(1, WireType.LENGTH_DELIMITED.ordinal)
            encoder.codedOutputStream.writeUInt32NoTag(_size)
            encodeWithLambda13(null, this,encoder)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
internal fun WebResourceInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig) {
    // Each string is written only when non-empty, so an empty path, entry or sign cannot be told
    // apart from an absent one.
    if (path.isNotEmpty()) {
        with(path) {
            (encoder as WireEncoderJvm).writeString(1, this)
        }
    }
    if (entry.isNotEmpty()) {
        with(entry) {
            (encoder as WireEncoderJvm).writeString(2, this)
        }
    }
    if (sign.isNotEmpty()) {
        with(sign) {
            (encoder as WireEncoderJvm).writeString(3, this)
        }
    }
    if (_extensions.isNotEmpty()) {
        // Extension fields cannot be written; any present one fails the encoding.
        throw NullPointerException()
    }
    
    with(_unknownFields) {
        (encoder as WireEncoderJvm).writeRawBytes(this)
    }
}
