/*
 * Represents a response holding one optional nested orchestration message, and acts as both the
 * message and its own builder. Whether orch is set is tracked by slot 0 of presenceMask, and reads
 * and writes go through __orchDelegate. equals, hashCode and the string form call
 * checkRequiredFields first, and they only look at orch when its presence bit is set. MARSHALLER
 * links the class to gRPC: encode writes the message into a Buffer, and decode fills a fresh
 * instance and then checks it.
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

public class OrchSetIconResponseInternal : InternalMessage(1), OrchSetIconResponse.Builder {

    /**
     * Lets the anonymous presence object return the enclosing message, because `this` inside that
     * object would be the object itself.
     */
    private val _owner: OrchSetIconResponseInternal = this

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The size is computed on first read and then cached by lazy, so later reads reuse that first
     * result.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Collects unknown fields that copyInternal passes on to each copy.
     */
    override val _unknownFields: Buffer = Buffer()

    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchSetIconResponse"
    }


    /**
     * With indent 0, the field line gets 4 spaces and the closing paren gets none, while the
     * nested orch is printed with indent 4 so it lines up under its field.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val spaces = " ".repeat(indent)
        val spaces2 = " ".repeat(indent + 4)

        return buildString {

            append("OrchSetIconResponse(\n")

            if (presenceMask[PresenceIndices.orch]) {
                append(spaces2)
                append("orch=")
                append(orch.asInternal().asString(indent + 4))
                append(',')
                append('\n')
            } else {
                append(spaces2)
                append("orch=<unset>,")
                append('\n')
            }

            append(spaces)
            append(')')
        }
    }

    override fun copyInternal(): OrchSetIconResponseInternal = copyInternal { }

    /**
     * Orch is copied only when it is present, so an unset field stays unset in the copy. The block
     * runs after that copy and can therefore override it. Unknown fields are appended last.
     */
    fun copyInternal(block: OrchSetIconResponseInternal.() -> Unit): OrchSetIconResponseInternal {
        val res = OrchSetIconResponseInternal()
        if (presenceMask[PresenceIndices.orch]) res.orch = orch.copy()
        block.invoke(res)
        this._unknownFields.copyTo(res._unknownFields)
        return res
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Only the exact class counts as equal, so subclasses are never equal to this type.
        if (other == null || other.javaClass != OrchSetIconResponseInternal::class.java) return false

        other as OrchSetIconResponseInternal

        other.checkRequiredFields()

        // Comparing masks first means a message with orch set is never equal to one without it,
        // even if the stored values match.
        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.orch] && orch != other.orch) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        // Gives 0 when orch is unset.
        if (presenceMask[PresenceIndices.orch]) result = orch.hashCode()

        return result
    }

    override fun toString(): String = asString()

    val _presence: OrchSetIconResponsePresence = object : OrchSetIconResponsePresence {
        override val hasOrch: Boolean get() = presenceMask[PresenceIndices.orch]
        val _message: OrchSetIconResponseInternal get() = _owner
    }

    internal object PresenceIndices {
        const val orch = 0
    }

    /**
     * The 0 here equals PresenceIndices.orch, and the lambda supplies
     * OrchestrationInfoInternal.DEFAULT.
     */
    internal val __orchDelegate = MsgFieldDelegate(
        0,
        { OrchestrationInfoInternal.DEFAULT }
    )
    override var orch: OrchestrationInfo by __orchDelegate

    companion object {
        /**
         * Created on first access, with orch left unset.
         */
        val DEFAULT: OrchSetIconResponse by lazy { OrchSetIconResponseInternal() }
    }

    internal object MARSHALLER : GrpcMarshaller<OrchSetIconResponse> {
        override fun encode(
            value: OrchSetIconResponse,
            config: GrpcMarshallerConfig
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)

            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                // IOException is rethrown unchecked, so callers of encode get no checked
                // exception.
                throw RuntimeException(e)
            }
            // Flushing before returning makes sure bytes held by the encoder reach the buffer.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): OrchSetIconResponse {
            WireDecoderJvm(source).use { decoder ->
                val message = OrchSetIconResponseInternal()

                try {
                    OrchSetIconResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Uses fixed text when the cause has no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Checks are done after decoding, so an incomplete message fails here rather than
                // being returned.
                message.checkRequiredFields()

                return message
            }
        }
    }

}
