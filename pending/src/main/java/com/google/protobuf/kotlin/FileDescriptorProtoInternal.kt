/*
 * Holds a mutable google.protobuf.FileDescriptorProto message and lets it be hashed, compared,
 * printed, copied and carried over gRPC as protobuf wire bytes. Six optional fields record whether
 * they are set in the inherited presenceMask, addressed through PresenceIndices. The eight list
 * fields carry no presence bit and are always included. Every property reads and writes through a
 * MsgFieldDelegate, and hashCode, equals, asString and copyInternal all consult the mask, so unset
 * fields are skipped or shown as <unset>. MARSHALLER writes a message into a Buffer via encodeWith
 * and builds a fresh instance from a Source via decodeWith, wrapping low-level errors in
 * protobuf-specific exceptions.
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
 * Implements the builder interface directly and is also assignable to FileDescriptorProto, so one
 * object serves as both builder and message. The 6 passed to InternalMessage equals the number of
 * entries in PresenceIndices.
 */
@OptIn(InternalRpcApi::class)
class FileDescriptorProtoInternal : FileDescriptorProto.Builder, InternalMessage(6) {
    /**
     * MARSHALLER.decode flushes this encoder, if one is present, and then resets it to null once
     * the message has been decoded and checked.
     */
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * These are the bit positions in presenceMask for the fields that track whether they were set.
     * The indexed delegates below pass the same numbers, so an index here and the one given to its
     * delegate must stay equal.
     */
    private object PresenceIndices {
        const val name = 0
        const val `package` = 1
        const val options = 2
        const val sourceCodeInfo = 3
        const val syntax = 4
        const val edition = 5
    }

    /**
     * This is computed by computeSize once, on first read, and then cached by lazy, so field
     * changes made after that read are not reflected in it.
     */
    @InternalRpcApi
    override val _size: Int by lazy {
        computeSize(this)
    }

    /**
     * Holds the raw bytes of fields this message does not recognise. copyInternal copies them into
     * a new instance after its body block has run.
     */
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * A delegate given an index is tied to that presence bit. Its lambda supplies the value read
     * while the field is unset, for example null for name.
     */
    internal val __nameDelegate =
        MsgFieldDelegate<String?>(0) {
            null
        }
    internal val __packageDelegate =
        MsgFieldDelegate<String?>(1) {
            null
        }
    /**
     * List delegates take no index, so a list has no presence bit and an empty list is its unset
     * state.
     */
    internal val __dependencyDelegate =
        MsgFieldDelegate<List<String>> {
            emptyList()
        }
    internal val __publicDependencyDelegate =
        MsgFieldDelegate<List<Int>> {
            emptyList()
        }
    internal val __weakDependencyDelegate =
        MsgFieldDelegate<List<Int>> {
            emptyList()
        }
    internal val __optionDependencyDelegate =
        MsgFieldDelegate<List<String>> {
            emptyList()
        }
    internal val __messageTypeDelegate =
        MsgFieldDelegate<List<DescriptorProto>> {
            emptyList()
        }
    internal val __enumTypeDelegate =
        MsgFieldDelegate<List<EnumDescriptorProto>> {
            emptyList()
        }
    internal val __serviceDelegate =
        MsgFieldDelegate<List<ServiceDescriptorProto>> {
            emptyList()
        }
    internal val __extensionDelegate =
        MsgFieldDelegate<List<FieldDescriptorProto>> {
            emptyList()
        }
    /**
     * Unset message-typed fields read as a DEFAULT instance rather than null, so the presence bit,
     * not a null check, tells whether options was set.
     */
    internal val __optionsDelegate =
        MsgFieldDelegate<FileOptions>(2) {
            FileOptionsInternal.DEFAULT
        }
    internal val __sourceCodeInfoDelegate =
        MsgFieldDelegate<SourceCodeInfo>(3) {
            SourceCodeInfoInternal.DEFAULT
        }
    internal val __syntaxDelegate =
        MsgFieldDelegate<String?>(4) {
            null
        }
    internal val __editionDelegate =
        MsgFieldDelegate<Edition?>(5) {
            null
        }

