/*
 * Declares a read-only view of state and icon, with a Builder variant that makes both writable.
 */
package booster.agent.manager

public interface StateIconComponent {
    public val state: Int

    public val icon: IconComponent

    public interface Builder : booster.agent.manager.StateIconComponent {
        override var icon: IconComponent

        override var state: Int
    }

    public companion object
}
