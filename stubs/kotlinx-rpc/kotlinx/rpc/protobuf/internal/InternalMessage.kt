// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the base
// of generated *Internal message classes, their field delegates and presence bits.
package kotlinx.rpc.protobuf.internal

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.io.Buffer
import kotlinx.io.bytestring.ByteString
import kotlinx.io.bytestring.toHexString

/** The decoding error under the package older generated code imports it from. */
public typealias ProtobufDecodingException = kotlinx.rpc.protobuf.ProtobufDecodingException

/** One bit per field that has presence: set while the field holds a value. */
public class BitSet(size: Int) {
    private val bits = BooleanArray(size)

    public operator fun get(index: Int): Boolean = bits[index]

    public operator fun set(index: Int, value: Boolean) {
        bits[index] = value
    }

    override fun equals(other: Any?): Boolean = other is BitSet && bits.contentEquals(other.bits)

    override fun hashCode(): Int = bits.contentHashCode()

    override fun toString(): String = bits.joinToString("", "BitSet(", ")") { if (it) "1" else "0" }
}

/** Encodes an extension field's value under its field number. */
public interface ExtensionValue {
    public fun encode(fieldNr: Int, encoder: WireEncoder)
}

public interface InternalExtensionDescriptor

public abstract class InternalMessage(totalProperties: Int = 0) {
    public val presenceMask: BitSet = BitSet(totalProperties)

    /** The encoded size in bytes. */
    public abstract val _size: Int

    /** Fields read that this message does not know, kept in wire form. */
    public abstract val _unknownFields: Buffer

    public val _extensions: MutableMap<Int, ExtensionValue> = mutableMapOf()

    public abstract fun copyInternal(): InternalMessage
}

/** What a message's presence view exposes besides its has-flags. */
public interface InternalPresenceObject {
    public val _message: InternalMessage

    /** Messages here declare no extensions, so none is ever set unless an implementation says so. */
    public fun hasExtension(extension: InternalExtensionDescriptor): Boolean = false
}

/**
 * Holds one field of a message: [default] until it is set. A field with a presence [index] marks
 * that bit of the message's presenceMask while it holds a non-null value.
 */
public class MsgFieldDelegate<T>(private val index: Int? = null, private val default: () -> T) :
    ReadWriteProperty<InternalMessage, T> {
    private var stored: Any? = null
    private var isSet = false

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: InternalMessage, property: KProperty<*>): T =
        if (isSet) stored as T else default()

    override fun setValue(thisRef: InternalMessage, property: KProperty<*>, value: T) {
        stored = value
        isSet = true
        if (index != null) thisRef.presenceMask[index] = value != null
    }

    /** The value set, else one made by [create] and set, so a repeated field merges into it. */
    @Suppress("UNCHECKED_CAST")
    public fun getOrCreate(thisRef: InternalMessage, create: () -> T): T {
        if (!isSet) {
            stored = create()
            isSet = true
            if (index != null) thisRef.presenceMask[index] = true
        }
        return stored as T
    }

    public fun getOrInitUnsafe(thisRef: InternalMessage, create: () -> T): T = getOrCreate(thisRef, create)

    /** Whether a value has been set; the forms some decoders read the delegate by. */
    public val valueSet: Boolean get() = isSet

    @Suppress("UNCHECKED_CAST")
    public val value: T get() = if (isSet) stored as T else default()

    public fun storeValue(thisRef: InternalMessage, value: T) {
        stored = value
        isSet = true
        if (index != null) thisRef.presenceMask[index] = value != null
    }
}

/** The descriptor object of a generated message type. */
public interface ProtoDescriptor<T> {
    public val fullName: String
}

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class GeneratedProtoMessage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class WithProtoDescriptor(val descriptor: KClass<*>)

/** Bytes as a message's toString shows them. */
public fun ByteString.protoToString(): String = toHexString()
