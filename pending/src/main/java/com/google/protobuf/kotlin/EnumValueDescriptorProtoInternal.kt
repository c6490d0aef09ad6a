/*
 * Implements the enum value message as one mutable class that tracks which of its three fields are
 * set, using a presence mask kept by InternalMessage. Each field property goes through a
 * MsgFieldDelegate keyed by a fixed presence index. hashCode, equals, asString and copyInternal
 * all consult that mask, so they skip unset fields or print them as <unset>. The nested MARSHALLER
 * turns instances into wire bytes and back, wrapping I/O and parse failures in protobuf
 * exceptions. DESCRIPTOR supplies the qualified type name.
 */
package com.google.protobuf.kotlin

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.InternalPresenceObject
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.ProtoDescriptor
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

/**
 * The field count passed to the base class is the highest presence index plus one, here 2 + 1 = 3.
 * A new field therefore needs a new index, and this expression must still name the last one.
 */
internal class EnumValueDescriptorProtoInternal : InternalMessage(fields = EnumValueDescriptorProtoInternal.PresenceIndices.options + 1), EnumValueDescriptorProto.Builder {
    /**
     * The has-flags are read from this message's presence mask on each access, so they follow
     * later changes instead of being snapshots.
     */
    @InternalRpcApi
    public val _presence: EnumValueDescriptorProtoPresence = object : EnumValueDescriptorProtoPresence,
        InternalPresenceObject {
        public override val _message: EnumValueDescriptorProtoInternal
            get() = this@EnumValueDescriptorProtoInternal._owner

        public override val hasName: Boolean
            get() = this@EnumValueDescriptorProtoInternal.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.name)

