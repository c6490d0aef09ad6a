/*
 * Lets a block fill a RobotControlGripperRequest. It covers a message-typed motionParameter with a
 * presence check, plus two enum fields that can each be reached as the constant or as its number,
 * all written straight into the wrapped builder.
 */
package booster.proto.rpc

import booster.proto.Entity

object RobotControlGripperRequestKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotControlGripperRequest.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotControlGripperRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotControlGripperRequest = _builder.build()

        var motionParameter: Entity.GripperMotionParameter
            get() = _builder.motionParameter
            set(value) {
                _builder.motionParameter = value
            }

        /**
         * The motionParameter getter returns a default instance when the field is unset, so
         * presence has to be checked here instead.
         */
        fun hasMotionParameter(): Boolean = _builder.hasMotionParameter()

        fun clearMotionParameter() {
            _builder.clearMotionParameter()
        }

        var handIndex: Entity.HandIndex
            get() = _builder.handIndex
            set(value) {
                _builder.handIndex = value
            }

        /**
         * Shares the field behind handIndex, exposed as its numeric enum value; setting either one
         * updates what the other reads.
         */
        var handIndexValue: Int
            get() = _builder.handIndexValue
            set(value) {
                _builder.handIndexValue = value
            }

        fun clearHandIndex() {
            _builder.clearHandIndex()
        }

        var mode: Entity.GripperControlMode
            get() = _builder.mode
            set(value) {
                _builder.mode = value
            }

        /**
         * Same pairing as handIndexValue, applied to mode.
         */
        var modeValue: Int
            get() = _builder.modeValue
            set(value) {
                _builder.modeValue = value
            }

        fun clearMode() {
            _builder.clearMode()
        }
    }
}
