/*
 * Holds one mutable CloudSkillTransferEvent message and converts it to and from protobuf wire
 * bytes for gRPC. Each of the twelve fields is a property backed by its own delegate that starts
 * at a default, so a new instance reads as an empty event until fields are set. Decoding builds a
 * fresh instance, fills it through the companion's decodeWith and checks required fields before
 * returning it. Encoding converts any CloudSkillTransferEvent to this class and writes it into a
 * new buffer. Equality, hashing, copying and printing all walk the same twelve fields in
 * declaration order.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

@Suppress(
    "RemoveRedundantQualifierName",
)
public class CloudSkillTransferEventInternal : kotlinx.rpc.protobuf.internal.InternalMessage, booster.agent.manager.CloudSkillTransferEvent.Builder {
    // Starts null, and copyInternal does not carry it over to the copy.
    internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

    // Computed once on first read and then cached by lazy, so a field set after _size has been
    // read is not reflected in it; each copy gets its own value, not yet computed.
    public override val _size: kotlin.Int by lazy {
        this.computeSize()
    }

    // Holds the bytes of fields this class does not model; equals and hashCode ignore them, while
    // copyInternal copies them into the new instance.
    public override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

    // Each delegate is created with a lambda giving the field's default: empty text for strings,
    // UNKNOWN for the two enums and zero for the numbers.
    internal val __transferIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

    public override var transferId: kotlin.String by __transferIdDelegate

    internal val __stageDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<booster.agent.manager.CloudSkillTransferStage> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { booster.agent.manager.CloudSkillTransferStage.UNKNOWN }

    public override var stage: booster.agent.manager.CloudSkillTransferStage by __stageDelegate

    // progressPercent is a UInt with no range check here, so any value is stored and encoded as
    // given.
    internal val __progressPercentDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.UInt> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { 0u }

    public override var progressPercent: kotlin.UInt by __progressPercentDelegate

    // transferredSize and totalSize are set independently; nothing here ties one to the other.
    internal val __transferredSizeDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.ULong> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { 0uL }

    public override var transferredSize: kotlin.ULong by __transferredSizeDelegate

    internal val __totalSizeDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.ULong> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { 0uL }

    public override var totalSize: kotlin.ULong by __totalSizeDelegate

    internal val __itemIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

    public override var itemId: kotlin.String by __itemIdDelegate

    internal val __fileUploadIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.ULong> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { 0uL }

    public override var fileUploadId: kotlin.ULong by __fileUploadIdDelegate

    internal val __localSkillIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

    public override var localSkillId: kotlin.String by __localSkillIdDelegate

    internal val __cloudDraftIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

    public override var cloudDraftId: kotlin.String by __cloudDraftIdDelegate

    internal val __sessionIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

    public override var sessionId: kotlin.String by __sessionIdDelegate

    internal val __operationStatusDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<booster.agent.base.OperationStatus> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { booster.agent.base.OperationStatus.UNKNOWN }

    public override var operationStatus: booster.agent.base.OperationStatus by __operationStatusDelegate

    internal val __errorInfoDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

    public override var errorInfo: kotlin.String by __errorInfoDelegate

    public companion object {
        /**
         * Built on first access and shared afterward; no field is set on it, so every property
         * reads its delegate's default.
         */
        public val DEFAULT: booster.agent.manager.CloudSkillTransferEvent by kotlin.lazy {
            booster.agent.manager.CloudSkillTransferEventInternal()
        }
    }

    // Returns a new instance and leaves this one unchanged; block receives the copy, not the
    // original.
    public fun copyInternal(
        block: booster.agent.manager.CloudSkillTransferEventInternal.() -> kotlin.Unit,
    ): booster.agent.manager.CloudSkillTransferEventInternal =
        booster.agent.manager.CloudSkillTransferEventInternal().also {
            it.transferId = transferId
            it.stage = stage
            it.progressPercent = progressPercent
            it.transferredSize = transferredSize
            it.totalSize = totalSize
            it.itemId = itemId
            it.fileUploadId = fileUploadId
            it.localSkillId = localSkillId
            it.cloudDraftId = cloudDraftId
            it.sessionId = sessionId
            it.operationStatus = operationStatus
            it.errorInfo = errorInfo

            // block runs after all twelve fields are copied, so any assignment inside it overrides
            // the copied value; for example, copyInternal { stage =
            // CloudSkillTransferStage.UNKNOWN } keeps every field except stage.
            block(it)

            // Buffer.copyTo copies without consuming, so this instance keeps its unknown bytes;
            // they are appended after block runs, so block cannot clear them on the copy.
            this._unknownFields.copyTo(it._unknownFields)
        }

    // The same copy with an empty block, so the result equals this message field by field.
    public override fun copyInternal(): booster.agent.manager.CloudSkillTransferEventInternal = copyInternal { }

    // Folds the fields in declaration order with the factor 31: for two fields a and b this gives
    // 31 * hash(a) + hash(b), so swapping values between two string fields usually changes the
    // result. Unknown fields are left out, matching equals.
    public override fun hashCode(): kotlin.Int {
        // Runs before any field is read, so hashing goes through the same required-field check as
        // equals and asString.
        this.checkRequiredFields()

        var result = transferId.hashCode()

        result = 31 * result + stage.hashCode()

        result = 31 * result + progressPercent.hashCode()

        result = 31 * result + transferredSize.hashCode()

        result = 31 * result + totalSize.hashCode()

        result = 31 * result + itemId.hashCode()

        result = 31 * result + fileUploadId.hashCode()

        result = 31 * result + localSkillId.hashCode()

        result = 31 * result + cloudDraftId.hashCode()

        result = 31 * result + sessionId.hashCode()

        result = 31 * result + operationStatus.hashCode()

        result = 31 * result + errorInfo.hashCode()

        return result
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        this.checkRequiredFields()

        if (this === other) {
            return true
        }

        if (other == null) {
            return false
        }

        // Compares exact runtime classes, so an instance of a subclass never equals this one even
        // with identical fields; the check also guarantees the cast below succeeds.
        if (CloudSkillTransferEventInternal::class.java != other::class.java) {
            return false
        }

        val otherMessage = other as booster.agent.manager.CloudSkillTransferEventInternal

        // Both sides are checked, so the other message passes through the required-field check as
        // well.
        otherMessage.checkRequiredFields()

        // Returns false at the first field that differs, in the same order hashCode uses.
        if (this.transferId != otherMessage.transferId) {
            return false
        }

        if (this.stage != otherMessage.stage) {
            return false
        }

        if (this.progressPercent != otherMessage.progressPercent) {
            return false
        }

        if (this.transferredSize != otherMessage.transferredSize) {
            return false
        }

        if (this.totalSize != otherMessage.totalSize) {
            return false
        }

        if (this.itemId != otherMessage.itemId) {
            return false
        }

        if (this.fileUploadId != otherMessage.fileUploadId) {
            return false
        }

        if (this.localSkillId != otherMessage.localSkillId) {
            return false
        }

        if (this.cloudDraftId != otherMessage.cloudDraftId) {
            return false
        }

        if (this.sessionId != otherMessage.sessionId) {
            return false
        }

        if (this.operationStatus != otherMessage.operationStatus) {
            return false
        }

        if (this.errorInfo != otherMessage.errorInfo) {
            return false
        }

        return true
    }

    public override fun toString(): kotlin.String = this.asString()

    // indent is the caller's current depth in spaces: field lines get indent + 4 and the closing
    // parenthesis gets indent. With indent 2, each field line starts with 6 spaces and the last
    // line is two spaces followed by ")".
    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        this.checkRequiredFields()

        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)

        return buildString {
            // The header has no leading indent, so the caller positions it; every field line, the
            // last one included, ends with a comma.
            append("CloudSkillTransferEvent(\n")
            appendLine("${nextIndentString}transferId=${transferId},")
            appendLine("${nextIndentString}stage=${stage},")
            appendLine("${nextIndentString}progressPercent=${progressPercent},")
            appendLine("${nextIndentString}transferredSize=${transferredSize},")
            appendLine("${nextIndentString}totalSize=${totalSize},")
            appendLine("${nextIndentString}itemId=${itemId},")
            appendLine("${nextIndentString}fileUploadId=${fileUploadId},")
            appendLine("${nextIndentString}localSkillId=${localSkillId},")
            appendLine("${nextIndentString}cloudDraftId=${cloudDraftId},")
            appendLine("${nextIndentString}sessionId=${sessionId},")
            appendLine("${nextIndentString}operationStatus=${operationStatus},")
            appendLine("${nextIndentString}errorInfo=${errorInfo},")
            append("${indentString})")
        }
    }

    public object DESCRIPTOR {
        /**
         * The fully qualified protobuf message name, kept as plain text.
         */
        public val fullName: kotlin.String = "booster.agent.manager.CloudSkillTransferEvent"
    }

    public object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.manager.CloudSkillTransferEvent> {
        /**
         * The decoder is closed by use on every path, including when decoding throws.
         */
        override fun decode(bytes: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): booster.agent.manager.CloudSkillTransferEvent =
            kotlinx.rpc.protobuf.internal.WireDecoderJvm(bytes).use {
                val newMessage = booster.agent.manager.CloudSkillTransferEventInternal()

                try {
                    booster.agent.manager.CloudSkillTransferEventInternal.Companion.decodeWith(newMessage, it, null)
                } catch (ex: com.google.protobuf.InvalidProtocolBufferException) {
                    // Wraps the protobuf parse error in ProtobufDecodingException, keeps it as the
                    // cause and falls back to a fixed message when it has none.
                    throw kotlinx.rpc.protobuf.ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
                }

                // Runs only after a successful decode, so a message that fails this check is never
                // returned.
                newMessage.checkRequiredFields()

                newMessage
            }

        override fun encode(
            value: booster.agent.manager.CloudSkillTransferEvent,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): kotlinx.io.Source = kotlinx.io.Buffer().also {
            val encoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(it)

            try {
                // asInternal turns the public interface value into this internal class before it
                // is encoded.
                val message = value.asInternal()

                message.encodeWith(encoder, null)
            } catch (ex: java.io.IOException) {
                // An IOException is rethrown as IllegalStateException with the original as cause,
                // and the flush below is then skipped.
                throw java.lang.IllegalStateException(ex)
            }

            // Pushes whatever the encoder still holds into the buffer before the buffer is
            // returned as the Source.
            encoder.flush()
        }
    }

    // DEFAULT, copies and decoded messages are all built with this no-argument constructor, so
    // each one starts with every field at its default.
    public constructor() : super(0) {
    }
}
