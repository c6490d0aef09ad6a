/*
 * Implements the fieldless TeachingStopRequest message and its wire conversion. MARSHALLER decodes
 * a source into a new instance after checking required fields. It also encodes any
 * TeachingStopRequest into a buffer by way of its internal form. Since there are no fields, only
 * unknown fields carried from the wire differ between instances. Those are copied, but they take
 * no part in equality or hashing.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class TeachingStopRequestInternal : InternalMessage(0),
    TeachingStopRequest.Builder {
public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.TeachingStopRequest"
  }

public object MARSHALLER : GrpcMarshaller<TeachingStopRequest> {
    /**
     * Invalid wire data is rethrown as ProtobufDecodingException with a fallback message, and use
     * closes the decoder on every path.
     */
    public override fun decode(source: Source, config: GrpcMarshallerConfig): TeachingStopRequest {
      val decoder = WireDecoderJvm(source)
      decoder.use {
        val msg: TeachingStopRequestInternal = TeachingStopRequestInternal()
        try {
          TeachingStopRequestInternal.decodeWith(msg, decoder, null)
        } catch(err: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(err.message ?: "Failed to decode protobuf message.", err)
        }
        msg.checkRequiredFields()
        return msg
      }
    }

    /**
     * An IOException from the encoder becomes IllegalStateException. The encoder is flushed before
     * returning so the buffer holds all output.
     */
    public override fun encode(`value`: TeachingStopRequest, config: GrpcMarshallerConfig): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val msg: TeachingStopRequestInternal = value.asInternal()
      try {
        msg.encodeWith(encoder, null)
      } catch(err: IOException) {
        throw IllegalStateException(err)
      }
      encoder.flush()
      return buffer
    }
  }

public companion object {
    /**
     * Created on first access and shared thereafter.
     */
    public val DEFAULT: TeachingStopRequest by lazy { TeachingStopRequestInternal() }
  }

override val _unknownFields: Buffer = Buffer()

internal var _unknownFieldsEncoder: WireEncoder? = null

private val sizeDelegate: Lazy<Int> = lazy {
    computeSize()
  }

public override val _size: Int
    get() = sizeDelegate.value

/**
 * With indentation 2, the result is the type name with an opening parenthesis, a newline, two
 * spaces and a closing parenthesis.
 */
public fun asString(indentation: Int = 0): String {
    checkRequiredFields()
    val pre = " ".repeat(indentation)
    val nestedPre = " ".repeat(indentation + 4)
    return buildString {
      append("TeachingStopRequest(\n")
      append(pre)
      append(")")
    }
  }

/**
 * The copy starts empty, body runs on it, and then this message's unknown fields are appended.
 */
public fun copyInternal(body: TeachingStopRequestInternal.() -> Unit):
      TeachingStopRequestInternal {
    val copy = TeachingStopRequestInternal()
    copy.body()
    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }

/**
 * Any two instances of this class are equal once both pass checkRequiredFields.
 */
public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if(this === other) return true
    if(other == null) return false
    if(this::class != other::class) return false
    other as TeachingStopRequestInternal
    other.checkRequiredFields()
    return true
  }

public override fun hashCode(): Int {
    checkRequiredFields()
    // Hashing the class gives every instance the same hash, which matches equals treating all
    // instances as equal.
    var result = this::class.hashCode()
    return result
  }

public override fun toString(): String = asString()

public override fun copyInternal(): TeachingStopRequestInternal = copyInternal {
}
}
