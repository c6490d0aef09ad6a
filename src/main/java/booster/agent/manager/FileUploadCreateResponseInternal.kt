/*
 * Defines the internal message class for FileUploadCreateResponse, which holds an unsigned
 * maxChunkSize and an unsigned currentOffset that both read as 0 until assigned. Its MARSHALLER
 * turns an instance into wire bytes in a fresh Buffer and builds a new instance back from a
 * Source. Unknown field bytes stay in a Buffer that copies carry along. equals, hashCode and
 * asString all run checkRequiredFields before reading any field.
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

public class FileUploadCreateResponseInternal : InternalMessage(0),
	FileUploadCreateResponse.Builder {
	companion object {
		/**
		 * Created lazily on first access, this is a plain new instance, so both fields hold their
		 * delegate defaults of 0u and 0uL.
		 */
		val DEFAULT: booster.agent.manager.FileUploadCreateResponse by lazy { FileUploadCreateResponseInternal() }

	}

	@kotlinx.rpc.internal.utils.InternalRpcApi
	override val _unknownFields: Buffer = Buffer()

	@kotlinx.rpc.internal.utils.InternalRpcApi
	internal var _unknownFieldsEncoder: WireEncoder? = null

	/**
	 * The default lambda supplies 0u whenever maxChunkSize is read before anything has been
	 * assigned.
	 */
	internal val __maxChunkSizeDelegate = MsgFieldDelegate<UInt>(
		null,
		{ 0u }
	)

	override var maxChunkSize: UInt by __maxChunkSizeDelegate

	internal val __currentOffsetDelegate = MsgFieldDelegate<ULong>(
		null,
		{ 0uL }
	)

	override var currentOffset: ULong by __currentOffsetDelegate

	/**
	 * Both fields are copied before body runs, so assignments in body override them. For example,
	 * copyInternal { currentOffset = 10uL } keeps maxChunkSize and sets the offset to 10. Unknown
	 * field bytes are appended afterwards.
	 */
	fun copyInternal(body: FileUploadCreateResponseInternal.() -> Unit): FileUploadCreateResponseInternal {
		val copy = FileUploadCreateResponseInternal()

		copy.maxChunkSize = maxChunkSize
		copy.currentOffset = currentOffset

		copy.body()

		_unknownFields.copyTo(copy._unknownFields)

		return copy
	}

	/**
	 * Only the two fields are compared, and both objects must have the same runtime class, so
	 * differing unknown fields still count as equal.
	 */
	override fun equals(other: Any?): Boolean {
		checkRequiredFields()

		if (this === other) return true
		if (other != null && this::class == other::class) {
			other as FileUploadCreateResponseInternal

			other.checkRequiredFields()

			if (maxChunkSize != other.maxChunkSize) return false
			if (currentOffset != other.currentOffset) return false

			return true
		}

		return false
	}

	override fun hashCode(): Int {
		checkRequiredFields()

		var result = 0

		// With maxChunkSize 1u and currentOffset 0uL the result is 31 * (31 * 0 + 1) + 0 = 31.
		result = 31 * result + maxChunkSize.hashCode()
		result = 31 * result + currentOffset.hashCode()

		return result
	}

	override fun toString(): String {
		return asString()
	}

	/**
	 * The opening line has no indent, so a nested caller can place it inline. Field lines get
	 * indent + 4 spaces and the closing parenthesis gets indent spaces.
	 */
	fun asString(indent: Int = 0): String {
		checkRequiredFields()

		val leadingSpaces = " ".repeat(indent)
		val leadingSpacesInner = " ".repeat(indent + 4)

		return buildString {
			append("FileUploadCreateResponse(\n")

			append(leadingSpacesInner).append("maxChunkSize=").append(maxChunkSize.toString()).append(",")
			append('\n')
			append(leadingSpacesInner).append("currentOffset=").append(currentOffset.toString(10)).append(",")
			append('\n')

			append(leadingSpaces).append(")")
		}
	}

	@kotlinx.rpc.internal.utils.InternalRpcApi
	override val _size: Int by lazy { computeSize() }

	object DESCRIPTOR {
		val fullName: kotlin.String = "booster.agent.manager.FileUploadCreateResponse"
	}

	/**
	 * An IOException while encoding is rethrown as IllegalStateException. The encoder is flushed
	 * so all written bytes reach the buffer before it is returned.
	 */
	object MARSHALLER : GrpcMarshaller<FileUploadCreateResponse> {
		override fun encode(
			value: FileUploadCreateResponse, config: GrpcMarshallerConfig
		): Source {
			val buffer = Buffer()
			val encoder = WireEncoderJvm(buffer)
			val internal = value.asInternal()
			try {
				internal.encodeWith(encoder, null)
			} catch (e: IOException) {
				throw IllegalStateException(e)
			}
			encoder.flush()
			return buffer
		}

		/**
		 * use closes the decoder even on failure. InvalidProtocolBufferException becomes
		 * ProtobufDecodingException, with a fallback text when there is no message, and
		 * checkRequiredFields runs only after decoding succeeds.
		 */
		override fun decode(source: Source, config: GrpcMarshallerConfig): FileUploadCreateResponse {
			return WireDecoderJvm(source).use { decoder ->
				val decoded = FileUploadCreateResponseInternal()
				try {
					FileUploadCreateResponseInternal.decodeWith(decoded, decoder, null)
				} catch (e: InvalidProtocolBufferException) {
					throw ProtobufDecodingException(
						e.message ?: "Failed to decode protobuf message.", e
					)
				}

				decoded.checkRequiredFields()

				decoded
			}
		}

	}

	/**
	 * Delegates to the block form with an empty block, giving a copy with the same field values.
	 */
	override fun copyInternal(): FileUploadCreateResponseInternal {
		return copyInternal { }

	}
}
