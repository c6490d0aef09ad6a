/*
 * Holds the Kotlin form of a protobuf oneof descriptor with two optional fields, name and options,
 * and moves it to and from the protobuf wire format for gRPC. A bit mask, indexed by the bit
 * positions in PresenceIndices, records which fields are set. Equality, hashing, printing and
 * copying read only the fields whose bit is set. The MARSHALLER object encodes a message through
 * its WireEncoder into a Buffer. On decode it fills a fresh instance from a WireDecoder and then
 * checks required fields before returning it.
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

@OptIn(InternalRpcApi::class)
internal class OneofDescriptorProtoInternal : InternalMessage(2), OneofDescriptorProto.Builder {
    @InternalRpcApi
    companion object {
        /**
         * A single shared empty instance, created on first use, that callers can use as the
         * default message.
         */
        val DEFAULT: OneofDescriptorProto by lazy { OneofDescriptorProtoInternal() }
    }

    @InternalRpcApi
    public override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    public override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    public val _presence: OneofDescriptorProtoPresence =
        object : OneofDescriptorProtoPresence, InternalPresenceObject {
            // Read each time the getter runs, by which point construction has set _owner.
            override val _message: OneofDescriptorProtoInternal
                get() = _owner

            override val hasName: Boolean
                get() = getPresenceMask()[PresenceIndices.name]

            override val hasOptions: Boolean
                get() = getPresenceMask()[PresenceIndices.options]
        }

    internal val __nameDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(PresenceIndices.name) {
        null
    }

    override var name: String? by __nameDelegate

    internal val __optionsDelegate: MsgFieldDelegate<OneofOptions> =
        MsgFieldDelegate(PresenceIndices.options) { OneofOptionsInternal.DEFAULT }

    override var options: OneofOptions by __optionsDelegate

    private val _owner: OneofDescriptorProtoInternal = this

    override fun hashCode(): Int {
        checkRequiredFields()
        // Only set fields add to the hash. For example, with name unset and options set, the
        // result is 31 * 0 + options.hashCode().
        var result = if (getPresenceMask()[PresenceIndices.name]) name?.hashCode() ?: 0 else 0
        result =
            31 * result + (if (getPresenceMask()[PresenceIndices.options]) options.hashCode() else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as OneofDescriptorProtoInternal
        other.checkRequiredFields()

        // Comparing masks first makes a message with a field explicitly set to its default differ
        // from one where that field is unset.
        if (getPresenceMask() != other.getPresenceMask()) return false

        if (getPresenceMask()[PresenceIndices.name]) {
            if (name != other.name) return false
        }

        if (getPresenceMask()[PresenceIndices.options]) {
            if (options != other.options) return false
        }

        return true
    }

    override fun toString(): String {
        return asString()
    }

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val sb = StringBuilder()
        // Nested messages are printed with 4 more spaces of indent. The closing parenthesis uses
        // the caller's indent so it lines up with the caller's own line.
        val indentString = " ".repeat(indent)
        val indentInner = " ".repeat(indent + 4)
        sb.append("OneofDescriptorProto(\n")
        if (getPresenceMask()[PresenceIndices.name]) {
            sb.append("${indentInner}name=$name,").append('\n')
        } else {
            sb.append("${indentInner}name=<unset>,").append('\n')
        }

        if (getPresenceMask()[PresenceIndices.options]) {
            // Passes indent + 4 so the nested OneofOptions block lines up under this field.
            sb.append("${indentInner}options=${options.asInternal().asString(indent + 4)},").append('\n')
        } else {
            sb.append("${indentInner}options=<unset>,").append('\n')
        }
        sb.append("${indentString})")
        return sb.toString()
    }

    public override fun copyInternal(): OneofDescriptorProtoInternal {
        return copyInternal { }
    }

    @InternalRpcApi
    public fun copyInternal(body: OneofDescriptorProtoInternal.() -> Unit): OneofDescriptorProtoInternal {
        val copy = OneofDescriptorProtoInternal()
        if (getPresenceMask()[PresenceIndices.name]) {
            copy.name = name
        }
        if (getPresenceMask()[PresenceIndices.options]) {
            // Options get their own copy, so changing the copy's options does not touch this
            // message.
            copy.options = options.copy()
        }
        body(copy)
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    @InternalRpcApi
    public object DESCRIPTOR : ProtoDescriptor<OneofDescriptorProto> {
        override val fullName: String = "google.protobuf.OneofDescriptorProto"
    }

    @InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<OneofDescriptorProto> {
        override fun encode(
            value: OneofDescriptorProto,
            config: GrpcMarshallerConfig,
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            try {
                // A config that is not a ProtoConfig is passed on as null.
                value.asInternal().encodeWith(
                    encoder,
                    config as? ProtoConfig,
                )
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            // Flushing pushes any bytes the encoder still holds into the buffer before the buffer
            // is returned.
            encoder.flush()
            return buffer
        }

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): OneofDescriptorProto {
            // The use block closes the decoder whether decoding succeeds or throws.
            WireDecoder(source).use { decoder ->
                if (config is ProtoConfig) {
                    // The recursion limit is changed only for a ProtoConfig. Other configs keep
                    // the decoder's own limit.
                    decoder.recursionLimit = config.recursionLimit
                }
                val message = OneofDescriptorProtoInternal()
                try {
                    OneofDescriptorProtoInternal.decodeWith(
                        message,
                        decoder,
                        config as? ProtoConfig,
                    )
                } catch (e: InvalidProtocolBufferException) {
                    // Keeps the parser's message when it has one and falls back to a fixed text
                    // when it is null.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs after decoding so that missing required data is reported before the message
                // is returned.
                message.checkRequiredFields()
                return message
            }
        }
    }

    // Bit positions of the fields in the presence mask.
    private object PresenceIndices {
        const val name = 0
        const val options = 1
    }
}
