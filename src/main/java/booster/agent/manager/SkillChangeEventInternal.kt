/*
 * Holds a mutable SkillChangeEvent message for kotlinx.rpc gRPC, with its two string fields stored
 * through field delegates that default to "". Any unknown bytes go in a per-instance buffer that
 * copies carry forward. equals, hashCode and asString all call checkRequiredFields first.
 * MARSHALLER turns messages into bytes and back: encoding writes into a fresh Buffer, and decoding
 * fills a new instance and then checks its required fields.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public class SkillChangeEventInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0), booster.agent.manager.SkillChangeEvent.Builder {
    companion object {
        /**
         * A single shared instance, created on first use, with both fields at their "" default; it
         * is exposed only through the read-only interface.
         */
        public val DEFAULT: booster.agent.manager.SkillChangeEvent by lazy { booster.agent.manager.SkillChangeEventInternal() }
    }

    // computeSize runs on the first read of _size and its result is reused after that, so it
    // reflects the fields as they stood at that first read.
    private val sizeDelegate = kotlin.lazy { computeSize() }

    override val _size: kotlin.Int
        get() = sizeDelegate.value

    override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

    // The lambda gives "" as the value of an unset field.
    internal val __eventTypeDelegate = kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String>(null) { "" }
    public override var eventType: kotlin.String by __eventTypeDelegate

    internal val __skillIdDelegate = kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String>(null) { "" }
    public override var skillId: kotlin.String by __skillIdDelegate

    internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

    // With indent 0, eventType "add" and skillId "s1", the output is "SkillChangeEvent(", then "
    // eventType=add,", then "    skillId=s1,", then ")"; field lines are always indented four
    // spaces more than the closing parenthesis.
    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()

        val indent0 = " ".repeat(indent)
        val indent1 = " ".repeat(indent + 4)

        return buildString {
            appendLine("SkillChangeEvent(")
            appendLine("${indent1}eventType=$eventType,")
            appendLine("${indent1}skillId=$skillId,")
            append("$indent0)")
        }
    }

    // Fields are copied before body runs, so assignments in body override them; unknown fields are
    // copied after body.
    public fun copyInternal(body: booster.agent.manager.SkillChangeEvent.Builder.() -> kotlin.Unit): booster.agent.manager.SkillChangeEventInternal = booster.agent.manager.SkillChangeEventInternal().also { copy ->
        copy.eventType = this.eventType
        copy.skillId = this.skillId

        copy.body()

        this._unknownFields.copyTo(copy._unknownFields)
    }

    // Only eventType and skillId are compared; unknown fields do not affect equality.
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SkillChangeEventInternal
        other.checkRequiredFields()

        if (this.eventType != other.eventType) {
            return false
        }
        if (this.skillId != other.skillId) {
            return false
        }

        return true
    }

    public override fun hashCode(): kotlin.Int {
        checkRequiredFields()

        // Uses the same two fields as equals, so equal messages get equal hashes; with both fields
        // empty the result is 0.
        var result = eventType.hashCode()

        result = 31 * result + skillId.hashCode()

        return result
    }

    public override fun toString(): kotlin.String = asString()

    public override fun copyInternal(): booster.agent.manager.SkillChangeEventInternal = copyInternal {}

    public object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.manager.SkillChangeEvent> {
        override fun encode(value: booster.agent.manager.SkillChangeEvent, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): kotlinx.io.Source? {
            val sink = kotlinx.io.Buffer()
            val encoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(sink)

            // An IOException is printed and turned into a null return instead of being rethrown.
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: java.io.IOException) {
                e.printStackTrace()
                return null
            }
    
            // Flushing before returning makes sure any bytes the encoder still holds reach the
            // sink.
            encoder.flush()
            return sink
        }

        override fun decode(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): booster.agent.manager.SkillChangeEvent {
            val decoder = kotlinx.rpc.protobuf.internal.WireDecoderJvm(source)

            // The decoder is closed once decoding finishes or fails
            return decoder.use {
                val message: booster.agent.manager.SkillChangeEventInternal = booster.agent.manager.SkillChangeEventInternal()

                try {
                    booster.agent.manager.SkillChangeEventInternal.decodeWith(message, it, null)
                } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
                    // Rewraps protobuf decode errors in the RPC library's exception type and
                    // supplies a fallback text when the cause has no message.
                    throw kotlinx.rpc.protobuf.ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()

                message
            }
        }
    }

    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.SkillChangeEvent"
    }
}
