/*
 * Holds the state of the google.protobuf.ExtensionRangeOptions message and its nested Declaration
 * message, each as a mutable class that also implements its Builder interface. Field values live
 * in MsgFieldDelegate instances, and optional fields are given a bit index into the inherited
 * presenceMask. The _presence views, equals, hashCode, asString and copyInternal all read that
 * mask, so unset fields are skipped, hashed as zero or printed as <unset>. The MARSHALLER objects
 * connect the messages to gRPC: encode writes through a WireEncoder into a fresh Buffer, and
 * decode fills a new instance from a WireDecoder. Both wrap library exceptions in the protobuf
 * exceptions of kotlinx.rpc.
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
 * Because this class implements ExtensionRangeOptions.Builder and every field is a var, the
 * builder and the built message are the same object.
 */
class ExtensionRangeOptionsInternal : InternalMessage(2), ExtensionRangeOptions.Builder {
    // members
    
    @InternalRpcApi
    override val _size: Int by lazy { computeSize(this) }
    
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null
    
    /**
     * Raw unknown-field bytes, created empty with each instance; copyInternal appends them to a
     * copy only after the caller's block has run.
     */
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()
    
    // bit positions of the optional fields in the presence mask
    private object PresenceIndices {
        // Index 0 is the bit read by hasFeatures, and also the literal presenceMask[0] used in
        // equals, hashCode, asString and copyInternal; index 1 plays the same role for
        // verification. Renumbering here means changing those literals too.
        const val features = 0
        const val verification = 1
    }
    
    /**
     * This view is built during construction, before _owner is assigned further down. That order
     * works because _message is a getter, evaluated only when it is read.
     */
    @InternalRpcApi
    val _presence: ExtensionRangeOptionsPresence = object : ExtensionRangeOptionsPresence,
        InternalPresenceObject {
        override val _message: ExtensionRangeOptionsInternal
            get() = _owner
        
        override val hasFeatures: Boolean
            get() = presenceMask[PresenceIndices.features]
        
        override val hasVerification: Boolean
            get() = presenceMask[PresenceIndices.verification]
    }
    
    /**
     * Repeated fields take no presence index and start from an empty list, so equals, hashCode and
     * asString always include them regardless of the mask.
     */
    internal val __uninterpretedOptionDelegate =
        MsgFieldDelegate<List<UninterpretedOption>> { listOf() }
    
    override var uninterpretedOption: List<UninterpretedOption> by __uninterpretedOptionDelegate
    
    internal val __declarationDelegate =
        MsgFieldDelegate<List<ExtensionRangeOptions.Declaration>> { listOf() }
    
    override var declaration: List<ExtensionRangeOptions.Declaration> by __declarationDelegate
    
    /**
     * Unlike the lists, features is tied to presence bit 0, with FeatureSetInternal.DEFAULT given
     * as its default value.
     */
    internal val __featuresDelegate =
        MsgFieldDelegate<FeatureSet>(PresenceIndices.features) { FeatureSetInternal.DEFAULT }
    
    override var features: FeatureSet by __featuresDelegate
    
    /**
     * Tied to presence bit 1, with UNVERIFIED given as the default value.
     */
    internal val __verificationDelegate =
        MsgFieldDelegate<ExtensionRangeOptions.VerificationState>(PresenceIndices.verification) {
            ExtensionRangeOptions.VerificationState.UNVERIFIED
        }
    
    override var verification: ExtensionRangeOptions.VerificationState by __verificationDelegate
    
    /**
     * Needed because inside the object expression above, this refers to the anonymous presence
     * object and not to the message.
     */
    private val _owner: ExtensionRangeOptionsInternal = this
    
    // predefined
    
    @InternalRpcApi
    companion object {
        /**
         * Built lazily on first access as a fresh instance with no field assigned.
         */
        val DEFAULT: ExtensionRangeOptions by lazy {
        ExtensionRangeOptionsInternal()
        }
    }
    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<ExtensionRangeOptions> {
        override val fullName = "google.protobuf.ExtensionRangeOptions"
    }
    @InternalRpcApi
    object MARSHALLER : GrpcMarshaller<ExtensionRangeOptions> {
        
