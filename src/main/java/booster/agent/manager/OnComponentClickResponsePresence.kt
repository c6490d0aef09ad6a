/*
 * Reports whether the result field of OnComponentClickResponse has been set.
 */
package booster.agent.manager

public interface OnComponentClickResponsePresence {
    public val hasResult : Boolean
}
