/*
 * Maps clock types to integer numbers: fixed objects hold 0, 1 and 2, and UNRECOGNIZED wraps any
 * other number.
 */
package booster.agent.manager

sealed class MonoClockType private constructor(
    open val number: Int,
) {
    data object MONOTONIC : MonoClockType(
        number = 1,
    )

    data object MONOTONIC_RAW : MonoClockType(
        number = 2,
    )

    data object UNKNOWN : MonoClockType(
        number = 0,
    )

    data class UNRECOGNIZED(
        override val number: Int,
    ) : MonoClockType(number)

    companion object {
        /**
         * Lists only the fixed objects, built lazily on first access.
         */
        val entries by lazy {
            listOf(
                UNKNOWN,
                MONOTONIC,
                MONOTONIC_RAW,
            )
        }

    }
}
