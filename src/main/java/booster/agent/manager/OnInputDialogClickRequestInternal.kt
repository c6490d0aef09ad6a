/*
 * Holds the mutable form of the request message with three optional fields, componentId, isConfirm
 * and input, each backed by a MsgFieldDelegate and tracked by a bit in the inherited presenceMask.
 * Equality, hashing, printing and copying all consult that mask, so a field whose bit is clear
 * counts as absent whatever value it stores. MARSHALLER writes a message to wire bytes through
 * encodeWith, and reads bytes back through decodeWith into a fresh instance before running
 * checkRequiredFields on it. DEFAULT lazily holds one instance with nothing set.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

@OptIn(InternalRpcApi::class)
public class OnInputDialogClickRequestInternal :
    InternalMessage(3 /*field count*/),
    OnInputDialogClickRequest.Builder {
    /**
     * Self reference, so the anonymous _presence object can return this message as _message.
     */
    private val _owner: OnInputDialogClickRequestInternal = this

    /**
     * Folds the fields in PresenceIndices order with a 31 multiplier, using 0 for a clear bit;
     * with only isConfirm=true set: 0, then 31*0+1231=1231, then 31*1231+0=38161.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        result = 31 * result + (if (presenceMask.get(PresenceIndices.componentId)) componentId.hashCode() else 0)
        result = 31 * result + (if (presenceMask.get(PresenceIndices.isConfirm)) isConfirm.hashCode() else 0)
        result = 31 * result + (if (presenceMask.get(PresenceIndices.input)) input.hashCode() else 0)
        return result
    }

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal. Presence masks
     * must match before only set fields are compared, which keeps equals consistent with hashCode;
     * _unknownFields take no part.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (null === other) return false
        if (OnInputDialogClickRequestInternal::class != other::class) return false
        val other = other as OnInputDialogClickRequestInternal
        other.checkRequiredFields()

        if (presenceMask != other.presenceMask) return false
        if (presenceMask.get(PresenceIndices.componentId) && componentId != other.componentId) return false
        if (presenceMask.get(PresenceIndices.isConfirm) && isConfirm != other.isConfirm) return false
        if (presenceMask.get(PresenceIndices.input) && input != other.input) return false

        return true
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Puts each field on its own line indented by indent+4 spaces and writes <unset> for a clear
     * bit; indent shifts only those lines and the closing parenthesis, never the opening line.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("OnInputDialogClickRequest(")
            if (presenceMask.get(PresenceIndices.componentId)) {
                appendLine("${nextIndentString}componentId=${componentId},")
            } else {
                appendLine("${nextIndentString}componentId=<unset>,")
            }
            if (presenceMask.get(PresenceIndices.isConfirm)) {
                appendLine("${nextIndentString}isConfirm=${isConfirm},")
            } else {
                appendLine("${nextIndentString}isConfirm=<unset>,")
            }
            if (presenceMask.get(PresenceIndices.input)) {
                appendLine("${nextIndentString}input=${input},")
            } else {
                appendLine("${nextIndentString}input=<unset>,")
            }
            append("${indentString})")
        }
    }

    /**
     * Copies only fields whose bits are set, then runs body so its assignments override the copied
     * values, and finally appends this message's unknown-field bytes to the copy.
     */
    fun copyInternal(body: OnInputDialogClickRequestInternal.() -> Unit): OnInputDialogClickRequestInternal {
        val copy = OnInputDialogClickRequestInternal()
        if (presenceMask.get(PresenceIndices.componentId)) {
            copy.componentId = this.componentId
        }
        if (presenceMask.get(PresenceIndices.isConfirm)) {
            copy.isConfirm = this.isConfirm
        }
        if (presenceMask.get(PresenceIndices.input)) {
            copy.input = this.input
        }
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Plain copy with an empty body.
     */
    override fun copyInternal(): OnInputDialogClickRequestInternal = copyInternal { }

    /**
     * Computed by computeSize on first read and cached by lazy, so assignments made after that
     * read do not change it.
     */
    override val _size: Int
        get() = _sizeDelegate.value
    private val _sizeDelegate = lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Bytes kept apart from the three declared fields; copyInternal appends them into each copy.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Bit positions in presenceMask; each equals the index passed to the matching delegate below
     * and stays under the field count of 3.
     */
    object PresenceIndices {
        const val componentId: Int = 0
        const val isConfirm: Int = 1
        const val input: Int = 2
    }

    internal val __componentIdDelegate = MsgFieldDelegate<String?>(0) { null }

    internal val __isConfirmDelegate = MsgFieldDelegate<Boolean?>(1) { null }

    internal val __inputDelegate = MsgFieldDelegate<String?>(2) { null }

    /**
     * Nullable properties stored through the delegates, whose default value is null.
     */
    override var componentId: String? by __componentIdDelegate
    override var isConfirm: Boolean? by __isConfirmDelegate
    override var input: String? by __inputDelegate

    /**
     * Live view: each has getter reads the mask at call time, not a snapshot taken when _presence
     * was created.
     */
    val _presence: OnInputDialogClickRequestPresence =
        object : OnInputDialogClickRequestPresence {
            override val hasComponentId: Boolean get() = presenceMask.get(PresenceIndices.componentId)
            override val hasIsConfirm: Boolean get() = presenceMask.get(PresenceIndices.isConfirm)
            override val hasInput: Boolean get() = presenceMask.get(PresenceIndices.input)

            fun hasExtension(extension: InternalExtensionDescriptor): Boolean =
                throw NullPointerException()

            val _message: OnInputDialogClickRequestInternal get() = this@OnInputDialogClickRequestInternal._owner
        }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OnInputDialogClickRequest"
    }

    object MARSHALLER : GrpcMarshaller<OnInputDialogClickRequest> {
        /**
         * Encodes the internal form into a new Buffer and flushes the encoder only on success
         * before returning the buffer as the Source; an IOException is printed and yields null.
         */
        override fun encode(value: OnInputDialogClickRequest, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()
            return buffer
        }

        /**
         * The decoder is opened with use, so it is closed on every path.
         * InvalidProtocolBufferException becomes ProtobufDecodingException, keeping its message or
         * a fallback text, and checkRequiredFields runs on the finished message before it is
         * returned.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): OnInputDialogClickRequest {
            WireDecoderJvm(source).use { decoder ->
                return OnInputDialogClickRequestInternal().apply {
                    try {
                        OnInputDialogClickRequestInternal.decodeWith(this, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                }.also(OnInputDialogClickRequestInternal::checkRequiredFields)
            }
        }
    }

    companion object {
        /**
         * Created on first access and then shared; no field is set on it.
         */
        val DEFAULT: OnInputDialogClickRequest by lazy {
            OnInputDialogClickRequestInternal()
        }
    }
}
