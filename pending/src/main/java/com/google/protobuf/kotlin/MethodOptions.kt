/*
 * Declares the read-only protobuf method options type and its mutable Builder, and links both
 * through annotations to the descriptor and gRPC marshaller in MethodOptionsInternal. Idempotency
 * is a closed set of numbered levels plus a fallback for other numbers.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

@GeneratedProtoMessage
@WithProtoDescriptor(MethodOptionsInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(MethodOptionsInternal.MARSHALLER::class)
public sealed interface MethodOptions {
    public val deprecated: Boolean

    public val idempotencyLevel: IdempotencyLevel

    public val features: FeatureSet?

    public val uninterpretedOption: List<UninterpretedOption>

    /**
     * Because Builder extends MethodOptions, a builder can be passed wherever the read-only type
     * is expected.
     */
    public sealed interface Builder : MethodOptions {
        public override var deprecated: Boolean

        public override var idempotencyLevel: IdempotencyLevel

        public override var features: FeatureSet?

        public override var uninterpretedOption: List<UninterpretedOption>
    }

    public sealed class IdempotencyLevel(
        public open val number: Int,
    ) {
        public data object IDEMPOTENCY_UNKNOWN : IdempotencyLevel(0)

        public data object NO_SIDE_EFFECTS : IdempotencyLevel(1)

        public data object IDEMPOTENT : IdempotencyLevel(2)

        /**
         * Because this is a data class, two instances holding the same number are equal.
         */
        public data class UNRECOGNIZED(
            override val number: Int,
        ) : IdempotencyLevel(number)

        public companion object {
            /**
             * Lists only the three known levels, in number order 0, 1, 2, and never UNRECOGNIZED;
             * lazy builds the list once on first access.
             */
            public val entries: List<IdempotencyLevel> by lazy {
                listOf(
                    IDEMPOTENCY_UNKNOWN,
                    NO_SIDE_EFFECTS,
                    IDEMPOTENT
                )
            }
        }
    }

    public companion object
}
