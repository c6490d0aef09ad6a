/*
 * Implements SkillGetRequest as a mutable message with a string skillId, a boolean includeRefs and
 * a buffer of unknown fields. MARSHALLER converts between this message and a byte source for gRPC.
 * encode writes the message into a fresh Buffer, and decode fills a new instance and then checks
 * its required fields. copyInternal, equals, hashCode and asString all read the two fields through
 * their delegates, and the last three call checkRequiredFields first.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.io.Buffer
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

@kotlin.Suppress("unused_variable")
@kotlinx.rpc.internal.utils.InternalRpcApi
public class SkillGetRequestInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0),
    booster.agent.manager.SkillGetRequest.Builder {
    public companion object {
        /**
         * Created on first access and then reused, so every reader gets the same instance.
         */
        public val DEFAULT: SkillGetRequest by lazy {
            SkillGetRequestInternal()
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SkillGetRequest"
    }

    public object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.manager.SkillGetRequest> {
        override fun encode(value: booster.agent.manager.SkillGetRequest, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?): kotlinx.io.Source? {
            val buffer = kotlinx.io.Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMessage = value.asInternal()

            try {
                // An IOException raised while encoding is printed, and encode then returns null
                // instead of rethrowing it.
                internalMessage.encodeWith(encoder, null)
            } catch (e: java.io.IOException) {
                e.printStackTrace()

                return null
            }

            // The encoder is flushed before the buffer is returned, so output it still holds
            // reaches the buffer.
            encoder.flush()

            return buffer
        }

        override fun decode(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?): booster.agent.manager.SkillGetRequest {
            // Because of use, the decoder is closed when the block ends, whether it returns
            // normally or throws.
            return WireDecoderJvm(source).use { decoder ->
                val message = SkillGetRequestInternal()

                try {
                    SkillGetRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Parse failures are rethrown as ProtobufDecodingException, with a fixed text
                    // when the cause has no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                message.checkRequiredFields()
                message
            }
        }
    }

    /**
     * Because of lazy, the size is computed on first read and cached, so it reflects the fields as
     * they were at that moment.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

    /**
     * Each delegate gets a lambda supplying the field's empty value: the empty string here and
     * false for includeRefs.
     */
    internal val __skillIdDelegate = MsgFieldDelegate(null) { "" }

    internal val __includeRefsDelegate = MsgFieldDelegate(null) { false }

    override var skillId: String by __skillIdDelegate

    override var includeRefs: Boolean by __includeRefsDelegate

    public fun copyInternal(body: booster.agent.manager.SkillGetRequestInternal.() -> Unit): booster.agent.manager.SkillGetRequestInternal {
        // Both fields are copied before body runs, so body's assignments win. For example,
        // copyInternal { includeRefs = true } on a message with skillId "a" yields skillId "a" and
        // includeRefs true. The unknown fields are copied last.
        return SkillGetRequestInternal().also {
            it.skillId = skillId
            it.includeRefs = includeRefs
            it.body()

            _unknownFields.copyTo(it._unknownFields)
        }
    }

    override fun copyInternal(): booster.agent.manager.SkillGetRequestInternal = copyInternal {}

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Classes must match exactly, so an instance of any other class is never equal.
        if (other == null || this::class != other::class) return false

        other as booster.agent.manager.SkillGetRequestInternal
        other.checkRequiredFields()

        if (skillId != other.skillId) return false
        if (includeRefs != other.includeRefs) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = skillId.hashCode()
        // Fields are combined with the multiplier 31. If skillId hashes to h and includeRefs is
        // true, whose Boolean hash is 1231, the result is 31 * h + 1231.
        result = 31 * result + includeRefs.hashCode()

        return result
    }

    public override fun toString(): String = asString()

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        // With indent 2, each field line starts with 6 spaces and ends with a comma, and the
        // closing parenthesis starts with 2 spaces.
        val spc = " ".repeat(indent)
        val childSpc = " ".repeat(indent + 4)

        val building = StringBuilder("SkillGetRequest(\n")

        building.append(childSpc).append("skillId=").append(skillId).append(",")
        building.append('\n')
        building.append(childSpc).append("includeRefs=").append(includeRefs).append(",")

        building.append('\n').append(spc).append(")")
        return building.toString()
    }
}
