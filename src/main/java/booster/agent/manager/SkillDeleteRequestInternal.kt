/*
 * Holds the state of a skill-delete request with one string field, and turns it into protobuf wire
 * bytes and back for gRPC. MARSHALLER.decode fills a fresh instance through decodeWith and then
 * checks required fields. MARSHALLER.encode takes the internal form of a value with asInternal and
 * writes it into an in-memory buffer. Equality, hashing and the text form read only skillId.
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

public class SkillDeleteRequestInternal: InternalMessage(0), SkillDeleteRequest.Builder{
    /**
     * The field line is indented by indent plus four spaces and the closing parenthesis by indent
     * alone. The opening line gets no indent, so indent 0 gives three lines ending in a bare ")".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val sb = StringBuilder()
        val i = " ".repeat(indent)
        val bodyIndent = " ".repeat(indent + 4)

        sb.append("SkillDeleteRequest(\n")

        sb.append(bodyIndent)
        sb.append("skillId=")
        sb.append(skillId)
        sb.append(",")
        sb.append("\n")

        sb.append("$i)")
        return sb.toString()
    }

    /**
     * Copies skillId into a new instance, runs body so the caller can override fields, then copies
     * this instance's unknown-field bytes across.
     */
    fun copyInternal(body: SkillDeleteRequestInternal.() -> kotlin.Unit): SkillDeleteRequestInternal {
        val _root_copy = SkillDeleteRequestInternal()
        _root_copy.skillId = skillId
        _root_copy.body()
        this@SkillDeleteRequestInternal._unknownFields.copyTo(_root_copy._unknownFields)
        return _root_copy
    }

    override fun copyInternal(): SkillDeleteRequestInternal = copyInternal { }


    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if(this === other) return true

        // The exact runtime classes must match, so a subclass never equals this instance.
        if(other === null || other::class.java != this::class.java) return false

        other as SkillDeleteRequestInternal
        other.checkRequiredFields()

        if(skillId != other.skillId) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        return skillId.hashCode()
    }

    override fun toString(): String = asString()

    public object MARSHALLER: GrpcMarshaller<SkillDeleteRequest> {
        override fun decode(
            source: kotlinx.io.Source,
            config: GrpcMarshallerConfig?
        ): SkillDeleteRequest =
            WireDecoderJvm(source).use { decoder ->
                val msg = SkillDeleteRequestInternal()
                // Only protobuf parse errors are rewrapped, with a fallback message when the cause
                // has none.
                try {
                    SkillDeleteRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                msg
            }

        override fun encode(
            value: SkillDeleteRequest,
            config: GrpcMarshallerConfig?
        ): kotlinx.io.Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Callers of encode see an encoding IOException only as an unchecked exception.
                throw IllegalStateException(e)
            }
            encoder.flush()
            return buffer
        }

    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SkillDeleteRequest"
    }

    companion object {
        /**
         * Built on first access and then shared by every caller.
         */
        public val DEFAULT: booster.agent.manager.SkillDeleteRequest by lazy { SkillDeleteRequestInternal() }
    }

    // field definitions

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed on first read and then cached for this instance.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal val __skillIdDelegate = MsgFieldDelegate(null) { "" }

    override var skillId: String by __skillIdDelegate

}
