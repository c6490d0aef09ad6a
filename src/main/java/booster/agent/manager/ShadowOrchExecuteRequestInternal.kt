/*
 * Holds one request message with four optional fields, each stored through a delegate tied to a
 * bit in presenceMask at the index given by PresenceIndices. The bits drive every read-side
 * operation: asString, copyInternal, equals and hashCode check the mask before touching a field
 * value. MARSHALLER turns the public ShadowOrchExecuteRequest into wire bytes through asInternal
 * and encodeWith. It rebuilds a message by filling a fresh instance with decodeWith and then
 * running checkRequiredFields. Bytes for fields this class does not know are kept in
 * _unknownFields and carried into copies.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Implements the Builder interface, so the four field properties are writable vars on the same
 * object that is encoded and compared.
 */
public class ShadowOrchExecuteRequestInternal: InternalMessage(4), ShadowOrchExecuteRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Filled by computeSize on the first read and then cached by lazy, so assignments made after
     * that first read do not change it.
     */
    override val _size: Int by lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    /**
     * The trailing lambda gives null as the default value, and the index links the delegate to its
     * bit in presenceMask.
     */
    internal val __shadowHashDelegate = MsgFieldDelegate<String?>(
        booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.shadowHash,
    ) { null }

    internal val __execAgentIdDelegate = MsgFieldDelegate<String?>(
        booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execAgentId,
    ) { null }

    internal val __execComponentIdDelegate = MsgFieldDelegate<String?>(
        booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentId,
    ) { null }

    internal val __execComponentStateDelegate = MsgFieldDelegate<Int?>(
        booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentState,
    ) { null }

    public override var shadowHash: String? by __shadowHashDelegate

    public override var execAgentId: String? by __execAgentIdDelegate

    public override var execComponentId: String? by __execComponentIdDelegate

    public override var execComponentState: Int? by __execComponentStateDelegate

    /**
     * Alias that lets the anonymous presence object below refer to the enclosing message.
     */
    private val _owner: ShadowOrchExecuteRequestInternal = this

    /**
     * Each getter reads presenceMask when called, so the view follows later assignments instead of
     * holding a snapshot.
     */
    public val _presence: ShadowOrchExecuteRequestPresence = object: ShadowOrchExecuteRequestPresence {
        val _message: booster.agent.manager.ShadowOrchExecuteRequestInternal
            get() = _owner

        public override val hasShadowHash: Boolean
            get() = presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.shadowHash]

        public override val hasExecAgentId: Boolean
            get() = presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execAgentId]

        public override val hasExecComponentId: Boolean
            get() = presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentId]

        public override val hasExecComponentState: Boolean
            get() = presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentState]

        public fun hasExtension(extension: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * The header line carries no indent, fields sit at indent plus four spaces, and the closing
     * parenthesis sits at indent. For example, indent 2 puts fields after 6 spaces and ")" after
     * 2, which lines up when the result is nested inside an outer message's output.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indent2 = " ".repeat(n = indent)
        val fieldIndent = " ".repeat(n = indent + 4)
        return buildString {
            appendLine("ShadowOrchExecuteRequest(")
            // A field prints its value only when its presence bit is set; otherwise the literal
            // <unset> is written.
            if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.shadowHash]) {
                append(fieldIndent + "shadowHash=")
                append(shadowHash)
                appendLine(',')
            } else {
                appendLine(fieldIndent + "shadowHash=<unset>,")
            }
            if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execAgentId]) {
                append(fieldIndent + "execAgentId=")
                append(execAgentId)
                appendLine(',')
            } else {
                appendLine(fieldIndent + "execAgentId=<unset>,")
            }
            if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentId]) {
                append(fieldIndent + "execComponentId=")
                append(execComponentId)
                appendLine(',')
            } else {
                appendLine(fieldIndent + "execComponentId=<unset>,")
            }
            if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentState]) {
                append(fieldIndent + "execComponentState=")
                append(execComponentState)
                appendLine(',')
            } else {
                appendLine(fieldIndent + "execComponentState=<unset>,")
            }
            append(indent2 + ")")
        }
    }

    /**
     * Copies only the fields whose bit is set, so unset fields are never assigned on the new
     * instance. The block then runs on the copy and can override any field.
     */
    public fun copyInternal(block: booster.agent.manager.ShadowOrchExecuteRequestInternal.() -> Unit): booster.agent.manager.ShadowOrchExecuteRequestInternal {
        val new = ShadowOrchExecuteRequestInternal()
        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.shadowHash]) {
            new.shadowHash = shadowHash
        }
        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execAgentId]) {
            new.execAgentId = execAgentId
        }
        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentId]) {
            new.execComponentId = execComponentId
        }
        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentState]) {
            new.execComponentState = execComponentState
        }
        new.apply(block)
        // Runs after the block, so the copy keeps this message's unknown bytes; the new buffer
        // starts empty, so they are not doubled.
        _unknownFields.copyTo(new._unknownFields)
        return new
    }

    public override fun copyInternal(): booster.agent.manager.ShadowOrchExecuteRequestInternal = copyInternal { }

    /**
     * Both sides run checkRequiredFields before any comparison. The class must match exactly, so a
     * different subclass with the same fields is not equal. _unknownFields takes no part in the
     * result.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true

        if (other == null || this::class != other::class) {
            return false
        }
        val otherM = other as booster.agent.manager.ShadowOrchExecuteRequestInternal
        otherM.checkRequiredFields()
        // Different masks mean different sets of present fields, which settles inequality before
        // any value is read. After this, each value is compared only where both sides have its bit
        // set.
        if (presenceMask != otherM.presenceMask) {
            return false
        }
        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.shadowHash] && shadowHash != otherM.shadowHash) {
            return false
        }

        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execAgentId] && execAgentId != otherM.execAgentId) {
            return false
        }

        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentId] && execComponentId != otherM.execComponentId) {
            return false
        }

        if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentState] && execComponentState != otherM.execComponentState) {
            return false
        }
        return true
    }

    /**
     * Each absent field adds 0 before the next multiply by 31. For example, with only
     * execComponentState set to 5, the first three steps leave 0 and the last gives 0*31+5 = 5.
     * With nothing set, the result is 0.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        result = result * 31 + if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.shadowHash]) shadowHash.hashCode() else 0
        result = result * 31 + if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execAgentId]) execAgentId.hashCode() else 0
        result = result * 31 + if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentId]) execComponentId.hashCode() else 0
        result = result * 31 + if (presenceMask[booster.agent.manager.ShadowOrchExecuteRequestInternal.PresenceIndices.execComponentState]) execComponentState.hashCode() else 0
        return result
    }

    public override fun toString(): String {
        return asString()
    }

    public companion object {
        /**
         * One shared empty instance, created on first access.
         */
        public val DEFAULT: booster.agent.manager.ShadowOrchExecuteRequest by lazy { booster.agent.manager.ShadowOrchExecuteRequestInternal() }
    }

    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.ShadowOrchExecuteRequest"
    }

    /**
     * Converts between the public message type and wire bytes for gRPC; config is not consulted in
     * either direction.
     */
    public object MARSHALLER: GrpcMarshaller<booster.agent.manager.ShadowOrchExecuteRequest> {
        override fun encode(
            `value`: booster.agent.manager.ShadowOrchExecuteRequest,
            config: GrpcMarshallerConfig?,
        ): Source {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            val m = value.asInternal()
            try {
                m.encodeWith(encoder, null)
            } catch (e: IOException) {
                // IOException is checked, and this method rethrows it as an unchecked
                // IllegalStateException.
                throw IllegalStateException(e)
            }

            // Flushing before returning ensures every byte the encoder buffered has reached sink.
            encoder.flush()
            return sink
        }

        override fun decode(
            `value`: Source,
            config: GrpcMarshallerConfig?,
        ): booster.agent.manager.ShadowOrchExecuteRequest {
            val decoder = WireDecoderJvm(value)
            // use closes the decoder whether decoding returns or throws.
            decoder.use {
                val m = booster.agent.manager.ShadowOrchExecuteRequestInternal()
                try {
                    booster.agent.manager.ShadowOrchExecuteRequestInternal.decodeWith(m, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Keeps the original exception as the cause and falls back to a fixed text
                    // when it has no message.
                    throw ProtobufDecodingException(
                        message = e.message ?: "Failed to decode protobuf message.",
                        cause = e,
                    )
                }

                // Runs only after a decode that did not throw.
                m.checkRequiredFields()
                return m
            }
        }
    }

    /**
     * Bit positions 0 to 3 in presenceMask. Every mask lookup and every delegate in this class
     * uses these constants, so a change here moves the bit for all of them.
     */
    internal object PresenceIndices {
        const val shadowHash: Int = 0
        const val execAgentId: Int = 1
        const val execComponentId: Int = 2
        const val execComponentState: Int = 3
    }
}
