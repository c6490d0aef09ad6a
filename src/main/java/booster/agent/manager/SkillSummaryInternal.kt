/*
 * Holds the mutable in-memory form of a SkillSummary protobuf message, which also serves as its
 * builder, and converts it to and from gRPC wire bytes. Scalar, string and list fields fall back
 * to fixed defaults. The three message-typed fields, localeName, description and policy, are keyed
 * to bit slots in presenceMask, numbered by PresenceIndices. Those bits drive printing, equality,
 * hashing and copying, so an unset message field prints as <unset>, adds 0 to the hash and is left
 * unassigned on copies. MARSHALLER encodes by writing into a Buffer, and decodes into a fresh
 * instance that must pass checkRequiredFields before it is returned.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.copy

import com.google.protobuf.InvalidProtocolBufferException

import java.io.IOException

import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Fields read from the wire that this message does not define are kept in _unknownFields, so
 * copies carry them along with the known fields.
 */
class SkillSummaryInternal : InternalMessage(3), SkillSummary.Builder {
    /**
     * Lets the presence object below hand back this instance as its message.
     */
    private val _owner: SkillSummaryInternal = this

    /**
     * Computed by computeSize on the first read and then cached by lazy.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Answers presence queries by reading the same presenceMask slots that the message-typed field
     * delegates are keyed to.
     */
    val _presence: SkillSummaryPresence = object: SkillSummaryPresence {
        override val hasLocaleName: Boolean
            get() = presenceMask[PresenceIndices.localeName]

        override val hasDescription: Boolean
            get() = presenceMask[PresenceIndices.description]

        override fun hasExtension(descr: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }

        override val hasPolicy: Boolean
            get() = presenceMask[PresenceIndices.policy]

        override val _message: SkillSummaryInternal
            get() = this@SkillSummaryInternal._owner
    }


