/*
 * Holds one upper-body joint-angle frame, an unsigned timestamp plus a list of doubles, as a
 * mutable message that also serves as the public builder, and converts it to and from protobuf
 * wire bytes for gRPC. Field values live in delegates that supply defaults, and bytes the decoder
 * does not recognise go into a buffer. Equality, hashing, printing and decoding each call
 * checkRequiredFields before reading fields.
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

public class JointAnglesUpperBodyFrameInternal : InternalMessage(0), JointAnglesUpperBodyFrame.Builder {
    // Encoded size, computed once on first access
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The lambda supplies 0uL as this field's default value.
     */
    internal val __timeMsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }

    /**
     * The default is an empty list.
     */
    internal val __jointAnglesDelegate: MsgFieldDelegate<List<Double>> = MsgFieldDelegate(null) { emptyList() }

    override var timeMs: ULong by __timeMsDelegate

    override var jointAngles: List<Double> by __jointAnglesDelegate

    /**
     * Combines the fields with the usual 31-multiplier scheme; for a default frame, 0uL hashes to
     * 0 and an empty list to 1, so the result is 31*0+1 = 1.
     */
    override fun hashCode() = checkRequiredFields().run {
        var result = timeMs.hashCode()
        result = 31 * result + jointAngles.hashCode()
        result
    }


    /**
     * Requires the exact same runtime class and compares only the two fields, so unknown-field
     * bytes never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as JointAnglesUpperBodyFrameInternal
        other.checkRequiredFields()
        return timeMs == other.timeMs &&
            jointAngles == other.jointAngles
    }

    override fun toString(): String = this.asString()

    /**
     * With indent=4, field lines get 8 spaces and the closing parenthesis gets 4, so a nested
     * message lines up under its parent.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("JointAnglesUpperBodyFrame(")
            appendLine("${nextIndentString}timeMs=${timeMs},")
            appendLine("${nextIndentString}jointAngles=${jointAngles},")
            append("${indentString})")
        }
    }

    /**
     * Copies the fields first and runs body afterwards, so anything body assigns overrides the
     * copied values.
     */
    fun copyInternal(
        body: JointAnglesUpperBodyFrameInternal.() -> Unit
    ): JointAnglesUpperBodyFrameInternal = JointAnglesUpperBodyFrameInternal().let {
        it.timeMs = this.timeMs
        // map builds a new list, so the copy does not share this list instance.
        it.jointAngles = this.jointAngles.map { obj -> obj }
        it.body()
        // Runs after body, appending this message's unknown bytes to the copy's buffer.
        _unknownFields.copyTo(it._unknownFields)
        it
    }

    companion object {
        /**
         * Built on first access as a fresh instance whose fields hold their defaults.
         */
        val DEFAULT: JointAnglesUpperBodyFrame by lazy { JointAnglesUpperBodyFrameInternal() }
    }

    override fun copyInternal(): JointAnglesUpperBodyFrameInternal = copyInternal { }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.JointAnglesUpperBodyFrame"
    }

    // Converts messages to and from the protobuf wire format for gRPC
    object MARSHALLER : GrpcMarshaller<JointAnglesUpperBodyFrame> {
        override fun encode(
            value: JointAnglesUpperBodyFrame,
            config: GrpcMarshallerConfig,
        ): Source = Buffer().run {
            // The encoder writes into the Buffer that run returns as the Source.
            val encoder = WireEncoderJvm(this)
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // encode has no checked-exception path, so an I/O failure becomes an unchecked
                // IllegalStateException.
                throw IllegalStateException(e)
            }
            // Flushing pushes any bytes the encoder still holds into the buffer before it is
            // returned.
            encoder.flush()
            this
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): JointAnglesUpperBodyFrame =
            WireDecoderJvm(source).use {
                val msg = JointAnglesUpperBodyFrameInternal()
                try {
                    // Fills msg in place from the wire bytes.
                    JointAnglesUpperBodyFrameInternal.decodeWith(msg, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Falls back to a fixed text when the parse error carries no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Checked after decoding so that only a fully populated message is returned.
                msg.checkRequiredFields()
                msg
            }
    }

}