        /**
         * Builds the wire bytes in a new Buffer and returns that Buffer as the Source. Any
         * IOException raised while encoding is rethrown as ProtobufEncodingException with the
         * cause attached.
         */
        override fun encode(
            value: ExtensionRangeOptions,
            config: GrpcMarshallerConfig?
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            with(value.asInternal()) {
                try {
                    // The safe cast passes null when config is null or not a ProtoConfig, instead
                    // of failing.
                    encodeWith(encoder, config as? ProtoConfig)
                } catch (e: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", e)
                }
            }
            // Runs only after encodeWith has returned, so the buffer is handed back only once the
            // encoder has been flushed.
            encoder.flush()
            return buffer
        }
        
        /**
         * Decodes into a new instance, then checks required fields. The use block closes the
         * decoder on a normal return and on a thrown exception alike. The recursion limit is set
         * only when config is a ProtoConfig.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): ExtensionRangeOptions {
            val decoder = WireDecoder(source)
            decoder.use {
                (config as? ProtoConfig)?.let { decoder.setRecursionLimit(it.recursionLimit) }
                val msg = ExtensionRangeOptionsInternal()
                try {
                    ExtensionRangeOptionsInternal.decodeWith(
                        msg,
                        decoder,
                        config as? ProtoConfig
                    )
                } catch (e: InvalidProtocolBufferException) {
                    // Keeps the original exception message when it has one and falls back to a
                    // fixed text when it is null.
                    throw ProtobufDecodingException(
                        e.message ?: "Failed to decode protobuf message.", e
                    )
                }
                // Sits outside the try, so a failure here is not rewrapped as
                // ProtobufDecodingException; it runs only after decoding has finished.
                msg.checkRequiredFields()
                return msg
            }
        }
    }
    // equals/hashCode/copy/toString
    
    override fun hashCode(): Int {
        // Combines the parts with the factor 31 in a fixed order. Unset optional fields add 0, so
        // a default value that is read but unset does not change the hash.
        checkRequiredFields()
        var result = this.uninterpretedOption.hashCode()
        result = result * 31 + this.declaration.hashCode()
        result = result * 31 + if (presenceMask[0]) this.features.hashCode() else 0
        result = result * 31 + if (presenceMask[1]) this.verification.hashCode() else 0
        // Extension values are folded in last, after all declared fields.
        result = result * 31 + extensionsHashCode()
        return result
    }
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Instances of any other class, including subclasses, are never equal to this one.
        if (other == null || this::class != other::class) return false
        other as ExtensionRangeOptionsInternal
        other.checkRequiredFields()
        // Masks are compared before any value. For example, one message with bit 1 clear and
        // another with bit 1 set to UNVERIFIED are unequal, even though both may read UNVERIFIED.
        if (this.presenceMask != other.presenceMask) return false
        if (this.uninterpretedOption != other.uninterpretedOption) return false
        if (this.declaration != other.declaration) return false
        if (presenceMask[0]) if (this.features != other.features) return false
        if (presenceMask[1]) if (this.verification != other.verification) return false
        if (!this.extensionsEqual(other)) return false
        return true
    }
    override fun toString(): String = asString()
    /**
     * indent sets the spaces before the closing parenthesis, and fields get four more. For
     * example, asString(2) prefixes each field with 6 spaces and the ")" with 2. The first line is
     * not indented, so a nested call can continue the parent's "features=" line.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val childSpaces = " ".repeat(indent + 4)
        return buildString {
            appendLine("ExtensionRangeOptions(")
            appendLine(childSpaces + "uninterpretedOption=" + uninterpretedOption + ",")
            appendLine(childSpaces + "declaration=" + declaration + ",")
            if (presenceMask[0]) {
                // The nested message is printed with indent+4, so its closing parenthesis lines up
                // with this message's field lines.
                appendLine(childSpaces + "features=" + features.asInternal().asString(indent+4) + ",")
            }
            else {
                appendLine(childSpaces + "features=<unset>,")
            }
            if (presenceMask[1]) {
                appendLine(childSpaces + "verification=" + verification + ",")
            }
            else {
                appendLine(childSpaces + "verification=<unset>,")
            }
            // Extensions are printed after the declared fields and before the closing parenthesis.
            appendExtensions(this, childSpaces)
            append(spaces + ")")
        }
    }
    /**
     * Same as the overload below, with a block that changes nothing.
     */
    override fun copyInternal(): ExtensionRangeOptionsInternal =
        copyInternal { }
    /**
     * Order matters here. Fields and extensions are copied first, then body runs and may overwrite
     * any of them, and only then are the unknown-field bytes appended, so body cannot affect them.
     */
    @InternalRpcApi
    fun copyInternal(body: ExtensionRangeOptionsInternal.() -> Unit): ExtensionRangeOptionsInternal {
        val new = ExtensionRangeOptionsInternal()
        // Each list element is copied, so changes to the copy's elements do not reach this
        // message.
        new.uninterpretedOption = uninterpretedOption.map { it.copy() }
        new.declaration = declaration.map { it.copy() }
        // Only fields whose bit is set are assigned, so an unset field stays unassigned in the
        // copy. verification is assigned directly rather than copied.
        if (presenceMask[0]) new.features = features.copy()
        if (presenceMask[1]) new.verification = verification
        new.copyExtensionsFrom(this)
        new.body()
        this._unknownFields.copyTo(new._unknownFields)
        return new
    }
    
