/*
 * Read-only view reporting whether a StatusbarComponent's icon field is set.
 */
package booster.agent.manager

public interface StatusbarComponentPresence {
    val hasIcon: Boolean
}
