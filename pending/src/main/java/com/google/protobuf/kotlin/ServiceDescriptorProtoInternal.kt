/*
 * Implements the mutable protobuf message for a service descriptor, which holds a name, a list of
 * methods and an options message. Only name and options have presence bits (slots 0 and 1), so
 * equality, hashing, string rendering and copying skip them when unset, while the method list is
 * always used. Each of equals, hashCode and asString runs checkRequiredFields first. MARSHALLER
 * encodes a message into a fresh Buffer through WireEncoder and decodes a Source through
 * WireDecoder into a new instance, turning IO or protocol errors into the library's encoding or
 * decoding exceptions.
 */
package com.google.protobuf.kotlin

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.InternalPresenceObject
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.ProtoDescriptor
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

class ServiceDescriptorProtoInternal : InternalMessage(2), ServiceDescriptorProto.Builder {
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Kotlin's lazy runs computeSize at most once, on the first _size read, and returns that
     * cached value from then on.
     */
    private val sizeLazy = lazy { this.computeSize() }
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()
    @InternalRpcApi
    override val _size: Int get() = sizeLazy.value

    /**
     * Index 0 links name to presenceMask[0]; until name is assigned, the getter returns null from
     * the default lambda.
     */
    internal val __nameDelegate =
        MsgFieldDelegate<String?>(0) { null }
    override var name : String? by __nameDelegate

    /**
     * No presence index is given, so method is always compared, hashed, printed and copied, and
     * defaults to an empty list.
     */
    internal val __methodDelegate =
        MsgFieldDelegate<List<MethodDescriptorProto>> { emptyList() }
    override var method : List<MethodDescriptorProto> by __methodDelegate

    /**
     * Index 1 links options to presenceMask[1]; when unset, reads return the shared
     * ServiceOptionsInternal.DEFAULT instance.
     */
    internal val __optionsDelegate =
        MsgFieldDelegate<ServiceOptions>(1) { ServiceOptionsInternal.DEFAULT }
    override var options : ServiceOptions by __optionsDelegate

    /**
     * Inside the anonymous presence object `this` means that object, so this alias is how it
     * returns the enclosing message.
     */
    private val _owner = this

    // Presence view backed by this message's presence mask
    @InternalRpcApi
    val _presence: ServiceDescriptorProtoPresence = object :
            ServiceDescriptorProtoPresence,
            InternalPresenceObject {
        override val _message : ServiceDescriptorProtoInternal
            get() = _owner
        override val hasName : Boolean
            get() = presenceMask[0]

        override val hasOptions : Boolean
            get() = presenceMask[1]
    }

    override fun equals(other : Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ServiceDescriptorProtoInternal
        other.checkRequiredFields()

        // Comparing the masks first means a message with name set never equals one with name
        // unset, even if both values read the same.
        if (presenceMask != other.presenceMask) return false

        if (presenceMask[0] && name != other.name) return false
        if (method != other.method) return false
        if (presenceMask[1] && options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0

        // Unset fields add 0, so two messages that equals treats as equal also give the same hash.
        result = 31 * result + (if (presenceMask[0]) name?.hashCode() ?: 0 else 0)
        result = 31 * result + (method.hashCode())
        result = 31 * result + (if (presenceMask[1]) options.hashCode() else 0)

        return result
    }

    override fun toString(): String = asString()

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val thisIndent = " ".repeat(indent)
        val innerIndent = " ".repeat(indent + 4)
        return buildString {
            appendLine("ServiceDescriptorProto(")
            if (presenceMask[0]) {
                appendLine("${innerIndent}name=${name},")
            } else {
                appendLine("${innerIndent}name=<unset>,")
            }
            appendLine("${innerIndent}method=${method},")
            if (presenceMask[1]) {
                // The nested options message is rendered with four more spaces of indent, so its
                // closing parenthesis lines up under this message's fields.
                appendLine("${innerIndent}options=${options.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${innerIndent}options=<unset>,")
            }
            append("${thisIndent})")
        }
    }

    override fun copyInternal(): ServiceDescriptorProtoInternal = copyInternal {}

    @InternalRpcApi
    fun copyInternal(body: ServiceDescriptorProtoInternal.() -> Unit): ServiceDescriptorProtoInternal {
        val result = ServiceDescriptorProtoInternal().apply {
            if (this@ServiceDescriptorProtoInternal.presenceMask[0]) {
                name = this@ServiceDescriptorProtoInternal.name
            }
            // Each method is copied with copy(), so the new message holds its own method objects
            // and not the source's.
            method = this@ServiceDescriptorProtoInternal.method.map { it.copy() }
            if (this@ServiceDescriptorProtoInternal.presenceMask[1]) {
                options = this@ServiceDescriptorProtoInternal.options.copy()
            }
            // The body runs after the fields are copied, so it can override any of them;
            // unknown-field bytes are appended after it.
            body()
            this@ServiceDescriptorProtoInternal._unknownFields.copyTo(_unknownFields)
        }

        return result
    }

    private object PresenceIndices {
        const val name: Int = 0
        const val options: Int = 1
    }

    @InternalRpcApi
    companion object {
        /**
         * A single empty instance is created on first access and shared from then on.
         */
        val DEFAULT: ServiceDescriptorProto by lazy { ServiceDescriptorProtoInternal() }
    }

    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<ServiceDescriptorProto> {
        override val fullName: String = "google.protobuf.ServiceDescriptorProto"
    }

    @InternalRpcApi
    object MARSHALLER : GrpcMarshaller<ServiceDescriptorProto> {
        override fun encode(value: ServiceDescriptorProto, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val out = WireEncoder(buffer)

            val message = value.asInternal()

            try {
                // A config that is not a ProtoConfig becomes null through the safe cast, so
                // encoding runs without proto-specific settings.
                message.encodeWith(out, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }

            // The encoder is flushed before the buffer is returned, so any bytes it still holds
            // reach the buffer.
            out.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): ServiceDescriptorProto {
            WireDecoder(source).use { inp ->
                if (config is ProtoConfig) {
                    // The recursion limit is changed only for a ProtoConfig; otherwise the decoder
                    // keeps its own limit.
                    inp.setRecursionLimit(config.recursionLimit)
                }

                val message = ServiceDescriptorProtoInternal()

                try {
                    ServiceDescriptorProtoInternal.Companion.decodeWith(message, inp, config as? ProtoConfig)
                } catch (e: InvalidProtocolBufferException) {
                    // The decoder's message is passed on when it has one; the fixed text is used
                    // only when it is null.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Required fields are checked only after all input has been read, so a message
                // missing one is rejected and not returned.
                message.checkRequiredFields()

                return message
            }
        }
    }
}