        public override val hasNumber: Boolean
            get() = this@EnumValueDescriptorProtoInternal.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.number)

        public override val hasOptions: Boolean
            get() = this@EnumValueDescriptorProtoInternal.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.options)
    }

    /**
     * Computed by computeSize on first read, then cached for the rest of the instance's life.
     */
    @InternalRpcApi
    public override val _size: Int by lazy {
        this.computeSize()
    }

    /**
     * Holds the bytes of fields this message does not recognize; copyInternal carries them into
     * copies.
     */
    @InternalRpcApi
    public override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    private val _owner: EnumValueDescriptorProtoInternal

    /**
     * Sets _owner to this, which is what the presence object's _message returns.
     */
    init {
        this._owner = this
    }

    /**
     * Each delegate is tied to its field's presence index, and its lambda supplies the default
     * value for that field.
     */
    internal val __nameDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(
        EnumValueDescriptorProtoInternal.PresenceIndices.name,
    ) { null }

    internal val __numberDelegate: MsgFieldDelegate<Int?> = MsgFieldDelegate(
        EnumValueDescriptorProtoInternal.PresenceIndices.number,
    ) { null }

    /**
     * Unlike name and number, options defaults to the shared EnumValueOptionsInternal.DEFAULT
     * instead of null.
     */
    internal val __optionsDelegate: MsgFieldDelegate<EnumValueOptions> = MsgFieldDelegate(
        EnumValueDescriptorProtoInternal.PresenceIndices.options,
    ) { EnumValueOptionsInternal.DEFAULT }

    public override var name: String? by this.__nameDelegate

    public override var number: Int? by this.__numberDelegate

    public override var options: EnumValueOptions by this.__optionsDelegate

    /**
     * Folds the fields in with a multiplier of 31 and counts unset fields as 0. With only name =
     * "a" set, the steps are 31*0+97 = 97, then 31*97 = 3007, then 31*3007 = 93217. An all-unset
     * message hashes to 0.
     */
    public override fun hashCode(): Int {
        this.checkRequiredFields()
        var result: Int = 0
        result = 31 * result + (if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.name)) {
            this.name?.hashCode() ?: 0
        } else 0)
        result = 31 * result + (if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.number)) {
            if (this.number != null) this.number!!.hashCode() else 0
        } else 0)
        result = 31 * result + (if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.options)) this.options.hashCode() else 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        val that: EnumValueDescriptorProtoInternal = other as EnumValueDescriptorProtoInternal
        that.checkRequiredFields()
        // Comparing whole masks first makes two messages unequal when one has a field set and the
        // other does not, even if the values read back alike. The later checks then look only at
        // set fields.
        if (this.getPresenceMask() != that.getPresenceMask()) return false
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.name) && this.name != that.name) return false
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.number) && this.number != that.number) return false
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.options) && this.options != that.options) return false
        return true
    }

    public override fun toString(): String = this.asString()

    /**
     * Renders one line per field, with nested content indented 4 more spaces. At indent 0, field
     * lines start with 4 spaces and the closing parenthesis with none.
     */
    public open fun asString(indent: Int = 0): String {
        this.checkRequiredFields()
        val indentationString: String = " ".repeat(indent)
        val innerIndentationString: String = " ".repeat(indent + 4)
        val sb: StringBuilder = StringBuilder("EnumValueDescriptorProto(")
        sb.append('\n')
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.name)) {
            sb.append(innerIndentationString + "name=" + this.name + ",").append('\n')
        } else {
            sb.append(innerIndentationString + "name=<unset>,").append('\n')
        }
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.number)) {
            sb.append(innerIndentationString + "number=" + this.number + ",").append('\n')
        } else {
            sb.append(innerIndentationString + "number=<unset>,").append('\n')
        }
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.options)) {
            sb.append(innerIndentationString + "options=" + this.options.asInternal().asString(indent = indent + 4) + ",").append('\n')
        } else {
            sb.append(innerIndentationString + "options=<unset>,").append('\n')
        }
        sb.append(indentationString + ")")
        return sb.toString()
    }

    public override fun copyInternal(): EnumValueDescriptorProtoInternal = this.copyInternal {
    }

    @InternalRpcApi
    public fun copyInternal(body: EnumValueDescriptorProtoInternal.() -> Unit): EnumValueDescriptorProtoInternal {
        val copy1: EnumValueDescriptorProtoInternal = EnumValueDescriptorProtoInternal()
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.name)) copy1.name = this.name
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.number)) copy1.number = this.number
        if (this.getPresenceMask().get(EnumValueDescriptorProtoInternal.PresenceIndices.options)) copy1.options = this.options.copy()
        body.invoke(copy1)
        this._unknownFields.copyTo(copy1._unknownFields)
        return copy1
    }

    @InternalRpcApi
    public companion object {
        /**
         * Created on first access as a fresh message with no fields set.
         */
        public val DEFAULT: EnumValueDescriptorProto by lazy {
            EnumValueDescriptorProtoInternal()
        }
    }

    @InternalRpcApi
    public object DESCRIPTOR : ProtoDescriptor<EnumValueDescriptorProto> {
        public override val fullName: String = "google.protobuf.EnumValueDescriptorProto"
    }

    @InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<EnumValueDescriptorProto> {
        /**
         * A config that is not a ProtoConfig is passed on as null.
         */
        public override fun encode(value: EnumValueDescriptorProto, config: GrpcMarshallerConfig?): Source {
            val buffer: Buffer = Buffer()
            val encoder: WireEncoder = WireEncoder(buf = buffer)
            val msg: EnumValueDescriptorProtoInternal = value.asInternal()
            try {
                msg.encodeWith(encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException(
                    message = "Failed to encode protobuf message.",
                    cause = e,
                )
            }
            // Flushing moves anything the encoder still holds into buffer before buffer is
            // returned as the Source.
            encoder.flush()
            return buffer
        }

        public override fun decode(source: Source, config: GrpcMarshallerConfig?): EnumValueDescriptorProto {
            WireDecoder(source = source).use {
                // The recursion limit is changed only when a ProtoConfig is given.
                if (config is ProtoConfig) it.setRecursionLimit(limit = config.recursionLimit)
                val msg: EnumValueDescriptorProtoInternal = EnumValueDescriptorProtoInternal()
                try {
                    EnumValueDescriptorProtoInternal.Companion.decodeWith(
                        msg,
                        it,
                        config as? ProtoConfig,
                    )
                } catch (e: InvalidProtocolBufferException) {
                    // Falls back to a fixed text when the parse exception carries no message.
                    throw ProtobufDecodingException(
                        message = e.message ?: "Failed to decode protobuf message.",
                        cause = e,
                    )
                }
                // Required fields are checked only after decodeWith has filled in every field it
                // read.
                msg.checkRequiredFields()
                return msg
            }
        }
    }

    /**
     * Bit positions in the presence mask. They must stay distinct and fall within the field count
     * given to the base-class constructor.
     */
    private object PresenceIndices {
        const val name: Int = 0

        const val number: Int = 1

        const val options: Int = 2
    }
}
