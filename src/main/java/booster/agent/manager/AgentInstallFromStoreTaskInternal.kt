/*
 * Holds one agent-install-from-store task message as mutable fields, each backed by a delegate
 * that supplies a default, and adds text output, copying, equality, hashing and gRPC marshalling.
 * On receipt, MARSHALLER.decode creates a fresh instance, fills it through decodeWith, then runs
 * the required-field check before handing it out. On send, encode turns the public value into this
 * class with asInternal and writes it into a Buffer through encodeWith. Bytes from unknown fields
 * live in _unknownFields and are carried into copies. Equality and hashing cover the nine named
 * fields only.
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

public class AgentInstallFromStoreTaskInternal : InternalMessage(0), AgentInstallFromStoreTask.Builder {
    /**
     * Each field delegate is built with a null first argument and a lambda giving the field's
     * default value.
     */
    internal val __agentIdDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
    public override var agentId: kotlin.String by __agentIdDelegate

    internal val __versionDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
    public override var version: kotlin.String by __versionDelegate

    /**
     * An unset state reads as AgentInstallFromStoreState.UNKNOWN.
     */
    internal val __stateDelegate: MsgFieldDelegate<AgentInstallFromStoreState> =
        MsgFieldDelegate(null) { AgentInstallFromStoreState.UNKNOWN }
    public override var state: AgentInstallFromStoreState by __stateDelegate

    internal val __downloadProgressDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0u }
    public override var downloadProgress: UInt by __downloadProgressDelegate

    internal val __totalProgressDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0u }
    public override var totalProgress: UInt by __totalProgressDelegate

    internal val __errorCodeDelegate: MsgFieldDelegate<Int> = MsgFieldDelegate(null) { 0 }
    public override var errorCode: Int by __errorCodeDelegate

    internal val __errorInfoDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
    public override var errorInfo: kotlin.String by __errorInfoDelegate

    internal val __nameDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
    public override var name: kotlin.String by __nameDelegate

    internal val __iconDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
    public override var icon: kotlin.String by __iconDelegate

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * Runs the required-field check first, so this can throw on an incomplete message. The opening
     * line is not indented, field lines get indent + 4 spaces and the closing parenthesis gets
     * indent; with indent = 2, fields start at 6 spaces and ")" at 2.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentSpace = " ".repeat(indent)
        val indentSpace2 = " ".repeat(indent + 4)
        return buildString {
            append("AgentInstallFromStoreTask(", "\n")
            append(indentSpace2, "agentId=", agentId, ",", "\n")
            append(indentSpace2, "version=", version, ",", "\n")
            append(indentSpace2, "state=", state, ",", "\n")
            append(indentSpace2, "downloadProgress=", downloadProgress.toString(), ",", "\n")
            append(indentSpace2, "totalProgress=", totalProgress.toString(), ",", "\n")
            append(indentSpace2, "errorCode=", errorCode, ",", "\n")
            append(indentSpace2, "errorInfo=", errorInfo, ",", "\n")
            append(indentSpace2, "name=", name, ",", "\n")
            append(indentSpace2, "icon=", icon, ",", "\n")
            append(indentSpace, ")")
        }
    }

    /**
     * Copies all nine fields into a fresh instance and only then runs body, so assignments in body
     * override the copied values. Unknown-field bytes are copied last and are not affected by
     * body.
     */
    public fun copyInternal(body: AgentInstallFromStoreTaskInternal.() -> kotlin.Unit): AgentInstallFromStoreTaskInternal =
        AgentInstallFromStoreTaskInternal().apply {
            agentId = this@AgentInstallFromStoreTaskInternal.agentId
            version = this@AgentInstallFromStoreTaskInternal.version
            state = this@AgentInstallFromStoreTaskInternal.state
            downloadProgress = this@AgentInstallFromStoreTaskInternal.downloadProgress
            totalProgress = this@AgentInstallFromStoreTaskInternal.totalProgress
            errorCode = this@AgentInstallFromStoreTaskInternal.errorCode
            errorInfo = this@AgentInstallFromStoreTaskInternal.errorInfo
            name = this@AgentInstallFromStoreTaskInternal.name
            icon = this@AgentInstallFromStoreTaskInternal.icon
            body()
            this@AgentInstallFromStoreTaskInternal._unknownFields.copyTo(this._unknownFields)
        }

    /**
     * A plain copy, with a body that changes nothing.
     */
    public override fun copyInternal(): AgentInstallFromStoreTaskInternal = copyInternal { }

    /**
     * A reference to itself returns true before the other object is checked. Otherwise both sides
     * pass the required-field check, then the fields are compared in declaration order and the
     * first mismatch returns false. Unknown-field bytes play no part.
     */
    public override operator fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) {
            return true
        }

        if (other !is AgentInstallFromStoreTaskInternal) {
            return false
        }

        other.checkRequiredFields()

        if (this.agentId != other.agentId) {
            return false
        }

        if (this.version != other.version) {
            return false
        }

        if (this.state != other.state) {
            return false
        }

        if (this.downloadProgress != other.downloadProgress) {
            return false
        }

        if (this.totalProgress != other.totalProgress) {
            return false
        }

        if (this.errorCode != other.errorCode) {
            return false
        }

        if (this.errorInfo != other.errorInfo) {
            return false
        }

        if (this.name != other.name) {
            return false
        }

        if (this.icon != other.icon) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        // Folds the same nine fields as equals, in the same order, multiplying by 31 at each step,
        // so equal messages give equal hashes.
        var result = this.agentId.hashCode()
        result = result * 31 + this.version.hashCode()
        result = result * 31 + this.state.hashCode()
        result = result * 31 + this.downloadProgress.hashCode()
        result = result * 31 + this.totalProgress.hashCode()
        result = result * 31 + this.errorCode.hashCode()
        result = result * 31 + this.errorInfo.hashCode()
        result = result * 31 + this.name.hashCode()
        result = result * 31 + this.icon.hashCode()
        return result
    }

    public override fun toString(): String = asString()

    public object DESCRIPTOR {
        // The fully qualified protobuf message name.
        public val fullName: kotlin.String = "booster.agent.manager.AgentInstallFromStoreTask"
    }

    public object MARSHALLER : GrpcMarshaller<AgentInstallFromStoreTask> {
        /**
         * An IOException during encoding gives null rather than an exception. Any other exception
         * propagates.
         */
        public override fun encode(value: AgentInstallFromStoreTask, config: GrpcMarshallerConfig): Source? {
            val result = Buffer()
            val wireEncoder = WireEncoderJvm(result)
            val internal = value.asInternal()
            try {
                internal.encodeWith(wireEncoder, null)
            } catch (e: IOException) {
                return null
            }
            // Flushes the encoder so its buffered bytes reach result before result is returned.
            wireEncoder.flush()
            return result
        }

        public override fun decode(source: Source, config: GrpcMarshallerConfig): AgentInstallFromStoreTask {
            val wireDecoder = WireDecoderJvm(source)
            // The use block closes the decoder on every exit path, including thrown exceptions.
            wireDecoder.use {
                val result = AgentInstallFromStoreTaskInternal()
                try {
                    AgentInstallFromStoreTaskInternal.decodeWith(result, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Turns the protobuf library's exception into ProtobufDecodingException and
                    // keeps the cause. A fixed message is used when the original message is null.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs after decoding, so a message that parsed but is incomplete can still fail
                // here.
                result.checkRequiredFields()
                return result
            }
        }
    }

    public companion object {
        /**
         * Created on first access and then shared by every reader, so it must not be mutated
         * through the Internal type.
         */
        public val DEFAULT: AgentInstallFromStoreTask by lazy { AgentInstallFromStoreTaskInternal() }
    }
}
