/*
 * Offers top-level entry points for the DSL. One builds a new message from newBuilder. copy starts
 * from toBuilder, so fields the block leaves untouched keep this message's values. iconOrNull maps
 * an unset icon to null.
 */
package booster.agent.manager

@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public inline fun _initializeonlineWebViewComponent(block: OnlineWebViewComponentKt.Dsl.() -> kotlin.Unit): BoosterAgentComponent.OnlineWebViewComponent =
    OnlineWebViewComponentKt.Dsl._create(BoosterAgentComponent.OnlineWebViewComponent.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public inline fun BoosterAgentComponent.OnlineWebViewComponent.copy(block: OnlineWebViewComponentKt.Dsl.() -> kotlin.Unit): BoosterAgentComponent.OnlineWebViewComponent =
    OnlineWebViewComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Checks hasIcon first, so a builder or message without an icon gives null instead of getIcon's
 * result.
 */
@get:kotlin.jvm.JvmSynthetic
public inline val BoosterAgentComponent.OnlineWebViewComponentOrBuilder.iconOrNull: BoosterAgentComponent.IconComponent?
    get() = if (hasIcon()) getIcon() else null
