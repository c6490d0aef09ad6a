/*
 * Holds the mutable SkillAgentRefSummary message: an agent id and localized agent name, activated
 * and isDefault flags, a Long createdAt, a skill id and a list of shortcut strings. Only
 * agentLocaleName is presence-tracked, in slot 0 of presenceMask, and copyInternal, asString,
 * equals and hashCode each check that slot before touching it. MARSHALLER turns wire bytes into an
 * instance through decodeWith followed by checkRequiredFields, and writes any SkillAgentRefSummary
 * into a fresh buffer.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.checkRequiredFields

/**
 * The 1 passed to InternalMessage matches the single slot declared in PresenceIndices.
 */
public class SkillAgentRefSummaryInternal : InternalMessage(1), SkillAgentRefSummary.Builder {
    internal object PresenceIndices {
        const val agentLocaleName: Int = 0
    }

    internal val __agentIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    /**
     * Only this delegate gets a presence slot; its default is the shared
     * LocaleStringInternal.DEFAULT.
     */
    internal val __agentLocaleNameDelegate: MsgFieldDelegate<LocaleString> = MsgFieldDelegate(PresenceIndices.agentLocaleName) { LocaleStringInternal.DEFAULT }
    internal val __activatedDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }
    internal val __isDefaultDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }
    internal val __createdAtDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    internal val __skillIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    /**
     * shortcut defaults to emptyList() and is typed as a read-only List, so callers change it by
     * assigning a whole new list.
     */
    internal val __shortcutDelegate: MsgFieldDelegate<List<String>> = MsgFieldDelegate(null) { emptyList() }

    override var agentId: String by __agentIdDelegate
    override var agentLocaleName: LocaleString by __agentLocaleNameDelegate
    override var activated: Boolean by __activatedDelegate
    override var isDefault: Boolean by __isDefaultDelegate
    override var createdAt: Long by __createdAtDelegate
    override var skillId: String by __skillIdDelegate
    override var shortcut: List<String> by __shortcutDelegate

    /**
     * Copies field by field, deep-copying agentLocaleName only when its slot is set, then lets
     * body overwrite anything before the unknown-field bytes are appended.
     */
    fun copyInternal(body: SkillAgentRefSummaryInternal.() -> Unit): SkillAgentRefSummaryInternal {
        val copiedMessage = SkillAgentRefSummaryInternal()
        copiedMessage.agentId = this.agentId
        if (presenceMask[PresenceIndices.agentLocaleName]) {
            copiedMessage.agentLocaleName = this.agentLocaleName.asInternal().copyInternal()
        }
        copiedMessage.activated = this.activated
        copiedMessage.isDefault = this.isDefault
        copiedMessage.createdAt = this.createdAt
        copiedMessage.skillId = this.skillId
        copiedMessage.shortcut = this.shortcut
        copiedMessage.body()
        _unknownFields.copyTo(copiedMessage._unknownFields)
        return copiedMessage
    }

    override fun copyInternal(): SkillAgentRefSummaryInternal = copyInternal { }

    /**
     * Computed once by lazy; property changes after the first read do not update it.
     */
    override val _size by lazy {
        computeSize()
    }

    /**
     * At indent 0 the output starts with SkillAgentRefSummary(, then one line per field after four
     * spaces, with shortcut printed by List.toString as [a, b], and ends with ) at column zero.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val nestedIndentSpaces = " ".repeat(indent + 4)
        return buildString {
            appendLine("SkillAgentRefSummary(")
            append(nestedIndentSpaces).append("agentId=").append(agentId.toString()).appendLine(",")
            // When agentLocaleName is set its nested dump is rendered at indent + 4; otherwise the
            // literal agentLocaleName=<unset>, is printed.
            if (presenceMask[PresenceIndices.agentLocaleName]) append(nestedIndentSpaces).append("agentLocaleName=").append(agentLocaleName.asInternal().asString(indent + 4)).appendLine(",")
            else append(nestedIndentSpaces).appendLine("agentLocaleName=<unset>,")
            append(nestedIndentSpaces).append("activated=").append(activated.toString()).appendLine(",")
            append(nestedIndentSpaces).append("isDefault=").append(isDefault.toString()).appendLine(",")
            append(nestedIndentSpaces).append("createdAt=").append(createdAt.toString()).appendLine(",")
            append(nestedIndentSpaces).append("skillId=").append(skillId.toString()).appendLine(",")
            append(nestedIndentSpaces).append("shortcut=").append(shortcut.toString()).appendLine(",")
            append(spaces).append(')')
        }
    }

    /**
     * Equality needs the exact class, identical presence masks and equal fields. The shortcut
     * lists compare element by element in order, so [a, b] and [b, a] differ.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other::class != SkillAgentRefSummaryInternal::class) return false
        other as SkillAgentRefSummaryInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (this.agentId != other.agentId) return false
        // Skipped when unset; the mask comparison above guarantees other is unset too.
        if (presenceMask[PresenceIndices.agentLocaleName] && this.agentLocaleName != other.agentLocaleName) return false
        if (this.activated != other.activated) return false
        if (this.isDefault != other.isDefault) return false
        if (this.createdAt != other.createdAt) return false
        if (this.skillId != other.skillId) return false
        if (this.shortcut != other.shortcut) return false
        return true
    }

    /**
     * Same 31-multiplier fold over the fields in declaration order, with agentLocaleName
     * contributing 0 when unset; the list's hash depends on element order, as its equality does.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        result = 31 * result + this.agentId.hashCode()
        result = 31 * result + if (presenceMask[PresenceIndices.agentLocaleName]) this.agentLocaleName.hashCode() else 0
        result = 31 * result + this.activated.hashCode()
        result = 31 * result + this.isDefault.hashCode()
        result = 31 * result + this.createdAt.hashCode()
        result = 31 * result + this.skillId.hashCode()
        result = 31 * result + this.shortcut.hashCode()
        return result
    }

    override fun toString(): String = asString()

    public companion object {
        // Built lazily on first access and then shared by every caller.
        val DEFAULT: SkillAgentRefSummary by lazy {
            SkillAgentRefSummaryInternal()
        }
    }

    /**
     * The config argument is ignored in both directions.
     */
    internal object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<SkillAgentRefSummary> {
        override fun decode(
            value: kotlinx.io.Source,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): SkillAgentRefSummary {
            val decoder = WireDecoder(value)
            decoder.use {
                val internalMessage = SkillAgentRefSummaryInternal()
                try {
                    SkillAgentRefSummaryInternal.decodeWith(internalMessage, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Checked only after decodeWith succeeds; malformed bytes surface earlier as
                // ProtobufDecodingException.
                internalMessage.checkRequiredFields()
                return internalMessage
            }
        }

        override fun encode(
            value: SkillAgentRefSummary,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): kotlinx.io.Source? {
            val buffer = kotlinx.io.Buffer()
            val encoder = WireEncoder(buffer)
            try {
                // An IOException here is reported through handleException and turns into a null
                // result.
                value.asInternal().encodeWith(encoder, null)
            } catch (ioe: IOException) {
                kotlinx.rpc.internal.utils.handleException(ioe)
                return null
            }
            encoder.flush()
            return buffer
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Bytes of unrecognized fields, carried into copies by copyInternal.
     */
    override val _unknownFields = kotlinx.io.Buffer()

    internal object DESCRIPTOR {
        // Full protobuf name of the message type.
        val fullName: String = "booster.agent.manager.SkillAgentRefSummary"
    }
}
