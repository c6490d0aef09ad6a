/*
 * Defines the request message that carries a single agentId string, along with the gRPC marshaller
 * that turns wire bytes into this type and back. Decoding creates a fresh instance, fills it
 * through decodeWith and checks required fields before returning it. Encoding writes the message
 * through a JVM wire encoder into a Buffer. equals, hashCode, toString and copying all go through
 * agentId alone. Bytes stored in _unknownFields are carried along only when a message is copied.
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
public class AgentInstallFromStorePauseRequestInternal : InternalMessage(0), AgentInstallFromStorePauseRequest.Builder {

    /**
     * The size is computed on the first read of _size and that same value is returned on every
     * later read.
     */
    private val sizeDelegate: Lazy<Int> = lazy { computeSize() }

    @InternalRpcApi
    public override val _size: Int
        get() = sizeDelegate.value

    /**
     * copyInternal copies this buffer into each new instance, so bytes kept here go along with
     * every copy.
     */
    @InternalRpcApi
    public override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The delegate holds agentId's storage and takes a lambda that supplies its default value.
     */
    internal val __agentIdDelegate = MsgFieldDelegate(null) { "" }

    public override var agentId: String by __agentIdDelegate

    /**
     * Fields are nested 4 spaces deeper than the given indent. With indent 2, the agentId line
     * starts at 6 spaces and the closing parenthesis at 2.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentStr = " ".repeat(indent)
        val innerIndentStr = " ".repeat(4 + indent)
        return buildString {
            append("AgentInstallFromStorePauseRequest(")

            append('\n')

            append(
                "${innerIndentStr}agentId=",
            )

            append("${agentId}")

            append(',')

            append('\n')
            append(indentStr)
            append(')')
        }
    }

    /**
     * agentId is copied before body runs, so whatever body assigns overrides the copied value.
     * Unknown fields are added after body has run.
     */
    public fun copyInternal(body: AgentInstallFromStorePauseRequestInternal.() -> Unit): AgentInstallFromStorePauseRequestInternal {
        val instance = AgentInstallFromStorePauseRequestInternal()

        instance.agentId = agentId

        body.invoke(instance)
        _unknownFields.copyTo(instance._unknownFields)
        return instance
    }

    /**
     * Only agentId is compared, so two messages whose unknown fields differ still count as equal.
     * Both sides have their required fields checked first.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AgentInstallFromStorePauseRequestInternal
        other.checkRequiredFields()

        if (this.agentId != other.agentId) return false

        return true
    }

    /**
     * The result is 31 * 0 + agentId.hashCode(), which equals agentId.hashCode(). This keeps it
     * consistent with equals.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var __rpc_kotlin_hashCode = 0

        __rpc_kotlin_hashCode = 31 * __rpc_kotlin_hashCode + agentId.hashCode()
        return __rpc_kotlin_hashCode
    }

    public override fun toString(): String {
        return asString()
    }

    override fun copyInternal(): AgentInstallFromStorePauseRequestInternal = copyInternal { }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentInstallFromStorePauseRequest"
    }

    public object MARSHALLER: GrpcMarshaller<AgentInstallFromStorePauseRequest> {
        /**
         * use closes the decoder even on failure. A parse error is rethrown as
         * ProtobufDecodingException, with a fixed message when the original has none.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): AgentInstallFromStorePauseRequest {
            WireDecoderJvm(source).use { input ->
                val dsl = AgentInstallFromStorePauseRequestInternal()
                try {
                    AgentInstallFromStorePauseRequestInternal.decodeWith(dsl, input, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                dsl.checkRequiredFields()
                return dsl

            }
        }

        /**
         * An IOException while writing makes this return null instead of a buffer.
         */
        public override fun encode(value: AgentInstallFromStorePauseRequest, config: GrpcMarshallerConfig?): Source? {
            val buffer =  Buffer()
            val output = WireEncoderJvm(buffer)
            try {
                value.asInternal().encodeWith(output, null)
            } catch (_: IOException) {
                return null
            }

            // The flush pushes any bytes the encoder still holds into buffer before the buffer is
            // returned.
            output.flush()

            return buffer
        }

    }

    public companion object {
        /**
         * DEFAULT is built on first access, and that one instance is shared afterward.
         */
        public val DEFAULT: AgentInstallFromStorePauseRequest by lazy { AgentInstallFromStorePauseRequestInternal() }
    }

}
