/*
 * Implements google.protobuf.Struct as a Map from string keys to Value messages. On the wire each
 * pair becomes a nested FieldsEntryInternal message in field 1, with the key in its field 1 and
 * the value in its field 2. computeSize, encodeWith and decodeWith all build or read those
 * entries, and the sizes come from messageFieldSize in ListValueInternal.kt. Unknown top-level
 * bytes are kept in _unknownFields and written back after the entries.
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
import kotlinx.rpc.protobuf.internal.string

/** `google.protobuf.Struct`: `map<string, Value> fields = 1;`, a JSON object. */
public class StructInternal : InternalMessage(0), Struct {
    /**
     * A getter, so the size is recomputed from fields on each read.
     */
    override val _size: Int get() = computeSize()

    override val _unknownFields: Buffer = Buffer()

    public var fields: Map<String, Value> = emptyMap()

    public fun checkRequiredFields() {}

    public fun asString(indent: Int = 0): String = buildString {
        val next = " ".repeat(indent + 4)
        appendLine("Struct(")
        appendLine("${next}fields=${fields.mapValues { it.value.asInternal().asString(indent + 4) }},")
        append("${" ".repeat(indent)})")
    }

    override fun copyInternal(): StructInternal {
        val copy = StructInternal()
        // Each Value is deep-copied via its own copyInternal; the String keys are reused as they
        // are.
        copy.fields = fields.mapValues { it.value.asInternal().copyInternal() }
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Only fields decides equality; unknown-field bytes do not.
     */
    override fun equals(other: Any?): Boolean = other is StructInternal && fields == other.fields

    override fun hashCode(): Int = fields.hashCode()

    override fun toString(): String = asString()

    /** One map entry on the wire: `string key = 1; Value value = 2;`. */
    internal class FieldsEntryInternal(var key: String = "", var value: ValueInternal = ValueInternal()) : InternalMessage(0) {
        // Entry size is the key as a length-delimited field 1 of WireSize.string(key) bytes, plus
        // the value as field 2 sized by its own _size.
        override val _size: Int get() = messageFieldSize(1, WireSize.string(key)) + messageFieldSize(2, value._size)

        override val _unknownFields: Buffer = Buffer()

        override fun copyInternal(): FieldsEntryInternal = FieldsEntryInternal(key, value.copyInternal())
    }

    public companion object {
        public val DEFAULT: Struct by lazy { StructInternal() }
    }
}

public fun Struct.asInternal(): StructInternal =
    this as? StructInternal ?: error("Message ${this::class.simpleName} is a non-internal message type.")

/**
 * Builds a temporary entry per map pair only to measure it, then counts that size as one
 * length-delimited field 1.
 */
public fun StructInternal.computeSize(): Int =
    fields.entries.sumOf { messageFieldSize(1, StructInternal.FieldsEntryInternal(it.key, it.value.asInternal())._size) } +
        _unknownFields.size.toInt()

/**
 * Entries are written in the map's iteration order, each as field 1 with the key written before
 * the value.
 */
public fun StructInternal.encodeWith(encoder: WireEncoder, config: ProtoConfig? = null) {
    fields.forEach { (key, value) ->
        encoder.writeMessage(1, StructInternal.FieldsEntryInternal(key, value.asInternal())) { e ->
            e.writeString(1, this.key)
            e.writeMessage(2, this.value) { ve -> encodeWith(ve, config) }
        }
    }
    encoder.writeRawBytes(_unknownFields)
}

public fun StructInternal.Companion.decodeWith(msg: StructInternal, decoder: WireDecoder, config: ProtoConfig? = null) {
    val unknown = WireEncoder(msg._unknownFields)
    while (true) {
        val tag = decoder.readTag() ?: break
        if (tag.fieldNr == 1 && tag.wireType == WireType.LENGTH_DELIMITED) {
            // The key starts empty and the value as a fresh ValueInternal, so an entry missing
            // either part still yields a map pair.
            val entry = StructInternal.FieldsEntryInternal()
            decoder.readMessage(entry) { e, d ->
                val skipped = WireEncoder(e._unknownFields)
                while (true) {
                    val t = d.readTag() ?: break
                    when {
                        t.fieldNr == 1 && t.wireType == WireType.LENGTH_DELIMITED -> e.key = d.readString()
                        t.fieldNr == 2 && t.wireType == WireType.LENGTH_DELIMITED ->
                            d.readMessage(e.value) { m, vd -> ValueInternal.decodeWith(m, vd, config) }
                        else -> d.readOrSkipUnknownField(t, skipped)
                    }
                }
            }
            // Map plus replaces an existing key, so for duplicate keys the last entry on the wire
            // wins; e.g. entries a→1 then a→2 leave a→2.
            msg.fields += entry.key to entry.value
        } else {
            // Any top-level tag other than a length-delimited field 1 is kept as an unknown field.
            decoder.readOrSkipUnknownField(tag, unknown)
        }
    }
    unknown.flush()
}
