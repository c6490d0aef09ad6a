/*
 * A protobuf message type for enum value options, with a mutable Builder view; its annotations
 * bind it to a descriptor and a gRPC marshaller nested in EnumValueOptionsInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithProtoDescriptor(
  descriptor = EnumValueOptionsInternal.DESCRIPTOR::class
)
@GeneratedProtoMessage
@WithGrpcMarshaller(
  marshaller = EnumValueOptionsInternal.MARSHALLER::class
)
public sealed interface EnumValueOptions {
  public val deprecated: Boolean

  public val features: FeatureSet

  public val debugRedact: Boolean

  public val featureSupport: FieldOptions.FeatureSupport

  public val uninterpretedOption: List<UninterpretedOption>

  /**
   * Redeclares each property as var, so a builder also serves wherever the read-only
   * EnumValueOptions is expected.
   */
  public sealed interface Builder : EnumValueOptions {
    public override var deprecated: Boolean

    public override var features: FeatureSet

    public override var debugRedact: Boolean

    public override var featureSupport: FieldOptions.FeatureSupport

    public override var uninterpretedOption: List<UninterpretedOption>
  }

  public companion object
}
