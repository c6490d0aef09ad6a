/*
 * Models proto editions as a sealed class: each known edition is a singleton data object fixed to
 * one number, and any other number is carried by UNRECOGNIZED, so a `when` over Edition stays
 * exhaustive.
 */
package com.google.protobuf.kotlin

sealed class Edition(
    open val number: Int
) {
    companion object {
        /**
         * Built on first access; it lists the named editions in ascending number order and leaves
         * out UNRECOGNIZED, which has no fixed number.
         */
        val entries: List<Edition> by kotlin.lazy {
            listOf(
                EDITION_UNKNOWN,
                EDITION_1_TEST_ONLY,
                EDITION_2_TEST_ONLY,
                EDITION_LEGACY,
                EDITION_PROTO2,
                EDITION_PROTO3,
                EDITION_2023,
                EDITION_2024,
                EDITION_99997_TEST_ONLY,
                EDITION_99998_TEST_ONLY,
                EDITION_99999_TEST_ONLY,
                EDITION_MAX
            )
        }
    }
    data object EDITION_UNKNOWN : Edition(0)
    data object EDITION_1_TEST_ONLY : Edition(1)
    data object EDITION_2_TEST_ONLY : Edition(2)
    data object EDITION_LEGACY : Edition(900)
    data object EDITION_PROTO2 : Edition(998)
    data object EDITION_PROTO3 : Edition(999)
    data object EDITION_2023 : Edition(1000)
    data object EDITION_2024 : Edition(1001)
    data object EDITION_99997_TEST_ONLY : Edition(99997)
    data object EDITION_99998_TEST_ONLY : Edition(99998)
    data object EDITION_99999_TEST_ONLY : Edition(99999)
    /**
     * 0x7FFFFFFF equals Int.MAX_VALUE, so no Int number sorts above this edition.
     */
    data object EDITION_MAX : Edition(0x7FFFFFFF)
    /**
     * Holds any number without a named object; being a data class, two instances with the same
     * number are equal.
     */
    data class UNRECOGNIZED(override val number: Int) : Edition(number)
}
