/*
 * Holds a mutable protobuf message for updating a skill's basic info: one plain string id and four
 * optional fields. Each optional field's "is set" state lives as a bit in the inherited
 * presenceMask, at the positions listed in PresenceIndices. MARSHALLER turns wire bytes into an
 * instance through decodeWith and checks required fields, and writes an instance back out through
 * encodeWith. Copying, equality, hashing and text output all read presenceMask, so unset optional
 * fields are skipped or printed as <unset>.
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
 * The 4 passed to InternalMessage matches the four PresenceIndices entries; skillId gets no bit,
 * so it has no presence state.
 */
public class SkillUpdateBasicInfoRequestInternal : InternalMessage(4), SkillUpdateBasicInfoRequest.Builder {

    public companion object {

        /**
         * One shared instance with no optional fields set, built on first access by lazy.
         */
        public val DEFAULT: SkillUpdateBasicInfoRequest by
            lazy(::SkillUpdateBasicInfoRequestInternal)
    }
    public object MARSHALLER : GrpcMarshaller<SkillUpdateBasicInfoRequest> {
        /**
         * The decoder is closed by use once decoding finishes or throws.
         */
        override fun decode(value: Source, config: GrpcMarshallerConfig): SkillUpdateBasicInfoRequest = WireDecoderJvm(value).use { decoder ->
            SkillUpdateBasicInfoRequestInternal().also {
                try {
                    SkillUpdateBasicInfoRequestInternal.decodeWith(it, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Rethrows the protobuf-java error as ProtobufDecodingException, with a fixed
                    // message when the original has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs after decoding so that a message missing a required field fails here
                // instead of being returned.
                it.checkRequiredFields()
            }
        }

        override fun encode(value: SkillUpdateBasicInfoRequest, config: GrpcMarshallerConfig): Source = Buffer().also { buffer ->
            val wire = WireEncoderJvm(buffer)
            // Converts the public interface type to this class so its encodeWith can be called.
            val internal = value.asInternal()
            try {
                internal.encodeWith(wire, null)
            } catch (e: IOException) {
                // Rethrows IOException unchecked, because encode declares no checked exception.
                throw IllegalStateException(e)
            }
            // Flushes the encoder so that all written bytes are in buffer before it is returned as
            // the Source.
            wire.flush()
        }
    }

    /**
     * Bit positions in presenceMask; each must equal the index given to the matching delegate
     * below.
     */
    public object PresenceIndices {
        public const val localeName: Int = 0
        public const val description: Int = 1
        public const val iconContent: Int = 2
        public const val meta: Int = 3
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SkillUpdateBasicInfoRequest"
    }

    /**
     * Created without an index, so this field has no presence bit; it defaults to the empty
     * string.
     */
    internal val __skillIdDelegate = MsgFieldDelegate(default = { "" })

    /**
     * An unset localeName reads as the shared LocaleStringInternal.DEFAULT.
     */
    internal val __localeNameDelegate = MsgFieldDelegate(index = 0, default = { LocaleStringInternal.DEFAULT })

    internal val __descriptionDelegate = MsgFieldDelegate(index = 1, default = { LocaleStringInternal.DEFAULT })

    /**
     * An unset iconContent reads as null; the same holds for meta below.
     */
    internal val __iconContentDelegate = MsgFieldDelegate<String?>(index = 2, default = { null })

    internal val __metaDelegate = MsgFieldDelegate<String?>(index = 3, default = { null })

    /**
     * Inside the object expression below, this means the object, so _owner keeps a reference to
     * the enclosing message for _message.
     */
    private val _owner: SkillUpdateBasicInfoRequestInternal = this

    /**
     * Read-only view that reports the presence bits of this message.
     */
    val _presence: SkillUpdateBasicInfoRequestPresence = object :
        SkillUpdateBasicInfoRequestPresence {

        override val hasLocaleName: Boolean
            get() = presenceMask[PresenceIndices.localeName]

        override val hasDescription: Boolean
            get() = presenceMask[PresenceIndices.description]

        override val hasIconContent: Boolean
            get() = presenceMask[PresenceIndices.iconContent]

        override val hasMeta: Boolean
            get() = presenceMask[PresenceIndices.meta]

        override val _message: SkillUpdateBasicInfoRequestInternal
            get() = _owner
    }

    /**
     * Each property reads and writes through its delegate, passing this message and its property
     * reference.
     */
    override var skillId: String
        get() = __skillIdDelegate.getValue(thisRef = this, property = ::skillId)
        set(value) = __skillIdDelegate.setValue(thisRef = this, property = ::skillId, value = value)

    override var localeName: LocaleString
        get() = __localeNameDelegate.getValue(thisRef = this, property = ::localeName)
        set(value) = __localeNameDelegate.setValue(thisRef = this, property = ::localeName, value = value)

    override var description: LocaleString
        get() = __descriptionDelegate.getValue(thisRef = this, property = ::description)
        set(value) = __descriptionDelegate.setValue(thisRef = this, property = ::description, value = value)

    override var iconContent: String?
        get() = __iconContentDelegate.getValue(thisRef = this, property = ::iconContent)
        set(value) = __iconContentDelegate.setValue(thisRef = this, property = ::iconContent, value = value)

    override var meta: String?
        get() = __metaDelegate.getValue(thisRef = this, property = ::meta)
        set(value) = __metaDelegate.setValue(thisRef = this, property = ::meta, value = value)

    /**
     * Holds the bytes of fields this class does not recognize; copyInternal carries them into
     * copies.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Computed once on first access by lazy; later changes to fields do not update it.
     */
    override val _size: Int by lazy(::computeSize)
    internal var _unknownFieldsEncoder: WireEncoder? = null

    override fun copyInternal(): SkillUpdateBasicInfoRequestInternal = copyInternal { }

    /**
     * skillId is always copied, but optional fields only when their bit is set, so unset fields
     * stay unset in the copy. LocaleString fields go through copy() rather than sharing the
     * reference. block runs after the field copies, so it can override them. Unknown fields are
     * copied last.
     */
    fun copyInternal(block: SkillUpdateBasicInfoRequestInternal.() -> Unit): SkillUpdateBasicInfoRequestInternal {
        @Suppress("DEPRECATION_ERROR")
        return SkillUpdateBasicInfoRequestInternal().apply {
            skillId = this@SkillUpdateBasicInfoRequestInternal.skillId
            if (this@SkillUpdateBasicInfoRequestInternal.presenceMask[PresenceIndices.localeName]) {
                localeName = this@SkillUpdateBasicInfoRequestInternal.localeName.copy()
            }
            if (this@SkillUpdateBasicInfoRequestInternal.presenceMask[PresenceIndices.description]) {
                description = this@SkillUpdateBasicInfoRequestInternal.description.copy()
            }
            if (this@SkillUpdateBasicInfoRequestInternal.presenceMask[PresenceIndices.iconContent]) {
                iconContent = this@SkillUpdateBasicInfoRequestInternal.iconContent
            }
            if (this@SkillUpdateBasicInfoRequestInternal.presenceMask[PresenceIndices.meta]) {
                meta = this@SkillUpdateBasicInfoRequestInternal.meta
            }
        }.apply(block).also {
            this._unknownFields.copyTo(it._unknownFields)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Both messages pass checkRequiredFields before any comparison.
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as SkillUpdateBasicInfoRequestInternal
        other.checkRequiredFields()

        // Comparing masks first makes two messages unequal when they set different fields, even if
        // the values read the same.
        if (this.presenceMask != other.presenceMask) return false

        if (this.skillId != other.skillId) return false
        // Values are compared only for set fields; unset fields were already matched through the
        // mask.
        if (this.presenceMask[PresenceIndices.localeName] && this.localeName != other.localeName) return false
        if (this.presenceMask[PresenceIndices.description] && this.description != other.description) return false
        if (this.presenceMask[PresenceIndices.iconContent] && this.iconContent != other.iconContent) return false
        if (this.presenceMask[PresenceIndices.meta] && this.meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // Uses the multiplier 31, and an unset field adds 0. For example, skillId "" with no
        // optional fields set gives 0·31 = 0, then (0+0)·31 three times, then +0, for a total of
        // 0. Equal messages therefore hash the same.
        var result = (skillId.hashCode() * 31)
        result = (result + (if (presenceMask[PresenceIndices.localeName]) localeName.hashCode() else 0)) * 31
        result = (result + (if (presenceMask[PresenceIndices.description]) description.hashCode() else 0)) * 31
        // Calling hashCode on a null String? gives 0 in Kotlin, so a set but null iconContent or
        // meta does not throw.
        result = (result + (if (presenceMask[PresenceIndices.iconContent]) iconContent.hashCode() else 0)) * 31
        result += (if (presenceMask[PresenceIndices.meta]) meta.hashCode() else 0)

        return result
    }

    override fun toString(): String = asString()

    /**
     * Field lines are indented by indent+4 spaces and the closing parenthesis by indent. Nested
     * LocaleString values get indent+4, so with indent 0 they print their fields at 8 spaces.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        return "SkillUpdateBasicInfoRequest(" +
            "\n${(" ").repeat(indent + 4)}skillId=${this.skillId}," +
            "\n${(" ").repeat(indent + 4)}${when(presenceMask[PresenceIndices.localeName]) {true -> "localeName=${this.localeName.asInternal().asString(indent + 4)},";else -> "localeName=<unset>,"}}" +
            "\n${(" ").repeat(indent + 4)}${when(presenceMask[PresenceIndices.description]) {true -> "description=${this.description.asInternal().asString(indent + 4)},";else -> "description=<unset>,"}}" +
            "\n${(" ").repeat(indent + 4)}${when(presenceMask[PresenceIndices.iconContent]) {true -> "iconContent=${this.iconContent},";else -> "iconContent=<unset>,"}}" +
            "\n${(" ").repeat(indent + 4)}${when(presenceMask[PresenceIndices.meta]) {true -> "meta=${this.meta},";else -> "meta=<unset>,"}}" +
        "\n${(" ").repeat(indent)})"
    }

}
