/*
 * Declares the Kotlin view of the protobuf FeatureSetDefaults message, which holds a list of
 * per-edition FeatureSetEditionDefault entries plus minimum and maximum Edition bounds. Each
 * message has a read-only interface and a Builder subinterface with mutable fields. Its
 * annotations point to descriptor and marshaller classes in FeatureSetDefaultsInternal.
 */
package com.google.protobuf.kotlin

import kotlinx.rpc.grpc.marshaller.WithGrpcMarshaller
import kotlinx.rpc.protobuf.internal.GeneratedProtoMessage
import kotlinx.rpc.protobuf.internal.WithProtoDescriptor

/**
 * Generated interface from `google.protobuf.FeatureSetDefaults`
 */
@GeneratedProtoMessage
@WithProtoDescriptor(FeatureSetDefaultsInternal.DESCRIPTOR::class)
@WithGrpcMarshaller(FeatureSetDefaultsInternal.MARSHALLER::class)
public interface FeatureSetDefaults {
    public val defaults: List<FeatureSetEditionDefault>

    public val minimumEdition: Edition

    public val maximumEdition: Edition

    public interface Builder : FeatureSetDefaults {
        override var defaults: List<FeatureSetEditionDefault>

        override var minimumEdition: Edition

        override var maximumEdition: Edition
    }

    /**
     * Each entry pairs one edition with two non-null FeatureSet values, split into
     * overridableFeatures and fixedFeatures.
     */
    @GeneratedProtoMessage
    @WithProtoDescriptor(FeatureSetDefaultsInternal.FeatureSetEditionDefaultInternal.DESCRIPTOR::class)
    @WithGrpcMarshaller(FeatureSetDefaultsInternal.FeatureSetEditionDefaultInternal.MARSHALLER::class)
    public interface FeatureSetEditionDefault {
        public val edition: Edition

        public val overridableFeatures: FeatureSet

        public val fixedFeatures: FeatureSet

        public interface Builder : FeatureSetEditionDefault {
            override var edition: Edition

            override var overridableFeatures: FeatureSet

            override var fixedFeatures: FeatureSet
        }

        public companion object
    }

    public companion object
}
