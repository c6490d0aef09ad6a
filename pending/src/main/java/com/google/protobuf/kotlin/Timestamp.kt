/*
 * Declares a timestamp message as seconds plus nanos, with a Builder that makes both fields
 * writable. The annotations tie it to TimestampInternal's descriptor and gRPC marshaller.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = TimestampInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(marshaller = TimestampInternal.MARSHALLER::class)
public sealed interface Timestamp {

    public val seconds: Long

    public val nanos: Int

    public companion object

    /**
     * Since Builder extends Timestamp, a builder can be read wherever a Timestamp is expected.
     */
    public sealed interface Builder: Timestamp {

        override var seconds: Long

        override var nanos: Int
    }
}
