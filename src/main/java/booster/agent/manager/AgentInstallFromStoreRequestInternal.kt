/*
 * Holds one request message with six string fields and converts it to and from the protobuf wire
 * format for gRPC calls. The class is both the message and its builder. Each field is a var backed
 * by a MsgFieldDelegate, so callers set values directly and then read, compare, copy or encode the
 * same object. MARSHALLER is the gRPC entry point: encode turns a message into a Buffer through
 * its internal form, and decode fills a fresh instance from a Source and runs checkRequiredFields
 * before returning it. _unknownFields is the one buffer not tied to a named field, and
 * copyInternal carries it into every copy.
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

public class AgentInstallFromStoreRequestInternal : InternalMessage(0), AgentInstallFromStoreRequest.Builder {
    /**
     * Computed by computeSize on first read and then cached by lazy, so later assignments to the
     * fields do not change the stored value.
     */
    public override val _size: Int by lazy {
        computeSize()
    }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each delegate is built with a lambda that yields the empty string, and the six string
     * properties below read and write through these delegates.
     */
    internal val __agentIdDelegate = MsgFieldDelegate(null) { "" }

    internal val __versionDelegate = MsgFieldDelegate(null) { "" }

    internal val __urlDelegate = MsgFieldDelegate(null) { "" }

    internal val __sha256Delegate = MsgFieldDelegate(null) { "" }

    internal val __nameDelegate = MsgFieldDelegate(null) { "" }

    internal val __iconDelegate = MsgFieldDelegate(null) { "" }

    public override var agentId: String by __agentIdDelegate

    public override var version: String by __versionDelegate

    public override var url: String by __urlDelegate

    public override var sha256: String by __sha256Delegate

    public override var name: String by __nameDelegate

    public override var icon: String by __iconDelegate

    /**
     * Calls checkRequiredFields first, then prints one field per line. With indent = 2, field
     * lines start with 6 spaces and the closing parenthesis with 2, while the opening line gets no
     * indent.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("AgentInstallFromStoreRequest(")
            appendLine("${innerIndentString}agentId=${agentId},")
            appendLine("${innerIndentString}version=${version},")
            appendLine("${innerIndentString}url=${url},")
            appendLine("${innerIndentString}sha256=${sha256},")
            appendLine("${innerIndentString}name=${name},")
            appendLine("${innerIndentString}icon=${icon},")
            append("${indentString})")
        }
    }

    public override fun toString(): String = asString()

    /**
     * Builds a new instance and copies the six fields into it. It then runs block on the copy, so
     * block's assignments replace the copied values. _unknownFields is copied only after block has
     * run.
     */
    public fun copyInternal(block: AgentInstallFromStoreRequestInternal.() -> Unit):
            AgentInstallFromStoreRequestInternal {
        val copy = AgentInstallFromStoreRequestInternal()
        copy.agentId = agentId
        copy.version = version
        copy.url = url
        copy.sha256 = sha256
        copy.name = name
        copy.icon = icon
        block(copy)
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Plain copy that takes the same path with an empty block.
     */
    public override fun copyInternal(): AgentInstallFromStoreRequestInternal = copyInternal { }

    /**
     * Checks required fields on both sides, then compares the six strings in order. _unknownFields
     * takes no part in equality.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (other === this) return true
        val internalOther = other as? AgentInstallFromStoreRequestInternal ?: return false
        internalOther.checkRequiredFields()
        if (agentId != internalOther.agentId) return false
        if (version != internalOther.version) return false
        if (url != internalOther.url) return false
        if (sha256 != internalOther.sha256) return false
        if (name != internalOther.name) return false
        if (icon != internalOther.icon) return false
        return true
    }

    /**
     * Folds the same six fields as equals with a multiplier of 31, so equal messages hash alike.
     * When every field is empty, each String hash is 0, so the result is 0.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var hash = 0
        hash = hash * 31 + agentId.hashCode()
        hash = hash * 31 + version.hashCode()
        hash = hash * 31 + url.hashCode()
        hash = hash * 31 + sha256.hashCode()
        hash = hash * 31 + name.hashCode()
        hash = hash * 31 + icon.hashCode()
        return hash
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentInstallFromStoreRequest"
    }

    public companion object {
        /**
         * Created on first access and then shared, so every caller gets the same instance.
         */
        public val DEFAULT: AgentInstallFromStoreRequest by lazy { AgentInstallFromStoreRequestInternal() }
    }

    public object MARSHALLER : GrpcMarshaller<AgentInstallFromStoreRequest> {
        /**
         * Encodes the message's internal form into a new Buffer. On IOException it passes the
         * exception to handleException and returns null instead of a Source.
         */
        public override fun encode(v: AgentInstallFromStoreRequest, config: GrpcMarshallerConfig): Source? {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)
            val internalMsg = v.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (exception: IOException) {
                kotlinx.rpc.internal.utils.handleException(exception)
                return null
            }
            // Flushes the encoder before the buffer is returned, so the encoded bytes are in
            // result.
            encoder.flush()
            return result
        }

        public override fun decode(v: Source, config: GrpcMarshallerConfig): AgentInstallFromStoreRequest {
            // use closes the decoder when the block ends, whether decoding returns normally or
            // throws.
            WireDecoderJvm(v).use { decoder ->
                val result = AgentInstallFromStoreRequestInternal()
                try {
                    AgentInstallFromStoreRequestInternal.decodeWith(result, decoder, null)
                } catch (exception: InvalidProtocolBufferException) {
                    // Rethrows as ProtobufDecodingException and falls back to a fixed message when
                    // the cause has none.
                    throw ProtobufDecodingException(exception.message ?: "Failed to decode protobuf message.", exception)
                }
                // Runs after decoding so the check sees every field read from the input.
                result.checkRequiredFields()
                return result
            }
        }
    }
}
