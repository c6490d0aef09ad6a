/*
 * Models an enum as a sealed class with three known values numbered 0 to 2. Any other number is
 * kept as UNRECOGNIZED with its raw value.
 */
package com.google.protobuf.kotlin

public sealed class SymbolVisibility(public open val number: Int) {

    public companion object {
        /**
         * Built on first access, the list holds only the three known objects, never UNRECOGNIZED.
         */
        public val entries: List<SymbolVisibility> by lazy {
            listOf(
                VISIBILITY_UNSET,
                VISIBILITY_LOCAL,
                VISIBILITY_EXPORT,
            )
        }
    }

    public data object VISIBILITY_UNSET: SymbolVisibility(0)

    public data object VISIBILITY_LOCAL: SymbolVisibility(1)

    public data object VISIBILITY_EXPORT: SymbolVisibility(2)

    public data class UNRECOGNIZED(override val number: Int): SymbolVisibility(number)
}
