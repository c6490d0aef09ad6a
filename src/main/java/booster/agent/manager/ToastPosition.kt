/*
 * Models where a toast appears as fixed numbered positions 0 to 3, plus a case that keeps any
 * other number.
 */
package booster.agent.manager

sealed class ToastPosition(
    open val number: Int,
) {
    data object UNKNOWN : ToastPosition(0)

    data object BOTTOM : ToastPosition(1)

    data object TOP : ToastPosition(2)

    data object CENTER : ToastPosition(3)

    data class UNRECOGNIZED(
        override val number: Int,
    ) : ToastPosition(number)

    companion object {
        /**
         * Holds only the four fixed positions and is created on first use; UNRECOGNIZED values are
         * excluded.
         */
        val entries: List<ToastPosition> by lazy {
            listOf(
                UNKNOWN,
                BOTTOM,
                TOP,
                CENTER,
            )
        }
    }
}
