/*
 * Declares read-only Boolean flags, one for each of the six option value fields and, in the nested
 * NamePart interface, one for each of its two fields.
 */
package com.google.protobuf.kotlin

public sealed interface UninterpretedOptionPresence {
    public val hasIdentifierValue: Boolean
    public val hasPositiveIntValue: Boolean
    public val hasNegativeIntValue: Boolean
    public val hasDoubleValue: Boolean
    public val hasStringValue: Boolean
    public val hasAggregateValue: Boolean

    public sealed interface NamePart {
        public val hasIsExtension: Boolean
        public val hasNamePart: Boolean

    }


}