    /**
     * A single empty instance, created on first access and shared by all callers.
     */
    @InternalRpcApi
    companion object {
        val DEFAULT: FileDescriptorProto by lazy { FileDescriptorProtoInternal() }
    }

    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<FileDescriptorProto> {
        /**
         * This is the fully qualified protobuf type name that the descriptor reports.
         */
        override val fullName: String = "google.protobuf.FileDescriptorProto"
    }

    /**
     * Lets the anonymous presence object below return the enclosing message as _message.
     */
    private val _owner: FileDescriptorProtoInternal = this

    /**
     * Each has* getter reads presenceMask on every call, so it follows later changes to the mask
     * without this object being rebuilt.
     */
    @InternalRpcApi
    val _presence: FileDescriptorProtoPresence =
        object : FileDescriptorProtoPresence, InternalPresenceObject {
            override val _message: FileDescriptorProtoInternal
                get() = this@FileDescriptorProtoInternal._owner

            override val hasName: Boolean
                get() = this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.name]
            override val hasPackage: Boolean
                get() = this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.`package`]
            override val hasOptions: Boolean
                get() = this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.options]
            override val hasSourceCodeInfo: Boolean
                get() = this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.sourceCodeInfo]
            override val hasSyntax: Boolean
                get() = this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.syntax]
            override val hasEdition: Boolean
                get() = this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.edition]
        }

    override var name: String? by __nameDelegate
    override var `package`: String? by __packageDelegate
    override var dependency: List<String> by __dependencyDelegate
    override var publicDependency: List<Int> by __publicDependencyDelegate
    override var weakDependency: List<Int> by __weakDependencyDelegate
    override var optionDependency: List<String> by __optionDependencyDelegate
    override var messageType: List<DescriptorProto> by __messageTypeDelegate
    override var enumType: List<EnumDescriptorProto> by __enumTypeDelegate
    override var service: List<ServiceDescriptorProto> by __serviceDelegate
    override var extension: List<FieldDescriptorProto> by __extensionDelegate
    override var options: FileOptions by __optionsDelegate
    override var sourceCodeInfo: SourceCodeInfo by __sourceCodeInfoDelegate
    override var syntax: String? by __syntaxDelegate
    override var edition: Edition? by __editionDelegate

    /**
     * Calls checkRequiredFields before hashing, then folds the fields in declaration order with a
     * multiplier of 31. A presence-tracked field whose bit is clear contributes 0, even if a value
     * is stored behind it. Example: with only name set to a string whose hash is h, the running
     * value is h after name and 31*h after package.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        val presenceMask = this.presenceMask
        var __protoHash = if (presenceMask[PresenceIndices.name]) name?.hashCode() ?: 0 else 0
        __protoHash = 31 * __protoHash + if (presenceMask[PresenceIndices.`package`]) `package`?.hashCode() ?: 0 else 0
        // Lists always contribute their own hashCode, and an empty list adds 1 by the List
        // contract, so an empty message does not hash to 0.
        __protoHash = 31 * __protoHash + dependency.hashCode()
        __protoHash = 31 * __protoHash + publicDependency.hashCode()
        __protoHash = 31 * __protoHash + weakDependency.hashCode()
        __protoHash = 31 * __protoHash + optionDependency.hashCode()
        __protoHash = 31 * __protoHash + messageType.hashCode()
        __protoHash = 31 * __protoHash + enumType.hashCode()
        __protoHash = 31 * __protoHash + service.hashCode()
        __protoHash = 31 * __protoHash + extension.hashCode()
        __protoHash = 31 * __protoHash + if (presenceMask[PresenceIndices.options]) options.hashCode() else 0
        __protoHash = 31 * __protoHash + if (presenceMask[PresenceIndices.sourceCodeInfo]) sourceCodeInfo.hashCode() else 0
        __protoHash = 31 * __protoHash + if (presenceMask[PresenceIndices.syntax]) syntax?.hashCode() ?: 0 else 0
        __protoHash = 31 * __protoHash + if (presenceMask[PresenceIndices.edition]) edition?.hashCode() ?: 0 else 0
        return __protoHash
    }

    /**
     * Both sides must pass checkRequiredFields and have exactly the same runtime class, so an
     * instance of a subclass never equals this one.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FileDescriptorProtoInternal
        other.checkRequiredFields()
        // The masks must match first. After that, a field whose bit is clear is skipped on both
        // sides, so messages that differ only in values stored behind a clear bit compare equal.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[PresenceIndices.name]) {
            if (name != other.name) return false
        }
        if (presenceMask[PresenceIndices.`package`]) {
            if (`package` != other.`package`) return false
        }
        // Lists have no presence bit and are always compared element by element using List
        // equality.
        if (dependency != other.dependency) return false
        if (publicDependency != other.publicDependency) return false
        if (weakDependency != other.weakDependency) return false
        if (optionDependency != other.optionDependency) return false
        if (messageType != other.messageType) return false
        if (enumType != other.enumType) return false
        if (service != other.service) return false
        if (extension != other.extension) return false
        if (presenceMask[PresenceIndices.options]) {
            if (options != other.options) return false
        }
        if (presenceMask[PresenceIndices.sourceCodeInfo]) {
            if (sourceCodeInfo != other.sourceCodeInfo) return false
        }
        if (presenceMask[PresenceIndices.syntax]) {
            if (syntax != other.syntax) return false
        }
        if (presenceMask[PresenceIndices.edition]) {
            if (edition != other.edition) return false
        }

        return true
    }

    override fun toString() = asString()

    /**
     * Puts each field on its own line, indented by indent + 4 spaces, and renders nested options
     * and sourceCodeInfo through their own asString at that deeper indent. The closing parenthesis
     * sits at indent, so asString(4) puts the fields at 8 spaces and the final ")" at 4.
     */
    fun asString(indent: Int = 0): String =
        buildString {
            checkRequiredFields()

            val __indent = " ".repeat(indent)
            val __fieldIndent = " ".repeat(indent + 4)
            append("FileDescriptorProto(\n")
            // A presence-tracked field prints <unset> when its bit is clear, so a value stored
            // behind a clear bit never appears in the output.
            if (presenceMask[PresenceIndices.name]) {
                append("$__fieldIndent${"name"}=${name},\n")
            } else {
                append("$__fieldIndent${"name"}=<unset>,\n")
            }
            if (presenceMask[PresenceIndices.`package`]) {
                // The label keeps its backticks, so the output reads `package`= rather than
                // package=.
                append("$__fieldIndent${"`package`"}=${`package`},\n")
            } else {
                append("$__fieldIndent${"`package`"}=<unset>,\n")
            }
            // Lists print through their own toString, for example [a.proto, b.proto].
            append("$__fieldIndent${"dependency"}=${dependency},\n")
            append("$__fieldIndent${"publicDependency"}=${publicDependency},\n")
            append("$__fieldIndent${"weakDependency"}=${weakDependency},\n")
            append("$__fieldIndent${"optionDependency"}=${optionDependency},\n")
            append("$__fieldIndent${"messageType"}=${messageType},\n")
            append("$__fieldIndent${"enumType"}=${enumType},\n")
            append("$__fieldIndent${"service"}=${service},\n")
            append("$__fieldIndent${"extension"}=${extension},\n")
            if (presenceMask[PresenceIndices.options]) {
                append("$__fieldIndent${"options"}=${options.asInternal().asString(indent + 4)},\n")
            } else {
                append("$__fieldIndent${"options"}=<unset>,\n")
            }
            if (presenceMask[PresenceIndices.sourceCodeInfo]) {
                append("$__fieldIndent${"sourceCodeInfo"}=${sourceCodeInfo.asInternal().asString(indent + 4)},\n")
            } else {
                append("$__fieldIndent${"sourceCodeInfo"}=<unset>,\n")
            }
            if (presenceMask[PresenceIndices.syntax]) {
                append("$__fieldIndent${"syntax"}=${syntax},\n")
            } else {
                append("$__fieldIndent${"syntax"}=<unset>,\n")
            }
            if (presenceMask[PresenceIndices.edition]) {
                append("$__fieldIndent${"edition"}=${edition},\n")
            } else {
                append("$__fieldIndent${"edition"}=<unset>,\n")
            }
            append("$__indent)")
        }

    /**
     * Returns a plain copy with no changes applied afterwards.
     */
    override fun copyInternal(): FileDescriptorProtoInternal = copyInternal {}

    /**
     * Builds a new instance and copies only the optional fields whose presence bit is set in the
     * source. It then runs body on the copy, so body can override any copied value, and finally
     * appends the source's unknown fields.
     */
    @InternalRpcApi
    fun copyInternal(body: FileDescriptorProtoInternal.() -> Unit): FileDescriptorProtoInternal =
        FileDescriptorProtoInternal().apply {
            // Presence is read from the source message, values are written to the copy.
            if (this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.name]) {
                name = this@FileDescriptorProtoInternal.name
            }
            if (this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.`package`]) {
                `package` = this@FileDescriptorProtoInternal.`package`
            }
            // Int and string lists are rebuilt as new lists holding the same elements, while
            // message lists call copy() on each element instead.
            dependency = this@FileDescriptorProtoInternal.dependency.map { it }
            publicDependency = this@FileDescriptorProtoInternal.publicDependency.map { it }
            weakDependency = this@FileDescriptorProtoInternal.weakDependency.map { it }
            optionDependency = this@FileDescriptorProtoInternal.optionDependency.map { it }
            messageType = this@FileDescriptorProtoInternal.messageType.map { it.copy() }
            enumType = this@FileDescriptorProtoInternal.enumType.map { it.copy() }
            service = this@FileDescriptorProtoInternal.service.map { it.copy() }
            extension = this@FileDescriptorProtoInternal.extension.map { it.copy() }
            if (this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.options]) {
                options = this@FileDescriptorProtoInternal.options.copy()
            }
            if (this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.sourceCodeInfo]) {
                sourceCodeInfo = this@FileDescriptorProtoInternal.sourceCodeInfo.copy()
            }
            if (this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.syntax]) {
                syntax = this@FileDescriptorProtoInternal.syntax
            }
            if (this@FileDescriptorProtoInternal.presenceMask[PresenceIndices.edition]) {
                edition = this@FileDescriptorProtoInternal.edition
            }
            body()
            // This runs after body, so any unknown-field bytes that body writes into the copy come
            // before the source's bytes.
            this@FileDescriptorProtoInternal._unknownFields.copyTo(_unknownFields)
        }

    /**
     * Converts between FileDescriptorProto and protobuf wire bytes for gRPC. A config that is not
     * a ProtoConfig is passed on as null.
     */
    @InternalRpcApi
    object MARSHALLER : GrpcMarshaller<FileDescriptorProto> {
        override fun encode(
            value: FileDescriptorProto,
            config: GrpcMarshallerConfig?,
        ): Source {
            // Writes into a fresh Buffer through a WireEncoder. Only an IOException is wrapped as
            // ProtobufEncodingException; any other exception passes through unchanged.
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val hack = value.asInternal()
            try {
                hack.encodeWith(encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            // The flush happens only when encoding did not throw, and always before the buffer is
            // returned.
            encoder.flush()
            return buffer
        }

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig?,
        ): FileDescriptorProto {
            // The use block closes the decoder when it ends, whether it returns normally or
            // throws.
            return WireDecoder(source).use { decoder ->
                (config as? ProtoConfig)?.let { decoder.setRecursionLimit(it.recursionLimit) }
                val message = FileDescriptorProtoInternal()
                try {
                    FileDescriptorProtoInternal.decodeWith(message, decoder, config as? ProtoConfig)
                } catch (e: InvalidProtocolBufferException) {
                    // Keeps the original exception's message when there is one and falls back to a
                    // generic text otherwise.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Required fields are checked only after the whole input has been decoded into the
                // new instance.
                message.checkRequiredFields()
                // Any unknown-field encoder still attached is flushed and then set to null before
                // the message is returned.
                message._unknownFieldsEncoder?.flush()
                message._unknownFieldsEncoder = null
                message
            }
        }
    }
}
