/*
 * Declares the Kotlin view of the protobuf ExtensionRangeOptions message as a read-only interface,
 * plus a Builder subinterface that redeclares each field as mutable. A nested Declaration message
 * follows the same pattern, and VerificationState is a sealed enum. The annotations on each
 * message interface point by class reference to descriptor and marshaller classes in
 * ExtensionRangeOptionsInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Generated interface from `google.protobuf.ExtensionRangeOptions`
 */
@GeneratedProtoMessage
@WithProtoDescriptor(ExtensionRangeOptionsInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(ExtensionRangeOptionsInternal.MARSHALLER::class)
public interface ExtensionRangeOptions {
    public val uninterpretedOption: List<UninterpretedOption>

    public val declaration: List<Declaration>

    public val features: FeatureSet

    public val verification: VerificationState

    /**
     * Builder extends the read-only interface, so a builder can be passed wherever an
     * ExtensionRangeOptions is expected while its fields stay assignable.
     */
    public interface Builder : ExtensionRangeOptions {
        override var uninterpretedOption: List<UninterpretedOption>

        override var declaration: List<Declaration>

        override var features: FeatureSet

        override var verification: VerificationState
    }

    /**
     * Generated interface from `google.protobuf.ExtensionRangeOptions.Declaration`
     */
    @GeneratedProtoMessage
    @WithProtoDescriptor(ExtensionRangeOptionsInternal.DeclarationInternal.DESCRIPTOR::class)
    @WithGrpcMarshaller(ExtensionRangeOptionsInternal.DeclarationInternal.MARSHALLER::class)
    public interface Declaration {
        /**
         * number, reserved and repeated are nullable while fullName and type are not, so callers
         * need a null check only for those three.
         */
        public val number: Int?

        public val fullName: String

        public val type: String

        public val reserved: Boolean?

        public val repeated: Boolean?

        public interface Builder : Declaration {
            override var number: Int?

            override var fullName: String

            override var type: String

            override var reserved: Boolean?

            override var repeated: Boolean?
        }

        public companion object
    }

    /**
     * The verification state of the extension range.
     *
     * Generated class from `google.protobuf.ExtensionRangeOptions.VerificationState`
     */
    public sealed class VerificationState(
        public open val number: Int
    ) {
        /**
         * Generated type from `DECLARATION`
         */
        public data object DECLARATION : VerificationState(0)

        /**
         * Generated type from `UNVERIFIED`
         */
        public data object UNVERIFIED : VerificationState(1)

        /**
         * Generated type from `UNRECOGNIZED`
         */
        public data class UNRECOGNIZED(
            override val number: Int
        ) : VerificationState(number)

        public companion object {
            /**
             * entries holds only the two named states and is built once, on first access. An
             * UNRECOGNIZED value such as UNRECOGNIZED(5) never appears in it, so scanning entries
             * by number finds nothing for 5.
             */
            public val entries: List<VerificationState> by lazy { listOf(DECLARATION, UNVERIFIED) }
        }
    }

    public companion object
}
