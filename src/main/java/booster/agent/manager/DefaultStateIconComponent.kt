/*
 * An icon component with a selection ring and a boolean state; Builder extends the interface and
 * makes all three writable.
 */
package booster.agent.manager

public interface DefaultStateIconComponent {
    public val icon: IconComponent

    public val selectionRing: SelectionRing

    public val state: Boolean

    public interface Builder : DefaultStateIconComponent {
        public override var icon: IconComponent

        public override var selectionRing: SelectionRing

        public override var state: Boolean
    }

    public companion object
}
