/*
 * Mutable SkillListAgentLinksRequest that acts as both the message and its own builder. skillId
 * lives in a field delegate that defaults to the empty string. Unrecognized wire fields are kept
 * in _unknownFields and carried into copies. MARSHALLER decodes into a fresh instance and checks
 * required fields before returning it; on encode it writes through a JVM wire encoder into a
 * Buffer. asString, hashCode and equals all call checkRequiredFields before they read skillId.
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

public class SkillListAgentLinksRequestInternal : InternalMessage(0),
                                                  SkillListAgentLinksRequest.Builder {

    public companion object {
        /**
         * Created on first access and then shared, so callers must not mutate it through the
         * Builder interface.
         */
        public val DEFAULT: SkillListAgentLinksRequest by lazy {
            SkillListAgentLinksRequestInternal()
        }
    }

    override fun copyInternal(): SkillListAgentLinksRequestInternal = copyInternal {  }

    /**
     * Copies skillId before running body, so body can overwrite it. Unknown fields are copied
     * after body, so replica keeps the source's unrecognized data.
     */
    public fun copyInternal(body: SkillListAgentLinksRequestInternal.() -> Unit): SkillListAgentLinksRequestInternal {
        val replica = SkillListAgentLinksRequestInternal()
        replica.skillId = skillId
        body(replica)
        _unknownFields.copyTo(replica._unknownFields)
        return replica
    }

    internal val __skillIdDelegate: MsgFieldDelegate<String> =
        MsgFieldDelegate(null) { "" }

    override var skillId: String by __skillIdDelegate

    /**
     * Computed on the first read and cached; a later change to skillId does not update it.
     */
    public override val _size: Int by lazy { computeSize() }

    /**
     * copyInternal copies this buffer into each replica.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * With skillId "a" and indent 0 this produces "SkillListAgentLinksRequest(", then "
     * skillId=a," on its own line, then ")"; nested fields would use indent + 4.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        val builder = StringBuilder("SkillListAgentLinksRequest(\n")
        builder.append(nextIndentString).append("skillId=").append(skillId).append(",")
        builder.append('\n').append(indentString).append(")")
        return builder.toString()
    }

    override fun hashCode(): kotlin.Int {
        checkRequiredFields()
        return skillId.hashCode()
    }

    /**
     * Requires the exact class, not a subclass. Only skillId is compared, so two messages that
     * differ only in unknown fields are equal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other.javaClass != SkillListAgentLinksRequestInternal::class.java) return false
        other as SkillListAgentLinksRequestInternal
        other.checkRequiredFields()
        if (skillId != other.skillId) return false
        return true
    }

    override fun toString(): kotlin.String = asString()

    public object MARSHALLER : GrpcMarshaller<SkillListAgentLinksRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SkillListAgentLinksRequest {
            // use closes the decoder on every path, including when the rethrown decoding exception
            // propagates.
            WireDecoderJvm(source).use { decoder ->
                val message = SkillListAgentLinksRequestInternal()
                try {
                    SkillListAgentLinksRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Rewraps the low-level protobuf error so callers only need to catch
                    // ProtobufDecodingException; the original stays available as cause.
                    throw ProtobufDecodingException(
                        message = e.message ?: "Failed to decode protobuf message.",
                        cause = e
                    )
                }
                message.checkRequiredFields()
                return message
            }
        }

        override fun encode(value: SkillListAgentLinksRequest, config: GrpcMarshallerConfig?): Source? {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            // asInternal lets any SkillListAgentLinksRequest implementation be encoded through the
            // internal encodeWith.
            val internalMessage = value.asInternal()
            
            try {
                internalMessage.encodeWith(encoder, null)
            } catch (e: IOException) {
                // An IOException is printed, not rethrown, and null is returned, so callers must
                // treat null as a failed encode.
                e.printStackTrace()
                return null
            }
            
            // The flush must come before returning so that all buffered bytes reach sink.
            encoder.flush()
            return sink
        }
    }

    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.SkillListAgentLinksRequest"
    }
}
