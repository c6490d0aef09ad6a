package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.PlaceholderComponent`
 */
public interface PlaceholderComponent {
    /**
     * Protobuf type `booster.agent.manager.PlaceholderComponent`
     */
    public interface Builder : PlaceholderComponent {
        /**
         * Protobuf field `booster.agent.manager.IconComponent icon`
         */
        public override var icon: IconComponent
    }

    /**
     * Protobuf field `booster.agent.manager.IconComponent icon`
     */
    public val icon: IconComponent

    /**
     * Empty companion so extensions can be declared on PlaceholderComponent.Companion.
     */
    public companion object
}
