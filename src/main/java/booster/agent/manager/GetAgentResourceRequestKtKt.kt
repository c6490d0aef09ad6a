/*
 * Builds a message by applying a Dsl block to a builder: a new builder for
 * getAgentResourceRequest, and the receiver's toBuilder() for copy.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetAgentResourceRequest")
@kotlin.jvm.JvmSynthetic()
public inline fun getAgentResourceRequest(block: GetAgentResourceRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetAgentResourceRequest =
    GetAgentResourceRequestKt.Dsl._create(BoosterAgentManager.GetAgentResourceRequest.newBuilder()).apply { block() }._build()
/**
 * Fields the block leaves untouched keep the receiver's values.
 */
@kotlin.jvm.JvmSynthetic()
public inline fun BoosterAgentManager.GetAgentResourceRequest.copy(block: GetAgentResourceRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetAgentResourceRequest =
    GetAgentResourceRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
