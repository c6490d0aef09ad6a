/*
 * Holds a protobuf message made of four boolean permission flags as a mutable builder, and
 * converts it to and from gRPC wire bytes. MARSHALLER.decode fills a fresh instance through the
 * companion decodeWith helper and then checks required fields. MARSHALLER.encode turns any
 * SkillPolicy into this internal form and writes it into a Buffer. Equality, hashing, printing and
 * copying all read the same four flags, and copies also carry over the unknown-field bytes.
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

public class SkillPolicyInternal :
    SkillPolicy.Builder,
    InternalMessage(0) {

    internal val __canDeleteDelegate = MsgFieldDelegate(null) { false }
    override var canDelete: Boolean by __canDeleteDelegate

    internal val __canEditBasicInfoDelegate = MsgFieldDelegate(null) { false }
    override var canEditBasicInfo: Boolean by __canEditBasicInfoDelegate

    internal val __canEditContentDelegate = MsgFieldDelegate(null) { false }
    override var canEditContent: Boolean by __canEditContentDelegate

    internal val __canPlayDelegate = MsgFieldDelegate(null) { false }
    override var canPlay: Boolean by __canPlayDelegate

    override val _unknownFields: Buffer = Buffer()
    /**
     * Because this is lazy, the size is computed on first read and then cached, so later flag
     * changes do not update it.
     */
    override val _size: Int by lazy { computeSize() }
    internal var _unknownFieldsEncoder: WireEncoder? = null

    companion object {
        /**
         * Built once on first access, as a new instance with no flags assigned.
         */
        val DEFAULT: SkillPolicy by lazy { SkillPolicyInternal() }
    }

    object MARSHALLER : GrpcMarshaller<SkillPolicy> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): SkillPolicy {
            val buffer = WireDecoderJvm(source)
            val msg = SkillPolicyInternal()

            buffer.use {
                try {
                    SkillPolicyInternal.decodeWith(msg, buffer, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(
                        e.message ?: "Failed to decode protobuf message.",
                        e,
                    )
                }
                // Runs after decoding but still inside use, so the decoder is closed only after
                // this check.
                msg.checkRequiredFields()
            }
            return msg
        }

        override fun encode(value: SkillPolicy, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // Flushing pushes any bytes still held by the encoder into buffer before it is
            // returned as the Source.
            encoder.flush()
            return buffer
        }
    }

    /**
     * Fields are indented by indent plus four spaces and the closing parenthesis by indent. For
     * example, with indent 2 the flags get 6 spaces and the parenthesis 2. Every field line,
     * including the last, ends with a comma.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indent1 = " ".repeat(indent)
        val indent2 = " ".repeat(indent + 4)

        return buildString {
            append("SkillPolicy(\n")

            append(indent2).append("canDelete=")
            append(canDelete).append(',')
            append("\n")
            append(indent2).append("canEditBasicInfo=")
            append(canEditBasicInfo).append(',')
            append("\n")
            append(indent2).append("canEditContent=")
            append(canEditContent).append(',')
            append("\n")
            append(indent2).append("canPlay=")
            append(canPlay).append(',')
            append('\n').append(indent1).append(')')
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SkillPolicy"
    }

    /**
     * The four flags are copied first and body runs next, so body can override them. Unknown
     * fields are copied after body.
     */
    fun copyInternal(body: SkillPolicyInternal.() -> Unit): SkillPolicyInternal {
        val msg = SkillPolicyInternal()
        msg.canDelete = canDelete
        msg.canEditBasicInfo = canEditBasicInfo
        msg.canEditContent = canEditContent
        msg.canPlay = canPlay
        body(msg)
        _unknownFields.copyTo(msg._unknownFields)
        return msg
    }

    /**
     * Only the exact class and the four flags are compared, so unknown fields never affect
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (other::class != SkillPolicyInternal::class) return false
        other as SkillPolicyInternal
        other.checkRequiredFields()

        if (canDelete != other.canDelete) return false
        if (canEditBasicInfo != other.canEditBasicInfo) return false
        if (canEditContent != other.canEditContent) return false
        if (canPlay != other.canPlay) return false

        return true
    }

    /**
     * Combines the same four flags as equals, each step multiplying by 31, so equal messages hash
     * alike.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = canDelete.hashCode()
        result = 31 * result + canEditBasicInfo.hashCode()
        result = 31 * result + canEditContent.hashCode()
        result = 31 * result + canPlay.hashCode()
        return result
    }

    override fun toString(): String = asString()

    override fun copyInternal(): SkillPolicyInternal = copyInternal {}
}
