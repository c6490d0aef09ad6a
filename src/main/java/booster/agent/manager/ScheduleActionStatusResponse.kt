package booster.agent.manager

/**
 * An interface representing immutable Protos of type <code>booster.agent.manager.ScheduleActionStatusResponse</code>.
 * Use [ScheduleActionStatusResponse.Builder] for the mutable form.
 *
 * @see Builder
 *
 * @property scheduleId The value of the `schedule_id` field.
 * @property state The value of the `state` field.
 * @property clockEpochId The value of the `clock_epoch_id` field.
 * @property acceptedRobotMonoNs The value of the `accepted_robot_mono_ns` field.
 * @property targetRobotMonoNs The value of the `target_robot_mono_ns` field.
 * @property actualFireRobotMonoNs The value of the `actual_fire_robot_mono_ns` field.
 * @property fireErrorUs The value of the `fire_error_us` field.
 * @property resultCode The value of the `result_code` field.
 * @property resultMessage The value of the `result_message` field.
 * @property actionDurationUs The value of the `action_duration_us` field.
 */
public interface ScheduleActionStatusResponse {

    // region inner classes

    /**
     * An interface representing mutable Protos of type <code>booster.agent.manager.ScheduleActionStatusResponse</code>.
     *
     * @property scheduleId The value of the `schedule_id` field.
     * @property state The value of the `state` field.
     * @property clockEpochId The value of the `clock_epoch_id` field.
     * @property acceptedRobotMonoNs The value of the `accepted_robot_mono_ns` field.
     * @property targetRobotMonoNs The value of the `target_robot_mono_ns` field.
     * @property actualFireRobotMonoNs The value of the `actual_fire_robot_mono_ns` field.
     * @property fireErrorUs The value of the `fire_error_us` field.
     * @property resultCode The value of the `result_code` field.
     * @property resultMessage The value of the `result_message` field.
     * @property actionDurationUs The value of the `action_duration_us` field.
     *
     * @see ScheduleActionStatusResponse
     */
    public interface Builder : ScheduleActionStatusResponse {

        // region fields

        override var scheduleId: kotlin.String

        /**
         * Every field is redeclared as var over the read-only val, so a Builder can be passed
         * wherever a ScheduleActionStatusResponse is expected.
         */
        override var state: booster.agent.manager.ScheduleActionState

        override var clockEpochId: kotlin.String

        /**
         * uint64 fields are ULong here, while the Dsl exposes them as Long with the same bits.
         * Convert with toLong() and toULong(); for example, ULong.MAX_VALUE becomes -1L.
         */
        override var acceptedRobotMonoNs: kotlin.ULong

        override var targetRobotMonoNs: kotlin.ULong

        /**
         * Both the actual and target times are unsigned, so subtracting them as ULong wraps when
         * actual is earlier: 5uL - 7uL gives ULong.MAX_VALUE - 1. Convert to Long first to get a
         * signed difference.
         */
        override var actualFireRobotMonoNs: kotlin.ULong

        /**
         * This is the only signed numeric field, so it may hold a negative value.
         */
        override var fireErrorUs: kotlin.Long

        override var resultCode: kotlin.String

        override var resultMessage: kotlin.String

        /**
         * uint32 maps to UInt here. The Dsl's Int holds the same bits, so 3_000_000_000u reads
         * there as -1_294_967_296.
         */
        override var actionDurationUs: kotlin.UInt

        // endregion

    }

    // endregion

    public companion object {
    }

    // region fields

    /**
     * `string schedule_id`
     */
    public val scheduleId: kotlin.String

    /**
     * `booster.agent.manager.ScheduleActionState state`
     */
    public val state: booster.agent.manager.ScheduleActionState

    /**
     * `string clock_epoch_id`
     */
    public val clockEpochId: kotlin.String

    /**
     * `uint64 accepted_robot_mono_ns`
     */
    public val acceptedRobotMonoNs: kotlin.ULong

    /**
     * `uint64 target_robot_mono_ns`
     */
    public val targetRobotMonoNs: kotlin.ULong

    /**
     * `uint64 actual_fire_robot_mono_ns`
     */
    public val actualFireRobotMonoNs: kotlin.ULong

    /**
     * `int64 fire_error_us`
     */
    public val fireErrorUs: kotlin.Long

    /**
     * `string result_code`
     */
    public val resultCode: kotlin.String

    /**
     * `string result_message`
     */
    public val resultMessage: kotlin.String

    /**
     * `uint32 action_duration_us`
     */
    public val actionDurationUs: kotlin.UInt

    // endregion

}
