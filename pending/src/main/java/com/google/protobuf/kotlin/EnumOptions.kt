/*
 * Declares the public read-only contract for enum options: five fields whose storage, wire
 * encoding and descriptor live in EnumOptionsInternal, which the annotations name as descriptor
 * and gRPC marshaller. Callers read through EnumOptions and change fields through its Builder.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithProtoDescriptor(EnumOptionsInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(EnumOptionsInternal.MARSHALLER::class)
public sealed interface EnumOptions {
    public val allowAlias: Boolean?
    public val deprecated: Boolean
    @Deprecated(message = "This declaration is deprecated in .proto file")
    public val deprecatedLegacyJsonFieldConflicts: Boolean?
    public val features: FeatureSet
    public val uninterpretedOption: List<UninterpretedOption>
    /**
     * Builder turns each val into a var, so a single object can serve as both the read view and
     * the mutable message.
     */
    public sealed interface Builder : EnumOptions {
        public override var allowAlias: Boolean?
        public override var deprecated: Boolean
        public override var deprecatedLegacyJsonFieldConflicts: Boolean?
        public override var features: FeatureSet
        public override var uninterpretedOption: List<UninterpretedOption>
    }

    public companion object
}
