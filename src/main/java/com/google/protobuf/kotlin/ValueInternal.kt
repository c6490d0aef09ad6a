/*
 * Holds one protobuf Value message as a single nullable oneof case and moves it to and from the
 * wire. decodeWith fills kind tag by tag and keeps each unmatched field's raw bytes in
 * _unknownFields. computeSize and encodeWith then branch on the same kind cases, and both count
 * those unknown bytes. Struct and list cases nest other messages: copyInternal copies these
 * deeply, and decodeWith merges into them when the field repeats.
 */
package com.google.protobuf.kotlin

import kotlinx.io.Buffer
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.double
import kotlinx.rpc.protobuf.internal.enum
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField
import kotlinx.rpc.protobuf.internal.string
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.writeDouble

/**
 * `google.protobuf.Value`: one JSON value, the oneof `kind` (null_value = 1, number_value = 2,
 * string_value = 3, bool_value = 4, struct_value = 5, list_value = 6); null while no case is set.
 */
public class ValueInternal : InternalMessage(0), Value {
    /**
     * Not cached: each read calls computeSize, which in turn reads the nested message's own _size.
     */
    override val _size: Int get() = computeSize()

    /**
     * Holds the raw bytes of fields decodeWith did not match. encodeWith writes them back after
     * the kind field, and computeSize counts them.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * With null, computeSize counts only the unknown bytes and encodeWith writes no kind field.
     */
    public var kind: `Value$Kind`? = null

    public fun checkRequiredFields() {}

    /**
     * Each nesting level shifts by indent. With indent 0 the result is three lines: Value(, then
     * four spaces and kind=<kind>, then a closing parenthesis. An unset kind prints as null.
     */
    public fun asString(indent: Int = 0): String = buildString {
        appendLine("Value(")
        appendLine("${" ".repeat(indent + 4)}kind=$kind,")
        append("${" ".repeat(indent)})")
    }

    /**
     * Struct and list cases get new wrappers around deep copies, so editing the copy's nested
     * message leaves this one unchanged. The other cases reuse the same kind object. Buffer.copyTo
     * copies the unknown bytes without consuming this message's buffer.
     */
    override fun copyInternal(): ValueInternal {
        val copy = ValueInternal()
        copy.kind = when (val k = kind) {
            is `Value$Kind$StructValue` -> `Value$Kind$StructValue`(k.value.copyInternal())
            is `Value$Kind$ListValue` -> `Value$Kind$ListValue`(k.value.copyInternal())
            else -> k
        }
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Only kind is compared, so two messages that differ only in unknown bytes are equal. hashCode
     * uses the same single input, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean = other is ValueInternal && kind == other.kind

    override fun hashCode(): Int = kind.hashCode()

    override fun toString(): String = asString()

    public companion object {
        // Built once, on first access: a message with no case set and no unknown bytes.
        public val DEFAULT: Value by lazy { ValueInternal() }
    }
}

/**
 * Casts without copying. Any other Value implementation throws IllegalStateException naming its
 * class.
 */
public fun Value.asInternal(): ValueInternal =
    this as? ValueInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/** NULL_VALUE for 0, any other number kept as UNRECOGNIZED. */
public fun nullValueFromNumber(number: Int): NullValue =
    if (number == 0) `NullValue$NULL_VALUE`.INSTANCE else `NullValue$UNRECOGNIZED`(number)

/**
 * Adds the unknown bytes to the size of the one case that is set. For example, a number case is a
 * one-byte tag for field 2 plus eight bytes of double, 9 in all. A bool case is its tag plus 1,
 * because a bool varint is one byte. String, struct and list are all length-delimited, so all
 * three go through messageFieldSize.
 */
public fun ValueInternal.computeSize(): Int = _unknownFields.size.toInt() + when (val k = kind) {
    is `Value$Kind$NullValue` -> WireSize.tag(1, WireType.VARINT) + WireSize.enum(k.value.getNumber())
    is `Value$Kind$NumberValue` -> WireSize.tag(2, WireType.FIXED64) + WireSize.double(k.value)
    is `Value$Kind$StringValue` -> WireSize.string(k.value).let { messageFieldSize(3, it) }
    is `Value$Kind$BoolValue` -> WireSize.tag(4, WireType.VARINT) + 1
    is `Value$Kind$StructValue` -> messageFieldSize(5, k.value._size)
    is `Value$Kind$ListValue` -> messageFieldSize(6, k.value._size)
    else -> 0
}

/**
 * Writes at most one kind field and then the unknown bytes as they are. The struct and list
 * lambdas call the nested message's own encodeWith and pass config down.
 */
public fun ValueInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig? = null) {
    when (val k = kind) {
        is `Value$Kind$NullValue` -> encoder.writeEnum(1, k.value.getNumber())
        is `Value$Kind$NumberValue` -> encoder.writeDouble(2, k.value)
        is `Value$Kind$StringValue` -> encoder.writeString(3, k.value)
        is `Value$Kind$BoolValue` -> encoder.writeBool(4, k.value)
        is `Value$Kind$StructValue` -> encoder.writeMessage(5, k.value) { encodeWith(it, config) }
        is `Value$Kind$ListValue` -> encoder.writeMessage(6, k.value) { encodeWith(it, config) }
    }
    encoder.writeRawBytes(_unknownFields)
}

