/*
 * Wraps a single Double as a message whose marshaller and descriptor are found through
 * DoubleValueInternal, and its Builder makes value writable so the object can be set up before
 * use.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(marshaller = DoubleValueInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = DoubleValueInternal.DESCRIPTOR::class)
public interface DoubleValue {
  public val `value`: Double

  public interface Builder : DoubleValue {
    override var `value`: Double
  }

  public companion object
}
