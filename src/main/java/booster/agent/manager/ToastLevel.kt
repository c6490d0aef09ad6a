/*
 * Models toast severity as fixed numbered levels 0 to 4, with one more case that keeps any other
 * number.
 */
package booster.agent.manager

sealed class ToastLevel(
    open val number: Int,
) {
    data object UNKNOWN : ToastLevel(0)

    data object INFO : ToastLevel(1)

    data object SUCCESS : ToastLevel(2)

    data object WARNING : ToastLevel(3)

    data object ERROR : ToastLevel(4)

    data class UNRECOGNIZED(
        override val number: Int,
    ) : ToastLevel(number)

    companion object {
        /**
         * Holds only the five fixed levels and is built once, on first use; UNRECOGNIZED is never
         * in it.
         */
        val entries: List<ToastLevel> by lazy {
            listOf(
                UNKNOWN,
                INFO,
                SUCCESS,
                WARNING,
                ERROR,
            )
        }
    }
}
