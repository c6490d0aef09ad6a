package booster.agent.manager

public interface CloudSkillUploadTarget {
    public val fileUploadId: ULong

    public val uploadUrl: String

    public val itemId: String

    public val uploadHeaders: Map<String, String>

    /**
     * Same fields made writable; headers become a MutableMap so entries can be added in place.
     */
    public interface Builder : CloudSkillUploadTarget {
        override var fileUploadId: ULong

        override var uploadUrl: String

        override var itemId: String

        override var uploadHeaders: Map<String, String>
    }

    public companion object
}
