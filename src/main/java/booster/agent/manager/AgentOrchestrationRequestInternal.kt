/*
 * Represents an orchestration request as a protobuf message holding at most one `operation`,
 * chosen from fifteen agent-orchestration and teaching cases. Copying rebuilds the chosen case
 * around a copied payload and carries the unknown-field bytes across. Equality and hashing look
 * only at `operation`. `MARSHALLER` moves messages to and from wire bytes for gRPC: decoding fills
 * an empty instance through the companion's `decodeWith` and then checks required fields, while
 * encoding writes into an in-memory buffer.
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

/**
 * Internal message implementation of [AgentOrchestrationRequest].
 *
 * Holds a single `operation` oneof; the `Orch*`, `Teaching*` and
 * `ShadowOrchExecute` cases are handled by [oneOfCopy] and [oneOfHashCode].
 */
public class AgentOrchestrationRequestInternal() : InternalMessage(0), AgentOrchestrationRequest.Builder {
	/**
	 * Null means no case is set; two unset messages compare equal and hash to 0.
	 */
	override var operation: AgentOrchestrationRequest.Operation? = null
	/**
	 * Filled by `computeSize` on first read and then cached for this instance.
	 */
	override val _size: Int by lazy { computeSize() }

	/**
	 * Holds bytes for fields this message does not recognize; copies carry them, but `equals` and
	 * `hashCode` ignore them.
	 */
	override val _unknownFields: Buffer = Buffer()
	internal var _unknownFieldsEncoder: WireEncoder? = null

	/**
	 * `indentCount` sets the indent of the closing parenthesis, and the inner line gets four more
	 * spaces; with 2 the output is "AgentOrchestrationRequest(", then "      operation=…,", then "
	 * )", with no trailing newline.
	 */
	fun asString(indentCount: Int = 0): String {
		checkRequiredFields()
		val indent = " ".repeat(indentCount)
		val indentInner = " ".repeat(indentCount + 4)
		return buildString {
			appendLine("AgentOrchestrationRequest(")
			append(indentInner + "operation=" + operation + ",")
			append('\n')
			append(indent + ")")
		}
	}

	/**
	 * Steps run in this order: copy the operation, run `body`, then append this message's unknown
	 * bytes, so `body` can replace `operation` but unknown fields always come from the source
	 * after it.
	 */
	fun copyInternal(body: AgentOrchestrationRequestInternal.() -> Unit): AgentOrchestrationRequestInternal = AgentOrchestrationRequestInternal().also {
		it.operation = operation?.let { _t -> _t.oneOfCopy() }
		body(it)
		_unknownFields.copyTo(it._unknownFields)
	}

	@Suppress("DuplicatedCode")
	override fun equals(other: Any?): Boolean {
		checkRequiredFields()
		if (this === other) return true
		// Comparing exact classes means an instance never equals an object of a subclass.
		if (other == null || this::class != other::class) return false
		other as AgentOrchestrationRequestInternal
		other.checkRequiredFields()
		// Case and payload equality come from the case class's own `equals`.
		if (operation != other.operation) return false
		return true
	}

	override fun hashCode(): Int {
		checkRequiredFields()
		var result = 0
		operation?.let { _v -> result = result + _v.oneOfHashCode() }
		return result
	}

