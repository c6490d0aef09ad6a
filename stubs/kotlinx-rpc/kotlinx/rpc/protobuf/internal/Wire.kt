// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the
// protobuf wire encoder, decoder and size rules, handed to protobuf-java's CodedOutputStream and
// CodedInputStream.
package kotlinx.rpc.protobuf.internal

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.WireFormat
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.Source
import kotlinx.io.asInputStream
import kotlinx.io.asOutputStream
import kotlinx.io.bytestring.ByteString
import kotlinx.io.readByteArray

/** Wire types in the order of their numbers (ordinal = number on the wire). */
public enum class WireType { VARINT, FIXED64, LENGTH_DELIMITED, START_GROUP, END_GROUP, FIXED32 }

public data class KTag(val fieldNr: Int, val wireType: WireType)

private const val MAX_FIELD_NR = (1 shl 29) - 1

public fun isValidFieldNr(fieldNr: Int): Boolean = fieldNr in 1..MAX_FIELD_NR

public interface WireEncoder {
    public fun writeInt32(fieldNr: Int, value: Int)
    public fun writeUInt32(fieldNr: Int, value: UInt)
    public fun writeUInt64(fieldNr: Int, value: ULong)
    public fun writeInt64(fieldNr: Int, value: Long)
    public fun writeSInt64(fieldNr: Int, value: Long)
    public fun writeBool(fieldNr: Int, value: Boolean)
    public fun writeEnum(fieldNr: Int, value: Int)
    public fun writeString(fieldNr: Int, value: String)
    public fun writeBytes(fieldNr: Int, value: ByteString)

    /** Writes [value] as a length-delimited field: its [InternalMessage._size], then its fields by [encode]. */
    public fun <T : InternalMessage> writeMessage(fieldNr: Int, value: T, encode: T.(WireEncoder) -> Unit)

    public fun writeExtension(fieldNr: Int, value: ExtensionValue)

    /** Copies bytes already in wire form (unknown fields); [buffer] keeps them. */
    public fun writeRawBytes(buffer: Buffer)

    public fun flush()
}

public fun WireEncoder(sink: Buffer): WireEncoder = WireEncoderJvm(sink)

public class WireEncoderJvm(sink: Sink) : WireEncoder {
    private val output = sink.asOutputStream()
    public val codedOutputStream: CodedOutputStream = CodedOutputStream.newInstance(output)

    override fun writeInt32(fieldNr: Int, value: Int): Unit = codedOutputStream.writeInt32(fieldNr, value)
    override fun writeUInt32(fieldNr: Int, value: UInt): Unit = codedOutputStream.writeUInt32(fieldNr, value.toInt())
    override fun writeUInt64(fieldNr: Int, value: ULong): Unit = codedOutputStream.writeUInt64(fieldNr, value.toLong())
    override fun writeSInt64(fieldNr: Int, value: Long): Unit = codedOutputStream.writeSInt64(fieldNr, value)
    override fun writeInt64(fieldNr: Int, value: Long): Unit = codedOutputStream.writeInt64(fieldNr, value)
    override fun writeBool(fieldNr: Int, value: Boolean): Unit = codedOutputStream.writeBool(fieldNr, value)
    override fun writeEnum(fieldNr: Int, value: Int): Unit = codedOutputStream.writeEnum(fieldNr, value)
    override fun writeString(fieldNr: Int, value: String): Unit = codedOutputStream.writeString(fieldNr, value)
    override fun writeBytes(fieldNr: Int, value: ByteString): Unit =
        codedOutputStream.writeByteArray(fieldNr, value.toByteArray())

    override fun <T : InternalMessage> writeMessage(fieldNr: Int, value: T, encode: T.(WireEncoder) -> Unit) {
        codedOutputStream.writeTag(fieldNr, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        codedOutputStream.writeUInt32NoTag(value._size)
        value.encode(this)
    }

    override fun writeExtension(fieldNr: Int, value: ExtensionValue): Unit = value.encode(fieldNr, this)

    override fun writeRawBytes(buffer: Buffer): Unit = codedOutputStream.writeRawBytes(buffer.copy().readByteArray())

    override fun flush() {
        codedOutputStream.flush()
        output.flush()
    }
}

public interface WireDecoder : AutoCloseable {
    /** The next field's tag, or null at the end of the message. */
    public fun readTag(): KTag?
    public fun readInt32(): Int
    public fun readUInt32(): UInt
    public fun readUInt64(): ULong
    public fun readSInt64(): Long
    public fun readInt64(): Long
    public fun readDouble(): Double
    public fun readBool(): Boolean
    public fun readEnum(): Int
    public fun readString(): String
    public fun readBytes(): ByteString

