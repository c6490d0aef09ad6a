/*
 * Implements the SelectionRing message as a mutable object that gRPC can encode and decode. Each
 * of the three fields goes through a MsgFieldDelegate given a false or zero default, and the
 * _unknownFields buffer travels with copies. MARSHALLER builds a fresh instance from incoming
 * bytes and writes any SelectionRing out after converting it to this form. Equality, hashing and
 * printing use the three field values only.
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

public class SelectionRingInternal : InternalMessage(0), SelectionRing.Builder {
  /**
   * Computed once on first access and then cached, so changing a field afterwards does not update
   * it.
   */
  public override val _size: kotlin.Int by lazy { computeSize() }
  public override val _unknownFields: Buffer = Buffer()
  internal var _unknownFieldsEncoder: WireEncoder? = null

  internal val __isLoadingDelegate = MsgFieldDelegate(null) { false }
  internal val __totalRunningTimeMsDelegate = MsgFieldDelegate(null) { 0u }
  internal val __elapsedTimeMsDelegate = MsgFieldDelegate(null) { 0u }

  public override var isLoading: kotlin.Boolean by __isLoadingDelegate
  public override var totalRunningTimeMs: kotlin.UInt by __totalRunningTimeMsDelegate
  public override var elapsedTimeMs: kotlin.UInt by __elapsedTimeMsDelegate

  /**
   * Fields sit four spaces past indent and the closing parenthesis at indent, so indent 2 puts
   * fields at column 6.
   */
  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      appendLine("SelectionRing(")
      appendLine("${nextIndentString}isLoading=${isLoading},")
      appendLine("${nextIndentString}totalRunningTimeMs=${totalRunningTimeMs},")
      appendLine("${nextIndentString}elapsedTimeMs=${elapsedTimeMs},")
      append("${indentString})")
    }
  }

  public fun copyInternal(body: SelectionRing.Builder.() -> kotlin.Unit): SelectionRingInternal {
    val copy = SelectionRingInternal()
    copy.isLoading = this.isLoading
    copy.totalRunningTimeMs = this.totalRunningTimeMs
    copy.elapsedTimeMs = this.elapsedTimeMs
    body(copy)
    // Copied after body runs, so the copy always keeps this message's unknown fields.
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): SelectionRingInternal {
    return copyInternal { }
  }

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    checkRequiredFields()
    if (this === other) return true
    // An exact class match is required, so a subclass never compares equal; unknown fields are not
    // compared.
    if (other == null || SelectionRingInternal::class.java != other.javaClass) return false
    other as SelectionRingInternal
    other.checkRequiredFields()
    if (isLoading != other.isLoading) return false
    if (totalRunningTimeMs != other.totalRunningTimeMs) return false
    return elapsedTimeMs == other.elapsedTimeMs
  }

  public override fun hashCode(): kotlin.Int {
    checkRequiredFields()
    var result = isLoading.hashCode()
    // Combines the same three fields that equals compares with a multiplier of 31, so equal
    // messages hash alike.
    result = 31 * result + totalRunningTimeMs.hashCode()
    result = 31 * result + elapsedTimeMs.hashCode()
    return result
  }

  public override fun toString(): kotlin.String {
    return asString()
  }

  public companion object {
    /**
     * Shared instance with every field at its default, created on first use.
     */
    public val DEFAULT: SelectionRing by lazy { SelectionRingInternal() }
  }

  public object DESCRIPTOR {
    public val fullName: kotlin.String = "booster.agent.manager.SelectionRing"
  }

  public object MARSHALLER : GrpcMarshaller<SelectionRing> {
    override fun decode(source: Source, config: GrpcMarshallerConfig?): SelectionRing {
      WireDecoderJvm(source).use { decoder ->
        val msg = SelectionRingInternal()
        // Protobuf parse errors are rethrown as ProtobufDecodingException, with a fixed message
        // when the original has none.
        try {
          SelectionRingInternal.decodeWith(msg, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        msg.checkRequiredFields()
        return msg
      }
    }

    override fun encode(value: SelectionRing, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      // Any SelectionRing implementation is first converted to this internal form, whose
      // encodeWith does the writing.
      val internalMsg = value.asInternal()
      try {
        internalMsg.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
      // Flushing before returning makes sure all written bytes are in the buffer handed back to
      // the caller.
      encoder.flush()
      return buffer
    }
  }
}
