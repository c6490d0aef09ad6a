/*
 * Declares a read-only view of a protobuf enum type description and a Builder view that makes
 * every field writable. Annotations tie the interface to its marshaller and descriptor classes,
 * and the empty companion gives extension functions a place to attach.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithGrpcMarshaller(marshaller = EnumInternal.MARSHALLER::class)
@WithProtoDescriptor(descriptor = EnumInternal.DESCRIPTOR::class)
sealed interface Enum {
    val name: String

    val enumvalue: List<EnumValue>

    val options: List<Option>

    val sourceContext: SourceContext

    val syntax: Syntax

    val edition: String

    /**
     * Builder extends Enum, so a builder can be passed anywhere an Enum is read.
     */
    sealed interface Builder : Enum {
        override var name: String

        override var enumvalue: List<EnumValue>

        override var options: List<Option>

        override var sourceContext: SourceContext

        override var syntax: Syntax

        override var edition: String
    }

    companion object
}
