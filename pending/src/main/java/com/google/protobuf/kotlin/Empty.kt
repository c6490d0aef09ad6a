/*
 * Declares a message type with no fields; its annotations tie it to the marshaller and descriptor
 * held in EmptyInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(EmptyInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(EmptyInternal.DESCRIPTOR::class)
interface Empty {
    interface Builder : Empty
    companion object
}
