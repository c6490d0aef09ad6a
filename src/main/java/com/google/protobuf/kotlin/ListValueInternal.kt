/*
 * Implements google.protobuf.ListValue as a list of Value messages, all sent in repeated field 1.
 * computeSize, encodeWith and decodeWith are extensions that agree on this layout: each item is a
 * length-delimited nested message, followed by any raw unknown-field bytes. ListValue.asInternal
 * throws for any ListValue that is not ListValueInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.io.Buffer
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireSize
import kotlinx.rpc.protobuf.internal.WireType
import kotlinx.rpc.protobuf.internal.readOrSkipUnknownField
import kotlinx.rpc.protobuf.internal.tag
import kotlinx.rpc.protobuf.internal.uInt32

/** `repeated Value values = 1;` */
public class ListValueInternal : InternalMessage(0), ListValue {
    /**
     * A plain getter, so the size is recomputed from values on every read.
     */
    override val _size: Int get() = computeSize()

    override val _unknownFields: Buffer = Buffer()

    override var values: List<Value> = emptyList()

    public fun checkRequiredFields() {}

    public fun asString(indent: Int = 0): String = buildString {
        val next = " ".repeat(indent + 4)
        appendLine("ListValue(")
        appendLine("${next}values=${values.map { it.asInternal().asString(indent + 4) }},")
        append("${" ".repeat(indent)})")
    }

    override fun copyInternal(): ListValueInternal {
        val copy = ListValueInternal()
        // Each item is deep-copied through its own copyInternal, so edits to the copy's items
        // leave the original untouched.
        copy.values = values.map { it.asInternal().copyInternal() }
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Only values decide equality; unknown-field bytes are ignored.
     */
    override fun equals(other: Any?): Boolean = other is ListValueInternal && values == other.values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = asString()

    public companion object {
        public val DEFAULT: ListValue by lazy { ListValueInternal() }
    }
}

public fun ListValue.asInternal(): ListValueInternal =
    this as? ListValueInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/** Size of a length-delimited field of [size] bytes, tag and length prefix included. */
internal fun messageFieldSize(fieldNr: Int, size: Int): Int =
    WireSize.tag(fieldNr, WireType.LENGTH_DELIMITED) + WireSize.uInt32(size.toUInt()) + size

/**
 * Example: a single item whose _size is 5 costs 1 tag byte + 1 length byte + 5 = 7 bytes, since
 * both varints are under 128.
 */
public fun ListValueInternal.computeSize(): Int =
    values.sumOf { messageFieldSize(1, it.asInternal()._size) } + _unknownFields.size.toInt()

public fun ListValueInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig? = null) {
    values.forEach { encoder.writeMessage(1, it.asInternal()) { e -> encodeWith(e, config) } }
    encoder.writeRawBytes(_unknownFields)
}

/**
 * Reads tags until readTag returns null. New items are appended to whatever values already holds,
 * so decoding into a filled message extends its list.
 */
public fun ListValueInternal.Companion.decodeWith(msg: ListValueInternal, decoder: WireDecoder, config: ProtoConfig? = null) {
    val unknown = WireEncoder(msg._unknownFields)
    while (true) {
        val tag = decoder.readTag() ?: break
        // Field 1 arriving with any other wire type is not treated as an item and takes the
        // unknown-field path.
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            val item = ValueInternal()
            decoder.readMessage(item) { m, d -> ValueInternal.decodeWith(m, d, config) }
            msg.values += item
        } else {
            decoder.readOrSkipUnknownField(tag, unknown)
        }
    }
    // flush writes the buffered unknown bytes through to msg._unknownFields before decoding
    // returns.
    unknown.flush()
}
