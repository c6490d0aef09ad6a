/*
 * Holds a protobuf message whose only field is a list of store-install tasks, and converts it to
 * and from a byte stream for gRPC. `equals`, `hashCode` and `toString` each run
 * `checkRequiredFields` first and then look only at `tasks`. `copyInternal` builds a new instance
 * from the current tasks, then applies the caller's edits. `MARSHALLER.decode` fills a fresh
 * instance through `decodeWith` and checks required fields afterwards. `encode` writes through
 * `encodeWith` into an in-memory `Buffer`.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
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
import java.io.IOException

class AgentInstallFromStoreProgressEventInternal : InternalMessage(0), AgentInstallFromStoreProgressEvent.Builder {


    /**
     * Required fields are checked on both objects before comparing. Two messages are equal when
     * their task lists hold equal elements in the same order. Unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other !is AgentInstallFromStoreProgressEventInternal) return false
        other.checkRequiredFields()
        if (tasks != other.tasks) return false
        return true
    }

    /**
     * The hash is taken from `tasks` alone, so it agrees with `equals`.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        val result = tasks.hashCode()
        return result
    }

    override fun toString(): String = asString(0)

    /**
     * Nested output is indented by `indent`. For example, with indent 2 the `tasks=` line starts
     * at column 6 and the closing parenthesis at column 2.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString1 = " ".repeat(n = indent)
        val indentString2 = " ".repeat(n = indent + 4)
        return buildString {
            append("AgentInstallFromStoreProgressEvent(\n")
            append(indentString2).append("tasks=").append(tasks).append(',').append('\n')
            append(indentString1).append(')')
        }
    }

    /**
     * The new object first gets a list of `copy()` results, one per task. Then `body` runs, so it
     * can replace or change that list. Unknown fields are copied last, after `body`.
     */
    fun copyInternal(body: AgentInstallFromStoreProgressEventInternal.() -> Unit) =
        AgentInstallFromStoreProgressEventInternal()
            .also { copy ->
                copy.tasks = this@AgentInstallFromStoreProgressEventInternal.tasks.map { it.copy() }
                body(copy)
                _unknownFields.copyTo(copy._unknownFields)
            }

    /**
     * Gives a plain copy by passing an empty edit block.
     */
    override fun copyInternal(): AgentInstallFromStoreProgressEventInternal = copyInternal { }

    // fields

    override val _unknownFields = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The size is computed on first access and then cached. Later changes to `tasks` do not
     * recompute it.
     */
    override val _size: Int by lazy { computeSize() }

    // delegates

    internal val __tasksDelegate = MsgFieldDelegate<List<AgentInstallFromStoreTask>>(null) { emptyList() }
    /**
     * A field that was never set reads as an empty list, not null.
     */
    override var tasks: List<AgentInstallFromStoreTask> by __tasksDelegate

    companion object {

        /**
         * One shared default instance, created on first use.
         */
        val DEFAULT: AgentInstallFromStoreProgressEvent by lazy { AgentInstallFromStoreProgressEventInternal() }
    }

    object DESCRIPTOR {

        val fullName: String = "booster.agent.manager.AgentInstallFromStoreProgressEvent"
    }

    object MARSHALLER : GrpcMarshaller<AgentInstallFromStoreProgressEvent> {

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig
        ): AgentInstallFromStoreProgressEvent =
            WireDecoderJvm(source).use { decoder ->
                AgentInstallFromStoreProgressEventInternal()
                    .apply {
                        // Malformed input is rethrown as `ProtobufDecodingException`. A generic
                        // message is used when the cause has none.
                        try {
                            AgentInstallFromStoreProgressEventInternal.decodeWith(this, decoder, null)
                        } catch (e: InvalidProtocolBufferException) {
                            val message = e.message ?: "Failed to decode protobuf message."
                            throw ProtobufDecodingException(message, e)
                        }

                        // Runs only after decoding succeeds, so the result is checked before it is
                        // returned.
                        checkRequiredFields()
                    }
            }

        override fun encode(
            value: AgentInstallFromStoreProgressEvent,
            config: GrpcMarshallerConfig
        ): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)

            val internalValue = value.asInternal()
            try {
                internalValue.encodeWith(encoder, null)
            } catch (e: IOException) {
                // An I/O failure is printed and turned into a null result, so callers must handle
                // null.
                e.printStackTrace()
                return null
            }

            // Flushing moves any bytes still held by the encoder into `buffer` before it is
            // returned.
            encoder.flush()

            return buffer
        }
    }
}
