/*
 * Holds the two string fields of a skill-unlink request as a mutable message and converts it to
 * and from protobuf wire bytes for gRPC. MARSHALLER.encode turns any SkillUnlinkAgentRequest into
 * this class via asInternal and writes it into a kotlinx.io Buffer. MARSHALLER.decode fills a
 * fresh instance from a source. equals, hashCode and asString each run checkRequiredFields before
 * they read fields, and decode runs it before returning.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException

import java.io.IOException

import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.ExperimentalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class SkillUnlinkAgentRequestInternal : InternalMessage(0), SkillUnlinkAgentRequest.Builder {
    /**
     * Kotlin's lazy caches the computeSize result on first read, so field assignments made after
     * that read are not reflected in _size.
     */
    override val _size: Int by lazy { computeSize() }
    override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

    internal val __skillIdDelegate = MsgFieldDelegate<String>(null, { "" })
    override var skillId: kotlin.String by __skillIdDelegate

    internal val __agentIdDelegate = MsgFieldDelegate<String>(null, { "" })
    override var agentId: kotlin.String by __agentIdDelegate
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The block runs on the copy after both fields are set, so it can override them. Unknown
     * fields are appended last, and copyTo leaves this message's buffer unconsumed.
     */
    fun copyInternal(body: SkillUnlinkAgentRequestInternal.() -> Unit): SkillUnlinkAgentRequestInternal = SkillUnlinkAgentRequestInternal().also { copy ->
        copy.skillId = skillId
        copy.agentId = agentId

        body(copy)

        _unknownFields.copyTo(copy._unknownFields)
    }

    /**
     * With indent 2, each field line starts with 6 spaces and the closing parenthesis with 2, so
     * nested messages line up. Every field line ends with a comma, including the last.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentSpaces = " ".repeat(indent)
        val innerIndentSpaces = " ".repeat(indent + 4)
        return buildString {
            append("SkillUnlinkAgentRequest(\n")
            append(innerIndentSpaces)
            append("skillId=")
            append(this@SkillUnlinkAgentRequestInternal.skillId)
            append(",")
            append('\n')
            append(innerIndentSpaces)
            append("agentId=")
            append(this@SkillUnlinkAgentRequestInternal.agentId)
            append(",")
            append('\n')
        }.plus(indentSpaces).plus(")")
    }

    /**
     * The class must match exactly, so another SkillUnlinkAgentRequest implementation with equal
     * fields is never equal. Unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as SkillUnlinkAgentRequestInternal
        other.checkRequiredFields()
        if (skillId != other.skillId) return false
        if (agentId != other.agentId) return false
        return true
    }

    /**
     * Uses the same two fields as equals, which keeps equal messages on equal hashes.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = skillId.hashCode()
        result = 31 * result + agentId.hashCode()
        return result
    }

    override fun toString(): String = asString()

    /**
     * An empty block yields a field-for-field copy that also carries the unknown fields.
     */
    override fun copyInternal(): SkillUnlinkAgentRequestInternal = copyInternal() {}

    public companion object {
        /**
         * The instance is created on first access, and that same instance is returned afterwards.
         */
        public val DEFAULT: SkillUnlinkAgentRequest by lazy { SkillUnlinkAgentRequestInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SkillUnlinkAgentRequest"
    }

    object MARSHALLER : GrpcMarshaller<SkillUnlinkAgentRequest> {
        /**
         * An IOException from encodeWith is rethrown as an IllegalStateException. flush runs
         * before returning so that bytes the encoder still holds reach the buffer.
         */
        override fun encode(value: SkillUnlinkAgentRequest, config: GrpcMarshallerConfig?): kotlinx.io.Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (ioe: IOException) {
                throw IllegalStateException("Failed to encode Protobuf message", ioe)
            }

            encoder.flush()
            return buffer
        }

        /**
         * use closes the decoder even when decoding throws. A null exception message falls back to
         * a fixed text, and the required-field check runs only after a successful decode.
         */
        override fun decode(source: kotlinx.io.Source, config: GrpcMarshallerConfig?): SkillUnlinkAgentRequest = WireDecoderJvm(source).use { decoder ->
            SkillUnlinkAgentRequestInternal().also { internal ->
                try {
                    SkillUnlinkAgentRequestInternal.decodeWith(internal, decoder, null)
                } catch (ex: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
                }

                internal.checkRequiredFields()
            }
        }
    }
}
