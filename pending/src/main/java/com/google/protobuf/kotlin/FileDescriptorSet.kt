/*
 * Declares a message holding a list of file descriptors, plus a mutable Builder, linked by
 * annotations to descriptor and marshaller classes in FileDescriptorSetInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = FileDescriptorSetInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(marshaller = FileDescriptorSetInternal.MARSHALLER::class)
public interface FileDescriptorSet {
    public val file: List<FileDescriptorProto>


    public companion object

    /**
     * The list is changed by assigning a new List, since List itself is read-only.
     */
    public interface Builder : FileDescriptorSet {
        override var file: List<FileDescriptorProto>
    }
}
