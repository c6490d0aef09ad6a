/*
 * Holds the four string fields of a CurrentAgentNotificationEvent message and converts it to and
 * from protobuf wire bytes for gRPC. MARSHALLER.encode writes the message into a kotlinx-io Buffer
 * through encodeWith. MARSHALLER.decode fills a fresh instance through decodeWith and runs
 * checkRequiredFields before returning it. equals, hashCode, asString and copyInternal all read
 * the same four fields, and _unknownFields bytes go along with copies.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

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
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException

public class CurrentAgentNotificationEventInternal : InternalMessage(0), CurrentAgentNotificationEvent.Builder {
    /**
     * Kotlin's lazy computes this once, on first read, and caches it, so a field changed after
     * that read does not change the value.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * With indent 2, each field line starts with 6 spaces and the closing parenthesis with 2; the
     * opening line gets no prefix.
     */
    @kotlinx.rpc.internal.InternalRpcApi
    public fun asString(indent: Int = 0): String {
        this.checkRequiredFields()

        val __prefix = " ".repeat(indent)
        val __prefix_internal = " ".repeat(indent + 4)

        return buildString {
            append("CurrentAgentNotificationEvent(\n")
            append(__prefix_internal)
            append("agentId=")
            append(agentId)
            append(",\n")
            append(__prefix_internal)
            append("notificationLevel=")
            append(notificationLevel)
            append(",\n")
            append(__prefix_internal)
            append("notificationEvent=")
            append(notificationEvent)
            append(",\n")
            append(__prefix_internal)
            append("notificationMsg=")
            append(notificationMsg)
            append(",\n")
            append(__prefix)
            append(")")
        }
    }

    @kotlinx.rpc.internal.InternalRpcApi
    public fun copyInternal(body: CurrentAgentNotificationEventInternal.() -> Unit): CurrentAgentNotificationEventInternal {
        val __result = CurrentAgentNotificationEventInternal()
        __result.agentId = agentId
        __result.notificationLevel = notificationLevel
        __result.notificationEvent = notificationEvent
        __result.notificationMsg = notificationMsg
        __result.body()
        _unknownFields.copyTo(__result._unknownFields)
        return __result
    }

    override fun copyInternal(): CurrentAgentNotificationEventInternal = copyInternal { }

    override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()

        if (this === other) return true
        // Requires exactly the same runtime class, so an instance of a subclass never compares
        // equal.
        if (other?.javaClass !== javaClass) return false

        other as CurrentAgentNotificationEventInternal
        other.checkRequiredFields()

        // Only these four fields are compared, so two messages that differ only in _unknownFields
        // are equal.
        if (this.agentId != other.agentId) return false
        if (this.notificationLevel != other.notificationLevel) return false
        if (this.notificationEvent != other.notificationEvent) return false
        if (this.notificationMsg != other.notificationMsg) return false
        return true
    }

    override fun hashCode(): Int {
        this.checkRequiredFields()

        // Uses the same four fields that equals compares, folded with multiplier 31; when all four
        // are empty strings, each hash is 0 and the result is 0.
        var __result = agentId.hashCode()
        __result = 31 * __result + notificationLevel.hashCode()
        __result = 31 * __result + notificationEvent.hashCode()
        __result = 31 * __result + notificationMsg.hashCode()
        return __result
    }

    override fun toString(): String = asString()

    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()

    public companion object {
        // Created on first access and then shared; no field is ever assigned on this instance.
        public val DEFAULT: CurrentAgentNotificationEvent by lazy {
            CurrentAgentNotificationEventInternal()
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.CurrentAgentNotificationEvent"
    }

    public object MARSHALLER : GrpcMarshaller<CurrentAgentNotificationEvent> {
        /**
         * If encodeWith throws an IOException, it is rethrown wrapped in a RuntimeException, and
         * the encoder is flushed only after encoding succeeds, before the buffer is returned.
         */
        override fun encode(value: CurrentAgentNotificationEvent, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): CurrentAgentNotificationEvent {
            // use closes the decoder whether decoding succeeds or throws; only
            // InvalidProtocolBufferException becomes a ProtobufDecodingException, with a fixed
            // message when the original has none.
            WireDecoderJvm(source).use { decoder ->
                val msg = CurrentAgentNotificationEventInternal()
                try {
                    CurrentAgentNotificationEventInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                return msg
            }
        }
    }

    /**
     * Each field has its own internal delegate, built with null and a lambda that returns an empty
     * string.
     */
    internal val __agentIdDelegate = MsgFieldDelegate(null) { "" }
    override var agentId: kotlin.String by __agentIdDelegate

    internal val __notificationLevelDelegate = MsgFieldDelegate(null) { "" }
    override var notificationLevel: kotlin.String by __notificationLevelDelegate

    internal val __notificationEventDelegate = MsgFieldDelegate(null) { "" }
    override var notificationEvent: kotlin.String by __notificationEventDelegate

    internal val __notificationMsgDelegate = MsgFieldDelegate(null) { "" }
    override var notificationMsg: kotlin.String by __notificationMsgDelegate
}
