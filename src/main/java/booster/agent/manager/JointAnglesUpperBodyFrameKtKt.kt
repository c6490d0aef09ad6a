@file:JvmName("JointAnglesUpperBodyFrameKtKt")
@file:JvmMultifileClass

package booster.agent.manager

/**
 * Constructs a new [JointAnglesUpperBodyFrame] using the [Kotlin DSL](https://kotlinlang.org/docs/reference/type-safe-builders.html)
 * ```
 * val jointAnglesUpperBodyFrame = jointAnglesUpperBodyFrame {
 *   // apply fields...
 * }
 * ```
 */
@kotlin.jvm.JvmName("_initializejointAnglesUpperBodyFrame")
inline fun jointAnglesUpperBodyFrame(block: JointAnglesUpperBodyFrameKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.JointAnglesUpperBodyFrame =
  JointAnglesUpperBodyFrameKt.Dsl._create(BoosterAgentApi.JointAnglesUpperBodyFrame.newBuilder()).apply { block() }._build()
