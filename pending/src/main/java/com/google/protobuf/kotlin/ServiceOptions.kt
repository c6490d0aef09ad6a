/*
 * Declares the read-only view of service options (features, a deprecated flag and uninterpreted
 * options), with Builder making each property writable; the annotations bind it to
 * ServiceOptionsInternal's marshaller and descriptor.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(ServiceOptionsInternal.MARSHALLER::class)
@WithProtoDescriptor(ServiceOptionsInternal.DESCRIPTOR::class)
@GeneratedProtoMessage
interface ServiceOptions {
    val features: FeatureSet

    val deprecated: Boolean

    val uninterpretedOption: List<UninterpretedOption>

    interface Builder : ServiceOptions {
        override var features: FeatureSet

        override var deprecated: Boolean

        override var uninterpretedOption: List<UninterpretedOption>
    }

    companion object
}
