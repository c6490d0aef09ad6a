/*
 * Maps upload modes to integer numbers: fixed objects for 0, 1 and 2, plus UNRECOGNIZED carrying
 * any other number.
 */
package booster.agent.manager

public sealed class CloudSkillUploadMode(public open val number: Int) {
    public data object UNKNOWN : CloudSkillUploadMode(0)

    public data object FULL_PACKAGE : CloudSkillUploadMode(1)

    public data object CHANGED_FILES : CloudSkillUploadMode(2)

    public data class UNRECOGNIZED(
        override val number: Int,
    ) : CloudSkillUploadMode(number)

    public companion object {
        /**
         * Lists only the fixed objects, built on first access.
         */
        public val entries: List<CloudSkillUploadMode> by lazy { listOf(UNKNOWN, FULL_PACKAGE, CHANGED_FILES) }
    }
}
