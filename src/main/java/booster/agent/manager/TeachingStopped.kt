package booster.agent.manager

/**
 * Protobuf type: `booster.agent.manager.TeachingStopped`
 */
public sealed interface TeachingStopped {
    public val reason: kotlin.String

    /**
     * Mutable version of [TeachingStopped] that allows for setting fields.
     */
    public sealed interface Builder : TeachingStopped {
        /**
         * Redeclared as var so builders can assign reason while TeachingStopped stays read-only.
         */
        override var reason: kotlin.String
    }

    /**
     * Companion object for [TeachingStopped]
     */
    public companion object
}
