/*
 * Declares a read-only view of an orchestration's fields. The nested Builder redeclares every one
 * of them as a var, so the same shape can be filled in. The empty companion object gives a target
 * for extension members on the type.
 */
package booster.agent.manager

public interface OrchestrationInfo {
    public val activated: Boolean

    public val allowDelete: Boolean

    public val createTime: ULong

    public val iconName: String

    public val id: String

    public val name: String

    public val shortcut: List<String>

    public val tracks: List<OrchestrationTrackInfo>

    public interface Builder : OrchestrationInfo {
        override var activated: Boolean

        override var allowDelete: Boolean

        override var createTime: ULong

        override var iconName: String

        override var id: String

        override var name: String

        override var shortcut: List<String>

        override var tracks: List<OrchestrationTrackInfo>
    }

    public companion object
}
