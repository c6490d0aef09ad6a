/*
 * Wraps the Java protobuf builder for ScheduleActionCreateRequest in a Kotlin DSL. Every property
 * accessor and every clear or has call forwards straight to that builder, so the Dsl keeps no
 * state of its own. A Dsl can be made only through _create, because the constructor is private,
 * and _build returns the message built from the builder's current contents. Both are PublishedApi,
 * so public inline functions such as scheduleActionCreateRequest can call them after inlining.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.ScheduleActionCreateRequest`
 */
public object ScheduleActionCreateRequestKt {
    /**
     * DSL builder for `booster.agent.manager.ScheduleActionCreateRequest`
     */
    public class Dsl private constructor(
        private val `_builder`: booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest.Builder
    ) {
        /**
         * JvmName fixes the accessor names that Java callers see.
         */
        public var scheduleId: kotlin.String
            @JvmName("getScheduleId")
            get() = this._builder.getScheduleId()
            @JvmName("setScheduleId")
            set(`value`) {
                this._builder.setScheduleId(value)
            }

        public fun clearScheduleId() {
            this._builder.clearScheduleId()
        }

        public var clockEpochId: kotlin.String
            @JvmName("getClockEpochId")
            get() = this._builder.getClockEpochId()
            @JvmName("setClockEpochId")
            set(`value`) {
                this._builder.setClockEpochId(value)
            }

        public fun clearClockEpochId() {
            this._builder.clearClockEpochId()
        }

        /**
         * Target time in robot monotonic clock (ns).
         */
        public var targetRobotMonoNs: kotlin.Long
            /**
             * A signed Long here because it mirrors the Java builder's getter, while
             * ScheduleActionCreateRequestInternal types the same field as ULong.
             */
            @JvmName("getTargetRobotMonoNs")
            get() = this._builder.getTargetRobotMonoNs()
            @JvmName("setTargetRobotMonoNs")
            set(`value`) {
                this._builder.setTargetRobotMonoNs(value)
            }
        /**
         * Target time in robot monotonic clock (ns).
         */
        public fun clearTargetRobotMonoNs() {
            this._builder.clearTargetRobotMonoNs()
        }

        public var action: booster.agent.manager.BoosterAgentManager.ScheduledActionPayload
            @JvmName("getAction")
            get() = this._builder.getAction()
            @JvmName("setAction")
            set(`value`) {
                this._builder.setAction(value)
            }

        public fun clearAction() {
            this._builder.clearAction()
        }
        /**
         * @return Whether the action field is set.
         */
        public fun hasAction(): kotlin.Boolean {
            return this._builder.hasAction()
        }

        /**
         * Builds from the wrapped builder as it stands. Nothing resets the builder afterwards.
         */
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest = _builder.build()

    public companion object {
            // The only way to obtain a Dsl. Every setter then mutates the builder passed in here.
            @kotlin.PublishedApi
            internal fun _create(
                builder: booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest.Builder
            ): Dsl = Dsl(builder)
        }
    }
}
