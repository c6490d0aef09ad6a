/*
 * Declares a read-only message shape with seven properties, plus a Builder subtype that makes each
 * one writable. Encoding and descriptor lookup are bound through the annotations to
 * MethodInternal's MARSHALLER and DESCRIPTOR.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@WithGrpcMarshaller(MethodInternal.MARSHALLER::class)
@GeneratedProtoMessage
@WithProtoDescriptor(MethodInternal.DESCRIPTOR::class)
public interface Method {
    public val name: String

    public val options: List<Option>

    public val syntax: Syntax

    public val requestTypeUrl: String

    public val requestStreaming: Boolean

    public val responseTypeUrl: String

    public val responseStreaming: Boolean

    /**
     * Kotlin lets a var override a val, so every Builder still satisfies Method and can be handed
     * to code that only reads.
     */
    public interface Builder : Method {
        override var name: String

        override var options: List<Option>

        override var syntax: Syntax

        override var requestTypeUrl: String

        override var requestStreaming: Boolean

        override var responseTypeUrl: String

        override var responseStreaming: Boolean
    }

    /**
     * Left empty so that factory or helper functions can be declared as companion extensions and
     * called as Method.name().
     */
    public companion object
}
