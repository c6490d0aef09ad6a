/*
 * Adds copy, which edits a builder made from the message and leaves the original unchanged, and
 * resultOrNull, which gives null when result is unset.
 */
@file:kotlin.jvm.JvmName("AppComponentPostMessageResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentComponent.AppComponentPostMessageResponse.copy(block: AppComponentPostMessageResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentComponent.AppComponentPostMessageResponse =
    AppComponentPostMessageResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val BoosterAgentComponent.AppComponentPostMessageResponseOrBuilder.resultOrNull: com.google.protobuf.Value?
  get() = if (hasResult()) getResult() else null
