/*
 * Concrete message behind the SetRobotModeRequest interfaces, holding a single integer modeValue,
 * plus its gRPC marshaller. decode reads a Source into a fresh instance and then checks required
 * fields, while encode writes a message into a new Buffer. Copying, equality, hashing and the text
 * form all work from modeValue alone, and equals, hashCode and asString each check required fields
 * first.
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

public class SetRobotModeRequestInternal constructor() :
    InternalMessage(0),
    SetRobotModeRequest.Builder {

    public companion object {

        /**
         * Created once, on first access, and shared by every reader.
         */
        val DEFAULT: SetRobotModeRequest by lazy { SetRobotModeRequestInternal() }

    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SetRobotModeRequest"
    }

    object MARSHALLER : GrpcMarshaller<SetRobotModeRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SetRobotModeRequest {
            return WireDecoderJvm(source).use { jvm ->
                SetRobotModeRequestInternal().also {
                    try {
                        SetRobotModeRequestInternal.decodeWith(it, jvm, null)
                    } catch(e: InvalidProtocolBufferException) {
                        // Wire-format errors are rethrown as ProtobufDecodingException, keeping
                        // the cause and using a fallback text when the message is null.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    it.checkRequiredFields()
                }
            }
        }

        override fun encode(value: SetRobotModeRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val jvm = WireEncoderJvm(buffer)

            try {
                value.asInternal().encodeWith(jvm, null)
            } catch(e: IOException) {
                // Write failures surface as an unchecked IllegalStateException with the original
                // cause.
                throw IllegalStateException(e)
            }

            // Flushing before returning pushes any bytes still held by the encoder into the
            // buffer.
            jvm.flush()
            return buffer
        }
    }

    /**
     * Computed on first read and then cached, so later changes to modeValue do not change it.
     */
    override val _size: Int by lazy {
        computeSize()
    }
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __modeValueDelegate = MsgFieldDelegate<Int>(null) { 0 }

    override var modeValue: Int by __modeValueDelegate

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("SetRobotModeRequest(")
            appendLine("${nextIndentString}modeValue=${modeValue},")
            append("${indentString})")
        }
    }

    fun copyInternal(body: SetRobotModeRequestInternal.() -> Unit): SetRobotModeRequestInternal {
        val result = SetRobotModeRequestInternal()

        result.modeValue = modeValue

        // The body runs after modeValue is copied, so it can override the copied value; unknown
        // fields are copied afterwards.
        result.body()
    
        _unknownFields.copyTo(result._unknownFields)
        return result
    }

    override fun copyInternal(): SetRobotModeRequestInternal = copyInternal { }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals this
        // one.
        if (other == null || this::class != other::class) return false

        other as SetRobotModeRequestInternal
        other.checkRequiredFields()
    
        return modeValue == other.modeValue
    }
    
    override fun hashCode(): Int {
        checkRequiredFields()
        return modeValue.hashCode()
    }

    override fun toString(): String = asString()
}
