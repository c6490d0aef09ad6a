/*
 * Declares hasX flags for the singular fields of ExtensionRangeOptions and its Declaration. The
 * repeated fields uninterpretedOption and declaration get no flag.
 */
package com.google.protobuf.kotlin

public interface ExtensionRangeOptionsPresence {
    public val hasFeatures: Boolean

    public val hasVerification: Boolean

    public interface Declaration {
        public val hasNumber: Boolean

        public val hasFullName: Boolean

        public val hasType: Boolean

        public val hasReserved: Boolean

        public val hasRepeated: Boolean
    }
}
