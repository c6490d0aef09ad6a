/*
 * Holds the mutable state of one ComponentNode protobuf message and turns it into text, copies,
 * equality and hash values, and gRPC wire bytes. Scalar fields sit in MsgFieldDelegate instances
 * behind typed properties, the oneof body is a plain nullable property, and only localeName has a
 * presence bit in presenceMask. Printing, copying, comparing and hashing all read that bit, so an
 * unset localeName is handled differently from one holding a default value. MARSHALLER is the gRPC
 * entry point: it encodes through encodeWith, and decodes into a fresh instance through decodeWith
 * before checking required fields.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.copy

import com.google.protobuf.InvalidProtocolBufferException

import java.io.IOException

import kotlin.UInt
import kotlin.Unit
import kotlin.text.repeat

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

@Suppress("warnings")
public class ComponentNodeInternal : ComponentNode.Builder, InternalMessage(1) {
    /**
     * Computed once on first read and cached by lazy, so field changes made after that read do not
     * recompute it.
     */
    public override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Raw unknown-field bytes; copyInternal copies them into each new instance's buffer.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal val __idDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    internal val __typeDelegate: MsgFieldDelegate<ComponentType> = MsgFieldDelegate(null) { ComponentType.UNKNOWN }

    /**
     * Unlike the other delegates, this one receives 0, the same value as
     * PresenceIndices.localeName.
     */
    internal val __localeNameDelegate: MsgFieldDelegate<LocaleString> = MsgFieldDelegate(0) { LocaleStringInternal.DEFAULT }

    internal val __displaySequenceDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0u }

    internal val __originDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    /**
     * Lets the anonymous presence object below return this message, since this inside that object
     * would mean the object itself.
     */
    private val _owner: ComponentNodeInternal = this

    public val _presence: ComponentNodePresence = object : ComponentNodePresence {
        override val _message: ComponentNodeInternal
            get() = _owner

        override val hasLocaleName: Boolean
            get() = presenceMask[PresenceIndices.localeName]

        override fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * The one set case of the body oneof, or null when no case is set; it has no delegate and no
     * presence bit.
     */
    public override var body: ComponentNode.Body? = null

    public override var displaySequence: UInt
        get() {
            return this.__displaySequenceDelegate.getValue(this, ::displaySequence) as UInt
        }
        set(`value`) {
            this.__displaySequenceDelegate.setValue(this, ::displaySequence, `value`)
        }

    public override var id: String
        get() {
            return this.__idDelegate.getValue(this, ::id) as String
        }
        set(`value`) {
            this.__idDelegate.setValue(this, ::id, `value`)
        }

    public override var localeName: LocaleString
        get() {
            return this.__localeNameDelegate.getValue(this, ::localeName) as LocaleString
        }
        set(`value`) {
            this.__localeNameDelegate.setValue(this, ::localeName, `value`)
        }

    public override var origin: String
        get() {
            return this.__originDelegate.getValue(this, ::origin) as String
        }
        set(`value`) {
            this.__originDelegate.setValue(this, ::origin, `value`)
        }

    public override var type: ComponentType
        get() {
            return this.__typeDelegate.getValue(this, ::type) as ComponentType
        }
        set(`value`) {
            this.__typeDelegate.setValue(this, ::type, `value`)
        }

    /**
     * Builds a multi-line form: the header line has no indent, each field line is indented by
     * indent plus four spaces, and the closing parenthesis by indent, with no trailing newline.
     * With indent 0 a field prints as four spaces then id=..., a set localeName is rendered by its
     * own asString at indent 4, and an unset one prints <unset>.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val ind = " ".repeat(indent)
        val nextIredintRepeated = " ".repeat(indent + 4)
        return buildString {
            appendLine("ComponentNode(")
            appendLine(nextIredintRepeated + "id=${id},")
            appendLine(nextIredintRepeated + "type=${type},")
            if (presenceMask[PresenceIndices.localeName]) {
                appendLine(nextIredintRepeated + "localeName=${localeName.asInternal().asString(indent + 4)},")
            } else {
                appendLine(nextIredintRepeated + "localeName=<unset>,")
            }
            appendLine(nextIredintRepeated + "displaySequence=${displaySequence},")
            appendLine(nextIredintRepeated + "origin=${origin},")
            appendLine(nextIredintRepeated + "body=${body},")
            append(ind + ")")
        }
    }

    /**
     * Fills a new instance field by field, copying localeName only when its presence bit is set
     * and rebuilding the body case through oneOfCopy. The caller's block then runs on that
     * instance, so its edits win over the copied values; this message's unknown fields are added
     * only after the block has run.
     */
    public fun copyInternal(body: ComponentNodeInternal.() -> Unit): ComponentNodeInternal {
        val newBuilder = ComponentNodeInternal()
        newBuilder.id = id
        newBuilder.type = type
        if (presenceMask[PresenceIndices.localeName]) {
            newBuilder.localeName = localeName.copy()
        }
        newBuilder.displaySequence = displaySequence
        newBuilder.origin = origin
        newBuilder.body = this.body?.oneOfCopy()
        body.invoke(newBuilder)
        this._unknownFields.copyTo(newBuilder._unknownFields)
        return newBuilder
    }

    /**
     * A copy with no edits applied.
     */
    public override fun copyInternal(): ComponentNodeInternal {
        return copyInternal { }
    }

    /**
     * Rebuilds the same oneof case around value.copy(), so the copy keeps the case type of the
     * source.
     */
    public fun ComponentNode.Body.oneOfCopy(): ComponentNode.Body {
        return when (this) {
            is ComponentNode.Body.Base -> ComponentNode.Body.Base(this.value.copy())
            is ComponentNode.Body.Icon -> ComponentNode.Body.Icon(this.value.copy())
            is ComponentNode.Body.StateIcon -> ComponentNode.Body.StateIcon(this.value.copy())
            is ComponentNode.Body.DefaultStateIcon -> ComponentNode.Body.DefaultStateIcon(this.value.copy())
            is ComponentNode.Body.Orchestration -> ComponentNode.Body.Orchestration(this.value.copy())
            is ComponentNode.Body.Placeholder -> ComponentNode.Body.Placeholder(this.value.copy())
            is ComponentNode.Body.Webview -> ComponentNode.Body.Webview(this.value.copy())
            is ComponentNode.Body.Statusbar -> ComponentNode.Body.Statusbar(this.value.copy())
            is ComponentNode.Body.OnlineWebview -> ComponentNode.Body.OnlineWebview(this.value.copy())
            is ComponentNode.Body.InputDialog -> ComponentNode.Body.InputDialog(this.value.copy())
        }
    }

    // The hash of the set oneof case is offset by the index of that case.
    public fun ComponentNode.Body.oneOfHashCode(): Int {
        // For example, an Icon body whose hashCode is 100 yields 101, and a Base body with the
        // same hash yields 100.
        val offset = when (this) {
            is ComponentNode.Body.Base -> 0
            is ComponentNode.Body.Icon -> 1
            is ComponentNode.Body.StateIcon -> 2
            is ComponentNode.Body.DefaultStateIcon -> 3
            is ComponentNode.Body.Orchestration -> 4
            is ComponentNode.Body.Placeholder -> 5
            is ComponentNode.Body.Webview -> 6
            is ComponentNode.Body.Statusbar -> 7
            is ComponentNode.Body.OnlineWebview -> 8
            is ComponentNode.Body.InputDialog -> 9
        }
        return hashCode() + offset
    }

    /**
     * Presence masks are compared first, so a message with localeName set never equals one without
     * it, even when the values match. localeName is then compared only when set, and body is
     * compared with ==, where null matches only null.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) {
            return true
        }
        if (other !is ComponentNodeInternal) {
            return false
        }
        other.checkRequiredFields()
        if (this.presenceMask != other.presenceMask) return false
        if (this.id != other.id) return false
        if (this.type != other.type) return false
        if (presenceMask[PresenceIndices.localeName] && this.localeName != other.localeName) return false
        if (this.displaySequence != other.displaySequence) return false
        if (this.origin != other.origin) return false
        if (this.body != other.body) return false
        return true
    }

    /**
     * Starts from the hash of id and, for each further field, multiplies the running value by 31
     * before adding that field's term. For example, an id hash of 1 and a type hash of 2 give 33
     * before localeName is folded in. An unset localeName and a null body each add 0.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var hash = id.hashCode()
        hash = (31 * hash) + type.hashCode()
        hash = (31 * hash) + if (presenceMask[PresenceIndices.localeName]) localeName.hashCode() else 0
        hash = (31 * hash) + displaySequence.hashCode()
        hash = (31 * hash) + origin.hashCode()
        hash = (31 * hash) + (this.body?.oneOfHashCode() ?: 0)
        return hash
    }

    public override fun toString(): String = asString()

    /**
     * Bit positions in presenceMask; localeName is the only field listed.
     */
    public object PresenceIndices {
        public const val localeName: Int = 0
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.ComponentNode"
    }

    public companion object {
        /**
         * One shared empty instance, created on first use.
         */
        public val DEFAULT: ComponentNode by lazy { ComponentNodeInternal() }
    }

    internal object MARSHALLER : GrpcMarshaller<ComponentNode> {
        /**
         * Writes into a fresh Buffer. flush runs before the buffer is returned so that any bytes
         * the encoder still holds reach it.
         */
        override fun encode(`value`: ComponentNode, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)

            try {
                `value`.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw e
            }
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): ComponentNode {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding returns normally or throws.
            return decoder.use {
                val res = ComponentNodeInternal()
                try {
                    ComponentNodeInternal.decodeWith(res, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // A protobuf-java parse error is rethrown as ProtobufDecodingException, with a
                    // fallback message when the original has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Required fields are checked only after the whole payload is read, so a parse
                // error is raised before any missing-field error.
                res.checkRequiredFields()
                res
            }
        }
    }
}
