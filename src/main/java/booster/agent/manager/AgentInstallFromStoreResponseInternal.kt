/*
 * Holds the mutable in-memory form of the AgentInstallFromStoreResponse message, whose one field
 * is task, and converts it to and from protobuf wire bytes for gRPC. Whether task is set is kept
 * in presenceMask at PresenceIndices.task, and copying, equality, hashing, text output and the
 * _presence view all read that bit. MARSHALLER.decode fills a new instance through decodeWith and
 * then runs checkRequiredFields. MARSHALLER.encode writes the value's internal form into a Buffer.
 * copyInternal makes a new instance, copies the set fields and unknown-field bytes into it, and
 * lets a caller block change it.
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

@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public class AgentInstallFromStoreResponseInternal : InternalMessage(1), AgentInstallFromStoreResponse.Builder {
    /**
     * Task is copied only when its presence bit is set, so an unset task stays unset in the copy.
     * The block runs after that, so it can replace task, and the bytes from unknown fields are
     * then carried into the copy.
     */
    fun copyInternal(body: AgentInstallFromStoreResponseInternal.() -> kotlin.Unit): AgentInstallFromStoreResponseInternal {
        val message = AgentInstallFromStoreResponseInternal()
        if (presenceMask[PresenceIndices.task]) message.task = task.copy()
        message.body()
        _unknownFields.copyTo(message._unknownFields)

        return message
    }

    /**
     * An empty block gives a plain field-by-field copy.
     */
    override fun copyInternal(): AgentInstallFromStoreResponseInternal {
        return copyInternal { }
    }

    object DESCRIPTOR {
        val fullName = "booster.agent.manager.AgentInstallFromStoreResponse"
    }

    /**
     * Bit position 0 in presenceMask records whether task was set.
     */
    object PresenceIndices {
        const val task = 0
    }

    /**
     * Inside the object expression below, `this` means that object, so _owner is how _presence
     * returns the enclosing message.
     */
    private val _owner: AgentInstallFromStoreResponseInternal = this

    val _presence: AgentInstallFromStoreResponsePresence =
        object : AgentInstallFromStoreResponsePresence {
            // Reads the presence bit rather than comparing task with its default value.
            override val hasTask: kotlin.Boolean
                get() = presenceMask[PresenceIndices.task]

            val _message: AgentInstallFromStoreResponseInternal
                get() = _owner

            fun hasExtension(descriptor: InternalExtensionDescriptor): kotlin.Boolean {
                throw NullPointerException()
            }
        }

    /**
     * Reading task while it is unset gives AgentInstallFromStoreTaskInternal.DEFAULT from this
     * factory. The index passed in ties the field to its presence bit.
     */
    internal val __taskDelegate = MsgFieldDelegate(PresenceIndices.task) {
        AgentInstallFromStoreTaskInternal.DEFAULT
    }

    override var task: AgentInstallFromStoreTask by __taskDelegate

    override val _size: kotlin.Int by lazy {
        computeSize()
    }

    /**
     * The whole presence masks are compared first, so a message with task set to the default
     * differs from one with task unset. Task values are compared only when both messages have it
     * set.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AgentInstallFromStoreResponseInternal

        other.checkRequiredFields()

        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.task] && task != other.task) return false

        return true
    }

    /**
     * An unset task hashes to 0, and a set one hashes as the task does. This agrees with equals,
     * since equal messages share both presence and task.
     */
    override fun hashCode(): kotlin.Int {
        checkRequiredFields()

        return when {
            presenceMask[PresenceIndices.task] -> task.hashCode()
            else -> 0
        }
    }

    override fun toString(): kotlin.String {
        return asString()
    }

    /**
     * Example: with task unset, asString(0) gives "AgentInstallFromStoreResponse(\n
     * task=<unset>,\n)". With task set, 4 is passed on as the indent for task's own asString.
     */
    fun asString(indent: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val arg = indent + 4
        val indentStrNested = " ".repeat(arg)
        return buildString {
            append("AgentInstallFromStoreResponse(")
            appendLine()
            if (presenceMask[PresenceIndices.task]) {
                append(indentStrNested)
                append("task=")
                append(task.asInternal().asString(arg))
                append(',')
            } else {
                append(indentStrNested)
                append("task=<unset>,")
            }
            // The closing parenthesis lines up with the caller's indent.
            append('\n')
            append(indentStr)
            append(')')
        }
    }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal object MARSHALLER : GrpcMarshaller<AgentInstallFromStoreResponse> {
        /**
         * The use block closes the decoder even when decoding throws.
         * InvalidProtocolBufferException is turned into ProtobufDecodingException, with a fixed
         * text when the cause has no message.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): AgentInstallFromStoreResponse {
            return WireDecoderJvm(source).use { decoder ->
                val message = AgentInstallFromStoreResponseInternal()
                try {
                    AgentInstallFromStoreResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // The check runs on the fully decoded message before it is returned.
                message.apply { checkRequiredFields() }
            }
        }

        override fun encode(value: AgentInstallFromStoreResponse, config: GrpcMarshallerConfig?): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                return null
            }
            // Flushing before the buffer is returned makes sure it holds everything that
            // encodeWith wrote.
            encoder.flush()

            return buffer
        }
    }

    public companion object {
        /**
         * Built once on first access, as an instance with no field set.
         */
        val DEFAULT: AgentInstallFromStoreResponse by lazy {
            AgentInstallFromStoreResponseInternal()
        }
    }
}
