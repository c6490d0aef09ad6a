/*
 * Declares hasX flags for the singular fields of FeatureSetDefaults and FeatureSetEditionDefault.
 * The repeated defaults list has none.
 */
package com.google.protobuf.kotlin

public interface FeatureSetDefaultsPresence {
    public val hasMinimumEdition: Boolean

    public val hasMaximumEdition: Boolean

    public interface FeatureSetEditionDefault {
        public val hasEdition: Boolean

        public val hasOverridableFeatures: Boolean

        public val hasFixedFeatures: Boolean
    }
}
