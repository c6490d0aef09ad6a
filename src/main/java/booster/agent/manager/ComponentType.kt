/*
 * Models component kinds as a sealed set of numbered singletons, plus UNRECOGNIZED for any other
 * number.
 */
package booster.agent.manager

sealed class ComponentType(open val number: Int) {
    companion object {
        /**
         * Built on first access; lists the eleven named objects in number order, 0 to 10, never
         * UNRECOGNIZED.
         */
        val entries: List<ComponentType> by lazy {
            listOf(
                UNKNOWN,
                BASE,
                ICON,
                STATE_ICON,
                DEFAULT_STATE_ICON,
                ORCHESTRATION,
                PLACEHOLDER,
                WEBVIEW,
                STATUSBAR,
                ONLINE_WEBVIEW,
                INPUT_DIALOG
            )
        }
    }

    data object UNKNOWN : ComponentType(0)

    data object BASE : ComponentType(1)

    data object ICON : ComponentType(2)

    data object STATE_ICON : ComponentType(3)

    data object DEFAULT_STATE_ICON : ComponentType(4)

    data object ORCHESTRATION : ComponentType(5)

    data object PLACEHOLDER : ComponentType(6)

    data object WEBVIEW : ComponentType(7)

    data object STATUSBAR : ComponentType(8)

    data object ONLINE_WEBVIEW : ComponentType(9)

    data object INPUT_DIALOG : ComponentType(10)

    /**
     * Nothing stops it holding 0 to 10; UNRECOGNIZED(3) still does not equal STATE_ICON.
     */
    data class UNRECOGNIZED(override val number: Int) : ComponentType(number)
}
