/*
 * Declares Boolean flags that tell whether each field of field options was set, apart from its
 * value. Nested interfaces give the same flags for EditionDefault and FeatureSupport entries.
 */
package com.google.protobuf.kotlin

public interface FieldOptionsPresence {
    public val hasCtype: Boolean

    public val hasPacked: Boolean

    public val hasJstype: Boolean

    public val hasLazy: Boolean

    public val hasDeprecated: Boolean

    public val hasWeak: Boolean

    public val hasDebugRedact: Boolean

    public val hasRetention: Boolean

    public val hasFeatures: Boolean

    public val hasUnverifiedLazy: Boolean

    public val hasFeatureSupport: Boolean


    /**
     * Nested interfaces mirror nested messages, and each has its own set of flags.
     */
    public interface EditionDefault {
        public val hasEdition: Boolean

        public val hasValue: Boolean
    }

    public interface FeatureSupport {
        public val hasEditionIntroduced: Boolean

        public val hasEditionDeprecated: Boolean

        public val hasDeprecationWarning: Boolean

        public val hasEditionRemoved: Boolean
    }
}