/** A struct or list case read twice merges into the one already set, as protobuf does for messages. */
public fun ValueInternal.Companion.decodeWith(msg: ValueInternal, decoder: WireDecoder, config: ProtoConfig? = null) {
    // Unmatched fields are written through this encoder into msg._unknownFields.
    val unknown = WireEncoder(msg._unknownFields)
    while (true) {
        // A null tag means the input is exhausted, and it ends the loop.
        val tag = decoder.readTag() ?: break
        val wireType = tag.wireType
        // A case is taken only when both the field number and the wire type match; field 2
        // arriving as VARINT, for example, goes to the unknown-field path. Each scalar case
        // replaces kind, so if a number and then a string arrive, the string wins.
        when {
            tag.fieldNr == 1 && wireType == WireType.VARINT -> msg.kind = `Value$Kind$NullValue`(nullValueFromNumber(decoder.readEnum()))
            tag.fieldNr == 2 && wireType == WireType.FIXED64 -> msg.kind = `Value$Kind$NumberValue`(decoder.readDouble())
            tag.fieldNr == 3 && wireType == WireType.LENGTH_DELIMITED -> msg.kind = `Value$Kind$StringValue`(decoder.readString())
            tag.fieldNr == 4 && wireType == WireType.VARINT -> msg.kind = `Value$Kind$BoolValue`(decoder.readBool())
            tag.fieldNr == 5 && wireType == WireType.LENGTH_DELIMITED -> {
                // Reuses the struct already held in kind, so a second field 5 is read into the
                // same struct. If kind held any other case, that case is dropped in favour of a
                // new struct.
                val struct = (msg.kind as? `Value$Kind$StructValue`)?.value ?: StructInternal()
                decoder.readMessage(struct) { m, d -> StructInternal.decodeWith(m, d, config) }
                msg.kind = `Value$Kind$StructValue`(struct)
            }
            tag.fieldNr == 6 && wireType == WireType.LENGTH_DELIMITED -> {
                // Follows the same rule as field 5: an earlier list is read into again, and any
                // other case is replaced.
                val list = (msg.kind as? `Value$Kind$ListValue`)?.value ?: ListValueInternal()
                decoder.readMessage(list) { m, d -> ListValueInternal.decodeWith(m, d, config) }
                msg.kind = `Value$Kind$ListValue`(list)
            }
            else -> decoder.readOrSkipUnknownField(tag, unknown)
        }
    }
    // Flushed once, after the last tag, so the unknown bytes gathered by the encoder reach
    // msg._unknownFields.
    unknown.flush()
}
