/*
 * Implements the mutable OrchGetResponse message, whose single orch field has its presence tracked
 * in bit 0 of presenceMask. Equality, hashing, printing and copying all consult that bit, so an
 * unset orch is treated as absent instead of being compared by value. Copies also carry over the
 * bytes held in _unknownFields. The nested MARSHALLER decodes wire bytes into an instance checked
 * for required fields, and encodes instances back into a Buffer for gRPC.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class OrchGetResponseInternal : InternalMessage(1), OrchGetResponse.Builder {
    /**
     * Computed once, on first read, through computeSize(). Because it is lazy, later changes to
     * orch do not update the cached value.
     */
    override val _size: Int by lazy { computeSize() }
    
    override val _unknownFields: Buffer = Buffer()
    
    internal var _unknownFieldsEncoder: WireEncoder? = null
    
    
    /**
     * Depends only on orch. It returns orch's hash when bit 0 is set and 0 otherwise, so every
     * instance with orch unset hashes alike.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        
        if (presenceMask.get(0)) {
            return orch.hashCode()
        }
        return 0
    }
    
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other !is `OrchGetResponseInternal`) return false
        other.checkRequiredFields()
        
        // Comparing masks first means a set orch never equals an unset one, even when the values
        // match. orch itself is compared only when both messages have it set.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask.get(0) && orch != other.orch) return false
        return true
    }
    
    override fun toString(): String = asString()
    
    /**
     * Nests by indent. With indent 0 the header starts at column 0 and the orch line at column 4.
     * The nested message is passed indent 4 so that it sits one level deeper.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        
        val indentStr = " ".repeat(indent)
        val elementIndentStr = " ".repeat(indent + 4)
        
        return buildString {
            append("OrchGetResponse(\n")
            if (presenceMask.get(0)) {
                append(elementIndentStr).append("orch=").append(orch.asInternal().asString(indent + 4)).append(",")
                append('\n')
            } else {
                append(elementIndentStr).append("orch=<unset>,").append('\n')
            }
            append(indentStr).append(")")
        }
    }
    
    /**
     * Copies orch with copy() when it is present, then runs body so body can override that copy.
     * Unknown fields are appended only after body has run.
     */
    public fun copyInternal(body: OrchGetResponseInternal.() -> Unit): `OrchGetResponseInternal` = `OrchGetResponseInternal`().also { _new ->
        if (presenceMask.get(0))
            _new.orch = orch.copy()
        
        body(_new)
        
        _unknownFields.copyTo(_new._unknownFields)
    }
    
    override fun copyInternal(): `OrchGetResponseInternal` = copyInternal {}
                    
    public companion object {
        public val `DEFAULT`: OrchGetResponse by lazy { `OrchGetResponseInternal`() }
    }
    
    private val _owner = this
    
    /**
     * Binds orch to presence bit 0, the bit read by hashCode, equals, asString and copyInternal.
     * The lambda supplies OrchestrationInfoInternal.DEFAULT.
     */
    internal val __orchDelegate = MsgFieldDelegate(PresenceIndices.orch) {
        OrchestrationInfoInternal.DEFAULT
    }
    override var orch: OrchestrationInfo by __orchDelegate
    
    public val _presence: OrchGetResponsePresence =
        object : OrchGetResponsePresence {
            val _message: OrchGetResponseInternal
                get() = _owner
                
            override val hasOrch: kotlin.Boolean
                get() = presenceMask.get(0)
            
            fun hasExtension(descriptor: InternalExtensionDescriptor): kotlin.Boolean = throw NullPointerException()
        }
                    
    public object PresenceIndices {
        public const val orch: Int = 0
                
    }
    
    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OrchGetResponse"
                        
    }
    
    public object MARSHALLER : GrpcMarshaller<OrchGetResponse> {
        /**
         * Decodes inside use so the decoder is closed afterwards. InvalidProtocolBufferException
         * is rethrown as ProtobufDecodingException with a fallback message, and required fields
         * are checked before returning.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchGetResponse {
            val message = `OrchGetResponseInternal`()
            WireDecoderJvm(source).use {
                try {
                    OrchGetResponseInternal.decodeWith(message, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
            }
            
            return message
        }
        
        /**
         * An IOException goes to handleException and the method returns null. Otherwise the
         * encoder is flushed so that all written bytes reach the returned buffer.
         */
        override fun encode(value: OrchGetResponse, config: GrpcMarshallerConfig?): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                    message.encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                return null
            }
            
            encoder.flush()
            return buffer
        }
    }
}
