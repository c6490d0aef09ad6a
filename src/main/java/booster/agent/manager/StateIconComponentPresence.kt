/*
 * Reports which optional fields of a StateIconComponent are set; only the icon has a flag.
 */
package booster.agent.manager

public interface StateIconComponentPresence {
    public val hasIcon: Boolean
}
