/*
 * Holds a mutable protobuf message for a cloud skill upload target, with an item id, an upload
 * URL, a string header map and a file upload id, and converts it to and from gRPC wire bytes. Each
 * property reads and writes through a MsgFieldDelegate that supplies a default value when the
 * property is unset. MARSHALLER.encode turns the value into its internal form and writes it into a
 * Buffer, while decode fills a fresh instance and then runs checkRequiredFields. The nested
 * UploadHeadersEntryInternal models a single key/value pair of the header map.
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

public class CloudSkillUploadTargetInternal constructor() : CloudSkillUploadTarget.Builder, InternalMessage(0) {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The lazy delegate computes the size once, on first access, and keeps it, so property changes
     * made after that read do not change _size.
     */
    override val _size: Int by lazy { this.computeSize() }

    /**
     * An itemId read before any assignment yields "" from the default lambda.
     */
    internal val __itemIdDelegate: MsgFieldDelegate<String> =
        MsgFieldDelegate(null) { "" }

    internal val __uploadUrlDelegate: MsgFieldDelegate<String> =
        MsgFieldDelegate(null) { "" }

    /**
     * An unset header map reads as an empty map.
     */
    internal val __uploadHeadersDelegate: MsgFieldDelegate<Map<String, String>> =
        MsgFieldDelegate(null) { emptyMap() }

    /**
     * An unset fileUploadId reads as 0UL.
     */
    internal val __fileUploadIdDelegate: MsgFieldDelegate<ULong> =
        MsgFieldDelegate(null) { 0UL }

    public override var itemId: String by __itemIdDelegate

    public override var uploadUrl: String by __uploadUrlDelegate

    public override var uploadHeaders: Map<String, String> by __uploadHeadersDelegate

    public override var fileUploadId: ULong by __fileUploadIdDelegate

    /**
     *  Renders this message as a pretty (multiline) string.
     *
     *  @param indent - the current indentation level to append in the beginning of each new line
     */
    public fun asString(indent: Int = 0): String {
        // Required fields are checked before rendering, as in equals and hashCode.
        this.checkRequiredFields()
        val indentString1 = " ".repeat(indent)
        val indentString2 = " ".repeat(indent + 4)
        return buildString {
            // With indent 0 and itemId "a", the output is "CloudSkillUploadTarget(", then "
            // itemId=a," and the other fields on their own lines, then ")" at column 0, with
            // headers printed in Map form such as {k=v}.
            append("CloudSkillUploadTarget(\n")
            append("${indentString2}itemId=${this@CloudSkillUploadTargetInternal.itemId},\n")
            append("${indentString2}uploadUrl=${this@CloudSkillUploadTargetInternal.uploadUrl},\n")
            append("${indentString2}uploadHeaders=${this@CloudSkillUploadTargetInternal.uploadHeaders},\n")
            append("${indentString2}fileUploadId=${this@CloudSkillUploadTargetInternal.fileUploadId},\n")
            append("$indentString1)")
        }
    }

    /**
     * Copies all four fields into a new instance and then runs body, so assignments inside body
     * override the copied values.
     */
    public fun copyInternal(
        body: CloudSkillUploadTargetInternal.() -> Unit,
    ): CloudSkillUploadTargetInternal = CloudSkillUploadTargetInternal().apply {
        this.itemId = this@CloudSkillUploadTargetInternal.itemId
        this.uploadUrl = this@CloudSkillUploadTargetInternal.uploadUrl
        // mapValues builds a new map, so the copy does not hold the same map object as the source.
        this.uploadHeaders = this@CloudSkillUploadTargetInternal.uploadHeaders.mapValues { (_, value) -> value }
        this.fileUploadId = this@CloudSkillUploadTargetInternal.fileUploadId
        body()
        // Unknown-field bytes from this message are appended to the copy's buffer after body has
        // run.
        this@CloudSkillUploadTargetInternal._unknownFields.copyTo(this._unknownFields)
    }

    /**
     * Compares by exact class and then by the four fields, so unknown fields do not affect
     * equality.
     */
    public override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true
        return other != null &&
                CloudSkillUploadTargetInternal::class == other::class &&
                run {
                    other as CloudSkillUploadTargetInternal
                    // The other message is checked too, so both operands go through the
                    // required-field check.
                    other.checkRequiredFields()
                    this.itemId == other.itemId &&
                            this.uploadUrl == other.uploadUrl &&
                            this.uploadHeaders == other.uploadHeaders &&
                            this.fileUploadId == other.fileUploadId
                }
    }

    public override fun hashCode(): Int {
        this.checkRequiredFields()
        // Hashes the same four fields that equals compares, combining them with the usual
        // multiply-by-31 scheme, so equal messages give equal hashes.
        var result = itemId.hashCode()
        result = 31 * result + uploadUrl.hashCode()
        result = 31 * result + uploadHeaders.hashCode()
        result = 31 * result + fileUploadId.hashCode()
        return result
    }

    public override fun toString(): String = this.asString()

    /**
     * An empty body gives a plain field-for-field copy.
     */
    public override fun copyInternal(): CloudSkillUploadTargetInternal = copyInternal { }

    public companion object {
        /**
         * One instance with all defaults is created on first access and is then returned on every
         * later access.
         */
        public val DEFAULT: CloudSkillUploadTarget by lazy {
            CloudSkillUploadTargetInternal()
        }

    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.CloudSkillUploadTarget"
    }

    public object MARSHALLER : GrpcMarshaller<CloudSkillUploadTarget> {
        public override fun encode(
            value: CloudSkillUploadTarget,
            config: GrpcMarshallerConfig,
        ): Source? {
            // An IOException while encoding is printed and makes encode return null, while other
            // exceptions propagate to the caller.
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // Flushing pushes any output the encoder still holds into buffer before buffer is
            // returned.
            encoder.flush()
            return buffer
        }

        /**
         * use closes the decoder after the block ends, whether it returns or throws.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig):
                CloudSkillUploadTarget = WireDecoderJvm(source).use { decoder ->
            val msg = CloudSkillUploadTargetInternal()
            try {
                CloudSkillUploadTargetInternal.decodeWith(msg, decoder, null)
            } catch (e: InvalidProtocolBufferException) {
                // Wraps the protobuf parse error and keeps it as the cause, with a fixed message
                // when the original has none.
                throw ProtobufDecodingException(
                    e.message ?: "Failed to decode protobuf message.",
                    e
                )
            }
            // Required fields are checked only after all bytes have been decoded into msg.
            msg.checkRequiredFields()
            msg
        }
    }

    public class UploadHeadersEntryInternal constructor() : InternalMessage(0) {
        override val _unknownFields: Buffer = Buffer()

        internal var _unknownFieldsEncoder: WireEncoder? = null

        override val _size: Int by lazy { this.computeSize() }

        internal val __keyDelegate: MsgFieldDelegate<String> =
            MsgFieldDelegate(null) { "" }

        internal val __valueDelegate: MsgFieldDelegate<String> =
            MsgFieldDelegate(null) { "" }

        /**
         * key and value both read as "" until they are assigned.
         */
        public var key: String by __keyDelegate

        public var value: String by __valueDelegate

        /**
         *  Renders this message as a pretty (multiline) string.
         *
         *  @param indent - the current indentation level to append in the beginning of each new line
         */
        public fun asString(indent: Int = 0): String {
            this.checkRequiredFields()
            val indentString1 = " ".repeat(indent)
            val indentString2 = " ".repeat(indent + 4)
            return buildString {
                // With indent 4, the field lines start with 8 spaces and the closing ")" with 4
                // spaces.
                append("CloudSkillUploadTarget.UploadHeadersEntry(\n")
                append("${indentString2}key=${this@UploadHeadersEntryInternal.key},\n")
                append("${indentString2}value=${this@UploadHeadersEntryInternal.value},\n")
                append("$indentString1)")
            }
        }

        public override fun equals(other: Any?): Boolean {
            this.checkRequiredFields()
            if (this === other) return true
            return other != null &&
                    CloudSkillUploadTargetInternal.UploadHeadersEntryInternal::class == other::class &&
                    run {
                        other as CloudSkillUploadTargetInternal.UploadHeadersEntryInternal
                        other.checkRequiredFields()
                        this.key == other.key &&
                                this.value == other.value
                    }
        }

        public override fun hashCode(): Int {
            this.checkRequiredFields()
            var result = key.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        public override fun toString(): String = this.asString()

        /**
         * Returns this same object rather than a new one, so any change made through the result
         * also changes the original.
         */
        public override fun copyInternal():
                CloudSkillUploadTargetInternal.UploadHeadersEntryInternal = this
        public companion object {
        }
    }
}
