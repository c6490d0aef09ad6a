/*
 * Holds a protobuf-style message whose only field is an optional orch message, along with any
 * unknown bytes, and converts it to and from wire bytes for gRPC. The orch value is stored through
 * a delegate bound to presence index 0, and bit 0 of presenceMask records whether it is set.
 * Copying, equality, hashing and string rendering all test that bit before they read orch.
 * MARSHALLER encodes through a JVM wire encoder into a Buffer. When decoding, it fills a fresh
 * instance and then checks its required fields.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class OrchSetActivatedResponseInternal : InternalMessage(1), OrchSetActivatedResponse.Builder {
    /**
     * Index into presenceMask for orch. copyInternal, equals, hashCode and asString use the
     * literal 0 instead, so the two must stay equal.
     */
    object PresenceIndices {
        const val orch = 0
    }

    companion object {
        /**
         * A single instance, created on first access and then reused.
         */
        val DEFAULT: OrchSetActivatedResponse by lazy { OrchSetActivatedResponseInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchSetActivatedResponse"
    }

    /**
     * Lazy, so computeSize runs once on first read and the result is cached. Setting orch
     * afterwards does not update it.
     */
    override val _size: Int by lazy {
        this.computeSize()
    }
    override val _unknownFields: Buffer = Buffer()
    /**
     * The delegate is bound to presence index 0, and its lambda supplies
     * OrchestrationInfoInternal.DEFAULT as the delegate's default value.
     */
    internal val __orchDelegate: MsgFieldDelegate<OrchestrationInfo> = MsgFieldDelegate(PresenceIndices.orch) {
        OrchestrationInfoInternal.DEFAULT
    }
    /**
     * Captured so the anonymous presence object below can hand back the enclosing message.
     */
    private val _owner: OrchSetActivatedResponseInternal = this

    /**
     * Reads the live presenceMask, so it reflects setter calls made after it is obtained.
     */
    val _presence: OrchSetActivatedResponsePresence = object : OrchSetActivatedResponsePresence {
        override val hasOrch: Boolean
            get() = presenceMask[PresenceIndices.orch]

        val _message: OrchSetActivatedResponseInternal
            get() = _owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override var orch: OrchestrationInfo
        get() {
            return this.__orchDelegate.getValue(this, OrchSetActivatedResponseInternal::orch)
        }
        set(value) {
            this.__orchDelegate.setValue(this, OrchSetActivatedResponseInternal::orch, value)
        }

    /**
     * Deep-copies orch only when it is set, then runs body on the copy so body can override copied
     * values, and finally appends the unknown bytes. For example, an unset orch stays unset in the
     * copy unless body assigns it.
     */
    fun copyInternal(body: OrchSetActivatedResponseInternal.() -> Unit): OrchSetActivatedResponseInternal {
        val other = OrchSetActivatedResponseInternal()
        if (this.presenceMask[0]) {
            other.orch = this.orch.copy()
        }
        body(other)
        this._unknownFields.copyTo(other._unknownFields)
        return other
    }

    override fun copyInternal(): OrchSetActivatedResponseInternal = copyInternal {
    }

    override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true
        if (other == null || other !is OrchSetActivatedResponseInternal) return false
        val `_other`: OrchSetActivatedResponseInternal = other as OrchSetActivatedResponseInternal
        `_other`.checkRequiredFields()
        // Presence is compared first, so a message with orch set never equals one without it,
        // whatever orch holds.
        if (this.presenceMask != `_other`.presenceMask) {
            return false
        }
        if (this.presenceMask[0] && this.orch != `_other`.orch) return false
        return true
    }

    override fun hashCode(): Int {
        this.checkRequiredFields()
        var `_hash`: Int = 0
        // An unset orch contributes nothing, so an empty message hashes to 0. Like equals, the
        // hash depends only on orch when it is set.
        if (this.presenceMask[0]) `_hash` += this.orch.hashCode()
        return `_hash`
    }

    /**
     * Child lines are indented four spaces more than indent, and the nested orch is rendered at
     * indent+4 so its closing parenthesis lines up with the child fields. For example, at indent 0
     * with orch unset the result is "OrchSetActivatedResponse(\n    orch=<unset>,\n)".
     */
    fun asString(indent: Int = 0): String {
        this.checkRequiredFields()
        val `indentStr`: String = " ".repeat(indent)
        val childIndentStr: String = " ".repeat(indent + 4)
        return buildString {
            append("OrchSetActivatedResponse(\n")
            if (this@OrchSetActivatedResponseInternal.presenceMask[0]) {
                append(childIndentStr)
                append("orch=")
                append(this@OrchSetActivatedResponseInternal.orch.asInternal().asString(indent + 4))
                append(",")
                append('\n')
            } else {
                append(childIndentStr)
                append("orch=<unset>,")
                append('\n')
            }

            append(`indentStr`)
            append(")")
        }
    }


    override fun toString(): String = asString(0)

    internal object MARSHALLER : GrpcMarshaller<OrchSetActivatedResponse> {
        override fun encode(value: OrchSetActivatedResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // Flushed before the buffer is returned so that all encoded bytes are in it.
            encoder.flush()
            return buffer
        }

        override fun decode(value: Source, config: GrpcMarshallerConfig?): OrchSetActivatedResponse =
            WireDecoderJvm(value).use { decoder ->
                OrchSetActivatedResponseInternal().also {
                    try {
                        OrchSetActivatedResponseInternal.decodeWith(it, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        // Keeps the cause and falls back to a fixed text when the parse error has
                        // no message.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Runs after decoding, so the check sees the fully decoded fields.
                    it.checkRequiredFields()
                }
            }
    }
}
