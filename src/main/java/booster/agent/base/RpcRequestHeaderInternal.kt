/*
 * Holds the mutable form of the RpcRequestHeader message and converts it to and from protobuf wire
 * bytes. Six fields are stored through MsgFieldDelegate, and only clientVersion is tied to a
 * presence bit, at slot 0 of presenceMask. asString, copyInternal, equals and hashCode read that
 * bit, so an unset clientVersion is treated differently from a set one. MARSHALLER encodes a
 * message into a kotlinx.io Buffer, or decodes a fresh instance from a Source and then runs
 * checkRequiredFields. Unrecognised wire fields are kept in _unknownFields and carried into
 * copies.
 */
package booster.agent.base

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

class RpcRequestHeaderInternal : InternalMessage(1), RpcRequestHeader.Builder {
    /**
     * Computed once, on first read, through lazy, so field changes made after that read are not
     * reflected in the stored size.
     */
    override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Raw bytes of fields this message does not recognise, appended to every copy by copyInternal.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * A null presence index means assigning apiId is not tracked; an unassigned apiId reads as
     * RpcApiID.UNKNOWN.
     */
    internal val __apiIdDelegate: MsgFieldDelegate<RpcApiID> = MsgFieldDelegate<RpcApiID>(null) { RpcApiID.UNKNOWN }

    override var apiId: RpcApiID by __apiIdDelegate

    /**
     * Passing PresenceIndices.clientVersion links this field to slot 0 of presenceMask, which the
     * other methods read to tell whether it was set; when unset it reads as null.
     */
    internal val __clientVersionDelegate: MsgFieldDelegate<Int?> =
        MsgFieldDelegate<Int?>(PresenceIndices.clientVersion) { null }

    override var clientVersion: Int? by __clientVersionDelegate

    /**
     * The four String fields are built the same way: a fixed default and no presence tracking.
     */
    internal val __deviceIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate<String>(null) { "" }

    override var deviceId: String by __deviceIdDelegate

    internal val __requestIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate<String>(null) { "" }

    override var requestId: String by __requestIdDelegate

    internal val __appPlatformDelegate: MsgFieldDelegate<String> = MsgFieldDelegate<String>(null) { "" }

    override var appPlatform: String by __appPlatformDelegate

    internal val __languageDelegate: MsgFieldDelegate<String> = MsgFieldDelegate<String>(null) { "" }

    override var language: String by __languageDelegate

    private val _owner: RpcRequestHeaderInternal = this
    /**
     * Reads presenceMask on each access instead of taking a snapshot, so hasClientVersion follows
     * later assignments to this message.
     */
    val _presence: RpcRequestHeaderPresence = object : RpcRequestHeaderPresence {
        fun get_message(): RpcRequestHeaderInternal {
            return this@RpcRequestHeaderInternal._owner
        }

        override val hasClientVersion: Boolean
            get() = presenceMask[PresenceIndices.clientVersion]

        fun hasExtension(extension: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Runs checkRequiredFields first, then writes one line per field. For example, indent 2 gives
     * field lines that start with 6 spaces and a closing ")" that starts with 2. An unset
     * clientVersion prints as <unset> rather than null.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("RpcRequestHeader(")
            appendLine("${nextIndentString}apiId=${apiId},")
            if (presenceMask[PresenceIndices.clientVersion]) {
                appendLine("${nextIndentString}clientVersion=${clientVersion},")
            } else {
                appendLine("${nextIndentString}clientVersion=<unset>,")
            }
            appendLine("${nextIndentString}deviceId=${deviceId},")
            appendLine("${nextIndentString}requestId=${requestId},")
            appendLine("${nextIndentString}appPlatform=${appPlatform},")
            appendLine("${nextIndentString}language=${language},")
            append("${indentString})")
        }
    }

    /**
     * The fields are copied before body runs, so any assignment inside body overrides the copied
     * value. Unknown fields are appended only after body has finished.
     */
    fun copyInternal(body: RpcRequestHeaderInternal.() -> Unit): RpcRequestHeaderInternal {
        val copy = RpcRequestHeaderInternal()
        copy.apiId = this.apiId
        // client version is only copied when it was explicitly set
        if (presenceMask[PresenceIndices.clientVersion]) {
            copy.clientVersion = this.clientVersion
        }
        copy.deviceId = this.deviceId
        copy.requestId = this.requestId
        copy.appPlatform = this.appPlatform
        copy.language = this.language
        copy.apply(body)
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * A plain copy is the builder form run with an empty block.
     */
    override fun copyInternal(): RpcRequestHeaderInternal {
        return copyInternal { }
    }

    /**
     * Presence masks are compared before any value. A header with clientVersion set is never equal
     * to one without it, even when both read the same value. Unknown fields take no part in the
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other !is RpcRequestHeaderInternal) return false

        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (apiId != other.apiId) return false
        if (presenceMask[PresenceIndices.clientVersion] && clientVersion != other.clientVersion) return false
        if (deviceId != other.deviceId) return false
        if (requestId != other.requestId) return false
        if (appPlatform != other.appPlatform) return false
        if (language != other.language) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain over the fields in declaration order. An unset
     * clientVersion adds 0 at its step, which matches equals ignoring its value when unset.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var hash = apiId.hashCode()
        hash = (31 * hash) + (if (presenceMask[PresenceIndices.clientVersion]) clientVersion.hashCode() else 0)
        hash = (31 * hash) + deviceId.hashCode()
        hash = (31 * hash) + requestId.hashCode()
        hash = (31 * hash) + appPlatform.hashCode()
        hash = (31 * hash) + language.hashCode()

        return hash
    }

    override fun toString(): String {
        return asString()
    }

    companion object {
        /**
         * Created on first access and then shared, holding every field at its default.
         */
        val DEFAULT: RpcRequestHeader by lazy { RpcRequestHeaderInternal() }
    }

    object MARSHALLER : GrpcMarshaller<RpcRequestHeader> {
        /**
         * A fresh Buffer is used for each call. IOException from the encoder is rethrown
         * unchecked, and flush must run before the buffer is returned or buffered bytes could be
         * missing.
         */
        override fun encode(value: RpcRequestHeader, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            encoder.flush()
            return buffer
        }

        /**
         * The use block closes the decoder whether decoding succeeds or throws. A protobuf parse
         * error is rethrown as ProtobufDecodingException, with a fixed fallback text when the
         * cause has no message.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): RpcRequestHeader {
            return WireDecoderJvm(source).use {
                RpcRequestHeaderInternal().apply {
                    try {
                        RpcRequestHeaderInternal.decodeWith(this, it, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    checkRequiredFields()
                }
            }
        }
    }

    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.base.RpcRequestHeader"
    }

    /**
     * Slot numbers inside presenceMask; clientVersion is the only field with one.
     */
    internal object PresenceIndices {
        const val clientVersion: Int = 0
    }
}
