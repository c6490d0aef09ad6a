/*
 * Holds a cloud skill upload preparation reply: an id, an upload mode, a list of prepared files, a
 * list of paths to delete and an options string. The class is both the message and its builder,
 * and each field is stored through a delegate. The nested marshaller turns instances into protobuf
 * wire bytes and back, and runs checkRequiredFields after decoding. Equality, hashing, printing
 * and copying all work on the same five fields.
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

class PrepareCloudSkillUploadResponseInternal : InternalMessage(0), PrepareCloudSkillUploadResponse.Builder {
    companion object {
        /**
         * Created on first access and then reused, so every reader gets the same object.
         */
        val DEFAULT: PrepareCloudSkillUploadResponse by lazy { PrepareCloudSkillUploadResponseInternal() }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed by computeSize once, on first read, and then cached; setting a field after that
     * read does not change the stored value.
     */
    override val _size: Int by lazy { computeSize() }
    /**
     * Bytes for fields this class does not model; copyInternal carries them over, while equals and
     * hashCode ignore them.
     */
    override val _unknownFields: Buffer = Buffer()
    /**
     * Each lambda returns the empty value for its field: an empty string,
     * CloudSkillUploadMode.UNKNOWN or an empty list.
     */
    internal val __preparationIdDelegate = MsgFieldDelegate(null) { "" }
    internal val __modeDelegate = MsgFieldDelegate<CloudSkillUploadMode>(null) { CloudSkillUploadMode.UNKNOWN }
    internal val __filesDelegate = MsgFieldDelegate(null) { emptyList<PreparedCloudSkillFile>() }
    internal val __deletePathsDelegate = MsgFieldDelegate(null) { emptyList<String>() }
    internal val __optionsDelegate = MsgFieldDelegate(null) { "" }

    override var preparationId: String by __preparationIdDelegate

    override var mode: CloudSkillUploadMode by __modeDelegate

    override var files: List<PreparedCloudSkillFile> by __filesDelegate

    override var deletePaths: List<String> by __deletePathsDelegate

    override var options: String by __optionsDelegate

    /**
     * Builds a multi-line dump; with indent 2, each field line starts with 6 spaces and the
     * closing parenthesis with 2. Nested files print through their own toString, not this indent.
     * checkRequiredFields runs first, so a message that fails it cannot be printed.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentString = "".padStart(indent)
        val baseIndentation = "".padStart(indent + 4)

        val sb = StringBuilder()
        sb.append("PrepareCloudSkillUploadResponse(\n")
        sb.append("$baseIndentation${"preparationId"}=").append(preparationId).append(",\n")
        sb.append("$baseIndentation${"mode"}=").append(mode).append(",").append('\n')
        sb.append("$baseIndentation${"files"}=").append(files.toString()).append(",\n")
        sb.append("$baseIndentation${"deletePaths"}=").append(deletePaths.toString()).append(",\n")
        sb.append("$baseIndentation${"options"}=").append(options).append(",").append('\n')
        sb.append(indentString).append(')')

        return sb.toString()
    }

    /**
     * Fields are copied first and body runs after them, so body can override any field. Each file
     * goes through its copy() and deletePaths gets a new list, so the copy holds its own list
     * objects. Unknown field bytes are added after body runs.
     */
    fun copyInternal(body: PrepareCloudSkillUploadResponseInternal.() -> Unit): PrepareCloudSkillUploadResponseInternal {
        return PrepareCloudSkillUploadResponseInternal().apply {
            preparationId = this@PrepareCloudSkillUploadResponseInternal.preparationId

            mode = this@PrepareCloudSkillUploadResponseInternal.mode

            files = this@PrepareCloudSkillUploadResponseInternal.files.map { it.copy() }

            deletePaths = this@PrepareCloudSkillUploadResponseInternal.deletePaths.map { it }

            options = this@PrepareCloudSkillUploadResponseInternal.options

            body()
            // Buffer.copyTo leaves this message's unknown bytes in place while filling the new
            // buffer.
            this@PrepareCloudSkillUploadResponseInternal._unknownFields.copyTo(this._unknownFields)
        }
    }

    override fun copyInternal(): PrepareCloudSkillUploadResponseInternal {
        return copyInternal { }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Compares the exact runtime class, so an instance of a subclass is never equal to this
        // one.
        if (other == null || PrepareCloudSkillUploadResponseInternal::class != other::class) return false

        other as PrepareCloudSkillUploadResponseInternal
        // Both sides must pass checkRequiredFields before any field is compared.
        other.checkRequiredFields()

        if (preparationId != other.preparationId) return false

        if (mode != other.mode) return false

        if (files != other.files) return false

        if (deletePaths != other.deletePaths) return false

        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // Mixes the same five fields that equals compares, so equal messages hash alike.
        var result = preparationId.hashCode()
        result = result * 31 + mode.hashCode()
        result = result * 31 + files.hashCode()
        result = result * 31 + deletePaths.hashCode()
        result = result * 31 + options.hashCode()

        return result
    }

    override fun toString(): String {
        return asString()
    }

    object MARSHALLER : GrpcMarshaller<PrepareCloudSkillUploadResponse> {
        override fun encode(value: PrepareCloudSkillUploadResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()

            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw e
            }

            // Flushing before the buffer is returned makes sure every byte the encoder wrote has
            // reached it.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): PrepareCloudSkillUploadResponse {
            // use closes the decoder whether decoding succeeds or throws.
            return WireDecoderJvm(source).use {
                val message = PrepareCloudSkillUploadResponseInternal()
                try {
                    PrepareCloudSkillUploadResponseInternal.decodeWith(message, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Wraps protobuf parse errors in the library's decoding exception, keeping the
                    // cause and falling back to a fixed message when the original has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs only after a full decode, so a message missing required data is rejected
                // here instead of being returned.
                message.checkRequiredFields()
                message
            }
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.PrepareCloudSkillUploadResponse"
    }
}
