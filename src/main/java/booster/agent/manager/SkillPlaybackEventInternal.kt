/*
 * Holds a skill playback event as a mutable message whose six fields sit behind per-field
 * delegates, and turns it into and out of protobuf wire bytes through MARSHALLER. Decoding fills a
 * fresh instance and checks required fields before returning it. Copying, equality, hashing and
 * text output all work from the same six field values.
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

/**
 * Mutable message implementation of [SkillPlaybackEvent].
 */
public class SkillPlaybackEventInternal : SkillPlaybackEvent.Builder, InternalMessage(0) {
    /**
     * Computed on first read and then cached by lazy, so it reflects the field values at that
     * moment.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    /**
     * Raw bytes of fields this type does not recognise; equals and hashCode ignore them, and
     * copyInternal carries them over.
     */
    override val _unknownFields = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each delegate is built with a lambda giving its empty value: "" for the strings, 0L for
     * timestampMs.
     */
    internal val __sessionIdDelegate = MsgFieldDelegate(null) { "" }
    override var sessionId: kotlin.String by __sessionIdDelegate

    internal val __skillIdDelegate = MsgFieldDelegate(null) { "" }
    override var skillId: kotlin.String by __skillIdDelegate

    internal val __stateDelegate = MsgFieldDelegate(null) { "" }
    override var state: kotlin.String by __stateDelegate

    internal val __errorCodeDelegate = MsgFieldDelegate(null) { "" }
    override var errorCode: kotlin.String by __errorCodeDelegate

    internal val __messageDelegate = MsgFieldDelegate(null) { "" }
    override var message: kotlin.String by __messageDelegate

    internal val __timestampMsDelegate = MsgFieldDelegate(null) { 0L }
    override var timestampMs: kotlin.Long by __timestampMsDelegate

    companion object {
        /**
         * One shared instance, built on first access and reused after that.
         */
        val DEFAULT: SkillPlaybackEvent by lazy {
            SkillPlaybackEventInternal()
        }
    }

    object DESCRIPTOR {
        /** Fully-qualified protobuf type name. */
        val fullName: String = "booster.agent.manager.SkillPlaybackEvent"
    }

    object MARSHALLER : GrpcMarshaller<SkillPlaybackEvent> {
        /**
         * Encodes into an in-memory buffer and returns that buffer as the Source; an IOException
         * from encodeWith is rethrown unchecked inside a RuntimeException.
         */
        override fun encode(value: SkillPlaybackEvent, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val _internalMessage = value.asInternal()

            try {
                _internalMessage.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }

            // Pushes anything the encoder still holds into buffer before it is returned.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): SkillPlaybackEvent {
            // use closes the decoder whether decoding returns or throws.
            WireDecoderJvm(source).use { decoder ->
                val _internalMessage = SkillPlaybackEventInternal()

                try {
                    SkillPlaybackEventInternal.decodeWith(_internalMessage, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // When the parse error has no message, a fixed fallback text is used instead.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", cause = e)
                }

                // Runs only after a successful decode, so a message missing required fields fails
                // here rather than reaching the caller.
                _internalMessage.checkRequiredFields()

                return _internalMessage
            }
        }
    }

    /**
     * Checks required fields first. With indent 2, each field line starts with 6 spaces and ends
     * with a comma, and the closing parenthesis gets 2 spaces; string values are printed unquoted.
     */
    fun asString(indent: Int = 0): kotlin.String {
        checkRequiredFields()

        val baseIndent = " ".repeat(indent)
        val padding = " ".repeat(indent + 4)

        return buildString {
            append("SkillPlaybackEvent(\n")
            append(padding + "sessionId=" + sessionId + ",")
            append('\n')
            append(padding + "skillId=" + skillId + ",")
            append('\n')
            append(padding + "state=" + state + ",")
            append('\n')
            append(padding + "errorCode=" + errorCode + ",")
            append('\n')
            append(padding + "message=" + message + ",")
            append('\n')
            append(padding + "timestampMs=" + timestampMs + ",")
            append('\n')
            append(baseIndent + ")")
        }
    }

    /**
     * Copies the six fields into a new instance before body runs, so body sees them and may
     * override them; unknown fields are then copied from this instance, whose buffer Buffer.copyTo
     * leaves intact.
     */
    fun copyInternal(
        body: SkillPlaybackEventInternal.() -> kotlin.Unit,
    ): SkillPlaybackEventInternal = SkillPlaybackEventInternal().also { theCopy ->
        // Apply copied values and unknown fields
        theCopy.sessionId = this@SkillPlaybackEventInternal.sessionId
        theCopy.skillId = this@SkillPlaybackEventInternal.skillId
        theCopy.state = this@SkillPlaybackEventInternal.state
        theCopy.errorCode = this@SkillPlaybackEventInternal.errorCode
        theCopy.message = this@SkillPlaybackEventInternal.message
        theCopy.timestampMs = this@SkillPlaybackEventInternal.timestampMs
        theCopy.body()
        this@SkillPlaybackEventInternal._unknownFields.copyTo(theCopy._unknownFields)
    }

    override fun copyInternal(): SkillPlaybackEventInternal = copyInternal { }

    /**
     * Both sides run checkRequiredFields; the exact class must match, so a subclass instance is
     * never equal.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        checkRequiredFields()

        // Fast-path for referential equality
        if (this === other) {
            return true
        }

        // Type check
        if (other == null || SkillPlaybackEventInternal::class.java != other::class.java) {
            return false
        }

        // Compare values
        val otherInternal = other as SkillPlaybackEventInternal
        otherInternal.checkRequiredFields()
        if (this@SkillPlaybackEventInternal.sessionId != otherInternal.sessionId) {
            return false
        }
        if (this@SkillPlaybackEventInternal.skillId != otherInternal.skillId) {
            return false
        }
        if (this@SkillPlaybackEventInternal.state != otherInternal.state) {
            return false
        }
        if (this@SkillPlaybackEventInternal.errorCode != otherInternal.errorCode) {
            return false
        }
        if (this@SkillPlaybackEventInternal.message != otherInternal.message) {
            return false
        }
        if (this@SkillPlaybackEventInternal.timestampMs != otherInternal.timestampMs) {
            return false
        }
        return true
    }

    override fun hashCode(): kotlin.Int {
        checkRequiredFields()

        // Combines the six fields with the usual multiply-by-31 scheme in the same order as
        // equals, leaving out unknown fields so it stays consistent with equals; an event with all
        // empty strings and timestamp 0 hashes to 0.
        var result = this@SkillPlaybackEventInternal.sessionId.hashCode()
        result = 31 * result + this@SkillPlaybackEventInternal.skillId.hashCode()
        result = 31 * result + this@SkillPlaybackEventInternal.state.hashCode()
        result = 31 * result + this@SkillPlaybackEventInternal.errorCode.hashCode()
        result = 31 * result + this@SkillPlaybackEventInternal.message.hashCode()
        result = 31 * result + this@SkillPlaybackEventInternal.timestampMs.hashCode()
        return result
    }

    override fun toString(): String = asString()
}
