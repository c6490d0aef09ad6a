/*
 * Holds a mutable response message with one optional task, and bit PresenceIndices.task of
 * presenceMask records whether that task was set. Bytes that were not recognised are kept in
 * _unknownFields. Reads and writes of task go through __taskDelegate. The same presence bit
 * decides how asString, equals, hashCode and copyInternal behave, so an unset task prints as
 * <unset> and is skipped when comparing. MARSHALLER turns instances into wire bytes and back for
 * gRPC, and it runs checkRequiredFields after decoding.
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

public class AgentInstallFromStorePauseResponseInternal : InternalMessage(1),
    AgentInstallFromStorePauseResponse.Builder {
    /**
     * Exposes the fully qualified protobuf type name through getFullName.
     */
    object DESCRIPTOR {
        private val fullName: String = "booster.agent.manager.AgentInstallFromStorePauseResponse"

        fun getFullName(): String {
            return fullName
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * computeSize runs on the first read, and lazy caches that result for every later read.
     */
    override val _size: Int by lazy {
        computeSize();
    }

    override val _unknownFields: Buffer = Buffer()

    object PresenceIndices {
        const val task: Int = 0
    }

    /**
     * Index 0 ties task to its presence bit, and AgentInstallFromStoreTaskInternal.DEFAULT is
     * handed to the delegate as its default value.
     */
    internal val __taskDelegate = MsgFieldDelegate(
        PresenceIndices.task, { AgentInstallFromStoreTaskInternal.DEFAULT })

    override var task: AgentInstallFromStoreTask by __taskDelegate

    private val _owner: AgentInstallFromStorePauseResponseInternal = this

    val _presence: AgentInstallFromStorePauseResponsePresence =
        object : AgentInstallFromStorePauseResponsePresence {
            val _message: AgentInstallFromStorePauseResponseInternal
                get() = this@AgentInstallFromStorePauseResponseInternal._owner

            fun hasExtension(it: InternalExtensionDescriptor): Boolean {
                throw NullPointerException()
            }

            // Reads the same presence bit that asString, equals, hashCode and copyInternal test.
            override val hasTask: Boolean
                get() = this@AgentInstallFromStorePauseResponseInternal.presenceMask[PresenceIndices.task]
        }

    /**
     * The nested task is printed with indent + 4, so each level of nesting moves four more spaces;
     * with indent 0, task= starts after four spaces.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val ind = " ".repeat(indent)
        val ind2 = " ".repeat(indent + 4)
        return buildString {
            appendLine("AgentInstallFromStorePauseResponse(")
            if (this@AgentInstallFromStorePauseResponseInternal.presenceMask[PresenceIndices.task]) appendLine(
                ind2 + "task=" + task.asInternal().asString(indent + 4) + ","
            )
            else appendLine(ind2 + "task=<unset>,")
            append(ind).append(")")
        }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        return run {
            // The presence masks must match first. task is compared only when its bit is set, so
            // two messages that both leave task unset are equal.
            this === other || other is AgentInstallFromStorePauseResponseInternal && run {
                other.checkRequiredFields()
                presenceMask == other.presenceMask
                && (!(presenceMask[PresenceIndices.task])
                    || task.equals(other.task))
            }
        }
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var hashCode: Int = 0
        // With task unset the result is 0 * 31 + 0 = 0. With task set, it is 0 + task.hashCode().
        hashCode = hashCode.times(31)
        hashCode = hashCode.plus(
            (if (presenceMask[PresenceIndices.task]) task.hashCode()
        else hashCode))
        return hashCode
    }

    override fun toString(): String {
        return asString()
    }

    override fun copyInternal(): AgentInstallFromStorePauseResponseInternal {
        return copyInternal {}
    }

    fun copyInternal(
        body: AgentInstallFromStorePauseResponseInternal.() -> Unit,
    ): AgentInstallFromStorePauseResponseInternal {
        return AgentInstallFromStorePauseResponseInternal().apply {
            // task is copied only when present, so an unset task stays unset in the copy. body
            // runs next and may override fields, and the unknown fields are copied last.
            if (this@AgentInstallFromStorePauseResponseInternal.presenceMask[PresenceIndices.task]) this.task = this@AgentInstallFromStorePauseResponseInternal.task.copy()
            apply { body() }
            this@AgentInstallFromStorePauseResponseInternal._unknownFields.copyTo(this._unknownFields)
        }
    }

    companion object {
        /**
         * Built once on first access and then shared by every caller.
         */
        val DEFAULT: AgentInstallFromStorePauseResponse by lazy {
            AgentInstallFromStorePauseResponseInternal()
        }
    }

    object MARSHALLER : GrpcMarshaller<AgentInstallFromStorePauseResponse> {
        override fun encode(value: AgentInstallFromStorePauseResponse, config: GrpcMarshallerConfig): Source? {
            return Buffer().apply {
                val e = WireEncoderJvm(this)
                try {
                    // On IOException the stack trace is printed and encode returns null instead of
                    // a buffer.
                    value.asInternal().encodeWith(e, null)
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    return null
                }
                e.flush()
            }
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentInstallFromStorePauseResponse {
            // use closes the decoder when the block ends, including when decoding throws.
            return WireDecoderJvm(source).use {
                val value = AgentInstallFromStorePauseResponseInternal()
                try {
                    AgentInstallFromStorePauseResponseInternal.decodeWith(value, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Parse errors are rethrown as ProtobufDecodingException, with a fixed message
                    // when the original exception has none.
                    throw ProtobufDecodingException(e.message
                        ?: "Failed to decode protobuf message.", e)
                }
                // Required fields are checked only after the whole message has been decoded.
                value.checkRequiredFields()
                value
            }
        }
    }
}
