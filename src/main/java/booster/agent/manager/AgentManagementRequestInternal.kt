/*
 * Implements the AgentManagementRequest message, whose one optional field, operation, is held in a
 * MsgFieldDelegate tied to presence bit 0 of the inherited presenceMask. A single object serves as
 * both message and builder. asString, hashCode, equals and copyInternal each test that presence
 * bit before reading the value. MARSHALLER turns instances into protobuf wire bytes for gRPC and
 * back. checkRequiredFields runs after decoding and before printing, hashing or comparing.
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
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class AgentManagementRequestInternal : kotlinx.rpc.protobuf.internal.InternalMessage(1), AgentManagementRequest.Builder {
    // Presence bit 0, no default value.
    internal val __operationDelegate = MsgFieldDelegate<AgentManagementOperation?>(0) { null }
override var `operation`: AgentManagementOperation? by __operationDelegate

    private val _owner: AgentManagementRequestInternal = this

    /**
     * Read-only view that answers from presenceMask on each call instead of storing a flag, so it
     * follows later changes to the message.
     */
    val `_presence`: AgentManagementRequestPresence =
        object : AgentManagementRequestPresence {
            override val hasOperation: Boolean
                get() = this@AgentManagementRequestInternal.presenceMask[PresenceIndices.operation]

            val _message: AgentManagementRequestInternal
                get() = this@AgentManagementRequestInternal._owner

            fun hasExtension(extension: InternalExtensionDescriptor): Boolean {
                throw NullPointerException()
            }
        }

    /**
     * With indent 0 and operation unset this yields "AgentManagementRequest(", a newline, "
     * operation=<unset>,", a newline, then ")". Field lines get indent plus four spaces, and the
     * closing parenthesis gets indent spaces.
     */
    fun `asString`(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val indentIncrease = " ".repeat(indent + 4)

        return buildString {
            append("AgentManagementRequest(")
            appendLine()
            if (this@AgentManagementRequestInternal.presenceMask[PresenceIndices.operation]) {
                append(indentIncrease).append("operation=").append(this@AgentManagementRequestInternal.operation).append(',')
                appendLine()
            } else {
                append(indentIncrease).append("operation=<unset>,")
                appendLine()
            }
            append(indentStr)
            append(')')
        }

    }

    object DESCRIPTOR {
        val `fullName`: String = "booster.agent.manager.AgentManagementRequest"
    }

    /**
     * Computed by computeSize on first read and then cached by lazy, so it reflects the fields as
     * they stood at that moment.
     */
    override val `_size` by lazy {
        computeSize()
    }

    /**
     * Holds bytes of fields this message does not declare, and copyInternal appends them to every
     * copy.
     */
    override val `_unknownFields` = Buffer()

    internal var `_unknownFieldsEncoder`: WireEncoder? = null
    override fun `copyInternal`(): AgentManagementRequestInternal = `copyInternal` { }

    /**
     * Copies operation only when its presence bit is set, so an unset field stays unset in the
     * copy. It then runs body, which can override copied values, and finally appends the
     * unknown-field bytes.
     */
    fun `copyInternal`(body: AgentManagementRequestInternal.() -> Unit): AgentManagementRequestInternal {
        return AgentManagementRequestInternal().also { m ->
            if (this@AgentManagementRequestInternal.presenceMask[PresenceIndices.operation]) m.`operation` = this.`operation`
            m.body()
            this._unknownFields.copyTo(m.`_unknownFields`)
        }
    }

    override fun `toString`(): kotlin.String = `asString`()

    object MARSHALLER : GrpcMarshaller<AgentManagementRequest> {
        // Fills a fresh instance through decodeWith inside use, which closes the decoder
        // afterwards. An InvalidProtocolBufferException is rethrown as ProtobufDecodingException,
        // with fallback text when its message is null, and checkRequiredFields runs before the
        // instance is returned.
        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentManagementRequest {
            val decoder = WireDecoderJvm(source)
            return decoder.use { decoder ->
                val msg = AgentManagementRequestInternal()
                try {
                    AgentManagementRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.also { it.checkRequiredFields() }
            }
        }

        // Converts the value with asInternal and writes it into a new Buffer. An IOException
        // during encoding yields null; otherwise the encoder is flushed and the buffer is returned
        // as the Source.
        override fun encode(
            value: AgentManagementRequest,
            config: GrpcMarshallerConfig
        ): Source? {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            val m = value.`asInternal`()

            try {
                m.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace();
                return null
            }
            encoder.flush()
            return sink
        }
    }

    /**
     * Yields 0 when operation is unset and the operation's own hash when it is set, which matches
     * equals ignoring the value of an unset field.
     */
    override fun `hashCode`(): Int {
        checkRequiredFields()
        var result = 0

        if (this.presenceMask[PresenceIndices.operation]) result = this.`operation`.hashCode()
        return result
    }

    override fun `equals`(other: kotlin.Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (other::class != AgentManagementRequestInternal::class) return false

        other as AgentManagementRequestInternal

        other.checkRequiredFields()
        // Differing presence bits make messages unequal even when stored values match, so an unset
        // operation never equals one that was explicitly set.
        if (this.presenceMask != other.presenceMask) return false
        return (!this.presenceMask[PresenceIndices.operation] || this.`operation` == other.`operation`)
    }

    /**
     * Maps each field name to its bit position in presenceMask.
     */
    internal object PresenceIndices {
        const val `operation`: Int = 0
    }

    companion object {
        /**
         * Shared instance created on first access, with operation unset.
         */
        val DEFAULT: AgentManagementRequest by lazy { AgentManagementRequestInternal() }
    }

}
