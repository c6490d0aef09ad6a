/*
 * Declares the public read-only view of an enum value description and a mutable Builder whose
 * properties override the same three fields as var. The annotations bind both to the descriptor
 * and marshaller of EnumValueDescriptorProtoInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Describes a value within an enum.
 */
@GeneratedProtoMessage
@WithProtoDescriptor(EnumValueDescriptorProtoInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(EnumValueDescriptorProtoInternal.MARSHALLER::class)
public sealed interface EnumValueDescriptorProto {
    /**
     * Value name
     */
    public val name: String?

    public val number: Int?

    public val options: EnumValueOptions

    /**
     * Because Builder extends the read-only interface, a Builder can be passed wherever an
     * EnumValueDescriptorProto is expected.
     */
    public sealed interface Builder : EnumValueDescriptorProto {
        public override var name: String?

        public override var number: Int?

        public override var options: EnumValueOptions
    }

    public companion object
}
