/*
 * Models the syntax enum as a sealed class: PROTO2, PROTO3 and EDITIONS are numbered 0 to 2.
 */
package com.google.protobuf.kotlin

public sealed class Syntax(public open val number: Int) {

    public companion object {
        public val entries: List<Syntax> by lazy {
            listOf(
                PROTO2,
                PROTO3,
                EDITIONS,
            )
        }
    }

    public data object PROTO2: Syntax(0)

    public data object PROTO3: Syntax(1)

    public data object EDITIONS: Syntax(2)

    /**
     * Any unknown number, for example 7, becomes UNRECOGNIZED(7) with number 7, and it equals only
     * another UNRECOGNIZED(7).
     */
    public data class UNRECOGNIZED(override val number: Int): Syntax(number)
}
