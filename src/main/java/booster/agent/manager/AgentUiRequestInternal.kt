/*
 * Implements the mutable AgentUiRequest message and its gRPC marshalling. The event holds one of
 * five wrapped sub-requests, and copying, equality, hashing and printing all branch on that choice
 * after calling checkRequiredFields. MARSHALLER decodes bytes into a fresh instance and encodes an
 * instance into a new Buffer, while DEFAULT supplies one shared instance with no event.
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

class AgentUiRequestInternal : InternalMessage(0), AgentUiRequest.Builder {
	override var event: AgentUiRequest.Event? = null
	
	override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

	companion object {
		// Created on first access and then shared.
		public val DEFAULT: AgentUiRequest by lazy { AgentUiRequestInternal() }
	}

	/**
	 * Computed on first read and then kept, so it reflects the fields at that moment.
	 */
	override val _size: Int by lazy {
		computeSize()
	}

	override fun copyInternal(): AgentUiRequestInternal = copyInternal { }

	/**
	 * The event is deep-copied first, body then runs on the new instance, and the source's
	 * unknown-field bytes are copied in last.
	 */
	fun copyInternal(body: (AgentUiRequestInternal) -> Unit): AgentUiRequestInternal {
		return AgentUiRequestInternal().apply {
			this.event = when (val value = this@AgentUiRequestInternal.event) {
				null -> null
				else -> value.oneOfCopy()
			}

			body(this)

			this@AgentUiRequestInternal._unknownFields.copyTo(this._unknownFields)
		}
	}

	override fun equals(other: Any?): Boolean {
		checkRequiredFields()

		if (this === other) return true

		if (other !is AgentUiRequestInternal) return false
		other.checkRequiredFields()

		// Only event is compared, so unknown fields play no part in equality.
		if (this.event != other.event) return false

		return true
	}

	override fun hashCode(): Int {
		checkRequiredFields()

		return this.event?.oneOfHashCode() ?: 0
	}

	override fun toString(): String = asString()

	/**
	 * With indent 0 and no event, this yields the lines "AgentUiRequest(", "    event=null," and
	 * ")".
	 */
	fun asString(indent: Int = 0): String {
		checkRequiredFields()

		return buildString {
			val indentString = " ".repeat(indent)
			val innerIndent = " ".repeat(indent + 4)
			append("AgentUiRequest(\n")
			append(innerIndent + "event=" + event + ",")
			append('\n')
			append(indentString + ")")
		}
	}

	/**
	 * Each case rebuilds the same wrapper around value.copy() of the wrapped request.
	 */
	fun AgentUiRequest.Event.oneOfCopy(): AgentUiRequest.Event = when (val value = this) {
		is AgentUiRequest.Event.GetAgentUiComponentList -> AgentUiRequest.Event.GetAgentUiComponentList(value.value.copy())
		is AgentUiRequest.Event.GetShortcutList -> AgentUiRequest.Event.GetShortcutList(value.value.copy())
		is AgentUiRequest.Event.OnComponentClick -> AgentUiRequest.Event.OnComponentClick(value.value.copy())
		is AgentUiRequest.Event.OnInputDialogClick -> AgentUiRequest.Event.OnInputDialogClick(value.value.copy())
		is AgentUiRequest.Event.AppComponentPostMessage -> AgentUiRequest.Event.AppComponentPostMessage(value.value.copy())
	}

	/**
	 * Adds the case index (0 to 4) to the wrapper's hash, which for a value class comes from the
	 * wrapped request. For example, OnComponentClick wrapping a request that hashes to 10 gives
	 * 12.
	 */
	fun AgentUiRequest.Event.oneOfHashCode(): Int = when (this) {
		is AgentUiRequest.Event.GetAgentUiComponentList -> 0 
		is AgentUiRequest.Event.GetShortcutList -> 1 
		is AgentUiRequest.Event.OnComponentClick -> 2 
		is AgentUiRequest.Event.OnInputDialogClick -> 3 
		is AgentUiRequest.Event.AppComponentPostMessage -> 4 
	}.let { offset -> offset + this.hashCode() }

	object DESCRIPTOR {
		public val fullName: String = "booster.agent.manager.AgentUiRequest"
	}

	internal var _unknownFieldsEncoder: WireEncoder? = null

	public object MARSHALLER : GrpcMarshaller<AgentUiRequest> {
		override fun decode(source: Source, config: GrpcMarshallerConfig): AgentUiRequest {
			return WireDecoderJvm(source).use { decoder ->
				val internal = AgentUiRequestInternal()
				try {
					AgentUiRequestInternal.decodeWith(internal, decoder, null)
				} catch (throwable: InvalidProtocolBufferException) {
					throw ProtobufDecodingException(
						message = throwable.message ?: "Failed to decode protobuf message.",
						cause = throwable,
					)
				}
				internal.checkRequiredFields()
				internal
			}
		}

		override fun encode(value: AgentUiRequest, config: GrpcMarshallerConfig): Source {
			val buffer = Buffer()
			val encoder = WireEncoderJvm(buffer)
			val internal = value.asInternal()
			try {
				internal.encodeWith(encoder, null)
			} catch (e: IOException) {
				throw RuntimeException(e)
			}
			// Pushes any bytes the encoder still holds into buffer before it is returned.
			encoder.flush()
			return buffer
		}

	}
}
