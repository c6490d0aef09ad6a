/*
 * Holds the one string field, hash, of a protobuf message, together with structural equality, text
 * rendering, copying and a gRPC marshaller. The field's value lives in a delegate, so the
 * property, equals, hashCode, asString and copyInternal all read through the same storage. Wire
 * bytes that match no known field are kept in _unknownFields and carried into copies. The
 * marshaller decodes from a Source into a fresh message and encodes a message into a new Buffer.
 * Both decode and every comparison or rendering call checkRequiredFields before touching the
 * field.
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

public class SkillImportPackageWithHashRequestInternal : InternalMessage(0), SkillImportPackageWithHashRequest.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Kotlin lazy computes the size on first read and then keeps that value for every later read.
   */
  override val _size: Int by lazy { this.computeSize() }

  override val _unknownFields: Buffer = Buffer()

  internal val __hashDelegate = MsgFieldDelegate(null) { "" }

  override var hash: String by __hashDelegate

  /**
   * Only hash is compared, so two messages whose unknown fields differ are still equal; each side
   * has its required fields checked before the comparison.
   */
  override fun equals(other: Any?): Boolean {
    this.checkRequiredFields()
    if (this === other) return true
    if (other !is SkillImportPackageWithHashRequestInternal) return false
    other.checkRequiredFields()
    if (!(hash == other.hash)) return false
    return true
  }

  /**
   * Uses only hash, matching what equals compares, so equal messages give equal hash codes.
   */
  override fun hashCode(): Int {
    this.checkRequiredFields()
    return hash.hashCode()
  }

  override fun toString(): String = this.asString()

  /**
   * With indent 2 the closing parenthesis gets 2 spaces and the hash line gets 6, so nested
   * messages can shift the whole block right.
   */
  fun asString(indent: Int = 0): String {
    this.checkRequiredFields()
    val out = StringBuilder("")
    val baseIndent = " ".repeat(indent)
    val fieldIndent = baseIndent + " ".repeat(4)
    out.append("SkillImportPackageWithHashRequest(\n")
    out.append(fieldIndent)
    out.append("hash=")
    out.append(hash)
    out.append(",")
    out.append("\n")
    out.append(baseIndent)
    out.append(")")
    return out.toString()
  }

  /**
   * The new message takes this hash before body runs, so body sees the old value and can overwrite
   * it; unknown fields are copied only after body has returned.
   */
  public fun copyInternal(body: SkillImportPackageWithHashRequestInternal.() -> Unit): SkillImportPackageWithHashRequestInternal {
    val newMessage = SkillImportPackageWithHashRequestInternal().also {
      it.hash = this.hash
    }
    body.invoke(newMessage)
    this._unknownFields.copyTo(newMessage._unknownFields)
    return newMessage
  }

  /**
   * Makes a copy with no changes applied.
   */
  override fun copyInternal(): SkillImportPackageWithHashRequestInternal = copyInternal {}

  public companion object {
    /**
     * Built once, on first access, and the same instance is then returned to every caller.
     */
    public val DEFAULT: SkillImportPackageWithHashRequest by lazy { SkillImportPackageWithHashRequestInternal() }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.SkillImportPackageWithHashRequest"
  }

  public object MARSHALLER : GrpcMarshaller<SkillImportPackageWithHashRequest> {
    /**
     * The decoder is closed by use even when decoding throws. A protobuf parse error is rethrown
     * as ProtobufDecodingException, with a fallback text when it has no message.
     */
    override fun decode(source: Source, config: GrpcMarshallerConfig): SkillImportPackageWithHashRequest {
      WireDecoderJvm(source).use {
        val msg = SkillImportPackageWithHashRequestInternal()
        try {
          SkillImportPackageWithHashRequestInternal.decodeWith(msg, it, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        msg.checkRequiredFields()
        return msg
      }
    }

    /**
     * An IOException while writing is rethrown unchecked; flush runs before the buffer is returned
     * so that any bytes the encoder still holds end up in it.
     */
    override fun encode(value: SkillImportPackageWithHashRequest, config: GrpcMarshallerConfig): Source {
      val buffer = Buffer()
      val wire = WireEncoderJvm(buffer)
      val internal = value.asInternal()
      try {
        internal.encodeWith(wire, null)
      } catch (e: IOException) {
        throw IllegalStateException(e)
      }
      wire.flush()
      return buffer
    }
  }
}
