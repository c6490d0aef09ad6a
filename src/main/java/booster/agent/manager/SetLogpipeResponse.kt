/*
 * Read-only view of a response flag; Builder makes it writable.
 */
package booster.agent.manager

public sealed interface SetLogpipeResponse {
    public val success: Boolean

    public sealed interface Builder : SetLogpipeResponse {
        public override var success: Boolean
    }

    public companion object
}
