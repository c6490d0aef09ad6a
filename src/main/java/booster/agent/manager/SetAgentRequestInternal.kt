/*
 * Holds a SetAgentRequest message with two string fields, and supports copying, value equality,
 * text output and conversion to and from the protobuf wire format for gRPC. MARSHALLER encodes by
 * turning the public value into this internal form and writing it through a JVM wire encoder into
 * a buffer. Decoding goes the other way: it fills an empty instance from a wire decoder, then
 * checks required fields. Unknown fields live in their own buffer and are carried into every copy.
 * The size is computed on first read and then cached.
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
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class SetAgentRequestInternal : InternalMessage(0), SetAgentRequest.Builder {
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each string field lives in its own delegate, built with a lambda yielding an empty string,
     * and the public property forwards reads and writes to it.
     */
    internal val __idDelegate = MsgFieldDelegate<String>(null) { "" }

    override var id: String by __idDelegate

    internal val __assignedShortcutDelegate = MsgFieldDelegate<String>(null) { "" }

    override var assignedShortcut: String by __assignedShortcutDelegate

    /**
     * Computed by computeSize on first read and reused afterwards, so field changes made after
     * that read do not change it.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Puts each field on its own line, four spaces past indent, with the closing parenthesis at
     * indent itself; for example, indent 2 gives field lines starting with six spaces and a final
     * line of two spaces then ")".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val ind = " ".repeat(indent)
        var out = "SetAgentRequest(\n"
        out += " ".repeat(indent + 4) + "id=" + id + ",\n"
        out += " ".repeat(indent + 4) + "assignedShortcut=" + assignedShortcut + ",\n"
        out += ind + ")"
        return out
    }

    /**
     * Both fields are copied into a fresh instance before body runs, so body edits only the copy
     * and this instance is left unchanged.
     */
    fun copyInternal(body: SetAgentRequestInternal.() -> Unit): SetAgentRequestInternal {
        val msg = SetAgentRequestInternal()
        msg.id = id
        msg.assignedShortcut = assignedShortcut
        msg.body()
        // Unknown fields are carried over after the caller's changes
        _unknownFields.copyTo(msg._unknownFields)
        return msg
    }

    override fun copyInternal(): SetAgentRequestInternal {
        return copyInternal { }
    }

    /**
     * Two messages are equal only when both are this class and their id and assignedShortcut
     * match; unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other !is SetAgentRequestInternal) return false
        other.checkRequiredFields()
        if (id != other.id) return false
        if (assignedShortcut != other.assignedShortcut) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal messages give equal hashes.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var res = id.hashCode()
        res = 31 * res + assignedShortcut.hashCode()
        return res
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Neither direction reads config.
     */
    object MARSHALLER : GrpcMarshaller<SetAgentRequest> {
        override fun encode(value: SetAgentRequest, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // Flushing before returning pushes any bytes still held by the encoder into buffer.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): SetAgentRequest {
            // use closes the decoder whether decoding returns normally or throws.
            return WireDecoderJvm(source).use { decoder ->
                val msg = SetAgentRequestInternal()
                try {
                    SetAgentRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Parse failures become ProtobufDecodingException, with a fixed message when
                    // the cause carries none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs only after decodeWith has read the whole source, so the check sees every
                // decoded field.
                msg.checkRequiredFields()
                msg
            }
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SetAgentRequest"
    }

    companion object {
        /**
         * Created on first access, with both fields left at their delegate defaults.
         */
        val DEFAULT: SetAgentRequest by lazy { SetAgentRequestInternal() }
    }
}
