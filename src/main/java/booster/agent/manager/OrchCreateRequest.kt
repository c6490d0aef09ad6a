/*
 * Describes a read-only request whose name and iconContent may be null. Builder redeclares every
 * property as var, so the same type can be filled in field by field.
 */
package booster.agent.manager

public interface OrchCreateRequest {
    public val id: kotlin.String

    public val name: String?

    public val activated: kotlin.Boolean

    public val iconContent: kotlinx.io.bytestring.ByteString?

    public companion object {}

    public interface Builder : OrchCreateRequest {
        public override var id: kotlin.String

        public override var name: String?

        public override var activated: kotlin.Boolean

        public override var iconContent: kotlinx.io.bytestring.ByteString?
    }

}
