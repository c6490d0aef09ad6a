/*
 * Declares eight hasX flags, one for each FeatureSet setting, and each one reports whether that
 * setting is present.
 */
package com.google.protobuf.kotlin

public interface FeatureSetPresence {
    public val hasFieldPresence: Boolean

    public val hasEnumType: Boolean

    public val hasRepeatedFieldEncoding: Boolean

    public val hasUtf8Validation: Boolean

    public val hasMessageEncoding: Boolean

    public val hasJsonFormat: Boolean

    public val hasEnforceNamingStyle: Boolean

    public val hasDefaultSymbolVisibility: Boolean
}
