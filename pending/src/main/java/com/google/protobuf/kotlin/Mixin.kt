/*
 * Declares the read-only view of a protobuf Mixin message with two string fields, plus a Builder
 * that makes both writable. The annotations bind it to MixinInternal's marshaller and descriptor.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(marshaller = MixinInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(descriptor = MixinInternal.DESCRIPTOR::class)
public interface Mixin {
    public val name: String

    public val root: String

    public interface Builder : com.google.protobuf.kotlin.Mixin {
        public override var `name`: String

        public override var `root`: String
    }

    public companion object
}
