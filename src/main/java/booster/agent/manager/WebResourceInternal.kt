/*
 * Implements the WebResource protobuf message, with three string fields (path, entry, sign) plus a
 * buffer of unknown-field bytes, and is also its own mutable builder. MARSHALLER turns a message
 * into wire bytes and back: encode goes through asInternal and encodeWith, and decode fills a new
 * instance through decodeWith and then checks required fields. equals, hashCode and asString all
 * run checkRequiredFields first and read only the three named fields, so unknown fields never
 * affect equality or printing.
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

public class WebResourceInternal : InternalMessage(0), WebResource.Builder {
    public companion object {
        /**
         * One shared instance, built on first access and returned on every later read.
         */
        val DEFAULT: WebResource by lazy {
            WebResourceInternal()
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.WebResource"
    }

    object MARSHALLER : GrpcMarshaller<WebResource> {
        override fun encode(value: WebResource, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                // IOException is checked, but encode cannot declare it, so it is rethrown wrapped
                // in an unchecked IllegalStateException.
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // Flushing must happen before the buffer is returned, so that bytes the encoder still
            // holds reach the buffer.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): WebResource {
            // use closes the decoder even if decoding throws.
            return WireDecoderJvm(source).use { decoder ->
                WebResourceInternal().apply {
                    try {
                        WebResourceInternal.decodeWith(this, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        // The library exception is rethrown as a ProtobufDecodingException, with a
                        // fixed message used when the original has none.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                }.also { it.checkRequiredFields() }
            }
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()

    /**
     * Computed once on first read and then cached, so read it only after all fields are set.
     */
    override val _size: Int by lazy {
        computeSize(this)
    }

    internal val __pathDelegate = MsgFieldDelegate(null) { "" }
    override var path: String by __pathDelegate
    internal val __entryDelegate = MsgFieldDelegate(null) { "" }
    override var entry: String by __entryDelegate
    internal val __signDelegate = MsgFieldDelegate(null) { "" }
    override var sign: String by __signDelegate

    /**
     * Copies the three fields first and runs body on the copy afterwards, so any field that body
     * sets overrides the copied value; unknown-field bytes are copied last.
     */
    fun copyInternal(body: WebResourceInternal.() -> Unit): WebResourceInternal {
        return WebResourceInternal().also { msg ->
            msg.path = path
            msg.entry = entry
            msg.sign = sign

            body(msg)

            _unknownFields.copyTo(msg._unknownFields)
        }
    }

    override fun copyInternal(): WebResourceInternal {
        return copyInternal { }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null) return false
        // Comparing exact runtime classes means a subclass instance is never equal to this one.
        if (this::class != other::class) return false

        other as WebResourceInternal

        other.checkRequiredFields()

        if (path != other.path) return false
        if (entry != other.entry) return false
        if (sign != other.sign) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares; for example, path "a", entry "b" and sign
     * "c" give (97*31+98)*31+99 = 96354.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = path.hashCode()
        result = result * 31 + entry.hashCode()
        result = result * 31 + sign.hashCode()

        return result
    }

    override fun toString(): String = asString()

    /**
     * With indentCount 0, each field line gets 4 spaces and the closing ")" gets none; every field
     * line ends with a comma, including the last.
     */
    fun asString(indentCount: Int = 0): String {
        checkRequiredFields()

        val inner = " ".repeat(indentCount)
        val indent = " ".repeat(indentCount + 4)

        val fields = buildString {
            append("WebResource(")
            appendLine()
            append(indent + "path=" + path + ",")
            appendLine()
            append(indent + "entry=" + entry + ",")
            appendLine()
            append(indent + "sign=" + sign + ",")
            appendLine()
            append(inner + ")")
        }

        return fields
    }
}