    /**
     * Every field of this message is optional and nullable, each with its own presence bit, and
     * there are no lists and no extensions.
     */
    class DeclarationInternal : InternalMessage(5), ExtensionRangeOptions.Declaration.Builder {
        // members
        
        @InternalRpcApi
        override val _size: Int by lazy { computeSize(this) }
        
        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null
        
        @InternalRpcApi
        override val _unknownFields: Buffer = Buffer()
        
        // bit positions of the optional fields in the presence mask
        private object PresenceIndices {
            // These five indices match the literals presenceMask[0] through presenceMask[4] used
            // below in equals, hashCode, asString and copyInternal.
            const val number = 0
            const val fullName = 1
            const val type = 2
            const val reserved = 3
            const val repeated = 4
        }
        
        @InternalRpcApi
        val _presence: ExtensionRangeOptionsPresence.Declaration = object :
            ExtensionRangeOptionsPresence.Declaration, InternalPresenceObject {
            override val _message: DeclarationInternal
                get() = _owner
            
            override val hasNumber: Boolean
                get() = presenceMask[PresenceIndices.number]
            
            override val hasFullName: Boolean
                get() = presenceMask[PresenceIndices.fullName]
            
            override val hasType: Boolean
                get() = presenceMask[PresenceIndices.type]
            
            override val hasReserved: Boolean
                get() = presenceMask[PresenceIndices.reserved]
            
            override val hasRepeated: Boolean
                get() = presenceMask[PresenceIndices.repeated]
        }
        
        /**
         * Typed Int? with null as the default. hashCode and asString also handle a null value
         * whose bit is set, hashing it as 0 and printing "null".
         */
        internal val __numberDelegate =
            MsgFieldDelegate<Int?>(PresenceIndices.number) { null }
        
        override var number: Int? by __numberDelegate
        
        internal val __fullNameDelegate =
            MsgFieldDelegate<String?>(PresenceIndices.fullName) { null }
        
        override var fullName: String? by __fullNameDelegate
        
        internal val __typeDelegate =
            MsgFieldDelegate<String?>(PresenceIndices.type) { null }
        
        override var type: String? by __typeDelegate
        
        internal val __reservedDelegate =
            MsgFieldDelegate<Boolean?>(PresenceIndices.reserved) { null }
        
        override var reserved: Boolean? by __reservedDelegate
        
        internal val __repeatedDelegate =
            MsgFieldDelegate<Boolean?>(PresenceIndices.repeated) { null }
        
        override var repeated: Boolean? by __repeatedDelegate
        
        private val _owner: DeclarationInternal = this
        
        // predefined
        
        @InternalRpcApi
        companion object {
            val DEFAULT: ExtensionRangeOptions.Declaration by lazy {
            DeclarationInternal()
            }
        }
        @InternalRpcApi
        object DESCRIPTOR : ProtoDescriptor<ExtensionRangeOptions.Declaration> {
            override val fullName = "google.protobuf.ExtensionRangeOptions.Declaration"
        }
        @InternalRpcApi
        object MARSHALLER : GrpcMarshaller<ExtensionRangeOptions.Declaration> {
            
            /**
             * Works like the outer encode: it writes into a new Buffer and turns an IOException
             * into ProtobufEncodingException.
             */
            override fun encode(
                value: ExtensionRangeOptions.Declaration,
                config: GrpcMarshallerConfig?
            ): Source {
                val buffer = Buffer()
                val encoder = WireEncoder(buffer)
                with(value.asInternal()) {
                    try {
                        encodeWith(encoder, config as? ProtoConfig)
                    } catch (e: IOException) {
                        throw ProtobufEncodingException(
                            "Failed to encode protobuf message.",
                            e
                        )
                    }
                }
                encoder.flush()
                return buffer
            }
            
