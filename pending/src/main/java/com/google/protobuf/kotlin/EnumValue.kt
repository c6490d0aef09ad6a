/*
 * Declares the read-only contract for an enum value (its name, number and options) with a Builder
 * that makes all three fields mutable. The annotations bind it to the descriptor and gRPC
 * marshaller in EnumValueInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithProtoDescriptor(EnumValueInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(EnumValueInternal.MARSHALLER::class)
public sealed interface EnumValue {
    public val name: String
    public val number: Int
    public val options: List<Option>
    public sealed interface Builder : EnumValue {
        public override var name: String
        public override var number: Int
        public override var options: List<Option>
    }

    public companion object
}
