/*
 * Exposes the int32 wrapper message as a read-only sealed interface; its Builder redeclares value
 * as var, and the annotations bind the descriptor and marshaller classes.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Wrapper message for `int32`.
 *
 * @property value The int32 value.
 */
@GeneratedProtoMessage
@WithProtoDescriptor(Int32ValueInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(Int32ValueInternal.MARSHALLER::class)
public sealed interface Int32Value {
    public val value: Int

    public interface Builder : Int32Value {
        /**
         * Writable only through Builder, so code that holds the plain Int32Value type can read
         * value but not reassign it.
         */
        override var value: Int
    }

    public companion object
}
