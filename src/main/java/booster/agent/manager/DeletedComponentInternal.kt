/*
 * Holds one DeletedComponent message, made of an id string, a ComponentType and the raw bytes of
 * any fields it does not recognise, and converts it to and from protobuf wire form for gRPC.
 * MARSHALLER.encode turns the public value into this class and writes it through a JVM wire
 * encoder into a Buffer. MARSHALLER.decode fills a fresh instance through decodeWith and then
 * checks required fields. equals, hashCode and asString each run checkRequiredFields before
 * reading the fields.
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

public class DeletedComponentInternal
	: InternalMessage(0), DeletedComponent.Builder
{
	// Computed on first read and then cached, so it reflects the fields as they stood at that
	// moment.
	override val _size: Int by lazy { computeSize() }

	// Keeps unrecognised wire bytes so that copyInternal can carry them over to copies.
	override val _unknownFields: Buffer = Buffer()
	internal var _unknownFieldsEncoder: WireEncoder? = null

	internal val __idDelegate = MsgFieldDelegate(null) { "" }
	internal val __typeDelegate = MsgFieldDelegate<ComponentType>(null) { ComponentType.UNKNOWN }

	override var id: String by __idDelegate

	override var type: ComponentType by __typeDelegate

	public override fun copyInternal(): DeletedComponentInternal {
		return copyInternal { }
	}

	// body runs after id and type are copied, so it can override them; the unknown-field bytes are
	// copied after body runs.
	public fun copyInternal(body: DeletedComponentInternal.() -> Unit): DeletedComponentInternal {
		val new = DeletedComponentInternal()
		new.id = id
		new.type = type
		new.body()
		this._unknownFields.copyTo(new._unknownFields)
		return new
	}

	public override operator fun equals(other: Any?): Boolean {
		checkRequiredFields()
		if (this === other) return true
		// Requires the exact same class; unknown fields take no part in the comparison.
		if (other == null || DeletedComponentInternal::class.java != other.javaClass) return false
		val that: DeletedComponentInternal = other as DeletedComponentInternal
		that.checkRequiredFields()
		if (id != that.id) return false
		if (type != that.type) return false
		return true
	}

	public override fun hashCode(): Int {
		checkRequiredFields()
		// Gives 31 * hash(id) + hash(type); with an empty id, whose hash is 0, the result is just
		// type.hashCode().
		var result: Int = id.hashCode()
		result = result * 31
		result = result + type.hashCode()
		return result
	}

	public override fun toString(): String {
		return this.asString()
	}

	// indent moves only the field lines and the closing parenthesis: with indent 2, fields start
	// at 6 spaces and ")" at 2, while the first line is never indented.
	public fun asString(indent: Int = 0): String {
		checkRequiredFields()
		val space: String = " ".repeat(indent)
		val space1: String = " ".repeat(indent + 4)
		return buildString {
			append("DeletedComponent(\n")
			append(space1 + "id=" + id + ",")
			append('\n')
			append(space1 + "type=" + type + ",")
			append('\n')
			append(space + ")")
		}
	}

	public companion object {
		/**
		 * Created on first access as a new instance that holds only default field values.
		 */
		public val DEFAULT: DeletedComponent by lazy { DeletedComponentInternal() }
	}

	public object DESCRIPTOR {
		public val fullName: String = "booster.agent.manager.DeletedComponent"
	}

	public object MARSHALLER : GrpcMarshaller<DeletedComponent> {
		/**
		 * IOException from encoding is rethrown unchecked; flush must run before the buffer is
		 * returned, or written bytes could be missing.
		 */
		public override fun encode(value: DeletedComponent, config: GrpcMarshallerConfig?): Source {
			val targetBuffer: Buffer = Buffer()
			val writer: WireEncoderJvm = WireEncoderJvm(targetBuffer)
			val internalMessage: DeletedComponentInternal = value.asInternal()
			try {
				internalMessage.encodeWith(writer, null)
			} catch (e: IOException) {
				throw RuntimeException(e)
			}
			writer.flush()
			return targetBuffer
		}

		public override fun decode(source: Source, config: GrpcMarshallerConfig?): DeletedComponent {
			// use closes the decoder on every exit; a decode failure becomes
			// ProtobufDecodingException, with a fixed message if the cause has none.
			WireDecoderJvm(source).use { decoder ->
				val it: DeletedComponentInternal = DeletedComponentInternal()
				try {
					DeletedComponentInternal.decodeWith(it, decoder, null)
				} catch (e: InvalidProtocolBufferException) {
					throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
				}
				it.checkRequiredFields()
				return it
			}
		}

	}

}
