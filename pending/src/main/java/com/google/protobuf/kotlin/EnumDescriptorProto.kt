/*
 * Declares a read-only EnumDescriptorProto with a nested EnumReservedRange and a writable Builder
 * for each. Both levels carry annotations that link them to their internal marshaller and
 * descriptor classes. Each Builder extends the interface it belongs to, so the same object serves
 * for both reading and writing.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithGrpcMarshaller(marshaller = EnumDescriptorProtoInternal.MARSHALLER::class)
@WithProtoDescriptor(descriptor = EnumDescriptorProtoInternal.DESCRIPTOR::class)
sealed interface EnumDescriptorProto {
    val name: String

    val value: List<EnumValueDescriptorProto>

    val options: EnumOptions

    val reservedRange: List<EnumDescriptorProto.EnumReservedRange>

    val reservedName: List<String>

    val visibility: SymbolVisibility

    /**
     * A nested message with its own marshaller and descriptor, kept separate from the outer
     * type's.
     */
    @GeneratedProtoMessage
    @WithGrpcMarshaller(marshaller = EnumDescriptorProtoInternal.EnumReservedRangeInternal.MARSHALLER::class)
    @WithProtoDescriptor(descriptor = EnumDescriptorProtoInternal.EnumReservedRangeInternal.DESCRIPTOR::class)
    sealed interface EnumReservedRange {
        /**
         * Nullable, unlike most outer fields, so a range may lack either bound.
         */
        val start: Int?

        val end: Int?

        sealed interface Builder : EnumReservedRange {
            override var start: Int?

            override var end: Int?
        }

        companion object
    }

    /**
     * Each property redeclares its val as a var with the same type.
     */
    sealed interface Builder : EnumDescriptorProto {
        override var name: String

        override var value: List<EnumValueDescriptorProto>

        override var options: EnumOptions

        override var reservedRange: List<EnumDescriptorProto.EnumReservedRange>

        override var reservedName: List<String>

        override var visibility: SymbolVisibility
    }

    /**
     * Empty companion, present so that extension functions can attach to EnumDescriptorProto
     * itself.
     */
    companion object
}
