/*
 * Holds a mutable SkillListAgentLinksResponse with a skill id string and a list of
 * SkillAgentRefSummary entries, and turns it to and from protobuf wire bytes for gRPC.
 * MARSHALLER.decode fills a fresh instance from a Source and then checks required fields.
 * MARSHALLER.encode converts any SkillListAgentLinksResponse to this class and writes it into a
 * Buffer. Bytes not mapped to a field stay in _unknownFields, and copyInternal carries them over.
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

public class SkillListAgentLinksResponseInternal : InternalMessage(0), SkillListAgentLinksResponse.Builder {
    /**
     * Computed on first read and then cached by lazy, so field changes made after that read are
     * not reflected in the size.
     */
    override val _size by lazy { computeSize() }

    companion object {
        val DEFAULT: SkillListAgentLinksResponse by lazy { SkillListAgentLinksResponseInternal() }
    }

    object MARSHALLER : GrpcMarshaller<SkillListAgentLinksResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SkillListAgentLinksResponse =
            WireDecoderJvm(source).use { decoder ->
                SkillListAgentLinksResponseInternal().apply {
                    try {
                        // Any InvalidProtocolBufferException is rethrown as
                        // ProtobufDecodingException, keeping the cause and using a generic message
                        // when it has none.
                        SkillListAgentLinksResponseInternal.decodeWith(this, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Runs only after decoding succeeded, so a message missing required fields
                    // fails here instead of reaching the caller.
                    checkRequiredFields()
                }
            }

        override fun encode(value: SkillListAgentLinksResponse, config: GrpcMarshallerConfig?): Source {
            val bytes = Buffer()
            val encoder = WireEncoderJvm(bytes)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // Flushes so bytes still held by the encoder reach the Buffer before it is returned.
            encoder.flush()
            return bytes
        }
    }

    override val _unknownFields = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    object DESCRIPTOR {
        val fullName = "booster.agent.manager.SkillListAgentLinksResponse"

    }

    internal val __skillIdDelegate = MsgFieldDelegate<String>(
        null,
        { "" }
    )

    final override var skillId: String by __skillIdDelegate

    internal val __refsDelegate = MsgFieldDelegate<List<SkillAgentRefSummary>>(
        null,
        { emptyList() }
    )

    final override var refs: List<SkillAgentRefSummary> by __refsDelegate

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // An exact runtime class match is required, so a subclass instance is never equal to this
        // one.
        if (other == null || this::class != other::class) return false

        other as SkillListAgentLinksResponseInternal

        other.checkRequiredFields()

        // Unknown fields are left out, so messages differing only there compare equal.
        return skillId == other.skillId &&
            refs == other.refs
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // Combines the same two fields as equals, as 31 * hash(skillId) + hash(refs), so equal
        // messages hash alike.
        var result = skillId.hashCode()
        result = 31 * result + (refs.hashCode())
        return result
    }

    fun asString(indentSize: Int = 0): String {
        checkRequiredFields()

        val baseIndent = " ".repeat(indentSize)
        val internalIndent = " ".repeat(indentSize + 4)

        // For skillId "s1", no refs and indentSize 0, the lines are
        // "SkillListAgentLinksResponse(", "    skillId=s1,", "    refs=[]," and ")".
        return buildString {
            appendLine("SkillListAgentLinksResponse(")
            appendLine(internalIndent + "skillId=" + skillId + ",")
            appendLine(internalIndent + "refs=" + refs + ",")
            append(baseIndent + ")")
        }
    }

    fun copyInternal(body: SkillListAgentLinksResponseInternal.() -> Unit): SkillListAgentLinksResponseInternal {
        val copy = SkillListAgentLinksResponseInternal().apply {
            skillId = this@SkillListAgentLinksResponseInternal.skillId
            refs = this@SkillListAgentLinksResponseInternal.refs.map { it.copy() }
        }

        copy.body()
        // Unknown-field bytes are copied only after body runs, so they are appended to whatever
        // body left in the copy's buffer.
        this._unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    override fun copyInternal(): SkillListAgentLinksResponseInternal = copyInternal { }

    override fun toString(): String = asString(indentSize = 0)
}
