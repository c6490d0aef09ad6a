package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(
  marshaller = OneofOptionsInternal.MARSHALLER::class,
)
@GeneratedProtoMessage
@WithProtoDescriptor(
  descriptor = OneofOptionsInternal.DESCRIPTOR::class,
)
/**
 * The annotations link this interface to its marshaller and descriptor.
 */
public interface OneofOptions {
  /**
   * Any features defined in the specific edition.
   */
  public val `features`: FeatureSet?

  /**
   * The parser stores options it doesn't recognize here.
   */
  public val uninterpretedOption: List<UninterpretedOption>

  /**
   * The same fields become writable, so a builder can be passed wherever the read-only view is
   * expected.
   */
  public interface Builder : OneofOptions {
    /**
     * Any features defined in the specific edition.
     */
    public override var `features`: FeatureSet?

    /**
     * The parser stores options it doesn't recognize here.
     */
    public override var uninterpretedOption: List<UninterpretedOption>
  }

  /**
   * Gives extension functions a place to attach as OneofOptions.something.
   */
  public companion object
}
