/*
 * Read-only view of a status bar component that holds one icon. Builder makes that icon writable,
 * and the empty companion gives a receiver for companion extensions.
 */
package booster.agent.manager

public interface StatusbarComponent {
    public val icon: IconComponent

    public interface Builder : StatusbarComponent {
        override var icon: IconComponent
    }

    public companion object
}
