package booster.agent.manager

/**
 * Property representing the icon component.
 */
public sealed interface IconComponent {

    /**
     * Path to the icon resource.
     */
    public val iconResourcePath: String

    /**
     * Whether to show the VIP tag.
     */
    public val showVipTag: Boolean

    /**
     * Makes the properties writable while the component is being built.
     */
    public interface Builder : IconComponent {
        override var iconResourcePath: String

        override var showVipTag: Boolean
    }

    /**
     * Empty, so extensions can be attached to IconComponent.
     */
    public companion object;
}
