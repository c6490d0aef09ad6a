/*
 * Stores a StartAgentRequest message's two fields, id and debug, in delegated storage and acts as
 * the mutable builder view of that message. Equality, hashing, text rendering and copying all work
 * over those two fields. MARSHALLER converts between the message and gRPC bytes. Encoding writes
 * through a wire encoder into a fresh buffer. Decoding fills a new instance from a wire decoder
 * and then checks required fields. Bytes of unknown fields are kept in their own buffer and
 * carried into copies.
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

class StartAgentRequestInternal : InternalMessage(0), StartAgentRequest.Builder {
    


    /**
     * Computed once on first read and then cached, so changing id or debug afterwards does not
     * update it.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each field goes on its own line at indent + 4, and the closing parenthesis goes at indent,
     * so a nested message can pass a larger indent; with indent 0 the fields sit four spaces in.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val result = buildString {
            append("StartAgentRequest(\n")

            append(" ".repeat(indent + 4))
            
            append("id=")
            append(id)
            append(",")
            append('\n')

            append(" ".repeat(indent + 4))
            
            append("debug=")
            append(debug)
            append(",")
            append('\n')

            append(" ".repeat(indent))
            append(")")
        }
        return result
    }

    /**
     * id and debug are copied before block runs, so block can overwrite either of them; unknown
     * fields are copied after block.
     */
    fun copyInternal(block: StartAgentRequestInternal.() -> Unit): StartAgentRequestInternal {
        val copy = StartAgentRequestInternal()
        copy.id = id
        copy.debug = debug
        copy.block()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): StartAgentRequestInternal {
        return copyInternal { }
    }

    /**
     * Only id and debug are compared, and unknown fields are ignored; both sides run
     * checkRequiredFields before the comparison.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        other as StartAgentRequestInternal
        other.checkRequiredFields()

        if (id != other.id) return false

        if (debug != other.debug) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Combines id and then debug with multiplier 31, using the same fields that equals
        // compares.
        var result = id.hashCode()
        result = result * 31 + debug.hashCode()

        return result
    }

    override fun toString(): String {
        return asString()
    }

    object MARSHALLER : GrpcMarshaller<StartAgentRequest> {
        /**
         * Returns null if encoding throws IOException, because the return inside the inline apply
         * leaves encode itself; flush runs only after a successful encode.
         */
        override fun encode(value: StartAgentRequest, config: GrpcMarshallerConfig?): Source? {
            return Buffer().apply {
                val writeBuffer = WireEncoderJvm(this)
                with(value.asInternal()) {
                    try {
                        encodeWith(writeBuffer, null)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return null
                    }
                }
                writeBuffer.flush()
            }
        }

        /**
         * Wire-format errors are rethrown as ProtobufDecodingException with the original message
         * or a fallback text, and use closes the decoder on every path.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): StartAgentRequest {
            WireDecoderJvm(source).use { readBuffer ->
                return StartAgentRequestInternal().apply {
                    try {
                        StartAgentRequestInternal.decodeWith(this, readBuffer, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    checkRequiredFields()
                }
            }
        }
    }

    companion object {
        /**
         * Created on first access, with every field at its default.
         */
        val DEFAULT: StartAgentRequest by lazy { StartAgentRequestInternal() }
    }
    
    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.StartAgentRequest"
    }

    // Field storage; unset fields read as the given default value.
    internal val __idDelegate = MsgFieldDelegate<String>(null) { "" }
    override var id: String by __idDelegate
    
    
    internal val __debugDelegate = MsgFieldDelegate<Boolean>(null) { false }
    override var debug: Boolean by __debugDelegate
}
