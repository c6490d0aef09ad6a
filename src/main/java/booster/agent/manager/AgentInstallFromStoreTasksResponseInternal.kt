/*
 * Implements a protobuf message that holds a single repeated list of tasks, and the same object
 * serves as its own builder. MARSHALLER turns messages into byte Sources for gRPC and back.
 * Encoding writes through a wire encoder into a Buffer. Decoding fills a fresh instance and then
 * runs the required-field check. Copies start from an empty instance, take copied tasks, apply the
 * caller's changes and then append this message's unknown fields. Equality, hashing and the text
 * form look only at tasks, so unknown fields never affect them.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

@InternalRpcApi
public class AgentInstallFromStoreTasksResponseInternal : InternalMessage(0), AgentInstallFromStoreTasksResponse.Builder {
    /**
     * DEFAULT is created lazily on first access as a new instance with nothing set, so it reads as
     * an empty tasks list.
     */
    public companion object {
        /**
         * Default instance of the Protobuf message [AgentInstallFromStoreTasksResponse].
         */
        public val DEFAULT: AgentInstallFromStoreTasksResponse by lazy { AgentInstallFromStoreTasksResponseInternal() }
    }

    /**
     * Computed on first read and then cached for the life of the instance.
     */
    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Backs tasks; the factory yields emptyList(), which is what tasks reads as before anything is
     * assigned.
     */
    internal val __tasksDelegate: MsgFieldDelegate<List<AgentInstallFromStoreTask>> = MsgFieldDelegate(null) { emptyList() }

    override var tasks: List<AgentInstallFromStoreTask> by __tasksDelegate

    override fun hashCode(): Int {
        checkRequiredFields()
        return tasks.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // The exact runtime class is compared, so another implementation of the message interface
        // is never equal to this one, even with the same tasks.
        if (other == null || other::class != AgentInstallFromStoreTasksResponseInternal::class) return false
        other as AgentInstallFromStoreTasksResponseInternal
        other.checkRequiredFields()

        if (tasks != other.tasks) return false

        return true
    }

    override fun toString(): String = asString()

    /**
     * The field line is indented by indent + 4 and the closing parenthesis by indent; for indent 0
     * this gives "AgentInstallFromStoreTasksResponse(", then "    tasks=[...],", then ")".
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("AgentInstallFromStoreTasksResponse(")
            appendLine("${nextIndentString}tasks=${tasks},")
            append("${indentString})")
        }
    }

    @InternalRpcApi
    override fun copyInternal(): AgentInstallFromStoreTasksResponseInternal {
        return copyInternal { }
    }

    /**
     * The steps run in order: tasks are copied, body runs and may overwrite them, and then this
     * message's unknown fields are appended to the new instance's buffer after anything body
     * added.
     */
    @InternalRpcApi
    public fun copyInternal(body: AgentInstallFromStoreTasksResponseInternal.() -> Unit): AgentInstallFromStoreTasksResponseInternal {
        return AgentInstallFromStoreTasksResponseInternal().also { new ->
            new.tasks = tasks.map { it.copy() }
            body(new)
            this._unknownFields.copyTo(new._unknownFields)
        }
    }

    public object DESCRIPTOR {
        public val fullName: String
            get() = "booster.agent.manager.AgentInstallFromStoreTasksResponse"

    }

    public object MARSHALLER : GrpcMarshaller<AgentInstallFromStoreTasksResponse> {
        /**
         * Returns null instead of throwing when encoding raises IOException, after the exception
         * has been passed to handleException.
         */
        override fun encode(value: AgentInstallFromStoreTasksResponse, config: GrpcMarshallerConfig?): Source? {
            val out = Buffer()
            val encoder = WireEncoderJvm(out)

            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                return null
            }

            // Flushing pushes any bytes the encoder still holds into out before out is returned.
            encoder.flush()

            return out
        }

        /**
         * use closes the decoder on both success and failure, and InvalidProtocolBufferException
         * is rethrown as ProtobufDecodingException with a fallback message when it has none.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): AgentInstallFromStoreTasksResponse =
            WireDecoderJvm(source).use { decoder ->
                val new = AgentInstallFromStoreTasksResponseInternal()
                try {
                    AgentInstallFromStoreTasksResponseInternal.decodeWith(new, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs outside the try, so a failure here is not converted into
                // ProtobufDecodingException.
                new.checkRequiredFields()
                new
            }
    }
}
