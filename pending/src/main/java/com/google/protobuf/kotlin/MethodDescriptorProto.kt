/*
 * Declares a read-only message shape with six properties, plus a Builder subtype whose overrides
 * turn each into a settable var. The annotations bind encoding and descriptor lookup to
 * MethodDescriptorProtoInternal's MARSHALLER and DESCRIPTOR.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(MethodDescriptorProtoInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(MethodDescriptorProtoInternal.DESCRIPTOR::class)
public interface MethodDescriptorProto {
    public val name: String

    public val inputType: String

    public val outputType: String

    /**
     * Holds one MethodOptions value, unlike the List<Option> in Method.
     */
    public val options: MethodOptions

    public val clientStreaming: Boolean

    public val serverStreaming: Boolean

    /**
     * Because Builder extends the interface, a builder can be passed where a MethodDescriptorProto
     * is read.
     */
    public interface Builder : MethodDescriptorProto {
        override var name: String

        override var inputType: String

        override var outputType: String

        override var options: MethodOptions

        override var clientStreaming: Boolean

        override var serverStreaming: Boolean
    }

    public companion object
}
