package com.google.protobuf.kotlin

import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Sealed, so implementations live only in this module; the annotations tie it to the descriptor
 * and marshaller nested in UninterpretedOptionInternal.
 */
@GeneratedProtoMessage
@WithProtoDescriptor(UninterpretedOptionInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(UninterpretedOptionInternal.MARSHALLER::class)
sealed interface UninterpretedOption {

    @GeneratedProtoMessage
    @WithProtoDescriptor(UninterpretedOptionInternal.NamePartInternal.DESCRIPTOR::class)
    @WithGrpcMarshaller(UninterpretedOptionInternal.NamePartInternal.MARSHALLER::class)
    sealed interface NamePart {
            public val namePart: String
            public val isExtension: Boolean

            /**
             * Extends NamePart, so a builder can be passed wherever a read-only part is expected.
             */
            interface Builder : NamePart {
                override var namePart: String
                override var isExtension: Boolean
            }


        companion object
    }

    /**
     * The name of the uninterpreted option.  Each string represents a segment in
     * a dot-separated name.  is_extension is true iff a segment represents an
     * extension (denoted with parentheses in options specs in .proto files).
     * E.g.,{ ["foo", false], ["bar.baz", true], ["moo", false] } represents
     * "foo.(bar.baz).moo".
     */
    public val name: List<NamePart>
    /**
     * The value of the uninterpreted option, in whatever type the tokenizer
     * identified it as during parsing. Exactly one of these should be set.
     */
    public val identifierValue: String
    /**
     * Nullable, unlike identifierValue and aggregateValue, whose presence is read from
     * UninterpretedOptionPresence instead.
     */
    public val positiveIntValue: ULong?
    public val negativeIntValue: Long?
    public val doubleValue: Double?
    public val stringValue: ByteString?
    public val aggregateValue: String

    interface Builder : UninterpretedOption {
            override var name: List<NamePart>

            override var identifierValue: String

            override var positiveIntValue: ULong?

            override var negativeIntValue: Long?

            override var doubleValue: Double?

            override var stringValue: ByteString?

            override var aggregateValue: String

    }


    /**
     * Left empty so extension functions can be declared on UninterpretedOption.Companion.
     */
    companion object
}
