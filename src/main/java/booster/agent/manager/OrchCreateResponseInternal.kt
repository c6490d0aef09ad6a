/*
 * Holds a mutable protobuf message with one optional message field, orch, whose presence is
 * tracked by bit 0 of the inherited presenceMask. Equality, hashing and printing first call
 * checkRequiredFields and then use orch only when its bit is set. copyInternal makes a new
 * instance with orch deep-copied and the unknown-field bytes appended. MARSHALLER turns a message
 * into wire bytes with encodeWith and back with decodeWith.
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
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class OrchCreateResponseInternal : InternalMessage(1), OrchCreateResponse.Builder {

    /**
     * Alias for the outer instance, so the anonymous presence object below can reach the message
     * instead of itself.
     */
    private val _owner: OrchCreateResponseInternal = this

    /**
     * Read-only presence view that answers hasOrch straight from the mask bit at
     * PresenceIndices.orch.
     */
    public val _presence: OrchCreateResponsePresence = object : OrchCreateResponsePresence {
        override val hasOrch: kotlin.Boolean
            get() = presenceMask[PresenceIndices.orch]

        public val _message: OrchCreateResponseInternal
            get() = _owner
    }

    /**
     * Computed by computeSize on first read and cached after that; later writes to orch do not
     * recompute it.
     */
    override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Raw bytes of fields this message does not declare; copyInternal appends them to each copy.
     */
    public override val _unknownFields: Buffer = Buffer()

    /**
     * Tracks orch under presence index 0, with a lambda that yields
     * OrchestrationInfoInternal.DEFAULT.
     */
    internal val __orchDelegate = MsgFieldDelegate(PresenceIndices.orch) { OrchestrationInfoInternal.DEFAULT }

    public override var orch: OrchestrationInfo
        get() = __orchDelegate.getValue(this, ::orch)
        set(value) {
            __orchDelegate.setValue(this, ::orch, value)
        }

    override fun equals(other: Any?): Boolean {
        _owner.checkRequiredFields()
        if (this === other) return true
        if (other is OrchCreateResponseInternal) {
            other._owner.checkRequiredFields()
            // Comparing masks first means a message with orch set never equals one without it; if
            // neither has it set, the instances are equal and orch is never read.
            if (this.presenceMask != other.presenceMask) return false
            if (this.presenceMask[PresenceIndices.orch] &&
                this.orch != other.orch
            ) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Yields 0 when orch is unset; otherwise 31 * 0 + orch.hashCode(), which is just the hash of
     * orch.
     */
    override fun hashCode(): Int {
        _owner.checkRequiredFields()
        var result = 0
        if (presenceMask[PresenceIndices.orch]) {
            result = 31 * result + orch.hashCode()
        }
        return result
    }

    override fun toString(): String = asString()

    /**
     * indent counts spaces; field lines get indent + 4 and the closing paren gets indent, so
     * indent 0 gives "OrchCreateResponse(", then "    orch=...,", then ")".
     */
    public fun asString(indent: Int = 0): String {
        _owner.checkRequiredFields()
        var currentIndent = " ".repeat(indent)
        currentIndent = " ".repeat(indent + 1 * 4)
        return buildString {
            appendLine("OrchCreateResponse(")
            if (presenceMask[PresenceIndices.orch]) {
                append(currentIndent)
                append("orch=")
                // Passing the deeper indent makes the nested message line up under this field.
                append(orch.asInternal().asString(indent + 1 * 4))
                appendLine(",")
            } else {
                append(currentIndent)
                    .appendLine("orch=<unset>,")
            }
            currentIndent = " ".repeat(indent)
            append(currentIndent)
            append(")")
        }
    }

    /**
     * body runs on the copy after orch is copied, so it can overwrite or change it; unknown fields
     * are appended after body has run.
     */
    public fun copyInternal(body: (OrchCreateResponseInternal) -> Unit): OrchCreateResponseInternal {
        val result: OrchCreateResponseInternal = OrchCreateResponseInternal()
        if (presenceMask[PresenceIndices.orch]) {
            result.orch = orch.copy()
        }
        body(result)
        // Copies the bytes into the copy's buffer and leaves this buffer's contents in place.
        this._unknownFields.copyTo(result._unknownFields)
        return result
    }

    override fun copyInternal(): OrchCreateResponseInternal = copyInternal { }

    object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.OrchCreateResponse"
    }
    object MARSHALLER : GrpcMarshaller<OrchCreateResponse> {
        override fun encode(value: OrchCreateResponse, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            try {
                // An IOException from encoding is rethrown unchecked as IllegalStateException.
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Flush before returning so that every encoded byte has reached the buffer.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): OrchCreateResponse {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding succeeds or throws.
            return decoder.use {
                OrchCreateResponseInternal()
                    .apply {
                        try {
                            OrchCreateResponseInternal.decodeWith(this, decoder, null)
                        } catch (e: InvalidProtocolBufferException) {
                            // Rewraps the parse error, with a fixed message used when the original
                            // has none.
                            throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                        }
                        // Required fields are checked on the decoded instance before it is
                        // returned.
                        this._owner.checkRequiredFields()
                    }
            }
        }
    }

    public companion object {
        /**
         * Created once on first access as an instance with no fields set.
         */
        public val DEFAULT: OrchCreateResponse by lazy {
            OrchCreateResponseInternal()
        }
    }

    // Bit positions of the optional fields in the presence mask.
    object PresenceIndices {
        const val orch = 0
    }
}
