/*
 * Backs a skill-list request with a mutable class holding four fields, origin, type, includeRefs
 * and agentId, each stored through a MsgFieldDelegate. Copying, equality, hashing and text
 * rendering all read those four fields in the same order, and asString, equals and hashCode first
 * call checkRequiredFields. The nested MARSHALLER moves data between gRPC byte sources and this
 * class. Decode fills a fresh instance through decodeWith and checks required fields, while encode
 * writes the fields through asInternal and encodeWith into a buffer. Wire data the class does not
 * model is kept in _unknownFields and carried into copies.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

public class SkillListRequestInternal : InternalMessage(0), SkillListRequest.Builder {
    /**
     * Each trailing lambda gives a field's default: an empty string for the three text fields and
     * false for includeRefs.
     */
    internal val __originDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __typeDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __includeRefsDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }
    internal val __agentIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    override var origin: String by __originDelegate
    override var type: String by __typeDelegate
    override var includeRefs: Boolean by __includeRefsDelegate
    override var agentId: String by __agentIdDelegate

    /**
     * Field values are copied before body runs, so any assignment body makes to the copy overrides
     * the original value.
     */
    fun copyInternal(body: (SkillListRequestInternal) -> Unit): SkillListRequestInternal {
        val copiedMessage = SkillListRequestInternal()

        this.origin.also {
            copiedMessage.origin = it
        }

        this.type.also {
            copiedMessage.type = it
        }

        this.includeRefs.also {
            copiedMessage.includeRefs = it
        }

        this.agentId.also {
            copiedMessage.agentId = it
        }

        body(copiedMessage)

        // Unknown wire data is copied last, so fields this class does not model survive in the
        // copy.
        _unknownFields.copyTo(copiedMessage._unknownFields)
        return copiedMessage
    }

    override fun copyInternal(): SkillListRequestInternal = copyInternal { }

    /**
     * Computed once, on first access, and cached, so field changes made after that are not
     * reflected in the size.
     */
    override val _size by lazy {
        computeSize()
    }

    /**
     * With indent 0 and origin "a", the first two lines are "SkillListRequest(" and "
     * origin=a,", and the closing ")" uses the caller's indent; strings are not quoted.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val nestedIndentSpaces = " ".repeat(indent + 4)
        return buildString {
            appendLine("SkillListRequest(")
            append(nestedIndentSpaces).append("origin=").append(origin).appendLine(",")
            append(nestedIndentSpaces).append("type=").append(type).appendLine(",")
            append(nestedIndentSpaces).append("includeRefs=").append(includeRefs.toString()).appendLine(",")
            append(nestedIndentSpaces).append("agentId=").append(agentId).append(",")
            appendLine()
            append(spaces).append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Exact class comparison makes any object of another class unequal, even one that
        // implements SkillListRequest.
        if (other == null || other::class != SkillListRequestInternal::class) return false
        other as SkillListRequestInternal
        other.checkRequiredFields()

        // Unknown fields are not compared, so messages that differ only in unrecognised data are
        // equal.
        if (this.origin != other.origin) return false
        if (this.type != other.type) return false
        if (this.includeRefs != other.includeRefs) return false
        if (this.agentId != other.agentId) return false
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Combines the same four fields that equals compares, using multiplier 31, so equal
        // messages always hash alike.
        var result = 0
        result = 31 * result + this.origin.hashCode()
        result = 31 * result + this.type.hashCode()
        result = 31 * result + this.includeRefs.hashCode()
        result = 31 * result + this.agentId.hashCode()
        return result
    }

    override fun toString(): String = asString()

    public companion object {
        // One shared empty instance, created on first use and exposed through the read-only
        // interface.
        val DEFAULT: SkillListRequest by lazy {
            SkillListRequestInternal()
        }
    }

    internal object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<SkillListRequest> {
        override fun decode(
            value: kotlinx.io.Source,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): SkillListRequest {
            val decoder = WireDecoder(value)
            // use closes the decoder whether decoding returns or throws.
            decoder.use {
                val internalMessage = SkillListRequestInternal()
                try {
                    SkillListRequestInternal.decodeWith(internalMessage, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Parse errors are rethrown as the library's decoding exception, with the
                    // original as cause and a fallback message when it has none.
                    throw ProtobufDecodingException(
                        e.message ?: "Failed to decode protobuf message.",
                        e
                    )
                }
                // Required fields are checked only after a full parse, so a message that fails
                // this check is never returned.
                internalMessage.checkRequiredFields()
                return internalMessage
            }
        }

        override fun encode(
            value: SkillListRequest,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): kotlinx.io.Source? {
            val buffer = kotlinx.io.Buffer()
            val encoder = WireEncoder(buffer)
            try {
                // If writing throws an IOException, it goes to handleException and encode returns
                // null instead of a source.
                value.asInternal().encodeWith(encoder, null)
            } catch (ioe: IOException) {
                kotlinx.rpc.internal.utils.handleException(ioe)
                return null
            }

            // Flushing moves any pending encoder bytes into buffer before the buffer is returned
            // as the source.
            encoder.flush()
            return buffer
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields = kotlinx.io.Buffer()

    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SkillListRequest"
    }
}
