/*
 * Describes the runtime-capabilities response as read-only properties: two strings, three Long
 * levels and two nullable version strings. Builder redeclares each one as a var so the same shape
 * can be filled in.
 */
package booster.agent.manager

interface GetAgentRuntimeCapabilitiesResponse {

    public val platform: kotlin.String

    public val robotModel: kotlin.String

    public val systemApiLevel: kotlin.Long

    public val minSupportedCppApiLevel: kotlin.Long

    public val minSupportedPythonApiLevel: kotlin.Long

    /**
     * These two are the only nullable properties; the DSL instead exposes them as non-null strings
     * with has and clear methods.
     */
    public val nvidiaJetpackMainVersion: String?

    public val qtiQnnMainVersion: String?

    public interface Builder : booster.agent.manager.GetAgentRuntimeCapabilitiesResponse {

        public override var platform: kotlin.String

        public override var robotModel: kotlin.String

        public override var systemApiLevel: kotlin.Long

        public override var minSupportedCppApiLevel: kotlin.Long

        public override var minSupportedPythonApiLevel: kotlin.Long

        public override var nvidiaJetpackMainVersion: String?

        public override var qtiQnnMainVersion: String?
    }

    public companion object
}
