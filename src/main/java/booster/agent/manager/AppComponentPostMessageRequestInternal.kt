/*
 * Holds a mutable protobuf request with two optional fields, a component id string and a Struct
 * message, and records whether each is set in presenceMask bits 0 and 1, the same numbers kept in
 * PresenceIndices. Equality, hashing, the string form and copying all read those bits, so an unset
 * field is skipped or shown as <unset>. MARSHALLER turns an instance into wire bytes through
 * WireEncoderJvm and rebuilds one through decodeWith, checking required fields after decoding.
 * DEFAULT is a lazily built instance with no field set.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
import com.google.protobuf.kotlin.*

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.kotlin.Struct
import com.google.protobuf.kotlin.StructInternal
import com.google.protobuf.kotlin.asInternal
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
import java.io.IOException
import kotlin.text.repeat

public class AppComponentPostMessageRequestInternal : InternalMessage(2), AppComponentPostMessageRequest.Builder {
    /**
     * Lazy computes the size on first read and then caches it, so a size read before later setter
     * calls keeps the earlier value.
     */
    override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override val _unknownFields: Buffer =
        Buffer()

    /**
     * Field index 0; reads null while unset.
     */
    internal val __componentIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(0) { null }

    override var componentId: String? by __componentIdDelegate

    /**
     * Field index 1; reads StructInternal.DEFAULT while unset rather than null.
     */
    internal val __messageDelegate: MsgFieldDelegate<Struct> = MsgFieldDelegate(1) { StructInternal.DEFAULT }

    override var message: Struct by __messageDelegate

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        // Presence masks must match first, then only set fields are compared, so a value left in
        // an unset field never affects equality; the let turns the other side's required-field
        // check into true so it can sit in the && chain.
        return this === other || (other != null && other is AppComponentPostMessageRequestInternal &&
            other.checkRequiredFields().let { true } &&
            presenceMask == other.presenceMask &&
            (!presenceMask[0] || componentId == other.componentId) &&
            (!presenceMask[1] || message == other.message))
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        // Unset fields add 0, matching equals; with only componentId set and hash h, the result is
        // 31 * (31 * 0 + h) + 0 = 31h.
        result = 31 * result + (if (presenceMask[0]) componentId.hashCode() else 0)
        result = 31 * result + (if (presenceMask[1]) message.hashCode() else 0)
        return result
    }

    override fun toString(): String = asString()

    fun asString(indentLevel: Int = 0): String {
        checkRequiredFields()
        // At indentLevel 0 the fields get 4 spaces, the nested message is printed at level 4 so
        // its fields get 8, and this closing parenthesis gets none.
        val indentString = " ".repeat(indentLevel)
        val nextIndentLevel = indentLevel + 4
        val nextIndentString = " ".repeat(nextIndentLevel)
        return buildString {
            appendLine("AppComponentPostMessageRequest(")
            if (presenceMask[0]) {
                appendLine("${nextIndentString}componentId=${componentId},")
            } else {
                appendLine("${nextIndentString}componentId=<unset>,")
            }
            if (presenceMask[1]) {
                appendLine("${nextIndentString}message=${message.asInternal().asString(nextIndentLevel)},")
            } else {
                appendLine("${nextIndentString}message=<unset>,")
            }
            append("${indentString})")
        }
    }

    /**
     * Only set fields are copied, and the message is deep-copied through its own copyInternal;
     * body runs after that so its assignments win, and unknown fields are appended last.
     */
    fun copyInternal(body: AppComponentPostMessageRequestInternal.() -> Unit): AppComponentPostMessageRequestInternal {
        val copy = AppComponentPostMessageRequestInternal()
        if (presenceMask[0]) {
            copy.componentId = componentId
        }
        if (presenceMask[1]) {
            copy.message = message.asInternal().copyInternal()
        }
        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): AppComponentPostMessageRequestInternal = copyInternal { }

    object PresenceIndices {
        const val componentId = 0

        const val message = 1
    }

    /**
     * Each flag reads the live presence bit, so it reflects setter calls made after this view was
     * taken.
     */
    val _presence: AppComponentPostMessageRequestPresence = object : AppComponentPostMessageRequestPresence {
        override val hasComponentId: Boolean
            get() = presenceMask[0]

        override val hasMessage: Boolean
            get() = presenceMask[1]

        val _message: AppComponentPostMessageRequestInternal
            get() = _owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    private val _owner: AppComponentPostMessageRequestInternal = this

    object MARSHALLER : GrpcMarshaller<AppComponentPostMessageRequest> {
        override fun encode(value: AppComponentPostMessageRequest, config: GrpcMarshallerConfig): Source = Buffer().also { buf ->
            val encoder = WireEncoderJvm(buf)
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw e
            }

            // Flushing pushes any bytes the encoder still holds into buf before it is returned as
            // the Source.
            encoder.flush()
        }

        /**
         * use closes the decoder on both success and failure.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): AppComponentPostMessageRequest = WireDecoderJvm(source).use { decoder ->
            val message = AppComponentPostMessageRequestInternal()
            try {
                AppComponentPostMessageRequestInternal.decodeWith(message, decoder, null)
            } catch (e: InvalidProtocolBufferException) {
                // Falls back to a fixed text when the cause has no message.
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }

            // Runs after a successful decode, so a message lacking required fields fails here
            // instead of being returned.
            message.checkRequiredFields()

            message
        }
    }

    object DESCRIPTOR {
        /**
         * Fully qualified protobuf name of the message.
         */
        val fullName: String = "booster.agent.manager.AppComponentPostMessageRequest"
    }

    companion object {
        val DEFAULT: AppComponentPostMessageRequest by lazy { AppComponentPostMessageRequestInternal() }
    }
}