            /**
             * Works like the outer decode, with the same recursion-limit handling, closing of the
             * decoder and exception conversion.
             */
            override fun decode(
                source: Source,
                config: GrpcMarshallerConfig?
            ): ExtensionRangeOptions.Declaration {
                val decoder = WireDecoder(source)
                decoder.use {
                    (config as? ProtoConfig)?.let { decoder.setRecursionLimit(it.recursionLimit) }
                    val msg = DeclarationInternal()
                    try {
                        DeclarationInternal.decodeWith(
                            msg,
                            decoder,
                            config as? ProtoConfig
                        )
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(
                            e.message ?: "Failed to decode protobuf message.",
                            e
                        )
                    }
                    // Runs after the try, so a failure here is not wrapped as a decoding error.
                    msg.checkRequiredFields()
                    return msg
                }
            }
        }
        // equals/hashCode/copy/toString
        
        override fun hashCode(): Int {
            checkRequiredFields()
            // Worked example: with only number=7 set, the result starts at 7, and each later unset
            // field multiplies by 31 and adds 0. That gives 217, 6727, 208537 and finally 6464647.
            var result = if (presenceMask[0]) this.number?.hashCode() ?: 0 else 0
            result = result * 31 + if (presenceMask[1]) this.fullName?.hashCode() ?: 0 else 0
            result = result * 31 + if (presenceMask[2]) this.type?.hashCode() ?: 0 else 0
            result = result * 31 + if (presenceMask[3]) this.reserved?.hashCode() ?: 0 else 0
            result = result * 31 + if (presenceMask[4]) this.repeated?.hashCode() ?: 0 else 0
            return result
        }
        override fun equals(other: Any?): Boolean {
            checkRequiredFields()
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as DeclarationInternal
            other.checkRequiredFields()
            // Presence is compared first, so two declarations that differ only in which fields
            // were assigned are unequal.
            if (this.presenceMask != other.presenceMask) return false
            if (presenceMask[0]) if (this.number != other.number) return false
            if (presenceMask[1]) if (this.fullName != other.fullName) return false
            if (presenceMask[2]) if (this.type != other.type) return false
            if (presenceMask[3]) if (this.reserved != other.reserved) return false
            if (presenceMask[4]) if (this.repeated != other.repeated) return false
            return true
        }
        override fun toString(): String = asString()
        /**
         * Same indent rule as the outer asString. Each of the five fields prints its value or
         * <unset>, in index order.
         */
        fun asString(indent: Int = 0): String {
            checkRequiredFields()
            val spaces = " ".repeat(indent)
            val childSpaces = " ".repeat(indent + 4)
            return buildString {
                appendLine("ExtensionRangeOptions.Declaration(")
                if (presenceMask[0]) {
                    appendLine(childSpaces + "number=" + number + ",")
                }
                else {
                    appendLine(childSpaces + "number=<unset>,")
                }
                if (presenceMask[1]) {
                    appendLine(childSpaces + "fullName=" + fullName + ",")
                }
                else {
                    appendLine(childSpaces + "fullName=<unset>,")
                }
                if (presenceMask[2]) {
                    appendLine(childSpaces + "type=" + type + ",")
                }
                else {
                    appendLine(childSpaces + "type=<unset>,")
                }
                if (presenceMask[3]) {
                    appendLine(childSpaces + "reserved=" + reserved + ",")
                }
                else {
                    appendLine(childSpaces + "reserved=<unset>,")
                }
                if (presenceMask[4]) {
                    appendLine(childSpaces + "repeated=" + repeated + ",")
                }
                else {
                    appendLine(childSpaces + "repeated=<unset>,")
                }
                append(spaces + ")")
            }
        }
        override fun copyInternal(): DeclarationInternal =
            copyInternal { }
        /**
         * Copies only set fields, then runs body, then appends the unknown-field bytes, so changes
         * made in body win over copied values.
         */
        @InternalRpcApi
        fun copyInternal(body: DeclarationInternal.() -> Unit): DeclarationInternal {
            val new = DeclarationInternal()
            if (presenceMask[0]) new.number = number
            if (presenceMask[1]) new.fullName = fullName
            if (presenceMask[2]) new.type = type
            if (presenceMask[3]) new.reserved = reserved
            if (presenceMask[4]) new.repeated = repeated
            new.body()
            this._unknownFields.copyTo(new._unknownFields)
            return new
        }
    }
    
}
