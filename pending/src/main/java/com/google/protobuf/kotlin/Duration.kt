/*
 * Pairs a Long seconds count with an Int nanos count as a message whose marshaller and descriptor
 * come from DurationInternal, and its Builder makes both counts writable during construction.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(marshaller = DurationInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = DurationInternal.DESCRIPTOR::class)
public interface Duration {
  public val seconds: Long

  public val nanos: Int

  public interface Builder : Duration {
    override var seconds: Long

    override var nanos: Int
  }

  public companion object
}
