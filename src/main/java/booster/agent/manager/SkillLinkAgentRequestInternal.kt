/*
 * Holds the mutable message implementation for SkillLinkAgentRequest and its gRPC marshaller. Each
 * property is backed by a MsgFieldDelegate, and activated and shortcut carry presence bits 0 and 1
 * in presenceMask. asString, copyInternal, equals and hashCode consult those bits, so unset
 * optional fields print as <unset>, are skipped when copying and are ignored in comparison.
 * MARSHALLER.encode writes a message into a Buffer through WireEncoderJvm, and decode fills a
 * fresh instance via decodeWith before calling checkRequiredFields. asString, equals and hashCode
 * also call checkRequiredFields before reading fields.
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

public class SkillLinkAgentRequestInternal : InternalMessage(2), SkillLinkAgentRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Computed once by computeSize on first access and cached from then on.
     */
    override val _size: Int by lazy { computeSize() }
    override val _unknownFields: Buffer = kotlinx.io.Buffer()
    // The first argument is the field's presence index; null for fields without presence tracking.
    internal val __skillIdDelegate = MsgFieldDelegate(null) { "" }
    internal val __agentIdDelegate = MsgFieldDelegate(null) { "" }
    /**
     * The default is null, and whether the field is set is tracked at presence index 0 rather than
     * by its value.
     */
    internal val __activatedDelegate = MsgFieldDelegate<Boolean?>(PresenceIndices.activated) { null }
    /**
     * An unset shortcut reads as the shared ShortcutBindingInternal.DEFAULT, and presence index 1
     * records whether it was assigned.
     */
    internal val __shortcutDelegate = MsgFieldDelegate(PresenceIndices.shortcut) { ShortcutBindingInternal.DEFAULT }
    private val _owner = this

    /**
     * Read-only view of the presence bits, in which hasActivated and hasShortcut read the
     * presenceMask positions given in PresenceIndices.
     */
    val _presence: SkillLinkAgentRequestPresence = object : SkillLinkAgentRequestPresence {
        override val _message: SkillLinkAgentRequestInternal
            get() = _owner

        override val hasActivated get() = this@SkillLinkAgentRequestInternal.presenceMask[0]
        override val hasShortcut get() = this@SkillLinkAgentRequestInternal.presenceMask[1]
    }

    override var skillId: String by __skillIdDelegate

    override var agentId: String by __agentIdDelegate

    override var activated: Boolean? by __activatedDelegate

    override var shortcut: ShortcutBinding by __shortcutDelegate

    /**
     * Fields are printed at indent + 4, and the nested shortcut uses that as its own indent, so
     * with indent 0 the request fields get 4 spaces and the shortcut fields 8.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val itemsIndent = " ".repeat(indent)
        val valueIndent = indent + 4
        val valueIndentStr = " ".repeat(valueIndent)
        return buildString {
            append("SkillLinkAgentRequest(\n")
            append(valueIndentStr + "skillId=" + skillId + ",")
            appendLine()
            append(valueIndentStr + "agentId=" + agentId + ",")
            appendLine()
            // Unset optional fields print <unset> instead of a value, so an unset field is not
            // mistaken for one set to its default.
            if (presenceMask[0]) {
                append("$valueIndentStr" + "activated=" + activated + ",")
                appendLine()
            } else {
                append(valueIndentStr + "activated=<unset>,")
                appendLine()
            }
            if (presenceMask[1]) {
                append(valueIndentStr + "shortcut=" + this@SkillLinkAgentRequestInternal.shortcut.asInternal().asString(valueIndent) + ",")
                appendLine()
            } else {
                append(valueIndentStr + "shortcut=<unset>,")
                appendLine()
            }
            append(itemsIndent + ")")
        }
    }

    override fun toString(): String = asString()

    /**
     * Builds a fresh instance and copies the fields, then runs body so it can overwrite any copied
     * value; unknown fields are appended last.
     */
    fun copyInternal(body: SkillLinkAgentRequestInternal.() -> Unit) =
        SkillLinkAgentRequestInternal().also { copyTo ->
            copyTo.skillId = this.skillId
            copyTo.agentId = this.agentId
            // Only set optional fields are assigned, so an unset field is never assigned in the
            // copy; shortcut is copied with copy() rather than shared.
            if (this.presenceMask[0]) {
                copyTo.activated = this.activated
            }
            if (this.presenceMask[1]) {
                copyTo.shortcut = this.shortcut.copy()
            }
            body.invoke(copyTo)
            _unknownFields.copyTo(copyTo._unknownFields)
        }

    override fun copyInternal(): SkillLinkAgentRequestInternal = copyInternal { }

    override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        when {
            this === other -> return true
            other != null && this::class == other::class -> {
                other as SkillLinkAgentRequestInternal
                other.checkRequiredFields()
                // Presence masks must match first, so a set field never equals an unset one even
                // when the values agree; optional values are then compared only when set.
                if (this.presenceMask != other.presenceMask) return false
                if (this.skillId != other.skillId) return false
                if (this.agentId != other.agentId) return false
                if (this.presenceMask[0] && this.activated != other.activated) return false
                if (this.presenceMask[1] && this.shortcut != other.shortcut) return false
                return true
            }
            else -> return false
        }
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = this.skillId.hashCode()
        result = 31 * result + this.agentId.hashCode()
        // Unset optional fields add 0, matching equals, which ignores their values; for example,
        // an unset shortcut makes the last step just 31 * result.
        result = 31 * result + (if (this.presenceMask[0]) this.activated.hashCode() else 0)
        result = 31 * result + (if (this.presenceMask[1]) this.shortcut.hashCode() else 0)
        return result
    }

    object PresenceIndices {
        const val activated: Int = 0

        const val shortcut: Int = 1

    }

    companion object {
        /**
         * Built on first use as a plain new instance with every field at its default.
         */
        val DEFAULT: SkillLinkAgentRequest by lazy { val _d = SkillLinkAgentRequestInternal(); _d }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SkillLinkAgentRequest"
    }

    object MARSHALLER : GrpcMarshaller<SkillLinkAgentRequest> {
        @Suppress("CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_MEMBER")
        override fun encode(value: SkillLinkAgentRequest, config: GrpcMarshallerConfig?): Source {
            val result = Buffer()
            val wireEncoder = WireEncoderJvm(result)
            val internal = value.asInternal()
            try {
                internal.encodeWith(wireEncoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            wireEncoder.flush()
            return result
        }

        @Suppress("INVISIBLE_MEMBER")
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SkillLinkAgentRequest {
            val wireDecoder = WireDecoderJvm(source)
            return wireDecoder.use { SkillLinkAgentRequestInternal().apply {
                try {
                    SkillLinkAgentRequestInternal.decodeWith(this, wireDecoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                checkRequiredFields()
            } }
        }
    }
}
