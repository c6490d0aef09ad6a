/*
 * Carries the single boolean success field of the TeachingStartResponse message and converts it to
 * and from protobuf wire bytes. MARSHALLER decodes a source into a fresh instance and checks its
 * required fields. In the other direction, it turns any TeachingStartResponse into this internal
 * form and encodes it into a buffer. The class also implements the Builder interface, so success
 * can be changed after construction. Equality, hashing and text output all read that one field.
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

public class TeachingStartResponseInternal : InternalMessage(0),
    TeachingStartResponse.Builder {
public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.TeachingStartResponse"
  }

public object MARSHALLER : GrpcMarshaller<TeachingStartResponse> {
    /**
     * Wire errors surface as ProtobufDecodingException, with a fixed message when the original has
     * none. Because of use, the decoder is closed on every path, including the rethrow.
     */
    public override fun decode(source: Source, config: GrpcMarshallerConfig): TeachingStartResponse {
      val decoder = WireDecoderJvm(source)
      decoder.use {
        val msg: TeachingStartResponseInternal = TeachingStartResponseInternal()
        try {
          TeachingStartResponseInternal.decodeWith(msg, decoder, null)
        } catch(err: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(err.message ?: "Failed to decode protobuf message.", err)
        }
        msg.checkRequiredFields()
        return msg
      }
    }

    /**
     * Any TeachingStartResponse is first converted with asInternal. An IOException during encoding
     * becomes IllegalStateException, and the encoder is flushed before the buffer is returned so
     * the encoded bytes are in it.
     */
    public override fun encode(`value`: TeachingStartResponse, config: GrpcMarshallerConfig): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val msg: TeachingStartResponseInternal = value.asInternal()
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
     * Built on first access and shared after that; its success is false.
     */
    public val DEFAULT: TeachingStartResponse by lazy { TeachingStartResponseInternal() }
  }

override val _unknownFields: Buffer = Buffer()

internal var _unknownFieldsEncoder: WireEncoder? = null

// Holds the value of `success`, defaulting to false
internal val __successDelegate = MsgFieldDelegate(null) { false }

public override var success: Boolean by __successDelegate

/**
 * The size is computed on the first read of _size and reused after that.
 */
private val sizeDelegate: Lazy<Int> = lazy {
    computeSize()
  }

public override val _size: Int
    get() = sizeDelegate.value

/**
 * The field line is indented four spaces deeper than the closing parenthesis. With indentation 2,
 * the success line starts with six spaces and the closing parenthesis with two.
 */
public fun asString(indentation: Int = 0): String {
    checkRequiredFields()
    val pre = " ".repeat(indentation)
    val nestedPre = " ".repeat(indentation + 4)
    return buildString {
      append("TeachingStartResponse(\n")
      append(nestedPre)
      append("success=")
      append(success)
      append(',')
      append('\n')
      append(pre)
      append(")")
    }
  }

/**
 * success is copied before body runs, so body can override it: copyInternal { success = true } on
 * a false message returns a true copy. Unknown fields are appended afterwards.
 */
public fun copyInternal(body: TeachingStartResponseInternal.() -> Unit):
      TeachingStartResponseInternal {
    val copy = TeachingStartResponseInternal()
    copy.success = success
    copy.body()
    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }

/**
 * Required fields are checked on both sides first. Only success is compared, so unknown fields do
 * not affect equality.
 */
public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if(this === other) return true
    if(other == null) return false
    if(this::class != other::class) return false
    other as TeachingStartResponseInternal
    other.checkRequiredFields()
    if(success != other.success) return false
    return true
  }

public override fun hashCode(): Int {
    checkRequiredFields()
    var result = success.hashCode()
    return result
  }

public override fun toString(): String = asString()

public override fun copyInternal(): TeachingStartResponseInternal = copyInternal {
}
}
