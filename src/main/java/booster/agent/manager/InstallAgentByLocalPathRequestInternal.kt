/*
 * Holds the install-by-local-path request as a mutable message: two string fields kept in
 * MsgFieldDelegate instances, plus a buffer of unknown-field bytes. MARSHALLER is the gRPC entry
 * point. Its decode fills a fresh instance from the wire and then checks required fields, and its
 * encode converts any request to this internal form and writes it to a buffer. asString, equals
 * and hashCode all call checkRequiredFields before reading fields, and the encoded size is
 * computed once and then cached.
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

public class InstallAgentByLocalPathRequestInternal : InternalMessage(0), InstallAgentByLocalPathRequest.Builder {
    public object DESCRIPTOR {
        public val fullName: kotlin.String
            get() = "booster.agent.manager.InstallAgentByLocalPathRequest"
    }

    /**
     * lazy runs computeSize only on the first read of _size and keeps that result, so a field
     * changed after that read is not reflected in the size.
     */
    private val _sizeDelegate: kotlin.Lazy<kotlin.Int> = lazy {
        computeSize()
    }

    public override val _size: kotlin.Int
        get() = _sizeDelegate.value

    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __imageDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }

    public override var image: kotlin.String by __imageDelegate

    internal val __triggerSourceDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) {
        ""
    }

    public override var triggerSource: kotlin.String by __triggerSourceDelegate

    public companion object {
        public val DEFAULT: booster.agent.manager.InstallAgentByLocalPathRequest by lazy { InstallAgentByLocalPathRequestInternal() }
    }

    /**
     * Nested output passes a larger indent. With indent 0, field lines start with four spaces and
     * the closing parenthesis starts at column 0; with indent 4, they start at eight and four.
     */
    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()

        val indent0 = " ".repeat(indent)
        val indent1 = " ".repeat(indent + 4)

        return buildString {
            append("InstallAgentByLocalPathRequest(\n")
            append(indent1).append("image=").append(image.toString()).append(",\n")
            append(indent1).append("triggerSource=").append(triggerSource.toString()).append(",\n")
            
            append(indent0).append(')')
        }
    }

    /**
     * Copies both fields, runs body on the copy, then appends this message's unknown-field bytes
     * to the copy's buffer; copyTo reads this buffer without draining it.
     */
    public fun copyInternal(body: booster.agent.manager.InstallAgentByLocalPathRequestInternal.() -> kotlin.Unit): booster.agent.manager.InstallAgentByLocalPathRequestInternal = InstallAgentByLocalPathRequestInternal().also {
        it.image = image
        it.triggerSource = triggerSource
        body(it)

        _unknownFields.copyTo(it._unknownFields)
    }

    public override fun copyInternal(): booster.agent.manager.InstallAgentByLocalPathRequestInternal = copyInternal {}

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()

        if (this === other) return true

        // Requires the exact same runtime class, so an instance of a subclass never compares
        // equal; unknown fields are not compared.
        if (other != null && InstallAgentByLocalPathRequestInternal::class == other::class) {
            other as InstallAgentByLocalPathRequestInternal

            other.checkRequiredFields()

            if (image != other.image) return false
            if (triggerSource != other.triggerSource) return false

            return true
        }

        return false
    }

    public override fun hashCode(): kotlin.Int {
        checkRequiredFields()

        // Example: if image hashes to 2 and triggerSource hashes to 3, the result is 31 * 2 + 3 =
        // 65.
        var result = image.hashCode()
        result = 31 * result + triggerSource.hashCode()
        

        return result
    }

    public override fun toString(): kotlin.String = asString()

    public object MARSHALLER : GrpcMarshaller<booster.agent.manager.InstallAgentByLocalPathRequest> {
        // The return null inside apply exits encode itself, so an IOException yields null after
        // its stack trace is printed, and flush runs only after a successful encode.
        public override fun encode(value: booster.agent.manager.InstallAgentByLocalPathRequest, config: GrpcMarshallerConfig?): Source? = Buffer().apply {
            val encoder = WireEncoderJvm(this)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()
        }

        // use closes the decoder whether decoding succeeds or throws. An
        // InvalidProtocolBufferException is rethrown as ProtobufDecodingException, with a fixed
        // message when the original has none.
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.InstallAgentByLocalPathRequest = WireDecoderJvm(source).use {
            InstallAgentByLocalPathRequestInternal().apply {
                try {
                    booster.agent.manager.InstallAgentByLocalPathRequestInternal.Companion.decodeWith(this, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                checkRequiredFields()
            }
        }
    }
}
