/*
 * Holds the mutable internal form of a DeletedComponents message, whose only field is a list of
 * DeletedComponent values, and moves it to and from protobuf wire bytes for gRPC.
 * MARSHALLER.decode fills a fresh instance from a stream and then checks required fields.
 * MARSHALLER.encode turns any DeletedComponents into this internal form and writes it into a
 * Buffer. equals, hashCode and asString each call checkRequiredFields and then work only from the
 * components list.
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

@Suppress("RedundantVisibilityModifier")
public class DeletedComponentsInternal : InternalMessage(0), DeletedComponents.Builder {
    public companion object {
        /**
         * Created on first access, after which the same instance is always returned; its declared
         * type hides the builder setters.
         */
        public val DEFAULT: DeletedComponents by lazy { DeletedComponentsInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.DeletedComponents"
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    public override val _size: Int by lazy { computeSize() }
    /**
     * Holds the bytes of fields this message does not know, and copyInternal carries them into the
     * copy.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Backs components, and the lambda supplies an empty list as its default.
     */
    internal val __componentsDelegate: MsgFieldDelegate<List<DeletedComponent>> = MsgFieldDelegate(null) { emptyList() }

    public override var components: List<DeletedComponent> by __componentsDelegate

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        // With indent 4, the closing parenthesis gets 4 spaces and the components line gets 8.
        val indentString = "".padStart(indent)
        val nextIndentString = "".padStart(indent + 4)

        return buildString {
            append("DeletedComponents(")
            append('\n')

            append(nextIndentString).append("components=").append(components).append(",")
            append('\n').append(indentString).append(")")
        }
    }

    public fun copyInternal(body: DeletedComponentsInternal.() -> Unit): DeletedComponentsInternal {
        return DeletedComponentsInternal().apply {
            // Each component is copied so the new message does not share them with this one
            components = this@DeletedComponentsInternal.components.map { it.copy() }

            // body runs after components are copied, so it can read or replace them, and unknown
            // fields are copied after it.
            body()

            this@DeletedComponentsInternal._unknownFields.copyTo(_unknownFields)
        }
    }

    public override fun copyInternal(): DeletedComponentsInternal {
        return copyInternal { }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals one of this class.
        if (other == null || this::class != other::class) return false

        val o = other as DeletedComponentsInternal
        o.checkRequiredFields()

        // Only components are compared, so unknown fields play no part, which matches hashCode.
        if (components != o.components) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = components.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    public object MARSHALLER : GrpcMarshaller<DeletedComponents> {
        public override fun decode(stream: Source, config: GrpcMarshallerConfig): DeletedComponents {
            // use closes the decoder whether decoding succeeds or throws.
            return WireDecoderJvm(stream).use {
                DeletedComponentsInternal().apply {
                    try {
                        DeletedComponentsInternal.decodeWith(this, it, null)
                    } catch (e: InvalidProtocolBufferException) {
                        // Wraps the protobuf-java error in one decoding exception type and keeps
                        // the cause, and a null message gets a fixed text.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Runs after all fields are read, so a message that lacks a required field
                    // fails here rather than later.
                    checkRequiredFields()
                }
            }
        }

        public override fun encode(value: DeletedComponents, config: GrpcMarshallerConfig): Source? {
            val stream = Buffer()

            val encoder = WireEncoderJvm(stream)
            // Gets the internal form so that encodeWith can write it.
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (_: IOException) {
                return null
            }
            // Flushes so that bytes held by the encoder reach the Buffer before it is returned.
            encoder.flush()

            return stream
        }
    }
}