    /** Reads a length-delimited message into [msg] by [decode], which stops at its end. */
    public fun <T : InternalMessage> readMessage(msg: T, decode: (T, WireDecoder) -> Unit)

    public fun setRecursionLimit(limit: Int)
}

public fun WireDecoder(source: Source): WireDecoder = WireDecoderJvm(source)

public class WireDecoderJvm(source: Source) : WireDecoder {
    public val codedInputStream: CodedInputStream = CodedInputStream.newInstance(source.asInputStream())
    private var recursionLimit = 100
    private var depth = 0

    override fun readTag(): KTag? {
        val tag = codedInputStream.readTag()
        if (tag == 0) return null
        val wireType = WireType.entries.getOrNull(WireFormat.getTagWireType(tag))
            ?: throw InvalidProtocolBufferException("Protocol message tag had invalid wire type.")
        return KTag(WireFormat.getTagFieldNumber(tag), wireType)
    }

    override fun readInt32(): Int = codedInputStream.readInt32()
    override fun readUInt32(): UInt = codedInputStream.readUInt32().toUInt()
    override fun readUInt64(): ULong = codedInputStream.readUInt64().toULong()
    override fun readSInt64(): Long = codedInputStream.readSInt64()
    override fun readInt64(): Long = codedInputStream.readInt64()
    override fun readDouble(): Double = codedInputStream.readDouble()
    override fun readBool(): Boolean = codedInputStream.readBool()
    override fun readEnum(): Int = codedInputStream.readEnum()
    override fun readString(): String = codedInputStream.readStringRequireUtf8()
    override fun readBytes(): ByteString = ByteString(codedInputStream.readByteArray())

    override fun <T : InternalMessage> readMessage(msg: T, decode: (T, WireDecoder) -> Unit) {
        val length = codedInputStream.readRawVarint32()
        if (depth >= recursionLimit) {
            throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.")
        }
        val oldLimit = codedInputStream.pushLimit(length)
        depth++
        decode(msg, this)
        depth--
        if (codedInputStream.bytesUntilLimit != 0) {
            throw InvalidProtocolBufferException("Message ended before its length.")
        }
        codedInputStream.popLimit(oldLimit)
    }

    override fun setRecursionLimit(limit: Int) {
        recursionLimit = limit
    }

    override fun close() {}
}

/** Copies the field of [tag] that a message does not know, value and tag, into [encoder]. */
public fun WireDecoder.readOrSkipUnknownField(tag: KTag, encoder: WireEncoder) {
    val input = (this as WireDecoderJvm).codedInputStream
    input.skipField((tag.fieldNr shl 3) or tag.wireType.ordinal, (encoder as WireEncoderJvm).codedOutputStream)
}

/** Reads past the field of [tag] that a message does not know, keeping nothing. */
public fun WireDecoder.skipUnknownField(tag: KTag) {
    (this as WireDecoderJvm).codedInputStream.skipField((tag.fieldNr shl 3) or tag.wireType.ordinal)
}

/** The form some generated decoders call [readOrSkipUnknownField] by. */
public fun WireDecoder.readUnknownField(tag: KTag, encoder: WireEncoder): Unit = readOrSkipUnknownField(tag, encoder)

/** Sizes of encoded values in bytes. A length-delimited value's size leaves out its length prefix. */
public object WireSize

public fun WireSize.tag(fieldNr: Int, wireType: WireType): Int =
    CodedOutputStream.computeUInt32SizeNoTag((fieldNr shl 3) or wireType.ordinal)

public fun WireSize.int32(value: Int): Int = CodedOutputStream.computeInt32SizeNoTag(value)
public fun WireSize.uInt32(value: UInt): Int = CodedOutputStream.computeUInt32SizeNoTag(value.toInt())
public fun WireSize.uInt64(value: ULong): Int = CodedOutputStream.computeUInt64SizeNoTag(value.toLong())
public fun WireSize.sInt64(value: Long): Int = CodedOutputStream.computeSInt64SizeNoTag(value)
public fun WireSize.int64(value: Long): Int = CodedOutputStream.computeInt64SizeNoTag(value)
public fun WireSize.bool(value: Boolean): Int = CodedOutputStream.computeBoolSizeNoTag(value)
public fun WireSize.enum(value: Int): Int = CodedOutputStream.computeEnumSizeNoTag(value)
public fun WireSize.string(value: String): Int = value.encodeToByteArray().size
public fun WireSize.bytes(value: ByteString): Int = value.size