	/**
	 * The `when` is exhaustive with no else, so any case added to `Operation` needs its own branch
	 * here.
	 */
	fun AgentOrchestrationRequest.Operation.oneOfCopy(): AgentOrchestrationRequest.Operation = when (this) {
		is AgentOrchestrationRequest.Operation.OrchGetAll ->
			AgentOrchestrationRequest.Operation.OrchGetAll(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchGet ->
			AgentOrchestrationRequest.Operation.OrchGet(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchCreate ->
			AgentOrchestrationRequest.Operation.OrchCreate(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchSetActivated ->
			AgentOrchestrationRequest.Operation.OrchSetActivated(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchGetIcon ->
			AgentOrchestrationRequest.Operation.OrchGetIcon(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchSetIcon ->
			AgentOrchestrationRequest.Operation.OrchSetIcon(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchSetName ->
			AgentOrchestrationRequest.Operation.OrchSetName(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchSetShortcut ->
			AgentOrchestrationRequest.Operation.OrchSetShortcut(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchDuplicate ->
			AgentOrchestrationRequest.Operation.OrchDuplicate(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchDelete ->
			AgentOrchestrationRequest.Operation.OrchDelete(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchGetTrackData ->
			AgentOrchestrationRequest.Operation.OrchGetTrackData(this.value.copy())

		is AgentOrchestrationRequest.Operation.OrchSetTrackData ->
			AgentOrchestrationRequest.Operation.OrchSetTrackData(this.value.copy())

		is AgentOrchestrationRequest.Operation.TeachingStart ->
			AgentOrchestrationRequest.Operation.TeachingStart(this.value.copy())

		is AgentOrchestrationRequest.Operation.TeachingStop ->
			AgentOrchestrationRequest.Operation.TeachingStop(this.value.copy())

		is AgentOrchestrationRequest.Operation.ShadowOrchExecute ->
			AgentOrchestrationRequest.Operation.ShadowOrchExecute(this.value.copy())
	}

	// Each case adds its own offset so that equal payloads in different cases hash differently.
	fun AgentOrchestrationRequest.Operation.oneOfHashCode(): Int = when (this) {
		is AgentOrchestrationRequest.Operation.OrchGetAll -> 0 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchGet -> 1 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchCreate -> 2 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchSetActivated -> 3 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchGetIcon -> 4 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchSetIcon -> 5 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchSetName -> 6 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchSetShortcut -> 7 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchDuplicate -> 8 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchDelete -> 9 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchGetTrackData -> 10 + this.hashCode()
		is AgentOrchestrationRequest.Operation.OrchSetTrackData -> 11 + this.hashCode()
		is AgentOrchestrationRequest.Operation.TeachingStart -> 12 + this.hashCode()
		is AgentOrchestrationRequest.Operation.TeachingStop -> 13 + this.hashCode()
		is AgentOrchestrationRequest.Operation.ShadowOrchExecute -> 14 + this.hashCode()
	}

	/**
	 * Uses an indent of 0, so it also runs the required-field check.
	 */
	override fun toString(): String = asString()

	/**
	 * An empty body makes this a plain copy.
	 */
	override fun copyInternal(): AgentOrchestrationRequestInternal = copyInternal { }

	public object DESCRIPTOR {
		/**
		 * The fully qualified protobuf name of the message.
		 */
		public val fullName: String = "booster.agent.manager.AgentOrchestrationRequest"
	}

	public companion object {
		/**
		 * Built on first access and has no operation set.
		 */
		public val DEFAULT: AgentOrchestrationRequest by lazy { AgentOrchestrationRequestInternal() }
	}

	public object MARSHALLER : GrpcMarshaller<AgentOrchestrationRequest> {
		/**
		 * Any `IOException` from encoding is rethrown wrapped in a `RuntimeException`.
		 */
		override fun encode(`value`: AgentOrchestrationRequest, config: GrpcMarshallerConfig?): Source {
			val buffer = Buffer()
			val encoder = WireEncoderJvm(buffer)
			try {
				value.asInternal()
					.encodeWith(encoder, null)
			} catch (e: IOException) {
				throw RuntimeException(e)
			}
			// Flushing pushes the encoder's pending bytes into `buffer` before it is returned to
			// the caller as a `Source`.
			encoder.flush()
			return buffer
		}

		@Suppress("DuplicatedCode")
		override fun decode(stream: Source, config: GrpcMarshallerConfig?): AgentOrchestrationRequest = WireDecoderJvm(stream).use { decoder ->
			val message = AgentOrchestrationRequestInternal()
			// `use` closes the decoder when the block exits, whether it returns or throws.
			try {
				AgentOrchestrationRequestInternal.Companion.decodeWith(message, decoder, null)
			} catch (e: InvalidProtocolBufferException) {
				// Turns the protobuf library's exception into the RPC library's decoding exception
				// and supplies a fallback text when the cause has no message.
				throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
			}
			// Runs after decoding finishes, so the check sees the fully filled message.
			message.checkRequiredFields()
			message
		}
	}
}
