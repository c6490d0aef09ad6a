/*
 * Implements a protobuf request message with one optional string field, orchId, and the gRPC
 * marshaller that converts it to and from wire bytes. Whether orchId is set is tracked in
 * presenceMask at index 0, which equality, hashing, printing and copying all consult before
 * reading the value. The presence object exposes that same bit to callers. MARSHALLER encodes
 * through a JVM wire encoder into a Buffer, and decodes into a fresh instance that must pass
 * checkRequiredFields before it is returned.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class OrchGetRequestInternal :
    InternalMessage(1),
    OrchGetRequest.Builder {
    /**
     * Kotlin lazy computes this once on first access, so a later change to orchId does not update
     * the cached size.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Lets the anonymous presence object reach the outer message, since this inside that object
     * refers to the object itself.
     */
    private val _owner: OrchGetRequestInternal = this


    val _presence: OrchGetRequestPresence = object :
        OrchGetRequestPresence {
        override val _message: OrchGetRequestInternal
            get() = _owner
        override val hasOrchId: Boolean
            get() = presenceMask[0]

        override fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
            throw NullPointerException()
    }

    /**
     * Each side calls checkRequiredFields before anything is compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        val copy = other as OrchGetRequestInternal
        other.checkRequiredFields()
        // The presence masks must match first, and orchId is compared only when it is set; two
        // messages with orchId unset are equal whatever their stored values.
        return presenceMask == copy.presenceMask &&
            (!presenceMask[0] || orchId == copy.orchId) &&
            true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        // When orchId is unset the hash stays 0; when it is set the result is 31 * 0 +
        // orchId.hashCode(), which is just the string's hash.
        if (presenceMask[0]) result = 31 * result + orchId.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val indentString2 = " ".repeat(indent + 4)

        val builder = StringBuilder("OrchGetRequest(\n")
        if (presenceMask[0]) {
            builder.append(indentString2).append("orchId=").append(orchId).append(",")
            builder.append('\n')
        } else {
            builder.append(indentString2).append("orchId=<unset>,").append('\n')
        }
        // Only the closing parenthesis takes the outer indent
        return builder.append(indentString).append(")").toString()
    }

    /**
     * Copies orchId only if it is set, then runs body on the copy, so body can overwrite that
     * value. Unknown fields are copied last.
     */
    fun copyInternal(body: OrchGetRequestInternal.() -> Unit): OrchGetRequestInternal {
        val copied = OrchGetRequestInternal()

        if (presenceMask[0]) {
            copied.orchId = orchId
        }

        body(copied)
        _unknownFields.copyTo(copied._unknownFields)

        return copied
    }

    override fun copyInternal(): OrchGetRequestInternal =
        copyInternal { /* do nothing */ }

    internal val __orchIdDelegate: MsgFieldDelegate<String?> =
        MsgFieldDelegate<String?>(PresenceIndices.orchId) { null }
    /**
     * Reads and writes go through the delegate, which is built with presence index 0 and a default
     * of null.
     */
    override var orchId: String? by __orchIdDelegate

    /**
     * Index 0 here must match the presenceMask[0] checks used throughout this class.
     */
    private object PresenceIndices {
        const val orchId: Int = 0
    }

    /**
     * DEFAULT is created lazily on first access and is then shared by every caller.
     */
    public companion object {
        /**
         * Default instance.
         */
        val DEFAULT: OrchGetRequest by lazy { OrchGetRequestInternal() }
    }

    internal object MARSHALLER : GrpcMarshaller<OrchGetRequest> {
        override fun encode(value: OrchGetRequest, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()

            // An IOException from encoding is rethrown as an unchecked IllegalStateException.
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Flushing pushes any bytes the encoder still holds into buffer before the buffer is
            // returned.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): OrchGetRequest {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding returns normally or throws.
            decoder.use {
                val message = OrchGetRequestInternal()

                try {
                    OrchGetRequestInternal.decodeWith(message, it, null)
                } catch (ipe: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(
                        ipe.message ?: "Failed to decode protobuf message.",
                        ipe,
                    )
                }

                // Runs only after decoding succeeds, before the message is handed to the caller.
                message.checkRequiredFields()

                return message
            }
        }
    }

    internal object DESCRIPTOR {
        /**
         * The fully qualified protobuf type name.
         */
        val fullName: String = "booster.agent.manager.OrchGetRequest"
    }
}