    /**
     * Each delegate takes a presence slot, or null when the field has no presence tracking, plus a
     * lambda giving its default. Strings default to empty, numbers to zero and lists to an empty
     * list.
     */
    internal val __idDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var id: String by __idDelegate
    internal val __typeDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var type: String by __typeDelegate
    internal val __originDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var origin: String by __originDelegate
    /**
     * localeName, description and policy are the only fields keyed to a presence slot, and they
     * default to the shared DEFAULT instance of their message type.
     */
    internal val __localeNameDelegate: MsgFieldDelegate<LocaleString> = MsgFieldDelegate(PresenceIndices.localeName) { LocaleStringInternal.DEFAULT }
    override var localeName: LocaleString by __localeNameDelegate
    internal val __descriptionDelegate: MsgFieldDelegate<LocaleString> = MsgFieldDelegate(PresenceIndices.description) { LocaleStringInternal.DEFAULT }
    override var description: LocaleString by __descriptionDelegate
    internal val __revisionDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0u }
    override var revision: UInt by __revisionDelegate
    internal val __createdAtDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    override var createdAt: Long by __createdAtDelegate
    internal val __updatedAtDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    override var updatedAt: Long by __updatedAtDelegate
    internal val __policyDelegate: MsgFieldDelegate<SkillPolicy> = MsgFieldDelegate(PresenceIndices.policy) { SkillPolicyInternal.DEFAULT }
    override var policy: SkillPolicy by __policyDelegate
    internal val __refsDelegate: MsgFieldDelegate<List<SkillAgentRefSummary>> = MsgFieldDelegate(null) { emptyList() }
    override var refs: List<SkillAgentRefSummary> by __refsDelegate
    internal val __iconNameDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var iconName: String by __iconNameDelegate
    internal val __supportedModelsDelegate: MsgFieldDelegate<List<String>> = MsgFieldDelegate(null) { emptyList() }
    override var supportedModels: List<String> by __supportedModelsDelegate
    internal val __minManagerApiLevelDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0u }
    override var minManagerApiLevel: UInt by __minManagerApiLevelDelegate
    internal val __tagsDelegate: MsgFieldDelegate<List<String>> = MsgFieldDelegate(null) { emptyList() }
    override var tags: List<String> by __tagsDelegate
    internal val __requireModesDelegate: MsgFieldDelegate<List<String>> = MsgFieldDelegate(null) { emptyList() }
    override var requireModes: List<String> by __requireModesDelegate
    internal val __bodyScopeDelegate: MsgFieldDelegate<List<String>> = MsgFieldDelegate(null) { emptyList() }
    override var bodyScope: List<String> by __bodyScopeDelegate
    internal val __metaDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var meta: String by __metaDelegate

    /**
     * Calls checkRequiredFields first, then writes one line per field, passing indent + 4 to
     * nested messages. With indent 0, field lines start with four spaces and the final ) sits at
     * column 0, so a nested message's closing parenthesis lines up with its parent's field lines.
     */
    fun asString(indent: Int = 0): String {
            checkRequiredFields()
            val indentStr = " ".repeat(indent)
            val innerIndentStr = " ".repeat(indent + 4)
            return buildString {
                appendLine("SkillSummary(")
                appendLine("${innerIndentStr}id=${id},")
                appendLine("${innerIndentStr}type=${type},")
                appendLine("${innerIndentStr}origin=${origin},")
                // An unset message field is printed as <unset> rather than as its default value.
                if (presenceMask[PresenceIndices.localeName]) {
                appendLine("${innerIndentStr}localeName=${localeName.asInternal().asString(indent + 4)},")
                } else {
                appendLine("${innerIndentStr}localeName=<unset>,")
                }
                if (presenceMask[PresenceIndices.description]) {
                appendLine("${innerIndentStr}description=${description.asInternal().asString(indent + 4)},")
                } else {
                appendLine("${innerIndentStr}description=<unset>,")
                }
                appendLine("${innerIndentStr}revision=${revision},")
                appendLine("${innerIndentStr}createdAt=${createdAt},")
                appendLine("${innerIndentStr}updatedAt=${updatedAt},")
                if (presenceMask[PresenceIndices.policy]) {
                appendLine("${innerIndentStr}policy=${policy.asInternal().asString(indent + 4)},")
                } else {
                appendLine("${innerIndentStr}policy=<unset>,")
                }
                appendLine("${innerIndentStr}refs=${refs},")
                appendLine("${innerIndentStr}iconName=${iconName},")
                appendLine("${innerIndentStr}supportedModels=${supportedModels},")
                appendLine("${innerIndentStr}minManagerApiLevel=${minManagerApiLevel},")
                appendLine("${innerIndentStr}tags=${tags},")
                appendLine("${innerIndentStr}requireModes=${requireModes},")
                appendLine("${innerIndentStr}bodyScope=${bodyScope},")
                // The last field uses append followed by appendLine, which gives the same output
                // as the other lines. The closing parenthesis gets no trailing newline.
                append("${innerIndentStr}meta=${meta},")
                appendLine()
                append("${indentStr})")
            }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        // Requires the exact same runtime class, not just any SkillSummary, so another
        // implementation of the interface never equals this one.
        if (this::class != other::class) return false
        check(other is SkillSummaryInternal)
        other.checkRequiredFields()
        // presenceMask is compared first, so once it matches, both sides have the same message
        // fields set. Each message field is then compared only when set, so values held in unset
        // fields never affect the result.
        return (
        (this.presenceMask == other.presenceMask)
        && (this.id == other.id)
        && (this.type == other.type)
        && (this.origin == other.origin)
        && ((!this.presenceMask[PresenceIndices.localeName])
        || (this.localeName == other.localeName))
        && ((!this.presenceMask[PresenceIndices.description])
        || (this.description == other.description))
        && (this.revision == other.revision)
        && (this.createdAt == other.createdAt)
        && (this.updatedAt == other.updatedAt)
        && ((!this.presenceMask[PresenceIndices.policy])
        || (this.policy == other.policy))
        && (this.refs == other.refs)
        && (this.iconName == other.iconName)
        && (this.supportedModels == other.supportedModels)
        && (this.minManagerApiLevel == other.minManagerApiLevel)
        && (this.tags == other.tags)
        && (this.requireModes == other.requireModes)
        && (this.bodyScope == other.bodyScope)
        && (this.meta == other.meta)
        )
    }

    /**
     * Folds the fields with the usual 31 multiplier, letting Int overflow wrap. Unset message
     * fields contribute 0, in line with equals ignoring them.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + (if (this.presenceMask[PresenceIndices.localeName]) { localeName.hashCode() } else { 0 })
        result = 31 * result + (if (this.presenceMask[PresenceIndices.description]) { description.hashCode() } else { 0 })
        result = 31 * result + revision.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (if (this.presenceMask[PresenceIndices.policy]) { policy.hashCode() } else { 0 })
        result = 31 * result + refs.hashCode()
        result = 31 * result + iconName.hashCode()
        result = 31 * result + supportedModels.hashCode()
        result = 31 * result + minManagerApiLevel.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + requireModes.hashCode()
        result = 31 * result + bodyScope.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String = asString()

    /**
     * Passes an empty block, so the result is a plain deep copy.
     */
    override fun copyInternal(): SkillSummaryInternal = copyInternal(block = {})

    /**
     * Builds a fresh instance and copies every field into it. It then runs block on the copy, so
     * callers can override fields, and only after that appends the unknown fields.
     */
    fun copyInternal(block: SkillSummaryInternal.() -> Unit): SkillSummaryInternal {
        val new = SkillSummaryInternal()
        new.id = this.id
        new.type = this.type
        new.origin = this.origin
        // Message fields are assigned only when present, so an unset field is never written on the
        // copy and keeps its default.
        if (this.presenceMask[PresenceIndices.localeName]) {
            new.localeName = this.localeName.copy()
        }
        if (this.presenceMask[PresenceIndices.description]) {
            new.description = this.description.copy()
        }
        new.revision = this.revision
        new.createdAt = this.createdAt
        new.updatedAt = this.updatedAt
        if (this.presenceMask[PresenceIndices.policy]) {
            new.policy = this.policy.copy()
        }
        // Each refs element is copied one by one and the string lists go into new ArrayLists, so
        // changing a list on the copy leaves the source's lists untouched.
        new.refs = this.refs.map { it.copy() }
        new.iconName = this.iconName
        new.supportedModels = ArrayList(this.supportedModels)
        new.minManagerApiLevel = this.minManagerApiLevel
        new.tags = ArrayList(this.tags)
        new.requireModes = ArrayList(this.requireModes)
        new.bodyScope = ArrayList(this.bodyScope)
        new.meta = this.meta
        new.block()
        // Buffer.copyTo reads without consuming, so the source keeps its unknown fields after the
        // copy.
        this._unknownFields.copyTo(new._unknownFields)
        return new
    }

    companion object {
        /**
         * Created on first access and then shared; every field holds its default.
         */
        val DEFAULT: SkillSummary by lazy { SkillSummaryInternal() }
    }

    /**
     * Slot numbers into presenceMask for the three message-typed fields. The delegates, the
     * presence object and the printing, equality, hashing and copy code all use these same
     * constants.
     */
    object PresenceIndices {
        const val localeName = 0
        const val description = 1
        const val policy = 2
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SkillSummary"
    }

    object MARSHALLER : GrpcMarshaller<SkillSummary> {
        /**
         * Encodes into an in-memory Buffer. An IOException during encoding is printed and returned
         * as null instead of being thrown.
         */
        override fun encode(value: SkillSummary, config: GrpcMarshallerConfig): Source? {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)

            val protoValue = value.asInternal()
            try {
                protoValue.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            // Flushes the encoder so any bytes it still holds reach sink before the buffer is
            // returned.
            encoder.flush()
            return sink
        }

        /**
         * Decodes into a new instance inside use, so the decoder is closed on both success and
         * failure.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): SkillSummary {
            val decoder = WireDecoderJvm(source)
            return decoder.use {
                val msg = SkillSummaryInternal()
                try {
                    SkillSummaryInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Surface platform decoding failures as the library's own exception type
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Required-field checks run only after all bytes are read, so a message missing
                // required fields fails here rather than being returned.
                msg.checkRequiredFields()
                msg
            }
        }
    }
}
