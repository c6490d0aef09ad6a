/*
 * Holds the one optional orchId field of an OrchDeleteRequest, with its presence flag and a buffer
 * of unknown wire bytes, and moves it to and from protobuf wire format. MARSHALLER.decode fills a
 * fresh instance through decodeWith and then checks required fields. MARSHALLER.encode converts
 * the value with asInternal and writes it into a Buffer. equals, hashCode, asString and
 * copyInternal read orchId only when its presence flag is set.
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

public class OrchDeleteRequestInternal : InternalMessage(1), OrchDeleteRequest.Builder {

    /**
     * copyInternal copies this buffer into each copy, but equals and hashCode never read it, so
     * two messages that differ only here compare equal.
     */
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * lazy computes this once on first read and caches it, so a later change to orchId leaves the
     * stored size as it was.
     */
    override val _size: Int by lazy { computeSize() }


    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        other as OrchDeleteRequestInternal
        other.checkRequiredFields()
        // The whole mask is compared first, so a message with orchId set never equals one without
        // it, even when the values read the same.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[PresenceIndices.orchId] && orchId != other.orchId) return false
        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        // An unset orchId hashes to 0, which agrees with equals ignoring the value when the flag
        // is clear.
        return if (presenceMask[PresenceIndices.orchId]) orchId.hashCode() else 0
    }

    override fun toString(): String = asString()

    /**
     * Creates a copy of this message, applies [body] to it and carries over the unknown fields.
     */
    fun copyInternal(body: OrchDeleteRequestInternal.() -> Unit): OrchDeleteRequestInternal {
        val copy = OrchDeleteRequestInternal()
        // The value is copied only when its flag is set; body then runs on the copy, so anything
        // it assigns replaces the copied value.
        if (presenceMask[PresenceIndices.orchId]) {
            copy.orchId = this.orchId
        }
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): OrchDeleteRequestInternal = copyInternal { }

    /**
     * Returns a human-readable string representation of this message.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        // For indent 2 the output is "OrchDeleteRequest(", then "      orchId=abc," with 6 spaces,
        // then "  )". The first line gets no padding, so a caller can place it after a field name.
        val padding = " ".repeat(indent)
        val paddingInner = " ".repeat(indent + 4)
        return buildString {
            appendLine("OrchDeleteRequest(")
            if (presenceMask[PresenceIndices.orchId]) {
                appendLine("${paddingInner}orchId=$orchId,")
            } else {
                appendLine("${paddingInner}orchId=<unset>,")
            }
            append("${padding})")
        }
    }

    /**
     * Inside the object expression below, this means the anonymous object, so get_message reaches
     * the message through this field.
     */
    private val _owner: OrchDeleteRequestInternal = this

    /**
     * Provides read-only access to field presence tracking for this message.
     * Use this interface to check which fields are explicitly set versus using default values.
     */
    val _presence: OrchDeleteRequestPresence = object : OrchDeleteRequestPresence {
        override val hasOrchId: Boolean get() = presenceMask[PresenceIndices.orchId]
        fun get_message(): OrchDeleteRequestInternal = _owner
        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    /**
     * Links orchId to presence slot PresenceIndices.orchId and supplies a lambda that returns
     * null.
     */
    internal val __orchIdDelegate = MsgFieldDelegate<String?>(PresenceIndices.orchId) { null }
    public override var orchId: String? by __orchIdDelegate

    object PresenceIndices {
        const val orchId: Int = 0
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchDeleteRequest"
    }

    companion object {
        /**
         * Built on first access, then shared by every caller.
         */
        val DEFAULT: OrchDeleteRequest by lazy { OrchDeleteRequestInternal() }
    }

    object MARSHALLER : GrpcMarshaller<OrchDeleteRequest> {
        override fun decode(message: Source, context: GrpcMarshallerConfig?): OrchDeleteRequest {
            // use closes the decoder whether decoding returns or throws.
            return WireDecoderJvm(message).use { decoder ->
                val msg = OrchDeleteRequestInternal()
                // A parse failure is rethrown as ProtobufDecodingException; a fixed text is used
                // when the cause has no message.
                try {
                    OrchDeleteRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // This runs only after decoding succeeds and before the message is returned.
                msg.checkRequiredFields()

                msg
            }
        }

        override fun encode(value: OrchDeleteRequest, context: GrpcMarshallerConfig?): Source {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            val msg = value.asInternal()

            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Flushing before sink is returned pushes any bytes the encoder still holds into the
            // buffer.
            encoder.flush()
            return sink
        }
    }
}
