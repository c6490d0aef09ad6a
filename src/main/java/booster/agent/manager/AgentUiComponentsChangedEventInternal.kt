/*
 * Holds the mutable message for an event that carries a list of toasts and an optional update with
 * one of three forms: All, Deleted or Changed. Copying, equality, hashing and text output all read
 * these same two fields, and asString, equals and hashCode call checkRequiredFields first. The
 * nested MARSHALLER turns an instance into a byte Source and back using the wire encoder and
 * decoder, and it checks required fields once a message has been fully decoded.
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
 * The class implements the Builder interface and also stands in as the message type, as DEFAULT
 * shows, so its fields stay writable after construction.
 */
public class AgentUiComponentsChangedEventInternal : AgentUiComponentsChangedEvent.Builder,
    InternalMessage(0) {
    /**
     * Null means no update case is set; hashCode then adds 0 for it, and copyInternal leaves the
     * copy's update null.
     */
    public override var update: AgentUiComponentsChangedEvent.Update? = null

    // Serialized size, computed once on first access.
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds bytes for fields this class does not model; copyInternal carries them over to the
     * copy.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Backs the toasts property below and is built with a lambda that returns an empty list.
     */
    internal val __toastsDelegate = MsgFieldDelegate(null) { emptyList<Toast>() }

    public override var toasts: List<Toast>
        by __toastsDelegate

    @Suppress("UNCHECKED_CAST")
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val curIndent = " ".repeat(indent)
        val childIndent = " ".repeat(indent + 4)

        return buildString {
            append("AgentUiComponentsChangedEvent(\n")

            appendLine("${childIndent}toasts=$toasts,")
            appendLine("${childIndent}update=$update,")
            append("${curIndent})")
        }
    }

    /**
     * Each toast is replaced by its copy() result and the update by oneOfCopy before body runs on
     * the new instance, so body can still overwrite either field.
     */
    public fun copyInternal(body: AgentUiComponentsChangedEventInternal.() -> Unit):
        AgentUiComponentsChangedEventInternal {
        val copied = AgentUiComponentsChangedEventInternal()

        copied.toasts = toasts.map { it.copy() }
        copied.update = update?.oneOfCopy()

        body(copied)

        // This runs after body, so inside body the copy's unknown-field buffer is still empty.
        _unknownFields.copyTo(copied._unknownFields)
        return copied
    }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true

        // The classes must match exactly, so an instance of a subclass never equals this one.
        if (other == null || this::class != other::class) return false
        other as AgentUiComponentsChangedEventInternal
        // Both sides pass checkRequiredFields before any field is compared.
        other.checkRequiredFields()
        if (toasts != other.toasts) return false
        if (update != other.update) return false

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()

        var hashCode = 0
        // Example: with no toasts and no update, emptyList().hashCode() is 1, so the result is 1 *
        // 31 + 0 = 31.
        hashCode += toasts.hashCode() * 31

        val oneofValue = update
        hashCode += oneofValue?.oneOfHashCode() ?: 0

        return hashCode
    }

    public fun AgentUiComponentsChangedEvent.Update.oneOfCopy():
        AgentUiComponentsChangedEvent.Update {
        // Rebuilds the same case around value.copy(), so the copy keeps the case the original had.
        return when (this) {
            is AgentUiComponentsChangedEvent.Update.All ->
                AgentUiComponentsChangedEvent.Update.All(this.value.copy())
            is AgentUiComponentsChangedEvent.Update.Deleted ->
                AgentUiComponentsChangedEvent.Update.Deleted(this.value.copy())
            is AgentUiComponentsChangedEvent.Update.Changed ->
                AgentUiComponentsChangedEvent.Update.Changed(this.value.copy())
        }
    }

    // Each oneof case adds its own offset so equal values in different cases hash apart.
    public fun AgentUiComponentsChangedEvent.Update.oneOfHashCode(): Int {
        return when (this) {
            is AgentUiComponentsChangedEvent.Update.All -> 0 + value.hashCode()
            is AgentUiComponentsChangedEvent.Update.Deleted -> 2 + value.hashCode()
            is AgentUiComponentsChangedEvent.Update.Changed -> 1 + value.hashCode()
        }
    }

    public override fun toString(): String = asString()

    /**
     * The no-argument form copies with an empty body.
     */
    override fun copyInternal(): AgentUiComponentsChangedEventInternal = copyInternal {}

    public companion object {
        /**
         * Created on first access and then shared by every reader of DEFAULT.
         */
        val DEFAULT: AgentUiComponentsChangedEvent by lazy { AgentUiComponentsChangedEventInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentUiComponentsChangedEvent"
    }

    public object MARSHALLER : GrpcMarshaller<AgentUiComponentsChangedEvent> {
        public override fun encode(
            `value`: AgentUiComponentsChangedEvent,
            config: GrpcMarshallerConfig
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // asInternal turns the public type into this class before encoding.
            val internalValue = (`value`).asInternal()

            try {
                internalValue.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Write failures are rethrown as an unchecked RuntimeException.
                throw RuntimeException(e)
            }

            // Flushing before the return moves any bytes the encoder still holds into buffer.
            encoder.flush()

            return buffer
        }

        public override fun decode(`value`: Source, config: GrpcMarshallerConfig):
            AgentUiComponentsChangedEvent = WireDecoderJvm(`value`).use {
            val message = AgentUiComponentsChangedEventInternal()

            try {
                AgentUiComponentsChangedEventInternal.decodeWith(message, it, null)
            } catch (e: InvalidProtocolBufferException) {
                // Parse failures surface as ProtobufDecodingException, with a fixed message when
                // the cause has none.
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }

            // Required fields are checked only once the whole message has been read.
            message.checkRequiredFields()

            return message
        }
    }
}
